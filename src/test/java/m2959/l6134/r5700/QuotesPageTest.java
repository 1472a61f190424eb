/*
 * Robolectric tests of the quotes page (MainPage2) and its QH_Comm_ListView: row texts and
 * colours, in-place updates, sorting by column headers, market filtering, and a watchlist toggled
 * by tapping rows. The helpers build rows straight from the adapter and read drawables back
 * through getCreatedFromResId to tell which resource an arrow or badge came from. The watchlist
 * test restarts the app twice after clearing AppGlobals.watchList, so only the "stock" preferences
 * carry the list from one start to the next.
 */
package m2959.l6134.r5700;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.AppGlobals;

import com.example.mystruct.MiniTapAPIQuoteWhole;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QuotesPageTest extends AppTestBase {
    /**
     * A null convertView asks the adapter for a new row view instead of a reused one, so each
     * check sees the current data.
     */
    private static View row(QH_Comm_ListView list, int position) {
        return list.adapter.getView(position, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String first(QH_Comm_ListView list) {
        return ((MiniTapAPIQuoteWhole) list.adapter.getItem(0)).ContractNoId;
    }

    /**
     * Gives the resource id the arrow's drawable was made from, which tells the three arrow
     * drawables apart.
     */
    private static int arrow(MainPage2 page, int id) {
        return shadowOf(((ImageView) page.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("stock", Context.MODE_PRIVATE);
    }

    @Test
    public void rowsShowNameCodeDigitsSignedChangeAndPercent() {
        startApp();
        QH_Comm_ListView list = AppGlobals.mainPage.quotesPage.quoteList;
        // Row 0 rises: a last price of 768.52 with a change of +8.42 gives +1.11%, consistent with
        // a base of 760.10 (8.42 / 760.10 ≈ 1.108%).
        View rise = row(list, 0);
        assertEquals("沪金", text(rise, R.id.f9));
        assertEquals("AU2506", text(rise, R.id.f_));
        assertEquals("768.52", text(rise, R.id.fa));
        assertEquals("+8.42", text(rise, R.id.fb));
        assertEquals("+1.11%", text(rise, R.id.fc));
        assertEquals(R.drawable.lp, shadowOf(rise.findViewById(R.id.fc).getBackground()).getCreatedFromResId());
        // Rises are coloured errorColor and falls greenColor; the percent badge is lp for a rise,
        // lr for a fall and lq when flat.
        assertEquals(AppGlobals.errorColor, ((TextView) rise.findViewById(R.id.fa)).getCurrentTextColor());

        View fall = row(list, 1);
        assertEquals("78210", text(fall, R.id.fa));
        // Row 1 shows no decimals, unlike row 0; -440 against a base of 78650 gives -0.5594%,
        // shown as -0.56%.
        assertEquals("-440", text(fall, R.id.fb));
        assertEquals("-0.56%", text(fall, R.id.fc));
        assertEquals(R.drawable.lr, shadowOf(fall.findViewById(R.id.fc).getBackground()).getCreatedFromResId());
        assertEquals(AppGlobals.greenColor, ((TextView) fall.findViewById(R.id.fa)).getCurrentTextColor());

        // Flat, and with no traded quantity.
        View flat = row(list, 2);
        // Flat shows an unsigned 0 and 0.00%, with no plus sign.
        assertEquals("0", text(flat, R.id.fb));
        assertEquals("0.00%", text(flat, R.id.fc));
        assertEquals(R.drawable.lq, shadowOf(flat.findViewById(R.id.fc).getBackground()).getCreatedFromResId());

        // New snapshots update the listed rows in place.
        MiniTapAPIQuoteWhole changed = (MiniTapAPIQuoteWhole) list.adapter.getItem(0);
        // update copies index, ContractNoId, market and QPreSettlePrice from the listed entry, so
        // only the price and quantity differ.
        MiniTapAPIQuoteWhole update = new MiniTapAPIQuoteWhole();
        update.index = changed.index;
        update.ContractNoId = changed.ContractNoId;
        update.market = changed.market;
        update.QLastPrice = 770;
        update.QPreSettlePrice = changed.QPreSettlePrice;
        update.QTotalQty = 1;
        AppGlobals.mainPage.quotesPage.showQuotes(new MiniTapAPIQuoteWhole[] {update});
        // Still 9 rows: the snapshot replaced the row's data instead of adding a row, and 770
        // shows with two decimals as 770.00.
        assertEquals(9, list.adapter.getCount());
        assertEquals("770.00", text(row(list, 0), R.id.fa));
    }

    @Test
    public void headersCycleTheirSortWithTheirArrows() {
        startApp();
        MainPage2 page = AppGlobals.mainPage.quotesPage;
        // a3d cycles through three orders, each with its arrow in a3f. The first click puts JPY
        // first with mo, the second CU2506 with mn, and the third returns to the AU2506 start with
        // mm.
        page.findViewById(R.id.a3d).performClick();
        assertEquals("JPY", first(page.quoteList));
        assertEquals(R.drawable.mo, arrow(page, R.id.a3f));
        page.findViewById(R.id.a3d).performClick();
        assertEquals("CU2506", first(page.quoteList));
        assertEquals(R.drawable.mn, arrow(page, R.id.a3f));
        page.findViewById(R.id.a3d).performClick();
        assertEquals("AU2506", first(page.quoteList));
        assertEquals(R.drawable.mm, arrow(page, R.id.a3f));

        // The a3h header puts CL first on one click; after its second click AU2506 is first again.
        page.findViewById(R.id.a3h).performClick();
        assertEquals("CL", first(page.quoteList));
        page.findViewById(R.id.a3h).performClick();
        assertEquals("AU2506", first(page.quoteList));
        // Another column starts at its first order and resets the other arrows.
        page.findViewById(R.id.a3c).performClick();
        assertEquals(R.drawable.mo, arrow(page, R.id.a3e));
        assertEquals(R.drawable.mm, arrow(page, R.id.a3g));
        // One click on the name header leaves RB2510 last of the nine, and the second click puts
        // it first; sorting never changes the count.
        assertEquals("RB2510", ((MiniTapAPIQuoteWhole) page.quoteList.adapter.getItem(8)).ContractNoId);
        page.findViewById(R.id.a3c).performClick();
        assertEquals("RB2510", first(page.quoteList));
        assertEquals(9, page.quoteList.adapter.getCount());
    }

    @Test
    public void choosingAMarketShowsOnlyItsQuotes() {
        startApp();
        MainPage2 page = AppGlobals.mainPage.quotesPage;
        View menu = page.findViewById(R.id.lb);
        // The menu button's id is -1 once the page is built; it sits beside the tabs.
        ((ViewGroup) page.findViewById(R.id.ph).getParent()).getChildAt(2).performClick();
        assertEquals(View.VISIBLE, menu.getVisibility());
        ((View) page.rowViews.get(2)).performClick();
        assertEquals(View.GONE, menu.getVisibility());
        assertEquals(2, page.marketIndex);
        assertEquals(2, page.quoteList.adapter.getCount());
        assertEquals("I2509", first(page.quoteList));
        ((View) page.rowViews.get(0)).performClick();
        assertEquals(9, page.quoteList.adapter.getCount());
    }

    @Test
    public void tappedQuotesGoOnTheWatchlistAndTappedRowsComeOffAcrossRestarts() {
        startApp();
        // CL (row 5) is tapped before AU2506 (row 0), yet the watchlist page lists AU2506 first
        // while the prefs keep CL at zxList0.
        row(AppGlobals.mainPage.quotesPage.quoteList, 5).performClick();
        row(AppGlobals.mainPage.quotesPage.quoteList, 0).performClick();
        QH_Comm_ListView watchlist = AppGlobals.mainPage.watchlistPage.quoteList;
        assertEquals(2, watchlist.adapter.getCount());
        assertEquals("AU2506", first(watchlist));
        assertEquals("CL", prefs().getString("zxList0", ""));
        View watched = row(watchlist, 1);
        // The watched row must show the same percent text as the quote's own row.
        assertEquals(text(row(AppGlobals.mainPage.quotesPage.quoteList, 5), R.id.fc), text(watched, R.id.fc));

        // Clearing watchList before startApp makes the next start rebuild it from the prefs alone.
        AppGlobals.watchList.clear();
        startApp();
        watchlist = AppGlobals.mainPage.watchlistPage.quoteList;
        assertEquals(2, watchlist.adapter.getCount());
        // On the watchlist page a tap removes the row, and zxCount is rewritten to 1 straight
        // away.
        row(watchlist, 0).performClick();
        assertEquals(1, watchlist.adapter.getCount());
        assertEquals(1, prefs().getInt("zxCount", 0));

        AppGlobals.watchList.clear();
        // The third start shows the removal was saved: only CL remains, so AU2506 was the row
        // taken off.
        startApp();
        assertEquals("CL", first(AppGlobals.mainPage.watchlistPage.quoteList));
        assertEquals(1, AppGlobals.mainPage.watchlistPage.quoteList.adapter.getCount());
    }
}

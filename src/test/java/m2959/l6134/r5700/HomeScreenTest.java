/*
 * Robolectric tests of the home screen, reached through the WH_mainpage that startApp leaves in
 * AppGlobals.mainPage. They check the quotes the server sends, the watchlist read back from the
 * "stock" preferences, and switching between pages. They also check English translation of layouts
 * and tips against the zh-rCN qualifier, the timed bottom tip, and the tip shown when the server
 * is closed before StockMain is built.
 */
package m2959.l6134.r5700;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.common.AppGlobals;

import com.example.mystruct.MiniTapAPIQuoteWhole;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest extends AppTestBase {
    @Test
    public void startShowsTheServersQuotesAndTabsSwitchPages() {
        startApp();
        WH_mainpage home = AppGlobals.mainPage;
        // The quote whose contract the server does not name stays hidden.
        assertEquals(9, home.quotesPage.quoteList.adapter.getCount());
        assertEquals("AU2506", ((MiniTapAPIQuoteWhole) home.quotesPage.quoteList.adapter.getItem(0)).ContractNoId);
        // favoriteList is filled on its own, separately from the adapter: 4 entries against 9
        // listed rows.
        assertEquals(4, AppGlobals.favoriteList.size());
        assertEquals(View.VISIBLE, home.quotesPage.getVisibility());

        // Tab 3 must both show minePage and hide quotesPage, so pages replace one another instead
        // of stacking.
        home.tabs[3].performClick();
        assertEquals(View.VISIBLE, home.minePage.getVisibility());
        assertEquals(View.GONE, home.quotesPage.getVisibility());
        home.tabs[2].performClick();
        assertEquals(View.VISIBLE, home.tradesPage.getVisibility());
        // R.id.pe on the quotes page opens the watchlist page, and R.id.pi on the watchlist page
        // leads back, hiding the watchlist again.
        home.quotesPage.findViewById(R.id.pe).performClick();
        assertEquals(View.VISIBLE, home.watchlistPage.getVisibility());
        home.watchlistPage.findViewById(R.id.pi).performClick();
        assertEquals(View.VISIBLE, home.quotesPage.getVisibility());
        assertEquals(View.GONE, home.watchlistPage.getVisibility());
    }

    @Test
    public void watchlistSavedInThePrefsShowsAfterARestart() {
        // The watchlist is stored as a count under zxCount plus one key zxList<i> per entry, here
        // 0 and 1.
        RuntimeEnvironment.getApplication().getSharedPreferences("stock", Context.MODE_PRIVATE).edit()
                .putInt("zxCount", 2).putString("zxList0", "CL").putString("zxList1", "NOSUCH").commit();
        startApp();
        WH_mainpage home = AppGlobals.mainPage;
        // Both saved names reach AppGlobals.watchList, NOSUCH included; the unknown one is dropped
        // only when the page lists its rows.
        assertEquals(2, AppGlobals.watchList.size());
        // A contract the server doesn't know is not listed.
        assertEquals(1, home.watchlistPage.quoteList.adapter.getCount());
        assertEquals("CL", ((MiniTapAPIQuoteWhole) home.watchlistPage.quoteList.adapter.getItem(0)).ContractNoId);
    }

    @Test
    public void englishLocaleTranslatesLayoutsAndTips() {
        startApp();
        WH_mainpage home = AppGlobals.mainPage;
        // Robolectric's default locale is en-US, which is what makes the English assertions below
        // apply.
        assertEquals("en_US", AppGlobals.currentTitle);
        assertEquals("Quotes", home.tabs[0].getText().toString());
        // a3c is the name column header; its first child holds the label text.
        assertEquals("Name", ((TextView) ((ViewGroup) home.quotesPage.findViewById(R.id.a3c)).getChildAt(0)).getText().toString());
        assertEquals("Disconnected", ((TextView) home.minePage.findViewById(R.id.lk)).getText().toString());
        // Market titles past the first lose their Chinese under a foreign locale.
        assertEquals("SHFE", ((TextView) home.quotesPage.nameViews.get(1)).getText().toString());
        // Whole texts first, then each Chinese run; a run without translation stays.
        assertEquals("Open Buy", AppGlobals.translate("开仓 买"));
        // Digits and spaces stay while each Chinese run is translated on its own: 小时 becomes h and
        // 秒 becomes s.
        assertEquals("1 h 5 s", AppGlobals.translate("1 小时 5 秒"));
        assertEquals("沪金 Last", AppGlobals.translate("沪金 最新价"));
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void chineseLocaleKeepsTheChineseTexts() {
        startApp();
        WH_mainpage home = AppGlobals.mainPage;
        // Under zh-rCN, currentTitle starts with zh and no translation map is loaded, so layouts
        // keep their Chinese texts.
        assertTrue(AppGlobals.currentTitle.startsWith("zh"));
        assertEquals(0, AppGlobals.translationMap.size());
        assertEquals("行情", home.tabs[0].getText().toString());
        assertEquals("已断开", ((TextView) home.minePage.findViewById(R.id.lk)).getText().toString());
    }

    @Test
    public void tipShowsAtTheBottomAndClosesAfterTwoSeconds() {
        startApp();
        // showTip translates its argument, so the dialog holds English text although a Chinese
        // text was passed.
        AppGlobals.showTip("已加入自选");
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        assertEquals("Added to the watchlist", ((TextView) tip.findViewById(R.id.u1)).getText().toString());
        assertEquals(Gravity.BOTTOM, tip.getWindow().getAttributes().gravity);
        // The tip closes after a main-looper delay. It is still showing at 1900 ms and gone at
        // 2100 ms in all, so the delay lies between those two values.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertTrue(tip.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(tip.isShowing());
    }

    @Test
    public void unreachableServerShowsATip() {
        // With the server closed the connection fails. The tip does not exist right after setup,
        // so the test polls with waitFor.
        server.close();
        Robolectric.buildActivity(StockMain.class).setup();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("Could not connect to the server", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.u1)).getText().toString());
    }
}

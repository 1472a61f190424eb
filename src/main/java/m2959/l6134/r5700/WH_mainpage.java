/*
 * Builds the home screen as a vertical stack: a FrameLayout holding all four pages on top of one
 * another, with a row of four equal-width tabs below it. The page and tab arrays share indexes, so
 * tab i shows page i. showPage is the one place that switches page visibility and tab colour, and
 * other code such as the watchlist click handler calls it to change page.
 */
package m2959.l6134.r5700;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.AppGlobals;

/**
 * The home view: the four pages (0 quotes, 1 watchlist, 2 trade records, 3 mine) above a row of
 * four tabs, one page shown at a time.
 */
public class WH_mainpage extends LinearLayout {
    public final MainPage2 quotesPage;
    public final MainPage3 watchlistPage;
    public final QHChengjiao tradesPage;
    public final MainPage4 minePage;
    public final View[] pages;
    public final TextView[] tabs = new TextView[4];

    public WH_mainpage(Context context) {
        super(context);
        setOrientation(VERTICAL);
        quotesPage = new MainPage2(context);
        watchlistPage = new MainPage3(context);
        tradesPage = new QHChengjiao(context);
        minePage = new MainPage4(context);
        pages = new View[] {quotesPage, watchlistPage, tradesPage, minePage};

        FrameLayout content = new FrameLayout(context);
        for (View page : pages) {
            content.addView(page);
        }
        // Height 0 with weight 1 lets the pages take all the height the tab row leaves.
        addView(content, new LinearLayout.LayoutParams(-1, 0, 1.0f));

        LinearLayout tabRow = new LinearLayout(context);
        String[] titles = {"行情", "自选", "成交", "我的"};
        for (int i = 0; i < 4; i++) {
            final int index = i;
            tabs[i] = new TextView(context);
            // Titles pass through AppGlobals.translate before they are shown.
            tabs[i].setText(AppGlobals.translate(titles[i]));
            tabs[i].setGravity(Gravity.CENTER);
            tabs[i].setPadding(0, 24, 0, 24);
            tabs[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    showPage(index);
                }
            });
            // Width 0 with weight 1 splits the row evenly among the four tabs.
            tabRow.addView(tabs[i], new LinearLayout.LayoutParams(0, -2, 1.0f));
        }
        addView(tabRow, -1, -2);
        // Runs only after both arrays are filled, since showPage reads every entry of both.
        showPage(0);
    }

    /**
     * Shows only the page at index and colours its tab orange, the rest dark grey. An index
     * outside 0 to 3 hides every page.
     */
    public final void showPage(int index) {
        for (int i = 0; i < 4; i++) {
            pages[i].setVisibility(i == index ? VISIBLE : GONE);
            tabs[i].setTextColor(i == index ? Color.rgb(233, 99, 1) : Color.DKGRAY);
        }
    }
}

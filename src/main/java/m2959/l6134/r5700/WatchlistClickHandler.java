/*
 * Dispatches watchlist clicks by a mode fixed at construction and acts on the home page held in
 * AppGlobals. Modes 0 and 1 switch pages through showPage, and any mode other than 0 to 3 does
 * nothing.
 */
package m2959.l6134.r5700;

import android.view.View;

import app.common.AppGlobals;

import com.example.mystruct.MiniTapAPIQuoteWhole;

/**
 * Clicks on the watchlist page: 0 and 1 the page tabs, 2 the original order, 3 a row, whose tag is
 * the quote to take off the watchlist.
 */
public final class WatchlistClickHandler implements View.OnClickListener {
    public final int mode;

    public WatchlistClickHandler(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        MainPage3 page = AppGlobals.mainPage.watchlistPage;
        switch (mode) {
            case 0:
            case 1:
                AppGlobals.mainPage.showPage(mode);
                return;
            case 3:
                MiniTapAPIQuoteWhole quote = (MiniTapAPIQuoteWhole) view.getTag();
                // Removes the quote by contract id, saves the watchlist and shows a tip before the
                // redraw below.
                AppGlobals.watchList.remove(quote.ContractNoId);
                AppGlobals.saveWatchList();
                AppGlobals.showTip("已删除自选");
                // Falls through: the list is shown again.
            case 2:
                // Rebuilds the list from AppGlobals.quoteSnapshots. While those are null, the list
                // is left empty.
                page.quoteList.clearItems();
                if (AppGlobals.quoteSnapshots != null) {
                    page.showWatchlist(AppGlobals.quoteSnapshots);
                }
                return;
        }
    }
}

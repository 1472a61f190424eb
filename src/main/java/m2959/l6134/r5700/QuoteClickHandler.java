/*
 * One listener class handles four kinds of click on the quotes page, chosen by mode. The tab modes
 * switch the main page. The market menu mode either toggles the menu or, for a row, records
 * page.marketIndex, recolours the rows, hides the menu and rebuilds the quote list from the last
 * snapshots. A quote row adds its contract to the saved watchlist and rebuilds the watchlist page.
 */
package m2959.l6134.r5700;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import app.common.AppGlobals;

import com.example.mystruct.MiniTapAPIQuoteWhole;

/**
 * Clicks on the quotes page: 0 and 1 the page tabs, 2 the market menu (its button has id -1, its
 * rows ids 0 to 11), 3 a quote row, whose tag is the quote.
 */
public final class QuoteClickHandler implements View.OnClickListener {
    public final MainPage2 page;
    public final int mode;

    public QuoteClickHandler(MainPage2 page, int mode) {
        this.page = page;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
            case 1:
                AppGlobals.mainPage.showPage(mode);
                return;
            case 2:
                View menu = page.findViewById(R.id.lb);
                int id = view.getId();
                // The menu button's id of -1 toggles the menu; any other id is a row number and is
                // used as the market index.
                if (id == -1) {
                    menu.setVisibility(menu.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    return;
                }
                page.marketIndex = id;
                // The chosen row gets row 0's start colours, the others those of the rest.
                for (int i = 0; i < page.rowViews.size(); i++) {
                    ((TextView) page.nameViews.get(i)).setTextColor(i == id ? AppGlobals.selectedMarketColor : AppGlobals.marketColor);
                    ((TextView) page.priceViews.get(i)).setBackgroundColor(i == id ? AppGlobals.selectedMarketColor : Color.TRANSPARENT);
                }
                menu.setVisibility(View.GONE);
                page.quoteList.clearItems();
                // Before the first QUOTE_SNAPSHOTS reply there is nothing to show, so the list
                // stays empty.
                if (AppGlobals.quoteSnapshots != null) {
                    page.showQuotes(AppGlobals.quoteSnapshots);
                }
                return;
            case 3:
                MiniTapAPIQuoteWhole quote = (MiniTapAPIQuoteWhole) view.getTag();
                // A contract already in the list is not added again, but the watchlist page is
                // still rebuilt and the tip still shows.
                if (AppGlobals.watchList.indexOf(quote.ContractNoId) == -1) {
                    AppGlobals.watchList.add(quote.ContractNoId);
                    AppGlobals.saveWatchList();
                }
                MainPage3 watchlistPage = AppGlobals.mainPage.watchlistPage;
                watchlistPage.quoteList.clearItems();
                watchlistPage.showWatchlist(AppGlobals.quoteSnapshots);
                AppGlobals.showTip("已加入自选");
                return;
        }
    }
}

/*
 * Shows a watchlist page that inflates one of two layouts chosen by AppGlobals.layoutVariant, sets
 * its title and attaches WatchlistClickHandler modes 0 to 2. It then fills the list from
 * AppGlobals.quoteSnapshots. Only quotes whose contract id is in both symbolNameMap and
 * AppGlobals.watchList reach the list.
 */
package m2959.l6134.r5700;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.MultiModeHandler;

import app.common.AppGlobals;

import com.example.mystruct.MiniTapAPIQuoteWhole;
import com.example.mystruct.QHStockBase;

import java.util.Arrays;

/**
 * Watchlist View
 */
public class MainPage3 extends LinearLayout implements View.OnClickListener {
    public final QH_Comm_ListView quoteList;

    /**
     * Constructor
     */
    public MainPage3(Context context) {
        super(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = null;

        if(AppGlobals.layoutVariant == 0) {
            contentView = inflater.inflate(R.layout.bf, null);
        } else {
            contentView = inflater.inflate(R.layout.bg, null);
        }

        addView(contentView, AppGlobals.fullLayoutParams);

        final TextView txtTitle = contentView.findViewById(R.id.ld);
        // Set before translateViews is called on the view tree that contains this label.
        txtTitle.setText("\u81ea\u9009");

        AppGlobals.translateViews(contentView);

        TextView btnStock = contentView.findViewById(R.id.pi);
        btnStock.setOnClickListener(new WatchlistClickHandler(0));
        TextView btnForex = contentView.findViewById(R.id.pf);
        btnForex.setOnClickListener(new WatchlistClickHandler(1));

        View btnSort0 = contentView.findViewById(R.id.no);
        btnSort0.setOnClickListener(new WatchlistClickHandler(2));

        View btnSort1 = contentView.findViewById(R.id.a3c);
        btnSort1.setOnClickListener(this);
        View btnSort2 = contentView.findViewById(R.id.a3d);
        btnSort2.setOnClickListener(this);
        View btnSort3 = contentView.findViewById(R.id.a3h);
        btnSort3.setOnClickListener(this);

        quoteList = contentView.findViewById(R.id.fd);
        // Each page passes its own first argument to MultiModeHandler: 28 here.
        quoteList.adapter.itemListener = new MultiModeHandler(28, this);

        // With no snapshots yet, the list starts empty.
        if (AppGlobals.quoteSnapshots != null) {
            showWatchlist(AppGlobals.quoteSnapshots);
        }
    }

    @Override
    public final void onClick(View view) {
    }

    /**
     * Sorts quotes by certain field before populate into list.
     */
    public final void showWatchlist(MiniTapAPIQuoteWhole[] quotes) {
        // Sorts the passed array in place with comparator mode 0, so the shared
        // AppGlobals.quoteSnapshots is reordered too; this page uses no other sort mode.
        Arrays.sort(quotes, new QuoteSortComparator(0));

        // Read once: an empty list gets each matching quote through addItem, and a filled one gets
        // updateItem for each.
        int count = quoteList.adapter.getCount();

        for (int i = 0; i < quotes.length; i++) {
            String id = quotes[i].ContractNoId;
            QHStockBase s = (QHStockBase) AppGlobals.symbolNameMap.get(id);

            if (s != null) {
                // A quote is kept only when indexOf finds its contract id in watchList, that is,
                // when the result is not -1.
                if (AppGlobals.watchList.indexOf(id) != -1) {
                    if(count == 0) {
                        quoteList.addItem(quotes[i]);
                    } else {
                        quoteList.updateItem(quotes[i]);
                    }
                }
            }
        }

    }
}

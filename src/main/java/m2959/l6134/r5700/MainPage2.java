/*
 * Builds a quotes page with up to 12 market tabs and a list of quote rows that can be sorted by
 * any of three columns. The constructor inflates one of two layouts chosen by
 * AppGlobals.layoutVariant and wires the tab rows and sort buttons. If AppGlobals already holds
 * the data, it then fills in the titles and quotes. onClick advances the sort state held in
 * sortColumn and sortOrder and updates the three arrow images. It then clears the list and calls
 * showQuotes, which sorts the shared snapshot array and adds or updates rows for the tab chosen by
 * marketIndex.
 */
package m2959.l6134.r5700;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.MultiModeHandler;

import app.common.AppGlobals;
import app.common.MarketItem;

import com.example.mystruct.MiniTapAPIQuoteWhole;
import com.example.mystruct.QHStockBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Market quotes page with sortable columns.
 */
public class MainPage2 extends LinearLayout implements View.OnClickListener {
    /**
     * Receives rows from showQuotes: addItem when its adapter reports a count of zero, updateItem
     * otherwise.
     */
    public final QH_Comm_ListView quoteList;

    /**
     * Which of the three sort buttons is active, 0 to 2; only onClick changes it.
     */
    public int sortColumn;
    /**
     * Order 0 uses comparator mode 0, and orders 1 and 2 pick the two modes that belong to
     * sortColumn; clicks on the active column cycle it 1, 2, 0.
     */
    public int sortOrder;

    /**
     * Each arrow shows drawable mm when its column is inactive or at order 0, mo at order 1 and mn
     * at order 2.
     */
    public final ImageView sortArrowFirst;
    public final ImageView sortArrowSecond;
    public final ImageView sortArrowThird;

    /**
     * Parallel lists that the constructor fills with 12 entries each; index i in rowViews,
     * nameViews and priceViews belongs to the same tab row, and updateTitles walks them by that
     * index.
     */
    public final ArrayList rowViews = new ArrayList();
    public final ArrayList nameViews = new ArrayList();
    public final ArrayList priceViews = new ArrayList();

    /**
     * index of selected market from menu
     */
    public int marketIndex = 0;

    private final int colorButtonRed = Color.rgb(233, 99, 1);
    private final int colorButtonGrey = Color.rgb(40, 40, 40);
    private final int colorQuoteRed = Color.rgb(107, 80, 59);
    private final int colorMarketRed = Color.rgb(216, 107, 42);

    /**
     * Constructor
     */
    public MainPage2(Context context) {
        super(context);

        // Starts with column 0 at order 0, so the first showQuotes uses comparator mode 0 and the
        // arrows keep their layout images.
        sortColumn = 0;
        sortOrder = 0;

        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = null;

        // Layouts bd and be must both contain every id looked up below, since the findViewById
        // results are used without null checks.
        if(AppGlobals.layoutVariant == 0) {
            contentView = inflater.inflate(R.layout.bd, null);
        } else {
            contentView = inflater.inflate(R.layout.be, null);
        }

        addView(contentView, AppGlobals.fullLayoutParams);

        // Runs before the tab labels are cleared and retitled below, so those labels take their
        // text from updateTitles.
        AppGlobals.translateViews(contentView);

        final TextView btnStock = contentView.findViewById(R.id.ph);
        // QuoteClickHandler gets this page and a mode: 0 and 1 for these two buttons, and 2 for
        // the category view and all 12 tab rows.
        btnStock.setOnClickListener(new QuoteClickHandler(this, 0));
        final TextView btnForex = contentView.findViewById(R.id.pe);
        btnForex.setOnClickListener(new QuoteClickHandler(this, 1));

        //  Sorting buttons
        final View btnSort1 = contentView.findViewById(R.id.a3c);
        // All three sort buttons share this listener, and onClick tells them apart by their layout
        // ids, which are left unchanged here, unlike the tab rows.
        btnSort1.setOnClickListener(this);
        sortArrowFirst = contentView.findViewById(R.id.a3e);
        final View btnSort2 = contentView.findViewById(R.id.a3d);
        btnSort2.setOnClickListener(this);
        sortArrowSecond = contentView.findViewById(R.id.a3f);
        final View btnSort3 = contentView.findViewById(R.id.a3h);
        btnSort3.setOnClickListener(this);
        sortArrowThird = contentView.findViewById(R.id.a3g);

        //  Quote Account List
        quoteList = contentView.findViewById(R.id.a3i);
        // Each page passes its own first argument to MultiModeHandler: 27 here, 28 and 29 on the other pages.
        quoteList.adapter.itemListener = new MultiModeHandler(27, this);

        //  Registers listeners of each button
        QuoteClickHandler listener = new QuoteClickHandler(this, 2);
        LinearLayout category = contentView.findViewById(R.id.no);
        // Its id becomes -1, while the tab rows below get ids 0 to 11, so each view given the
        // shared listener carries a distinct id.
        category.setId(-1);
        category.setOnClickListener(listener);

        // rowIds, nameIds and priceIds must stay the same length as the loop bound of 12. Index i
        // in each gives row i's container, name label and price label.
        int rowIds[] = { R.id.ix, R.id.j1, R.id.j2, R.id.j3, R.id.j4, R.id.j5,
                R.id.j6, R.id.j7, R.id.j8, R.id.iy, R.id.iz, R.id.j0};
        int nameIds[] = {R.id.ho, R.id.hu, R.id.hw, R.id.hy, R.id.i0, R.id.i2,
                R.id.i4, R.id.i6, R.id.i8, R.id.hm, R.id.hp, R.id.hs};
        int priceIds[] = {R.id.hr, R.id.hv, R.id.hx, R.id.hz, R.id.i1, R.id.i3,
                R.id.i5, R.id.i7, R.id.i9, R.id.hn, R.id.hq, R.id.ht};

        // Row 0 starts marked as the selected tab; rows 1 to 11 start with empty names, the plain
        // market color and a transparent price background.
        for (int i = 0; i < 12; i++) {
            LinearLayout rowContainer = contentView.findViewById(rowIds[i]);
            // Replacing the layout id with i gives each row an id equal to its position in the
            // three lists.
            rowContainer.setId(i);
            rowContainer.setOnClickListener(listener);

            TextView nameLabel = contentView.findViewById(nameIds[i]);
            TextView priceLabel = contentView.findViewById(priceIds[i]);

            if (i > 0) {
                nameLabel.setText("");
                nameLabel.setTextColor(AppGlobals.marketColor);
                priceLabel.setBackgroundColor(Color.TRANSPARENT);
            }

            rowViews.add(rowContainer);
            nameViews.add(nameLabel);
            priceViews.add(priceLabel);

            if (i == 0) {
                nameLabel.setTextColor(AppGlobals.selectedMarketColor);
                priceLabel.setBackgroundColor(AppGlobals.selectedMarketColor);
            }
        }

        // With favoriteList empty, every row keeps its initial text and all 12 stay visible.
        if(AppGlobals.favoriteList.size() > 0) {
            updateTitles();
        }

        // Snapshots may still be null when the page is built; the list then stays empty until
        // showQuotes is called.
        if(AppGlobals.quoteSnapshots != null) {
            showQuotes(AppGlobals.quoteSnapshots);
        }
    }

    /**
     * Sorts quotes by certain field before populate into list.
     */
    public final void showQuotes(MiniTapAPIQuoteWhole[] quotes) {
        ArrayList favoriteList = AppGlobals.favoriteList;
        // Stays 0 when favoriteList is empty; quotes are then compared with 0 if marketIndex is
        // nonzero.
        int currentMarket = 0;

        if (favoriteList.size() > 0) {
            // marketIndex must be below favoriteList.size() here, or get throws
            // IndexOutOfBoundsException.
            MarketItem market = (MarketItem) favoriteList.get(marketIndex);
            currentMarket = market.marketId;
        }

        // Arrays.sort reorders the passed array in place, so AppGlobals.quoteSnapshots keeps this
        // order. Column 0 uses mode 2 for order 1 and mode 1 for order 2, column 1 uses modes 4
        // and 3, and column 2 uses 6 and 5; for example, sortColumn 1 with sortOrder 2 picks mode
        // 3.
        if (sortOrder == 0) { //  Original order
            Arrays.sort(quotes, new QuoteSortComparator(0));
        }
        if (sortOrder > 0) {
            if (sortColumn == 0 && sortOrder == 1) {
                Arrays.sort(quotes, new QuoteSortComparator(2));
            }
            if (sortColumn == 0 && sortOrder == 2) {
                Arrays.sort(quotes, new QuoteSortComparator(1));
            }

            if (sortColumn == 1 && sortOrder == 1) {
                Arrays.sort(quotes, new QuoteSortComparator(4));
            }
            if (sortColumn == 1 && sortOrder == 2) {
                Arrays.sort(quotes, new QuoteSortComparator(3));
            }

            if (sortColumn == 2 && sortOrder == 1) {
                Arrays.sort(quotes, new QuoteSortComparator(6));
            }
            if (sortColumn == 2 && sortOrder == 2) {
                Arrays.sort(quotes, new QuoteSortComparator(5));
            }
        }

        // Read once before the loop, so if the list starts empty every matching quote is added,
        // even as addItem grows the adapter.
        int count = quoteList.adapter.getCount();

        for (int i = 0; i < quotes.length; i++) {
            String id = quotes[i].ContractNoId;
            QHStockBase s = (QHStockBase) AppGlobals.symbolNameMap.get(id);

            // Quotes whose ContractNoId has no entry in symbolNameMap are never shown.
            if (s != null) {
                // marketIndex 0 shows quotes from all markets; any other index keeps only quotes
                // whose market equals that tab's marketId.
                if (marketIndex != 0 && quotes[i].market != currentMarket) {
                    continue;
                }

                // With a non-empty list each quote goes to updateItem instead; onClick calls
                // clearItems before calling this method.
                if (count == 0) {
                    quoteList.addItem(quotes[i]);
                } else {
                    quoteList.updateItem(quotes[i]);
                }
            }
        }
    }

    /**
     * Updates on-screen tab titles
     */
    public final void updateTitles() {
        // Rows at or beyond this count are hidden. For example, with 5 favorites rows 0 to 4 get
        // titles and rows 5 to 11 become GONE, and nothing here makes them visible again.
        int size = AppGlobals.favoriteList.size();
        int total = rowViews.size();

        for (int i = 0; i < total; i++) {

            if (i < size) {
                String title = ((MarketItem) AppGlobals.favoriteList.get(i)).name;

                // Row 0's title always goes through translate; other rows change only when
                // translationMap is non-empty and currentTitle is set.
                if (i > 0) {
                    if (AppGlobals.translationMap.size() > 0 && AppGlobals.currentTitle.length() > 0) {
                        if (AppGlobals.currentTitle.indexOf("zh_") > -1) {
                            title = AppGlobals.translate(title);
                        } else {
                            Pattern pattern = Pattern
                                    .compile("([\u4e00-\u9fa5]+)");
                            Matcher matcher = pattern.matcher(title);
                            String tmp = title;

                            while (matcher.find()) {
                                String find = matcher.group(0);
                                tmp = tmp.replace(find, "");
                            }

                            title = tmp;
                        }
                    }
                } else {
                    title = AppGlobals.translate(title);
                }

                LinearLayout rowContainer = (LinearLayout) rowViews.get(i);
                // Reassigns the same index id the constructor gave, so the row id still matches
                // its tab position.
                rowContainer.setId(i);

                ((TextView) nameViews.get(i)).setText(title);
            } else {
                ((LinearLayout) rowViews.get(i)).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();

        // All three cases follow one rule. Clicking another column resets the other two arrows to
        // mm and starts the clicked column at order 1. Clicking the active column steps its order
        // 1 to 2, then 2 to 0, then 0 to 1. For example, with column 0 at order 2, a click on a3c
        // sets order 0 and shows mm; a click on a3d instead resets the first and third arrows and
        // shows mo on the second.
        switch (id) {
            case R.id.a3c:
                if (sortColumn != 0) {
                    sortArrowSecond.setImageResource(R.drawable.mm);
                    sortArrowThird.setImageResource(R.drawable.mm);

                    sortColumn = 0;
                    sortOrder = 1;
                } else {
                    if (sortOrder == 2) {
                        sortOrder = 0;
                    } else {
                        sortOrder++;
                    }
                }

                if (sortOrder == 0) {
                    sortArrowFirst.setImageResource(R.drawable.mm);
                }
                if (sortOrder == 1) {
                    sortArrowFirst.setImageResource(R.drawable.mo);
                }
                if (sortOrder == 2) {
                    sortArrowFirst.setImageResource(R.drawable.mn);
                }

                break;
            case R.id.a3d:
                if (sortColumn != 1) {
                    sortArrowFirst.setImageResource(R.drawable.mm);
                    sortArrowThird.setImageResource(R.drawable.mm);

                    sortColumn = 1;
                    sortOrder = 1;
                } else {
                    if (sortOrder == 2) {
                        sortOrder = 0;
                    } else {
                        sortOrder++;
                    }
                }

                if (sortOrder == 0) {
                    sortArrowSecond.setImageResource(R.drawable.mm);
                }
                if (sortOrder == 1) {
                    sortArrowSecond.setImageResource(R.drawable.mo);
                }
                if (sortOrder == 2) {
                    sortArrowSecond.setImageResource(R.drawable.mn);
                }

                break;
            case R.id.a3h:
                if (sortColumn != 2) {
                    sortArrowFirst.setImageResource(R.drawable.mm);
                    sortArrowSecond.setImageResource(R.drawable.mm);

                    sortColumn = 2;
                    sortOrder = 1;
                } else {
                    if (sortOrder == 2) {
                        sortOrder = 0;
                    } else {
                        sortOrder++;
                    }
                }

                if (sortOrder == 0) {
                    sortArrowThird.setImageResource(R.drawable.mm);
                }
                if (sortOrder == 1) {
                    sortArrowThird.setImageResource(R.drawable.mo);
                }
                if (sortOrder == 2) {
                    sortArrowThird.setImageResource(R.drawable.mn);
                }

                break;
        }

        // Runs after every click, even one that matches no case; clearing comes first because
        // showQuotes calls addItem only when the adapter count is zero.
        quoteList.clearItems();

        if (AppGlobals.quoteSnapshots != null) {
            showQuotes(AppGlobals.quoteSnapshots);
        }
    }
}

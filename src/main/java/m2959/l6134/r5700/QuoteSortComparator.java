/*
 * Compares two quote snapshots for sorting, by the order code given when it was built.
 */
package m2959.l6134.r5700;

import com.example.mystruct.MiniTapAPIQuoteWhole;

import java.util.Comparator;

/**
 * Quote orders: 0 the original order (index); for header column c, 2c+2 ascending and 2c+1
 * descending, the columns being contract code, last price and change percent.
 */
public class QuoteSortComparator implements Comparator {
    public final int order;

    public QuoteSortComparator(int order) {
        this.order = order;
    }

    @Override
    public int compare(Object o1, Object o2) {
        MiniTapAPIQuoteWhole a = (MiniTapAPIQuoteWhole) o1;
        MiniTapAPIQuoteWhole b = (MiniTapAPIQuoteWhole) o2;
        int result;
        // (order + 1) / 2 maps orders 1 and 2 to column 1, 3 and 4 to column 2, and 5 and 6 to
        // column 3. Order 0, and anything above 6, falls through to index. For example, order 4
        // gives (4 + 1) / 2 = 2, which compares last prices.
        switch ((order + 1) / 2) {
            case 1:
                result = a.ContractNoId.compareTo(b.ContractNoId);
                break;
            case 2:
                result = Double.compare(a.QLastPrice, b.QLastPrice);
                break;
            case 3:
                result = Double.compare(changePercent(a), changePercent(b));
                break;
            default:
                return Integer.compare(a.index, b.index);
        }
        // Odd orders flip the sign, so order 3 sorts by last price descending and order 4
        // ascending.
        return order % 2 == 0 ? result : -result;
    }

    private static double changePercent(MiniTapAPIQuoteWhole quote) {
        // A previous settlement of zero gives an infinite or NaN percentage, which Double.compare
        // still orders consistently.
        return (quote.QLastPrice - quote.QPreSettlePrice) * 100.0 / quote.QPreSettlePrice;
    }
}

/*
 * Defines an empty LinearLayout subclass that adds no views or behaviour of its own.
 */
package m2959.l6134.r5700;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The trade page's type (AppGlobals.tradePage).
 */
public class WH_stock_trade extends LinearLayout {
    public WH_stock_trade(Context context) {
        super(context);
    }
}

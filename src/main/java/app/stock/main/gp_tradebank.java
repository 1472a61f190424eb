/*
 * Shows the bank card number and branch address held in the static fields, and asks the server for
 * them when it opens. StockMain.handleMessage fills bankCard and bankAddress from a BANKINFO reply
 * with a non-zero Id. While AppGlobals.bankPage points at this activity, that reply also calls
 * showInfo to redraw them.
 */
package app.stock.main;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.AppGlobals;
import app.common.TradeConstants;

/**
 * The user's bank card and address as the server holds them, with the transfer tip.
 */
public class gp_tradebank extends Activity {
    public static String bankCard = "";
    public static String bankAddress = "";
    public TextView cardView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(AppGlobals.translate("银行卡"));
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(32, 32, 32, 32);
        cardView = new TextView(this);
        TextView tipView = new TextView(this);
        tipView.setPadding(0, 32, 0, 0);
        // Any loaded translation, which only happens for a non-Chinese locale, selects the English
        // tip.
        tipView.setText(AppGlobals.translationMap.size() > 0 ? AppGlobals.transferTipEn : AppGlobals.transferTip);
        layout.addView(cardView);
        layout.addView(tipView);
        setContentView(layout);
        AppGlobals.bankPage = this;
        // Shows the values kept from an earlier reply until the new one arrives.
        showInfo();
        AppGlobals.tradeClient.sendQueryWithParam(TradeConstants.BANKINFO, String.valueOf(AppGlobals.userInfo.Id));
    }

    public final void showInfo() {
        cardView.setText(AppGlobals.translate("银行卡号") + ": " + bankCard + "\n" + AppGlobals.translate("开户行地址") + ": " + bankAddress);
    }

    @Override
    protected void onDestroy() {
        AppGlobals.bankPage = null;
        super.onDestroy();
    }
}

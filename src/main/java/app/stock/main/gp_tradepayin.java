/*
 * Deposit screen that reads the static payUrl and bankAccount, which StockMain.handleMessage fills
 * from PayUrl replies and from BANKINFO replies with Id 0. Registering as AppGlobals.transferPage
 * lets those replies call showInfo. onDestroy clears that reference, and the handler checks it for
 * null, so no reply reaches a finished activity.
 */
package app.stock.main;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.AppGlobals;

/**
 * The deposit screen: the server's deposit URL (opened in the browser on a tap) and the platform's
 * receiving bank account. The replies may arrive before or after it opens.
 */
public class gp_tradepayin extends Activity implements View.OnClickListener {
    public static String payUrl = "";
    public static String bankAccount = "";
    public TextView urlView;
    public TextView bankView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(AppGlobals.translate("充值"));
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(32, 32, 32, 32);
        urlView = new TextView(this);
        urlView.setPadding(0, 24, 0, 24);
        urlView.setOnClickListener(this);
        bankView = new TextView(this);
        layout.addView(urlView);
        layout.addView(bankView);
        setContentView(layout);
        AppGlobals.transferPage = this;
        // Draws whatever has arrived so far; empty strings show only the labels.
        showInfo();
    }

    public final void showInfo() {
        urlView.setText(AppGlobals.translate("充值网址") + ": " + payUrl);
        bankView.setText(AppGlobals.translate("收款账户") + ":\n" + bankAccount);
    }

    @Override
    public final void onClick(View view) {
        // Until the URL arrives, payUrl is empty and a tap does nothing; otherwise the URL goes to
        // whatever app handles ACTION_VIEW.
        if (payUrl.length() > 0) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(payUrl)));
        }
    }

    @Override
    protected void onDestroy() {
        AppGlobals.transferPage = null;
        super.onDestroy();
    }
}

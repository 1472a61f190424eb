/*
 * Withdrawal form. Its button checks the amount and the fund password, sends both as one PAYOUT
 * message on AppGlobals.tradeClient, and closes the screen without waiting for the reply.
 */
package app.stock.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.common.AppGlobals;
import app.common.TradeConstants;

/**
 * The withdrawal screen: amount and fund password, sent as a payout; the server's answer updates
 * the funds or shows its error.
 */
public class gp_tradepayout extends Activity implements View.OnClickListener {
    public EditText amountEdit;
    public EditText fundPwdEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(AppGlobals.translate("提现"));
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(32, 32, 32, 32);
        amountEdit = new EditText(this);
        amountEdit.setHint("提现金额");
        // 0x2002 is the number class with the decimal flag, so the amount may have a fractional
        // part.
        amountEdit.setInputType(0x2002);
        fundPwdEdit = new EditText(this);
        fundPwdEdit.setHint("资金密码");
        // 0x81 is the text class with the password variation, so the typed characters are hidden.
        fundPwdEdit.setInputType(0x81);
        Button submit = new Button(this);
        submit.setText("提现");
        submit.setOnClickListener(this);
        layout.addView(amountEdit);
        layout.addView(fundPwdEdit);
        layout.addView(submit);
        // The Chinese hints and button text are passed through translateViews once every view is
        // in the layout.
        AppGlobals.translateViews(layout);
        setContentView(layout);
    }

    @Override
    public final void onClick(View view) {
        String amount = amountEdit.getText().toString().trim();
        if (amount.length() == 0) {
            AppGlobals.showTipIn(this, "请输入提现金额");
            return;
        }
        // The message joins the amount and the password with '|', so a '|' in the password would
        // add a field.
        if (fundPwdEdit.getText().toString().contains("|")) {
            AppGlobals.showTipIn(this, "输入内容不能包含字符|");
            return;
        }
        // Only the trimmed password is sent, while the check above reads the untrimmed text. The
        // activity finishes right after sending, so any ERROR reply is shown as a tip by the home
        // activity's handler.
        AppGlobals.tradeClient.send(TradeConstants.PAYOUT, amount + "|" + fundPwdEdit.getText().toString().trim());
        finish();
    }
}

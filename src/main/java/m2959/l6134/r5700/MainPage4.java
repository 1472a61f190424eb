/*
 * Shows the account page: login state, name, nickname, funds, app version and the time elapsed
 * since AppGlobals.lastUpdateTime. refreshAccountInfo reads all its data from AppGlobals, and the
 * constructor calls it once. onClick routes six buttons. Five of them open the login dialog when
 * AppGlobals.tradeClient is null and otherwise open trading, bank, user or fund screens. Deposit
 * and withdrawal first send users who lack the required passwords to RegisterActivity.
 */
package m2959.l6134.r5700;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.AppGlobals;
import app.common.TradeConstants;
import app.stock.main.gp_tradebank;
import app.stock.main.gp_tradepayin;
import app.stock.main.gp_tradepayout;

import com.example.camera.RegisterActivity;
import com.example.mystruct.TUserFund;
import com.example.mystruct.TUserInfo;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Mine Page
 */
public class MainPage4 extends LinearLayout implements View.OnClickListener {

    /**
     * Constructor
     */
    public MainPage4(Context context) {
        super(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = null;

        if(AppGlobals.layoutVariant == 0) {
            contentView = inflater.inflate(R.layout.bh, null);
        } else {
            contentView = inflater.inflate(R.layout.bi, null);
        }

        addView(contentView, AppGlobals.fullLayoutParams);

        // These final fields are declared below the constructor; Java only requires each to be
        // assigned exactly once here before use.
        userNameView = contentView.findViewById(R.id.lp);
        userNickView = contentView.findViewById(R.id.lr);
        fundsView = contentView.findViewById(R.id.lh);

        //  Shows app version
        TextView versionView = contentView.findViewById(R.id.ls);
        versionView.setText("V" + AppGlobals.appVersion);

        statusView = contentView.findViewById(R.id.lk);
        durationView = contentView.findViewById(R.id.lo);
        loggedOutPanel = contentView.findViewById(R.id.li);
        loggedInPanel = contentView.findViewById(R.id.lj);

        //  Responds to clicks
        contentView.findViewById(R.id.lm).setOnClickListener(this);
        contentView.findViewById(R.id.ln).setOnClickListener(this);
        contentView.findViewById(R.id.lq).setOnClickListener(this);
        contentView.findViewById(R.id.lt).setOnClickListener(this);
        contentView.findViewById(R.id.ll).setOnClickListener(this);
        contentView.findViewById(R.id.lg).setOnClickListener(this);

        AppGlobals.translateViews(contentView);

        // Called last so that every view field it touches has already been looked up.
        refreshAccountInfo();
    }

    /**
     * Assigned only in the constructor; refreshAccountInfo changes what they show.
     */
    public final TextView userNameView;
    public final TextView userNickView;
    public final TextView fundsView;
    public final TextView statusView;
    public final TextView durationView;

    public final LinearLayout loggedOutPanel;
    public final LinearLayout loggedInPanel;

    /**
     * Refreshes user account info.
     */
    public final void refreshAccountInfo() {
        // Without a lastUpdateTime, the duration label keeps its layout text.
        Date lastupdate = AppGlobals.lastUpdateTime;

        if (lastupdate != null) {
            Calendar calendar1 = new GregorianCalendar();
            calendar1.setTime(lastupdate);

            Calendar calendar2 = new GregorianCalendar();
            Date date2 = calendar2.getTime();

            // Both times are cut to whole seconds and cast to int before subtracting.
            int seconds1 = (int) (date2.getTime() / 1000L);
            int seconds2 = (int) (calendar1.getTime().getTime() / 1000L);
            int elapsed = seconds1 - seconds2;

            // For example, elapsed 3725 gives hour 1, minute 2 and second 5, giving "1 小时 2 分 5
            // 秒". A zero hour or minute is left out but seconds always appear, so 3605 gives "1 小时
            // 5 秒" and 0 gives "0 秒".
            int hour = elapsed / 3600;
            int minute = elapsed % 3600 / 60;
            int second = elapsed % 60;
            String str = "";

            if (hour > 0) {
                str += hour + " 小时 ";
            }

            if (minute > 0) {
                str += minute + " 分 ";
            }

            str += second + " 秒";
            // The whole composed string, numbers included, is passed through translate.
            String time = AppGlobals.translate(str);
            durationView.setText(time);
        }

        TUserInfo info = AppGlobals.userInfo;

        // Logged out: the logged-out panel is shown, the names are blanked, funds reset to "$
        // 0.00", and a fixed status text is passed through translate.
        if (info == null) {
            loggedOutPanel.setVisibility(LinearLayout.VISIBLE);
            loggedInPanel.setVisibility(LinearLayout.GONE);
            userNameView.setText("");
            userNickView.setText("");
            fundsView.setText("$ 0.00");
            String str = AppGlobals.translate("已断开");
            statusView.setText(str);
        } else {
            loggedInPanel.setVisibility(LinearLayout.VISIBLE);
            loggedOutPanel.setVisibility(LinearLayout.GONE);
            userNameView.setText(AppGlobals.userInfo.UserName);
            userNickView.setText(AppGlobals.userInfo.UserNick);

            TUserFund fund = AppGlobals.userFund;
            // With user info but no fund record, the method returns early and fundsView keeps
            // whatever it showed before.
            if (fund == null) {
                return;
            }

            // String.format without a locale uses the default locale, so for example 1234.5 shows
            // as "$ 1234.50" under an English locale, but the separator can differ elsewhere.
            fundsView.setText(String.format("$ %.2f", fund.UserFunds));
        }
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();

        switch (id) {
            case R.id.lm: {
                // Every case except lg checks tradeClient first, and a null client leads to
                // showLoginDialog(1).
                if (AppGlobals.tradeClient == null) {
                    //  Displays a popup window asking for login
                    AppGlobals.homeActivity.showLoginDialog(1);
                } else {
                    //  If have no safe password, jump to [RegisterActivity] to set it.
                    if (AppGlobals.userInfo.safe_pass.length() == 0) {
                        Context context = AppGlobals.homeActivity;

                        // isSubmitting is set before RegisterActivity starts. A non-null
                        // tradeClient is assumed to come with a non-null userInfo, since safe_pass
                        // is read without a check.
                        AppGlobals.isSubmitting = true;
                        context.startActivity(new Intent(AppGlobals.mainActivity, RegisterActivity.class));
                    } else {
                        //  Requests pay URL and bank info
                        if (AppGlobals.tradeClient != null) {
                            // Both queries are sent before the deposit screen starts. The 100 ms
                            // sleep runs on the calling thread and only delays the start; it does
                            // not wait for any reply.
                            AppGlobals.tradeClient.sendQuery(TradeConstants.PayUrl);
                            AppGlobals.tradeClient.sendQueryWithParam(TradeConstants.BANKINFO, "0");

                            try {
                                Thread.sleep(100L);
                            } catch (InterruptedException e) {
                                // An interrupt is only logged, and the activity still starts.
                                e.printStackTrace();
                            }
                        }

                        //  Starts [gp_tradepayin] activity
                        Intent intent = new Intent(AppGlobals.mainActivity, gp_tradepayin.class);
                        AppGlobals.mainActivity.startActivity(intent);
                    }
                }

                break;
            }
            case R.id.ln: {
                if (AppGlobals.tradeClient == null) {
                    //  Displays a popup window asking for login
                    AppGlobals.homeActivity.showLoginDialog(1);
                } else {
                    //  If have no safe password, jump to [RegisterActivity] to set it.
                    if (AppGlobals.userInfo.safe_pass.length() == 0) {
                        Context context = AppGlobals.homeActivity;

                        AppGlobals.isSubmitting = true;
                        context.startActivity(new Intent(AppGlobals.mainActivity, RegisterActivity.class));
                    } else {
                        // Withdrawal needs both safe_pass and FundPss to be non-empty; if either
                        // is empty, RegisterActivity opens instead.
                        if (AppGlobals.userInfo.FundPss.length() == 0) {
                            Context context = AppGlobals.homeActivity;

                            AppGlobals.isSubmitting = true;
                            context.startActivity(new Intent(AppGlobals.mainActivity,
                                    RegisterActivity.class));
                        } else {
                            Intent payoutIntent = new Intent(AppGlobals.mainActivity, gp_tradepayout.class);
                            AppGlobals.mainActivity.startActivity(payoutIntent);
                        }
                    }
                }

                break;
            }
            case R.id.lq:
                if (AppGlobals.tradeClient == null) {
                    AppGlobals.homeActivity.showLoginDialog(1);
                } else {
                    AppGlobals.homeActivity.accountMenu.openUserPage();
                }

                break;
            case R.id.lt: {
                if (AppGlobals.tradeClient == null) {
                    //  Displays a popup window asking for login
                    AppGlobals.homeActivity.showLoginDialog(1);
                } else {
                    //  Starts [gp_tradebank] activity
                    Intent bankIntent = new Intent(AppGlobals.mainActivity, gp_tradebank.class);
                    AppGlobals.mainActivity.startActivity(bankIntent);
                }

                break;
            }
            case R.id.ll:
                if (AppGlobals.tradeClient == null) {
                    AppGlobals.homeActivity.showLoginDialog(1);
                } else {
                    AppGlobals.homeActivity.accountMenu.openFundPage();
                }

                break;
            case R.id.lg:
                // The only button here that acts without checking tradeClient.
                AppGlobals.homeActivity.showAccountPage();

                break;
        }
    }
}

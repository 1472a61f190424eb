/*
 * The launcher activity, and the handler for every connection's messages. onCreate restores the
 * watchlist from SharedPreferences, loads the translation table for non-Chinese locales, and reads
 * the server address and port from assets. It then shows WH_mainpage and opens
 * AppGlobals.mainConnection to request quotes. handleMessage splits each reply and updates
 * AppGlobals and the home view's pages. A login or registration uses a separate loginClient, which
 * the first USERINFO reply promotes to AppGlobals.tradeClient; that reply then requests the user's
 * trades.
 */
package m2959.l6134.r5700;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.AppGlobals;
import app.common.MarketItem;
import app.common.TradeConstants;
import app.stock.main.gp_tradebank;
import app.stock.main.gp_tradepayin;

import com.example.camera.RegisterActivity;
import com.example.mystruct.MiniTapAPIQuoteWhole;
import com.example.mystruct.QHClich;
import com.example.mystruct.QHStockBase;
import com.example.mystruct.TUserInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * The launcher: loads the settings, the watchlist and the translations, shows the home view and
 * applies the trade server's replies.
 */
public class StockMain extends Activity implements Handler.Callback {
    /**
     * Bound to the main looper, so handleMessage runs on the UI thread whichever thread posts to
     * it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper(), this);
    public final AccountMenu accountMenu = new AccountMenu();
    // The connection a login or a new registration is sent on; it becomes AppGlobals.tradeClient
    // once the server answers with the user's info.
    public TradeClient loginClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppGlobals.mainActivity = this;
        AppGlobals.homeActivity = this;
        AppGlobals.prefs = getSharedPreferences("stock", MODE_PRIVATE);
        AppGlobals.dialogWidth = getResources().getDisplayMetrics().widthPixels;

        // Stored as zxCount plus keys zxList0 through zxList(count - 1); a missing entry comes
        // back as an empty string.
        AppGlobals.watchList.clear();
        int count = AppGlobals.prefs.getInt("zxCount", 0);
        for (int i = 0; i < count; i++) {
            AppGlobals.watchList.add(AppGlobals.prefs.getString("zxList" + i, ""));
        }

        // Each line of the table is "key<TAB>Chinese<TAB>English".
        AppGlobals.currentTitle = Locale.getDefault().toString();
        // A zh locale such as zh_CN skips loading and leaves translationMap empty, which
        // gp_tradebank checks when it picks its tip.
        if (!AppGlobals.currentTitle.startsWith("zh")) {
            for (Object line : AppGlobals.readAssetLines("translation.txt")) {
                String[] fields = ((String) line).split("\t");
                // Lines without exactly three fields, such as blank lines, are skipped.
                // chineseKeyMap maps the Chinese text to its key, and translationMap maps the key
                // to the English text.
                if (fields.length == 3) {
                    AppGlobals.chineseKeyMap.put(fields[1], fields[0]);
                    AppGlobals.translationMap.put(fields[0], fields[2]);
                }
            }
        }

        for (Object line : AppGlobals.readAssetLines("server.properties")) {
            // Limit 2 keeps any further '=' in the value. A line with no '=' matches neither key,
            // and a non-numeric port throws NumberFormatException out of onCreate.
            String[] setting = ((String) line).split("=", 2);
            if (setting[0].equals("address")) {
                AppGlobals.serverAddress = setting[1].trim();
            } else if (setting[0].equals("port")) {
                AppGlobals.serverPort = Integer.parseInt(setting[1].trim());
            }
        }

        AppGlobals.mainPage = new WH_mainpage(this);
        setContentView(AppGlobals.mainPage);

        // Every client created in this class uses the same handler, so handleMessage receives
        // messages from the quote connection and the login connection alike.
        AppGlobals.mainConnection = new TradeClient(AppGlobals.serverAddress, AppGlobals.serverPort, handler);
        AppGlobals.mainConnection.start();
        AppGlobals.mainConnection.sendQuery(TradeConstants.QUOTES);
    }

    /**
     * Applies one reply of the server (or of a TradeClient about its connection).
     */
    @Override
    public boolean handleMessage(Message msg) {
        String data = (String) msg.obj;
        // The -1 limit keeps trailing empty fields, so "a||" gives three fields rather than one.
        String[] fields = data.split("\\|", -1);
        WH_mainpage home = AppGlobals.mainPage;
        switch (msg.what) {
            case TradeConstants.DISCONNECTED:
                AppGlobals.showTip("连接服务器失败");
                break;
            case TradeConstants.MARKETS:
                // A MARKETS reply replaces the whole market list rather than adding to it.
                AppGlobals.favoriteList.clear();
                for (String[] item : items(data)) {
                    MarketItem market = new MarketItem();
                    market.marketId = Integer.parseInt(item[0]);
                    market.name = item[1];
                    AppGlobals.favoriteList.add(market);
                }
                home.quotesPage.updateTitles();
                break;
            case TradeConstants.CONTRACTS:
                ArrayList<String[]> contracts = items(data);
                // stockBases is replaced on every reply, while symbolNameMap keeps its earlier
                // entries and overwrites those with the same contract id.
                AppGlobals.stockBases = new QHStockBase[contracts.size()];
                for (int i = 0; i < contracts.size(); i++) {
                    QHStockBase base = new QHStockBase();
                    base.Digit = Integer.parseInt(contracts.get(i)[1]);
                    base.symbol_name = contracts.get(i)[2];
                    AppGlobals.stockBases[i] = base;
                    AppGlobals.symbolNameMap.put(contracts.get(i)[0], base);
                }
                break;
            case TradeConstants.QUOTE_SNAPSHOTS:
                ArrayList<String[]> quotes = items(data);
                MiniTapAPIQuoteWhole[] snapshots = new MiniTapAPIQuoteWhole[quotes.size()];
                for (int i = 0; i < snapshots.length; i++) {
                    String[] item = quotes.get(i);
                    snapshots[i] = new MiniTapAPIQuoteWhole();
                    // index records the position in the reply (for example, the third item gets
                    // 2), so QuoteSortComparator's order 0 can restore the server's order.
                    snapshots[i].index = i;
                    snapshots[i].market = Integer.parseInt(item[0]);
                    snapshots[i].ContractNoId = item[1];
                    snapshots[i].digit = Integer.parseInt(item[2]);
                    snapshots[i].QLastPrice = Double.parseDouble(item[3]);
                    snapshots[i].QPreSettlePrice = Double.parseDouble(item[4]);
                    snapshots[i].QTotalQty = Long.parseLong(item[5]);
                }
                // Kept so that a market switch or a watchlist change can redraw without a new
                // request.
                AppGlobals.quoteSnapshots = snapshots;
                home.quotesPage.showQuotes(snapshots);
                home.watchlistPage.showWatchlist(snapshots);
                break;
            case TradeConstants.USERINFO:
                TUserInfo info = new TUserInfo();
                info.Id = Integer.parseInt(fields[0]);
                info.UserName = fields[1];
                info.UserNick = fields[2];
                info.safe_pass = fields[3];
                info.FundPss = fields[4];
                AppGlobals.userInfo = info;
                // A tradeClient that is already set is kept; otherwise the pending loginClient
                // becomes the trade client.
                if (AppGlobals.tradeClient == null) {
                    AppGlobals.tradeClient = loginClient;
                }
                // Set only on the first USERINFO reply, and never replaced afterwards.
                if (AppGlobals.lastUpdateTime == null) {
                    AppGlobals.lastUpdateTime = new Date();
                }
                home.minePage.refreshAccountInfo();
                home.minePage.statusView.setText(AppGlobals.translate("已连接"));
                // The trade list is cleared before the request so that the TRADES reply does not
                // add to an old list.
                home.tradesPage.listView.clearItems();
                AppGlobals.tradeClient.sendQuery(TradeConstants.TRADES);
                break;
            case TradeConstants.USERFUND:
                AppGlobals.userFund.UserFunds = Double.parseDouble(fields[0]);
                home.minePage.refreshAccountInfo();
                break;
            case TradeConstants.PayUrl:
                // The whole data string, including any '|', is taken as the URL.
                gp_tradepayin.payUrl = data;
                if (AppGlobals.transferPage != null) {
                    AppGlobals.transferPage.showInfo();
                }
                break;
            case TradeConstants.BANKINFO:
                // "0" is the platform's receiving account, any other Id the user's own card.
                if (fields[0].equals("0")) {
                    gp_tradepayin.bankAccount = fields[1] + "\n" + fields[2];
                    if (AppGlobals.transferPage != null) {
                        AppGlobals.transferPage.showInfo();
                    }
                } else {
                    gp_tradebank.bankCard = fields[1];
                    gp_tradebank.bankAddress = fields[2];
                    if (AppGlobals.bankPage != null) {
                        AppGlobals.bankPage.showInfo();
                    }
                }
                break;
            case TradeConstants.TRADES:
                // Items are only appended; the list is cleared in the USERINFO case.
                for (String[] item : items(data)) {
                    QHClich fill = new QHClich();
                    fill.id = Integer.parseInt(item[0]);
                    fill.contract_no = item[1];
                    fill.time = item[2];
                    fill.num = Integer.parseInt(item[3]);
                    fill.path = Integer.parseInt(item[4]);
                    fill.open_close = Integer.parseInt(item[5]);
                    fill.price = Double.parseDouble(item[6]);
                    fill.openprice = Double.parseDouble(item[7]);
                    fill.yk = Double.parseDouble(item[8]);
                    fill.fees = Double.parseDouble(item[9]);
                    home.tradesPage.listView.addItem(fill);
                }
                break;
            case TradeConstants.ERROR:
                AppGlobals.showTip(data);
                break;
        }
        // Every code, unknown ones included, is reported as handled.
        return true;
    }

    // A list reply holds items separated by ';', each of fields separated by '|'.
    private static ArrayList<String[]> items(String data) {
        ArrayList<String[]> items = new ArrayList<>();
        // Empty items from a trailing or doubled ';' are dropped; for example, "1|A;2|B;" gives
        // two arrays.
        for (String item : data.split(";")) {
            if (item.length() > 0) {
                items.add(item.split("\\|", -1));
            }
        }
        return items;
    }

    /**
     * The login dialog; its register link opens RegisterActivity with returnIndex as its return index.
     */
    public final void showLoginDialog(final int returnIndex) {
        final Dialog dialog = new Dialog(this);
        dialog.setTitle(AppGlobals.translate("登录"));
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        final EditText account = new EditText(this);
        account.setHint("账号");
        final EditText password = new EditText(this);
        password.setHint("密码");
        password.setInputType(0x81);
        Button login = new Button(this);
        login.setText("登录");
        TextView register = new TextView(this);
        register.setText("注册新账号");
        register.setPadding(16, 24, 16, 24);
        layout.addView(account);
        layout.addView(password);
        layout.addView(login);
        layout.addView(register);
        AppGlobals.translateViews(layout);

        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = account.getText().toString().trim();
                String pwd = password.getText().toString().trim();
                if (name.length() == 0 || pwd.length() == 0) {
                    AppGlobals.showTip("请输入账号和密码");
                    return;
                }
                // The name and password are joined with '|', so a '|' in either would break the
                // LOGIN fields.
                if ((name + pwd).contains("|")) {
                    AppGlobals.showTip("输入内容不能包含字符|");
                    return;
                }
                // Each attempt opens a new TradeClient and replaces loginClient; its reply arrives
                // through the shared handler.
                loginClient = new TradeClient(AppGlobals.serverAddress, AppGlobals.serverPort, handler);
                loginClient.start();
                loginClient.send(TradeConstants.LOGIN, name + "|" + pwd);
                dialog.dismiss();
            }
        });
        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // A cleared isSubmitting marks a fresh registration rather than completing a
                // logged-in user's details.
                AppGlobals.isSubmitting = false;
                startActivity(new Intent(StockMain.this, RegisterActivity.class).putExtra("returnIndex", returnIndex));
            }
        });
        dialog.setContentView(layout);
        dialog.show();
    }

    /**
     * Shows the login dialog only when the app is still without a trade client.
     */
    public final void onRegisterDone(int returnIndex) {
        if (AppGlobals.tradeClient == null) {
            showLoginDialog(returnIndex);
        }
    }

    public final void showAccountPage() {
        if (AppGlobals.tradeClient == null) {
            showLoginDialog(0);
        } else {
            accountMenu.openUserPage();
        }
    }

    /**
     * The user's details and funds, each in a dialog.
     */
    public final class AccountMenu {
        public final void openUserPage() {
            // Reads AppGlobals.userInfo without a null check; showAccountPage calls this only once
            // a trade client is set.
            TUserInfo info = AppGlobals.userInfo;
            show("用户信息", "ID: " + info.Id + "\n" + AppGlobals.translate("用户名") + ": " + info.UserName
                    + "\n" + AppGlobals.translate("昵称") + ": " + info.UserNick);
        }

        public final void openFundPage() {
            // %.2f rounds to two decimals using the default locale; for example, 1234.567 is shown
            // as "$ 1234.57".
            show("资金", String.format("$ %.2f", AppGlobals.userFund.UserFunds));
        }

        private void show(String title, String message) {
            // Only the title is translated, since the message arrives already built.
            new AlertDialog.Builder(StockMain.this).setTitle(AppGlobals.translate(title)).setMessage(message)
                    .setPositiveButton(AppGlobals.translate("确定"), null).show();
        }
    }
}

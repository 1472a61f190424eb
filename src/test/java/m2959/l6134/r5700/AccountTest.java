/*
 * Runs the app against the trade server from AppTestBase and checks the account flows end to end.
 * These cover logging in, the mine page's fields, the trade record list, the tips for bad input,
 * the logged-out actions that open the login dialog, and the deposit, withdrawal, bank, user and
 * fund pages. Replies arrive on the client's threads, so checks that depend on the server go
 * through waitFor. Input checks made on the device are asserted at once.
 */
package m2959.l6134.r5700;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.common.AppGlobals;
import app.stock.main.gp_tradebank;
import app.stock.main.gp_tradepayin;
import app.stock.main.gp_tradepayout;

import com.example.camera.RegisterActivity;

import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import tradeserver.TradeServer;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTestBase {
    private StockMain main;

    /** The login dialog's views: account, password, login button, register link. */
    static View loginView(int index) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Depends on the dialog's layout: its content's first child holds the fields in the order
        // account, password, login button, register link.
        return ((ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(index);
    }

    static void login(String account, String password) {
        // Each call opens a fresh dialog, so loginView then finds the new one as the latest.
        AppGlobals.homeActivity.showLoginDialog(1);
        ((EditText) loginView(0)).setText(account);
        ((EditText) loginView(1)).setText(password);
        loginView(2).performClick();
    }

    static String tip() {
        // Reads the tip from the latest dialog, so a later dialog hides an earlier tip.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.u1)).getText().toString();
    }

    private String mine(int id) {
        return ((TextView) AppGlobals.mainPage.minePage.findViewById(id)).getText().toString();
    }

    private Intent click(int id) {
        AppGlobals.mainPage.minePage.findViewById(id).performClick();
        // Returns null when the click started no activity.
        return shadowOf(main).getNextStartedActivity();
    }

    private void loginAs(String account, String password) {
        main = startApp();
        login(account, password);
        // Waits for a positive fund balance, which shows the server's fund reply has been handled
        // and not just the connection.
        waitFor(() -> AppGlobals.tradeClient != null && AppGlobals.userFund.UserFunds > 0);
    }

    @Test
    public void loginShowsTheAccountAndItsTradeRecords() {
        loginAs("demo", "123456");
        assertEquals("demo", mine(R.id.lp));
        assertEquals("张三", mine(R.id.lr));
        assertEquals("$ 10000.00", mine(R.id.lh));
        assertEquals("Connected", mine(R.id.lk));
        assertTrue(mine(R.id.lo).endsWith(" s"));
        assertEquals(View.VISIBLE, AppGlobals.mainPage.minePage.loggedInPanel.getVisibility());
        assertEquals(View.GONE, AppGlobals.mainPage.minePage.loggedOutPanel.getVisibility());

        QH_Comm_ListView trades = AppGlobals.mainPage.tradesPage.listView;
        // The trade records arrive after login, so the count is awaited rather than read at once.
        waitFor(() -> trades.adapter.getCount() == 4);
        View open = trades.adapter.getView(0, null, trades);
        assertEquals("AU2506", ((TextView) open.findViewById(R.id.q5)).getText().toString());
        assertEquals("Open Buy", ((TextView) open.findViewById(R.id.q7)).getText().toString());
        assertEquals("765.20", ((TextView) open.findViewById(R.id.qf)).getText().toString());
        assertEquals("12.00", ((TextView) open.findViewById(R.id.q9)).getText().toString());
        View close = trades.adapter.getView(1, null, trades);
        assertEquals("Close Sell", ((TextView) close.findViewById(R.id.q7)).getText().toString());
        assertEquals("5200.00", ((TextView) close.findViewById(R.id.qg)).getText().toString());
        // A contract nobody knows gets six decimals.
        View unknown = trades.adapter.getView(3, null, trades);
        assertEquals("100.000000", ((TextView) unknown.findViewById(R.id.qf)).getText().toString());
        assertEquals("98.500000", ((TextView) unknown.findViewById(R.id.q8)).getText().toString());

        // Laying the list out creates its row views, which getChildAt and performClick need.
        trades.layout(0, 0, 480, 800);
        trades.getChildAt(1).performClick();
        assertEquals(1, AppGlobals.selectedIndex);
        assertTrue(trades.getChildAt(1).getBackground() instanceof ColorDrawable);
        // The unselected row's background colour is 0.
        assertEquals(0, ((ColorDrawable) trades.getChildAt(0).getBackground()).getColor());
    }

    @Test
    public void wrongPasswordOrEmptyFieldsShowTips() {
        main = startApp();
        AppGlobals.homeActivity.showLoginDialog(1);
        // Empty fields are caught before anything is sent.
        loginView(2).performClick();
        assertEquals("Please enter the account and password", tip());
        login("demo", "bad");
        waitFor(() -> tip().equals("Wrong account or password"));
        login("demo", "123456|x");
        // The | check gives its tip at once, with no wait.
        assertEquals("Input must not contain the character |", tip());
        // None of the failed attempts leaves a client or user info behind.
        assertNull(AppGlobals.tradeClient);
        assertNull(AppGlobals.userInfo);
    }

    @Test
    public void loggedOutActionsOpenTheLoginDialogAndItsRegisterLink() {
        main = startApp();
        assertEquals("$ 0.00", mine(R.id.lh));
        assertEquals("Disconnected", mine(R.id.lk));
        assertEquals(View.VISIBLE, AppGlobals.mainPage.minePage.loggedOutPanel.getVisibility());
        for (int id : new int[] {R.id.lm, R.id.ln, R.id.lq, R.id.lt, R.id.ll, R.id.lg}) {
            Dialog before = ShadowDialog.getLatestDialog();
            // Each action starts no activity and opens a new login dialog instead.
            assertNull(click(id));
            assertNotSame(before, ShadowDialog.getLatestDialog());
            assertTrue(loginView(0) instanceof EditText);
        }
        // Set beforehand so the test can show that the register link clears it.
        AppGlobals.isSubmitting = true;
        loginView(3).performClick();
        Intent register = shadowOf(main).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
        // The account page's dialog (the last one opened) passes 0, the others 1.
        assertEquals(0, register.getIntExtra("returnIndex", -1));
        assertFalse(AppGlobals.isSubmitting);
    }

    @Test
    public void depositShowsTheServersUrlAndBankAccount() {
        loginAs("demo", "123456");
        Intent intent = click(R.id.lm);
        assertEquals(gp_tradepayin.class.getName(), intent.getComponent().getClassName());
        gp_tradepayin page = Robolectric.buildActivity(gp_tradepayin.class, intent).setup().get();
        // The bank account comes from the server after the page opens, so it is awaited.
        waitFor(() -> page.bankView.getText().toString().contains("6217000010002000"));
        assertTrue(page.urlView.getText().toString().endsWith("https://pay.example.com/deposit"));
        // Tapping the URL opens a view intent for the same address.
        page.urlView.performClick();
        Intent browser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://pay.example.com/deposit", browser.getDataString());
    }

    @Test
    public void withdrawalLowersTheFundsOrShowsTheServersError() {
        loginAs("demo", "123456");
        Intent intent = click(R.id.ln);
        gp_tradepayout page = Robolectric.buildActivity(gp_tradepayout.class, intent).setup().get();
        page.fundPwdEdit.setText("666666");
        // onClick(null) submits the form directly.
        page.onClick(null);
        assertEquals("Please enter the withdrawal amount", tip());
        page.amountEdit.setText("1000");
        page.onClick(null);
        // 10000 minus the 1000 withdrawn gives the 9000.00 shown.
        waitFor(() -> mine(R.id.lh).equals("$ 9000.00"));

        page = Robolectric.buildActivity(gp_tradepayout.class, click(R.id.ln)).setup().get();
        page.amountEdit.setText("10");
        page.fundPwdEdit.setText("666666|x");
        page.onClick(null);
        assertEquals("Input must not contain the character |", tip());
        page.fundPwdEdit.setText("000000");
        page.onClick(null);
        // A wrong fund password leaves the balance at 9000.00.
        waitFor(() -> tip().equals("Wrong fund password"));
        assertEquals("$ 9000.00", mine(R.id.lh));
    }

    @Test
    public void bankUserAndFundPagesShowTheServersDetails() {
        loginAs("demo", "123456");
        gp_tradebank bank = Robolectric.buildActivity(gp_tradebank.class, click(R.id.lt)).setup().get();
        waitFor(() -> bank.cardView.getText().toString().contains("6222020200112233"));
        assertTrue(bank.cardView.getText().toString().contains("中国工商银行北京分行"));
        // The transfer tip text must be among the bank page's visible texts.
        assertTrue(shownTexts(bank.getWindow().getDecorView()).contains(AppGlobals.transferTipEn));

        click(R.id.lq);
        String user = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertEquals("ID: 1\nUser name: demo\nNickname: 张三", user);
        click(R.id.ll);
        assertEquals("$ 10000.00", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        AlertDialog funds = ShadowAlertDialog.getLatestAlertDialog();
        click(R.id.lg);
        // lg opens a new alert whose message repeats the user details that lq showed.
        assertNotSame(funds, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(user, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void withoutASafePasswordDepositAndWithdrawOpenRegistration() {
        loginAs("newbie", "111111");
        for (int id : new int[] {R.id.lm, R.id.ln}) {
            // Reset before each click so that each click must set it again.
            AppGlobals.isSubmitting = false;
            assertEquals(RegisterActivity.class.getName(), click(id).getComponent().getClassName());
            assertTrue(AppGlobals.isSubmitting);
        }
    }

    @Test
    public void aPriceChangedInTheDataFileShowsAfterARestart() throws Exception {
        server.close();
        // Edits the price in this test's data copy and restarts the server on it, so the app loads
        // the new value: 801.5 is shown with two decimals as 801.50.
        Files.writeString(dataFile.toPath(), Files.readString(dataFile.toPath()).replace("|768.52|", "|801.5|"));
        server = new TradeServer(9300, dataFile);
        server.start();
        startApp();
        QH_Comm_ListView list = AppGlobals.mainPage.quotesPage.quoteList;
        assertEquals("801.50", ((TextView) list.adapter.getView(0, null, list).findViewById(R.id.fa)).getText().toString());
    }
}

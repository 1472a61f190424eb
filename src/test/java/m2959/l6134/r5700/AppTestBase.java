/*
 * Gives each account test a fresh trade server and a clean app state. It also provides helpers to
 * start the app, wait for server replies and read the visible texts of a view tree. startServer
 * runs before every test and stopServer after it, so each test gets its own data copy and its own
 * server, which a test may close and replace itself.
 */
package m2959.l6134.r5700;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.common.AppGlobals;
import app.stock.main.gp_tradebank;
import app.stock.main.gp_tradepayin;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import tradeserver.TradeServer;

/**
 * Starts the trade server stand-in with a copy of its example data on the port that the app's
 * setting names, and resets the app's static state, which outlives a test in Robolectric.
 */
public abstract class AppTestBase {
    protected TradeServer server;
    protected File dataFile;

    @Before
    public void startServer() throws Exception {
        // These resets run before the server starts, so each test begins with no watchlist, user,
        // funds, client, pages or server-sent details.
        AppGlobals.watchList.clear();
        AppGlobals.favoriteList.clear();
        AppGlobals.symbolNameMap.clear();
        AppGlobals.chineseKeyMap.clear();
        AppGlobals.translationMap.clear();
        AppGlobals.quoteSnapshots = null;
        AppGlobals.userInfo = null;
        AppGlobals.userFund.UserFunds = 0;
        AppGlobals.tradeClient = null;
        AppGlobals.lastUpdateTime = null;
        AppGlobals.isSubmitting = false;
        AppGlobals.transferPage = null;
        AppGlobals.bankPage = null;
        gp_tradepayin.payUrl = "";
        gp_tradepayin.bankAccount = "";
        gp_tradebank.bankCard = "";
        // Works on a temporary copy so a test that edits the data leaves the shared example file
        // untouched.
        dataFile = File.createTempFile("trade-data", ".txt");
        Files.copy(new File("stubs/tradeserver/example-data.txt").toPath(), dataFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
        server = new TradeServer(9300, dataFile);
        server.start();
    }

    @After
    public void stopServer() {
        server.close();
        // Deletes the copy, including any changes a test wrote to it.
        dataFile.delete();
    }

    /** Starts the app and waits until the server's quotes are shown. */
    protected StockMain startApp() {
        StockMain main = Robolectric.buildActivity(StockMain.class).setup().get();
        waitFor(() -> AppGlobals.quoteSnapshots != null);
        return main;
    }

    /** Runs the main looper until the condition holds; replies come from the client's threads. */
    public static void waitFor(BooleanSupplier condition) {
        // Gives up after 10 seconds with an AssertionError.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling the main looper runs the messages the client's threads posted, so the
            // condition can see their effect.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the server");
            }
            try {
                // Sleeps 20 ms between checks to let the socket threads work.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The texts of the shown TextViews below a view, in layout order. */
    public static List<String> shownTexts(View view) {
        List<String> texts = new ArrayList<>();
        // A hidden view hides its whole subtree, and empty TextViews are skipped.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(shownTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}

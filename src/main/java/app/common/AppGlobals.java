/*
 * Holds app-wide state in static fields and provides static helpers for translating Chinese text
 * to English, showing short bottom tip dialogs, reading asset files line by line, saving the watch
 * list and converting dp to pixels. The fields get their start values from field initializers and
 * two static blocks when the class is first loaded. translate looks a string up in chineseKeyMap
 * to get a key, then looks that key up in translationMap to get the text; translateViews and both
 * tip methods pass their text through it. showTip, showBottomDialog and readAssetLines read
 * mainActivity, so it must be set before they run.
 */
package app.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.mystruct.MiniTapAPIQuoteWhole;
import com.example.mystruct.QHCond;
import com.example.mystruct.QHGit;
import com.example.mystruct.QHStockBase;
import com.example.mystruct.TUserFund;
import com.example.mystruct.TUserInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import m2959.l6134.r5700.R;
import m2959.l6134.r5700.StockMain;
import m2959.l6134.r5700.WH_mainpage;
import m2959.l6134.r5700.WH_stock_trade;
import app.stock.main.gp_tradebank;
import app.stock.main.gp_tradepayin;
import m2959.l6134.r5700.TradeClient;

import org.json.JSONObject;

/**
 * Declared abstract and used only through its static members; it holds no instance state.
 */
public abstract class AppGlobals {

    public static String tipText = "";

    /**
     * Used as the context by showTip, readAssetLines and the dp conversions in showBottomDialog;
     * while it is null those calls throw NullPointerException, which readAssetLines does not
     * catch.
     */
    public static StockMain mainActivity;
    /**
     * Used as-is as the pixel width of every bottom tip dialog window; it starts at 0 until
     * assigned.
     */
    public static int dialogWidth;
    public static int refreshCounter;
    public static int pageSize;
    public static int layoutVariant;
    public static int selectedIndex;
    public static int pendingIndex;
    /**
     * Created once at class load and shared by all callers; no method in this class acquires it.
     */
    public static final ReentrantLock tradeLock;
    public static int tradeMode;
    public static int orderIndex;
    public static int selectedMarketColor;
    public static int marketColor;
    public static double exchangeRate;
    public static int currencyType;
    public static String currencyCode;
    public static int refreshState;
    public static gp_tradepayin transferPage;
    public static String tradeNote;
    public static JSONObject quoteJson;
    public static TextView tipView;
    public static QHCond[] conditions;
    public static Date lastUpdateTime;
    public static float appVersion;
    public static String transferTip;
    public static String transferTipEn;
    public static String noticeText;
    public static String remarkText;
    public static String statusText;
    public static float scaleFactor;
    static {
        tipText = "";
        dialogWidth = 0;
        pageSize = 100;
        layoutVariant = 0;
        selectedIndex = -1;
        pendingIndex = -1;
        tradeLock = new ReentrantLock();
        tradeMode = 2;
        orderIndex = -1;
        // The market rows' colours: -1 is white.
        selectedMarketColor = -1;
        marketColor = -1;
        exchangeRate = 6.8;
        currencyType = 1;
        currencyCode = "";
        refreshState = 0;
        transferPage = null;
        tradeNote = "";
        quoteJson = null;
        tipView = null;
        conditions = null;
        lastUpdateTime = null;
        appVersion = 0.0f;
        // Chinese and English versions of the same transfer-hours notice.
        transferTip = "温馨提示: 银证转账时间一般为交易日的9:00-16:00, 不同银行可能有细微差距";
        transferTipEn = "Warm reminder: The transfer time of bank and securities is generally 9: 00-16: 00 on the trading day, and there may be slight gaps between different banks";
        noticeText = "";
        remarkText = "";
        statusText = "";
        scaleFactor = 1.0f;
        refreshCounter = 0;
    }
    public static final int buildVersion;
    public static String serverUrl;
    public static String platformName;
    public static String platformCode;
    public static String idCardFrontPath;
    public static Integer cardOrder;
    public static String idCardBackPath;
    public static int pendingCount;
    public static int resultCode;
    public static final ArrayList recentList;
    public static final ArrayList favoriteList;
    public static String sessionToken;


    public static String serverAddress;
    public static int serverPort;
    public static String searchText;
    public static final ArrayList historyList;
    public static String lastResponse;
    public static boolean isOnline;
    public static String userName;
    public static String userId;
    public static boolean isSubmitting;
    public static TradeClient mainConnection;
    public static TradeClient tradeClient;
    public static LinearLayout headerLayout;
    public static LinearLayout contentLayout;
    public static final int greenColor;
    public static final int errorColor;
    public static final int normalColor;

    public static final LinearLayout.LayoutParams fullLayoutParams;
    public static String pendingMessage;
    /**
     * Holds String entries; saveWatchList casts each one to String, so any other element type
     * makes saving throw ClassCastException.
     */
    public static final ArrayList watchList;
    public static String[] menuTitles;
    public static MiniTapAPIQuoteWhole[] quoteSnapshots;
    public static QHStockBase[] stockBases;
    public static StockMain homeActivity;
    public static SharedPreferences prefs;
    public static TUserInfo userInfo;
    public static TUserFund userFund;
    public static boolean isLoggedIn;
    public static boolean isRefreshing;
    public static QHGit[] gitInfos;
    public static final HashMap quoteMap;
    public static final HashMap klineMap;
    public static WH_mainpage mainPage;
    public static WH_stock_trade tradePage;
    public static boolean isNightMode;
    public static boolean translationEnabled;
    public static ArrayList pendingOrders;
    public static String currentPage;
    public static String currentTitle;
    public static gp_tradebank bankPage;



    static {

        buildVersion = 20190613;
        serverUrl = "";
        platformName = "通用现货交易平台";
        platformCode = "";
        idCardFrontPath = "";
        cardOrder = 1;
        idCardBackPath = "";
        pendingCount = 0;
        resultCode = -1;
        recentList = new ArrayList();
        favoriteList = new ArrayList();
        sessionToken = "";

        serverAddress = "";
        serverPort = 0;
        searchText = "";
        historyList = new ArrayList();
        lastResponse = "";
        isOnline = true;
        userName = "";
        userId = "";
        isSubmitting = false;
        mainConnection = null;
        tradeClient = null;
        headerLayout = null;
        contentLayout = null;

        // Components are given in hex: 0x6, 0x8b, 0x0 is red 6, green 139, blue 0.
        greenColor = Color.rgb(0x6, 0x8b, 0x0);
        errorColor = Color.parseColor("#e56964");
        normalColor = Color.parseColor("#5abc6a");

        fullLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        pendingMessage = "";
        watchList = new ArrayList();
        menuTitles = null;
        quoteSnapshots = null;
        stockBases = null;
        homeActivity = null;
        prefs = null;
        userInfo = null;
        // Unlike userInfo, which stays null until assigned, the fund object exists from class
        // load; RegisterClickListener reads userInfo.Id without a null check.
        userFund = new TUserFund();
        isLoggedIn = false;
        isRefreshing = false;
        gitInfos = null;
        quoteMap = new HashMap();
        klineMap = new HashMap();
        mainPage = null;
        tradePage = null;
        isNightMode = true;
        // Defaults to true, so translate and translateViews change text from the start unless this
        // is cleared.
        translationEnabled = true;
        pendingOrders = new ArrayList();
        currentPage = "";
        currentTitle = "";
        bankPage = null;
    }

    public static final HashMap orderMap = new HashMap();
    public static final HashMap symbolMap = new HashMap();
    public static final HashMap positionMap = new HashMap();
    public static final HashMap symbolNameMap = new HashMap();
    public static final HashMap tradeRecordMap = new HashMap();
    public static final HashMap fundMap = new HashMap();
    public static final HashMap holdingMap = new HashMap();
    public static final HashMap symbolCodeMap = new HashMap();

    /**
     * First stage of the lookup: maps Chinese text to a key into translationMap; translate needs
     * an entry in both maps to produce a result.
     */
    public static final HashMap chineseKeyMap = new HashMap();

    /**
     * Second stage: maps a key to the translated text. While it is empty, translate returns its
     * input unchanged.
     */
    public static final HashMap translationMap = new HashMap();

    /**
     * Returns null for null input, and returns the input unchanged when translation is off,
     * translationMap is empty or the input is empty. Otherwise it tries the whole string first
     * and, failing that, translates each run of Chinese characters separately.
     */
    public static String translate(String input) {
        if (!AppGlobals.translationEnabled) {
            return input;
        }
        if (input != null) {
            if (AppGlobals.translationMap.size() != 0) {
                if (input.length() == 0) {
                    return input;
                }
                if (AppGlobals.chineseKeyMap.get(input) != null) {
                    String translated = (String) AppGlobals.translationMap.get(AppGlobals.chineseKeyMap.get(input));
                    if (translated != null) {
                        return translated;
                    }
                }

                // 整句无译文时逐段替换其中的中文
                Pattern pattern = Pattern.compile("([一-龥]+)");
                // 一-龥 spans the common CJK ideographs, so each match is a maximal run of Chinese
                // characters, ended by digits, Latin letters or punctuation. For example, "价格:10
                // 数量" gives the runs "价格" and "数量"; a run with no entry stays Chinese in the
                // result.
                Matcher matcher = pattern.matcher(input);
                while (matcher.find()) {
                    String matchedGroup = matcher.group(0);

                    if (AppGlobals.chineseKeyMap.get(matchedGroup) != null) {
                        String translated = (String) AppGlobals.translationMap.get(AppGlobals.chineseKeyMap.get(matchedGroup));
                        if (translated != null) {
                            // String.replace swaps every occurrence of the run, not just this
                            // match. The matcher keeps scanning the original string, so
                            // reassigning input does not disturb later matches.
                            input = input.replace(matchedGroup, translated);
                        }
                    }
                }
                return input;
            } else {
                return input;
            }
        } else {
            return null;
        }
    }
    /**
     * Callers pass the Chinese source text, which is translated before display; the given activity
     * owns the dialog, but its dp sizes are still computed from mainActivity.
     */
    public static void showTipIn(Activity activity, String msg) {
        showBottomDialog(activity, translate(msg));
    }

    public static void showTip(String msg) {
        showBottomDialog(mainActivity, translate(msg));
    }
    /**
     * Returns the asset's lines without line terminators, decoded with the platform default
     * charset. An IOException, such as a missing file, is printed, and the lines read so far are
     * returned, so the caller gets a possibly empty list instead of an exception.
     */
    public static ArrayList readAssetLines(String fileName) {
        InputStream stream = null;
        ArrayList lines = new ArrayList(); InputStreamReader reader = null;
        BufferedReader br = null;
        try {

            stream = AppGlobals.mainActivity.getAssets()
                    .open(fileName);

            reader = new InputStreamReader(stream);

            String val = null;
            br = new BufferedReader(reader);

            while ((val = br.readLine()) != null) {
                lines.add(val);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
                if (br != null) {
                    br.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return lines;
    }

    /**
     * Writes the size under zxCount and each entry under zxList0, zxList1 and so on. Keys beyond a
     * shorter new list are not removed, so readers must stop at the count. It does nothing while
     * prefs is null, and commit writes synchronously on the calling thread.
     */
    public static void saveWatchList() {
        SharedPreferences prefs = AppGlobals.prefs;
        if (prefs == null) return;

        SharedPreferences.Editor editor = prefs.edit();
        ArrayList watchList = AppGlobals.watchList;
        int size = watchList.size();
        editor.putInt("zxCount", size);

        for (int i = 0; i < size; i++) {
            editor.putString("zxList" + i, (String) watchList.get(i));
        }

        editor.commit();
    }

    /**
     * Walks the tree depth-first and changes only descendants, never the view passed in. EditText
     * is a TextView, so both its text and its hint are translated. Each translated TextView loses
     * 3 px of size, so a tree processed twice ends up 6 px smaller; a view that is not a ViewGroup
     * ends the recursion.
     */
    public static void translateViews(View view) {
        if (!AppGlobals.translationEnabled) {
            return;
        }
        String text;
        if (view instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view;
            int count = parent.getChildCount();
            for (int i = 0; i < count; i++) {
                View childView = parent.getChildAt(i);
                if (childView instanceof TextView) {
                    TextView child = (TextView) childView;
                    text = child.getText().toString();
                    if (text.length() > 0) {
                        child.setText(translate(text));
                        child.setTextSize(TypedValue.COMPLEX_UNIT_PX, child.getTextSize() - 3.0f);
                    }
                }
                if (childView instanceof EditText) {
                    EditText editText = (EditText) childView;
                    if (editText.getHint() != null) {
                        text = editText.getHint().toString();
                        if (text.length() > 0) {
                            editText.setHint(AppGlobals.translate(text));
                        }
                    }
                }
                translateViews(childView);
            }
        }
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel: at density 2.75, 55 dp gives
     * 151.25 + 0.5, which becomes 151, and 40 dp gives exactly 110.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Strings with no dot, or with the dot first, come back unchanged, so "100" keeps its zeros.
     * Otherwise the trailing zeros are stripped and then a trailing dot: "12.500" becomes "12.5",
     * and "3.000" becomes "3." and then "3".
     */
    public static String trimTrailingZeros(String val) {
        if (val.indexOf(".") <= 0) {
            return val;
        }
        String trimmed = val.replaceAll("0+?$", "");
        trimmed = trimmed.replaceAll("[.]$", "");
        return trimmed;
    }

    /**
     * Builds a dialog anchored 55 dp above the bottom edge, dialogWidth pixels wide and 40 dp
     * tall. It shows the dialog, then closes it after 2 seconds.
     */
    public static void showBottomDialog(Activity activity, String msg) {
        Dialog dialog = new Dialog(activity, R.style.hd);
        dialog.setContentView(R.layout.ak);
        final TextView textView = dialog.findViewById(R.id.u1);
        if (textView != null) {
            textView.setText(msg);
        }
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.a3a);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = dpToPx(mainActivity, 55f);
        params.width = dialogWidth;
        params.height = dpToPx(mainActivity, 40f);
        // With dimAmount at 0, FLAG_DIM_BEHIND stays set but the content behind is left undimmed.
        params.dimAmount = 0.0f;
        window.setAttributes(params);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Must run on a thread with a Looper, normally the UI thread, because both showing the
        // dialog and the no-argument Handler below need one.
        dialog.show();

        // 2 秒后关闭提示框
        new Handler().postDelayed(() -> {
            // The check covers a dialog that was already dismissed within the two seconds, for
            // example by the user.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }, 2000);

    }
}

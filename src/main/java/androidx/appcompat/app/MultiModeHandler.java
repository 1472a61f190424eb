/*
 * Uses one class to play many unrelated callback and adapter roles, picking the role from an
 * integer mode that is fixed when the object is built. The object each role works on is kept in
 * target: a page, a menu presenter, a CoordinatorLayout, a map, a Handler or a ContentInfo. Each
 * interface method casts target to the type its mode expects, so calling a method that belongs to
 * another mode throws ClassCastException. Constructors either receive target or build it, in some
 * cases choosing an implementation by API level. bindView, matchesItem and getLayoutResId work
 * together to lay out rows for quotes (modes 27 and 28) or trade records (other modes). The font
 * methods pick the closest font, copy it to a temporary file, build the Typeface and store the
 * family in the target map under the typeface's native handle.
 */
package androidx.appcompat.app;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ContentInfoLegacy;
import androidx.appcompat.widget.ActionBarHost;
import androidx.appcompat.widget.ActionMenuHolder;
import androidx.appcompat.widget.ActionMenuPresenter;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.ContentInfoCompatImpl;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.ToolbarMenuCallback;
import androidx.appcompat.widget.ToolbarWrapper;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayoutParams;
import androidx.core.view.ImplBase;
import androidx.core.view.ImplApi29;
import androidx.core.view.ImplApi30;
import androidx.core.view.DisplayCutoutCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCommand;
import androidx.core.view.WindowInsetsCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.slidingpanelayout.widget.SlidingPanelCallback;
import androidx.work.SelectionMode;

import com.example.camera.RegisterActivity;
import com.example.mystruct.MiniTapAPIQuoteWhole;
import com.example.mystruct.QHClich;
import com.example.mystruct.QHContrct;
import com.example.mystruct.QHStockBase;

import accessibility.AccessibilityCallback;
import accessibility.CommandArguments;
import app.common.AppGlobals;
import content.ContentInfoApi25;
import diagnostics.ResultReporter;
import emoji.TextViewHelper;
import fontfile.FontCallbacks;
import fontfile.FontFileUtils;
import fontprovider.FontArg;
import fontres.FontFamily;
import fontres.FontInfo;
import host.FPRCIActivity;
import menu.CascadeRunnable;
import menu.CascadingMenuEntry;
import menu.CascadingMenuPopup;
import menu.MenuBuilder;
import menu.MenuBuilderCallback;
import menu.MenuItemImpl;
import menu.MenuPresenterCallback;
import menu.SubMenuBuilder;
import picker.PickerBuilder;
import profile.ProfileInstallCallback;
import register.RegisterHandler;
import source.PickSource;
import typeface.FontCompat;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayDeque;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.internal.Intrinsics;

import com.example.trade.AppCallback;
import m2959.l6134.r5700.MainPage2;
import m2959.l6134.r5700.MainPage3;
import m2959.l6134.r5700.QHChengjiao;
import m2959.l6134.r5700.QuoteClickHandler;
import m2959.l6134.r5700.R;
import m2959.l6134.r5700.WatchlistClickHandler;

/**
 * One instance serves exactly one role, the one selected by mode; the other interface methods are
 * only valid on instances whose target has the matching type.
 */
public class MultiModeHandler implements ActionBarHost, MenuPresenterCallback, MenuBuilderCallback, ContentInfoCompatImpl, OnApplyWindowInsetsListener, ViewCommand, AccessibilityCallback, ProfileInstallCallback, SlidingPanelCallback, FontCallbacks, AppCallback {
    /**
     * Set once in a constructor and compared in each switch; modes 27 and 28 select quote rows, 25
     * selects the gallery path in onPhotoAction, and 11 changes toString.
     */
    public final int mode;
    /**
     * Holds the object the active role acts on; its runtime type must match what the mode's
     * methods cast it to, and mode 23 leaves it null.
     */
    public Object target;
    /**
     * Reflective handle to View.mViewFlags, shared by all instances and looked up at most once; it
     * stays null if the field does not exist.
     */
    public static Field viewFlagsField;
    /**
     * Set to true after the first lookup even when it failed, so a missing field is not searched
     * for again on each call.
     */
    public static boolean viewFlagsFetched;

    // Picks the candidate whose weight and italic flag are closest to the requested style.
    public static Object findBestMatch(Object[] candidates, int style, SelectionMode selectionMode) {
        // Bit 1 of style asks for bold (weight 700, otherwise 400) and bit 2 asks for italic;
        // style 3, for example, asks for weight 700 italic.
        int targetWeight = (style & 1) == 0 ? 400 : 700;
        boolean targetItalic = (style & 2) != 0;
        Object best = null;
        int bestScore = Integer.MAX_VALUE;
        for (Object candidate : candidates) {
            // Kind 0 means the candidates are FontArg and any other kind means FontInfo; an array
            // of the wrong type throws ClassCastException on the cast.
            int kind = selectionMode.kind;
            int weight;
            switch (kind) {
                case 0:
                    weight = ((FontArg) candidate).weight;
                    break;
                default:
                    weight = ((FontInfo) candidate).weight;
                    break;
            }
            // The weight distance is doubled, so even a one-unit weight gap costs more than the
            // single point an italic mismatch adds. For a target of 700 non-italic, a 700 italic
            // candidate scores 1 and a 600 non-italic one scores 200, so the italic face wins.
            int weightScore = Math.abs(weight - targetWeight) * 2;
            boolean italic;
            switch (kind) {
                case 0:
                    italic = ((FontArg) candidate).italic;
                    break;
                default:
                    italic = ((FontInfo) candidate).italic;
                    break;
            }
            int score = weightScore + (italic == targetItalic ? 0 : 1);
            // The strict comparison keeps the earlier candidate on a tie; an empty array leaves
            // best null, and callers treat that as no font.
            if (best == null || bestScore > score) {
                best = candidate;
                bestScore = score;
            }
        }
        return best;
    }

    @Override
    public final void bindView(View view, Object item) {
        // Shown in place of a computed percentage when the quote has traded no volume.
        String zeroPercent = "0.00%";
        // Modes 27 and 28 bind quote rows in the same way and differ only in the click listener.
        // Every other mode treats item as a trade record and target as the trades page.
        switch (this.mode) {
            case 27:
                {
                    MiniTapAPIQuoteWhole quote = (MiniTapAPIQuoteWhole) item;
                    MainPage2 quotesPage = (MainPage2) this.target;
                    // Calling getClass on the target acts as a null check, so a missing page
                    // throws NullPointerException before any view is touched.
                    quotesPage.getClass();
                    int digit = quote.digit;
                    // The number of decimals comes from the symbol table's Digit when the contract
                    // is known there, otherwise from the quote's own digit. With Digit 2 the
                    // format is "%.2f", so a last price of 3512.5 shows as "3512.50".
                    QHStockBase stockBase = (QHStockBase) AppGlobals.symbolNameMap.get(quote.ContractNoId);
                    String priceFormat = "%." + (stockBase != null ? stockBase.Digit : digit) + "f";
                    TextView nameView = view.findViewById(R.id.f9);
                    if (stockBase != null) {
                        nameView.setText(AppGlobals.translate(stockBase.symbol_name));
                    } else {
                        nameView.setText(quote.ContractNoId);
                    }
                    ((TextView) view.findViewById(R.id.f_)).setText(quote.ContractNoId);
                    TextView priceView = view.findViewById(R.id.fa);
                    priceView.setText(String.format(priceFormat, quote.QLastPrice));
                    double lastPrice = quote.QLastPrice;
                    double preSettlePrice = quote.QPreSettlePrice;
                    double change = lastPrice - preSettlePrice;
                    // The change is measured against the previous settlement price; a settlement
                    // price of 0 yields an infinite or NaN percentage, which then goes into the
                    // formatted text.
                    double changePercent = change * 100.0 / preSettlePrice;
                    // The percentage times 100 is truncated to an int, and the signs and colours
                    // below test this value, so moves under 0.01% count as no change. Last 101
                    // against settlement 100 gives change 1, percent 1.0 and 100 here, shown as
                    // "+1.00%"; a 0.005% move gives 0.
                    int changeBasisPoints = (int) (changePercent * 100.0);
                    String changeText = String.format(priceFormat, change);
                    // Only positive changes get an explicit plus sign; negative values already
                    // carry the minus sign from String.format.
                    String signedChange = change > 0.0 ? "+" + changeText : changeText;
                    ((TextView) view.findViewById(R.id.fb)).setText(signedChange);
                    String percentText = String.format("%.2f%%", changePercent);
                    String signedPercent = changeBasisPoints > 0 ? "+" + percentText : percentText;
                    // A last price below 1e-07 is treated as no price and shows 0.00%; the next
                    // line does the same when total quantity is zero, and that check overrides
                    // this one.
                    String pricedPercent = quote.QLastPrice < 1e-07 ? "0.00%" : signedPercent;
                    String shownPercent = quote.QTotalQty != 0L ? pricedPercent : zeroPercent;
                    TextView percentView = view.findViewById(R.id.fc);
                    percentView.setText(shownPercent);
                    // The background is set by three separate checks that together cover every
                    // value, but the price colour has only two branches, so an unchanged price
                    // gets greenColor like a falling one, and a rising price gets errorColor.
                    if (changeBasisPoints > 0) {
                        percentView.setBackgroundResource(R.drawable.lp);
                        priceView.setTextColor(AppGlobals.errorColor);
                    } else {
                        priceView.setTextColor(AppGlobals.greenColor);
                    }
                    if (changeBasisPoints == 0) {
                        percentView.setBackgroundResource(R.drawable.lq);
                    }
                    if (changeBasisPoints < 0) {
                        percentView.setBackgroundResource(R.drawable.lr);
                    }
                    // Tags the row with its quote so the click handler can get the bound item back
                    // from the view.
                    view.setTag(quote);
                    // Mode 27's listener receives the quotes page, while mode 28 below builds its
                    // listener from the constant 3 alone.
                    view.setOnClickListener(new QuoteClickHandler(quotesPage, 3));
                    return;
                }
            case 28:
                {
                    MiniTapAPIQuoteWhole quote = (MiniTapAPIQuoteWhole) item;
                    ((MainPage3) this.target).getClass();
                    int digit = quote.digit;
                    QHStockBase stockBase = (QHStockBase) AppGlobals.symbolNameMap.get(quote.ContractNoId);
                    String priceFormat = "%." + (stockBase != null ? stockBase.Digit : digit) + "f";
                    TextView nameView = view.findViewById(R.id.f9);
                    if (stockBase != null) {
                        nameView.setText(AppGlobals.translate(stockBase.symbol_name));
                    } else {
                        nameView.setText(quote.ContractNoId);
                    }
                    ((TextView) view.findViewById(R.id.f_)).setText(quote.ContractNoId);
                    TextView priceView = view.findViewById(R.id.fa);
                    priceView.setText(String.format(priceFormat, quote.QLastPrice));
                    double lastPrice = quote.QLastPrice;
                    double preSettlePrice = quote.QPreSettlePrice;
                    double change = lastPrice - preSettlePrice;
                    double changePercent = change * 100.0 / preSettlePrice;
                    int changeBasisPoints = (int) (changePercent * 100.0);
                    String changeText = String.format(priceFormat, change);
                    String signedChange = change > 0.0 ? "+" + changeText : changeText;
                    ((TextView) view.findViewById(R.id.fb)).setText(signedChange);
                    String percentText = String.format("%.2f%%", changePercent);
                    String signedPercent = changeBasisPoints > 0 ? "+" + percentText : percentText;
                    String pricedPercent = quote.QLastPrice < 1e-07 ? "0.00%" : signedPercent;
                    String shownPercent = quote.QTotalQty != 0L ? pricedPercent : zeroPercent;
                    TextView percentView = view.findViewById(R.id.fc);
                    percentView.setText(shownPercent);
                    if (changeBasisPoints > 0) {
                        percentView.setBackgroundResource(R.drawable.lp);
                        priceView.setTextColor(AppGlobals.errorColor);
                    } else {
                        priceView.setTextColor(AppGlobals.greenColor);
                    }
                    if (changeBasisPoints == 0) {
                        percentView.setBackgroundResource(R.drawable.lq);
                    }
                    if (changeBasisPoints < 0) {
                        percentView.setBackgroundResource(R.drawable.lr);
                    }
                    view.setTag(quote);
                    view.setOnClickListener(new WatchlistClickHandler(3));
                    return;
                }
            default:
                {
                    QHClich record = (QHClich) item;
                    QHChengjiao tradesPage = (QHChengjiao) this.target;
                    tradesPage.getClass();
                    // The decimal count is looked up first in the order map, then in the symbol
                    // table; if neither knows the contract it becomes -1, and the format falls
                    // back to "%f", which prints six decimals.
                    QHContrct contract = (QHContrct) AppGlobals.orderMap.get(record.contract_no);
                    int digit;
                    if (contract != null) {
                        digit = contract.digit;
                    } else {
                        QHStockBase stockBase = (QHStockBase) AppGlobals.symbolNameMap.get(record.contract_no);
                        if (stockBase != null) {
                            digit = stockBase.Digit;
                        } else {
                            digit = -1;
                        }
                    }
                    String priceFormat;
                    if (digit > -1) {
                        priceFormat = "%." + digit + "f";
                    } else {
                        priceFormat = "%f";
                    }
                    ((TextView) view.findViewById(R.id.q5)).setText(record.contract_no);
                    ((TextView) view.findViewById(R.id.q6)).setText(record.time);
                    ((TextView) view.findViewById(R.id.q_)).setText("" + record.num);
                    TextView directionView = view.findViewById(R.id.q7);
                    // A path of 0 gives the buy text and anything else the sell text; open_close 0
                    // gives the open-position text and anything else close-position. The two are
                    // joined with a space, for example "开仓 买", and then translated as one string.
                    String side = record.path == 0 ? "买" : "卖";
                    directionView.setText(AppGlobals.translate((record.open_close == 0 ? "开仓" : "平仓") + " " + side));
                    ((TextView) view.findViewById(R.id.qf)).setText(String.format(priceFormat, record.price));
                    ((TextView) view.findViewById(R.id.q8)).setText(String.format(priceFormat, record.openprice));
                    ((TextView) view.findViewById(R.id.qg)).setText(String.format("%.2f", record.yk));
                    ((TextView) view.findViewById(R.id.q9)).setText(String.format("%.2f", record.fees));
                    // Builds a new click listener on every bind, handing it the trades page so the
                    // click can be handled there.
                    view.setOnClickListener(new ItemClickHandler(5, tradesPage));
                    return;
                }
        }
    }

    @Override
    public final boolean matchesItem(Object item, Object key) {
        // Starts as true and is cleared only when an index comparison fails.
        boolean matches = true;
        switch (this.mode) {
            case 27:
                {
                    MiniTapAPIQuoteWhole quote = (MiniTapAPIQuoteWhole) item;
                    // Exact class checks are used, so subclasses of these types never match. A
                    // null key throws NullPointerException.
                    if (key.getClass() == MiniTapAPIQuoteWhole.class) {
                        MiniTapAPIQuoteWhole other = (MiniTapAPIQuoteWhole) key;
                        if (quote.index != other.index) {
                            matches = false;
                        }
                    } else {
                        if (key.getClass() == String.class) {
                            // A String key matches by contract id, an Integer key by index, and a
                            // quote key by index; any other key type never matches.
                            return quote.ContractNoId.equals(key);
                        }
                        if (key.getClass() != Integer.class) {
                            return false;
                        }
                        if (quote.index != ((Integer) key).intValue()) {
                            matches = false;
                        }
                    }
                    return matches;
                }
            case 28:
                {
                    MiniTapAPIQuoteWhole quote = (MiniTapAPIQuoteWhole) item;
                    if (key.getClass() == MiniTapAPIQuoteWhole.class) {
                        MiniTapAPIQuoteWhole other = (MiniTapAPIQuoteWhole) key;
                        if (quote.index != other.index) {
                            matches = false;
                        }
                    } else {
                        if (key.getClass() == String.class) {
                            return quote.ContractNoId.equals(key);
                        }
                        if (key.getClass() != Integer.class) {
                            return false;
                        }
                        if (quote.index != ((Integer) key).intValue()) {
                            matches = false;
                        }
                    }
                    return matches;
                }
            default:
                // Trade records match only on contract number, and the key is cast to String, so a
                // key of another type throws ClassCastException here.
                return ((QHClich) item).contract_no.equals((String) key);
        }
    }

    @Override
    public final void onDiagnostic() {
        // Only logs; nothing else is done on this callback.
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public final void onPermissionDenied() {
        // Both branches are identical: they open the system app-details settings page for the host
        // activity's package, then show a tip saying scanning can't work without the permission.
        switch (this.mode) {
            case 25:
                {
                    // The target must be a RegisterHandler whose host is a RegisterActivity; the
                    // package name builds the "package:" URI that the settings screen expects.
                    Uri uri = Uri.parse("package:" + ((RegisterActivity) ((RegisterHandler) this.target).host).getPackageName());
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
                    // Adds FLAG_ACTIVITY_NEW_TASK so the settings screen starts in its own task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ((RegisterActivity) ((RegisterHandler) this.target).host).startActivity(intent);
                    AppGlobals.showTip("没有权限无法扫描呦");
                    return;
                }
            default:
                {
                    Uri uri = Uri.parse("package:" + ((RegisterActivity) ((RegisterHandler) this.target).host).getPackageName());
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ((RegisterActivity) ((RegisterHandler) this.target).host).startActivity(intent);
                    AppGlobals.showTip("没有权限无法扫描呦");
                    return;
                }
        }
    }

    @Override
    public final boolean perform(View view, CommandArguments commandArguments) {
        ((DrawerLayout) this.target).getClass();
        // Returns false, meaning not handled, when the view is not a drawer or its lock mode is 2;
        // otherwise the drawer is closed and the action counts as handled.
        if (!DrawerLayout.isDrawerView(view) || ((DrawerLayout) this.target).getDrawerLockMode(view) == 2) {
            return false;
        }
        ((DrawerLayout) this.target).closeDrawer(view);
        return true;
    }

    @Override
    public final boolean onOpenSubMenu(MenuBuilder menuBuilder) {
        // Opening the presenter's own current menu is ignored. Any other menu is cast to
        // SubMenuBuilder, so a plain MenuBuilder here would throw ClassCastException.
        if (menuBuilder == ((ActionMenuPresenter) this.target).currentMenu) {
            return false;
        }
        ((ActionMenuPresenter) this.target).selectedId = ((SubMenuBuilder) menuBuilder).item.id;
        MenuPresenterCallback menuPresenterCallback = ((ActionMenuPresenter) this.target).callback;
        if (menuPresenterCallback != null) {
            return menuPresenterCallback.onOpenSubMenu(menuBuilder);
        }
        return false;
    }

    @Override
    public final void onCloseMenu(MenuBuilder menuBuilder, boolean allMenusAreClosing) {
        // Closing a submenu also closes its root menu, passing false, before the outer callback is
        // told.
        if (menuBuilder instanceof SubMenuBuilder) {
            menuBuilder.getRootMenu().close(false);
        }
        MenuPresenterCallback menuPresenterCallback = ((ActionMenuPresenter) this.target).callback;
        if (menuPresenterCallback != null) {
            menuPresenterCallback.onCloseMenu(menuBuilder, allMenusAreClosing);
        }
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.target;
        // Work is done only when the insets differ from the last stored ones; equal insets are
        // returned without a redraw or relayout.
        if (!Objects.equals(coordinatorLayout.lastInsets, windowInsetsCompat)) {
            coordinatorLayout.lastInsets = windowInsetsCompat;
            // A positive top inset turns on the status bar background; the view skips drawing only
            // when there is neither that background nor a view background.
            boolean drawStatusBar = windowInsetsCompat.getSystemWindowInsetTop() > 0;
            coordinatorLayout.drawStatusBarBackground = drawStatusBar;
            coordinatorLayout.setWillNotDraw(!drawStatusBar && coordinatorLayout.getBackground() == null);
            DisplayCutoutCompat displayCutoutCompat = windowInsetsCompat.impl;
            if (!displayCutoutCompat.isConsumed()) {
                int childCount = coordinatorLayout.getChildCount();
                for (int index = 0; index < childCount; index++) {
                    View childAt = coordinatorLayout.getChildAt(index);
                    if (childAt.getFitsSystemWindows()) {
                        CoordinatorLayoutParams coordinatorLayoutParams = (CoordinatorLayoutParams) childAt.getLayoutParams();
                        if (coordinatorLayoutParams.behavior != null && displayCutoutCompat.isConsumed()) {
                            break;
                        }
                    }
                }
            }
            // Requests a layout pass so the children are measured against the new insets; the
            // insets are returned unconsumed either way.
            coordinatorLayout.requestLayout();
        }
        return windowInsetsCompat;
    }

    @Override
    public final void onPhotoAction(boolean granted) {
        // Nothing happens when granted is false. Mode 25 picks from the gallery; every other mode
        // uses the camera, and only if external storage is mounted.
        switch (this.mode) {
            case 25:
                if (granted) {
                    RegisterHandler registerHandler = (RegisterHandler) this.target;
                    RegisterActivity registerActivity = (RegisterActivity) registerHandler.host;
                    // Copies the handler's pending path onto the activity before the picker is
                    // launched.
                    registerActivity.pendingPath = registerHandler.pendingPath;
                    RegisterActivity activity = registerActivity.activity;
                    // Throws if the activity is null, before any picker is built.
                    Intrinsics.checkNotNullParameter(activity, "activity");
                    PickerBuilder pickerBuilder = new PickerBuilder(activity);
                    // Crop is enabled with a 360 by 226 frame, and the output goes to the shared
                    // image path, which must not be null.
                    pickerBuilder.cropWidth = 360.0F;
                    pickerBuilder.cropHeight = 226.0F;
                    pickerBuilder.cropEnabled = true;
                    pickerBuilder.source = PickSource.GALLERY;
                    String path = kotlinx.coroutines.StoragePaths.imagePath;
                    Intrinsics.checkNotNullParameter(path, "path");
                    pickerBuilder.outputPath = path;
                    pickerBuilder.start();
                }
                return;
            default:
                if (granted) {
                    if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        // Without mounted external storage the camera is never started; a tip
                        // saying the device has no memory card is shown instead.
                        AppGlobals.showTipIn(((RegisterActivity) ((RegisterHandler) this.target).host).context, "设备没有内存卡!");
                    } else {
                        RegisterHandler registerHandler = (RegisterHandler) this.target;
                        RegisterActivity registerActivity = (RegisterActivity) registerHandler.host;
                        registerActivity.pendingPath = registerHandler.pendingPath;
                        RegisterActivity activity = registerActivity.activity;
                        Intrinsics.checkNotNullParameter(activity, "activity");
                        PickerBuilder pickerBuilder = new PickerBuilder(activity);
                        pickerBuilder.cropWidth = 360.0F;
                        pickerBuilder.cropHeight = 226.0F;
                        pickerBuilder.cropEnabled = true;
                        pickerBuilder.source = PickSource.CAMERA;
                        String path = kotlinx.coroutines.StoragePaths.imagePath;
                        Intrinsics.checkNotNullParameter(path, "path");
                        pickerBuilder.outputPath = path;
                        pickerBuilder.start();
                    }
                }
                return;
        }
    }

    @Override
    public final void onMenuModeChange(MenuBuilder menuBuilder) {
        // Only forwards the mode change, and does nothing when no callback is set.
        MenuBuilderCallback menuBuilderCallback = ((ActionMenuView) this.target).menuBuilderCallback;
        if (menuBuilderCallback != null) {
            menuBuilderCallback.onMenuModeChange(menuBuilder);
        }
    }

    @Override
    public final boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem menuItem) {
        // Without a click listener the selection is reported as not handled; the listener is
        // assumed to be a ToolbarWrapper.
        ActionMenuHolder actionMenuHolder = ((ActionMenuView) this.target).menuItemClickListener;
        if (actionMenuHolder == null) {
            return false;
        }
        Toolbar toolbar = ((ToolbarWrapper) actionMenuHolder).toolbar;
        // The toolbar's menu host gets the first chance; only when it does not consume the item is
        // the toolbar's own listener tried.
        if (toolbar.menuHostHelper.onMenuItemSelected()) {
            return true;
        }
        ToolbarMenuCallback toolbarMenuCallback = toolbar.onMenuItemClickListener;
        if (toolbarMenuCallback != null) {
            // Forwards to the action bar's window callback with feature id 0 and returns its
            // answer as the result.
            return ((ToolbarWindowCallback) toolbarMenuCallback).actionBar.windowCallback.onMenuItemSelected(0, menuItem);
        }
        return false;
    }

    @Override
    public final void onResult(int code, Object data) {
        // Reports the result to the shared reporter first, then stores the same code as the
        // broadcast receiver's result code.
        ResultReporter.reporter.onResult(code, data);
        ((ProfileInstallReceiver) this.target).setResultCode(code);
    }

    /**
     * Intentionally empty; state changes need no handling in any mode.
     */
    @Override
    public void onStateChanged(int state) {}

    /**
     * Intentionally empty, like onStateChanged.
     */
    @Override
    public void onStateCleared(int state) {}

    @Override
    public final void onItemHoverExit(MenuBuilder menuBuilder, MenuItem menuItem) {
        ((CascadingMenuPopup) this.target).subMenuHoverHandler.removeCallbacksAndMessages(menuBuilder);
    }

    @Override
    public final ContentInfo getWrapped() {
        // Mode 11 wraps a platform ContentInfo directly, and the getters below forward to it.
        return (ContentInfo) this.target;
    }

    @Override
    public final void onMenuItemHoverEnter(MenuBuilder menuBuilder, MenuItemImpl menuItem) {
        CascadingMenuEntry cascadingMenuEntry;
        ((CascadingMenuPopup) this.target).subMenuHoverHandler.removeCallbacksAndMessages(null);
        // Finds the position of the hovered menu among the menus now shown; if it is not there,
        // for example because it already closed, nothing is scheduled.
        int size = ((CascadingMenuPopup) this.target).showingMenus.size();
        int index = 0;
        while (true) {
            if (index >= size) {
                index = -1;
                break;
            } else if (menuBuilder == ((CascadingMenuEntry) ((CascadingMenuPopup) this.target).showingMenus.get(index)).menu) {
                break;
            } else {
                index++;
            }
        }
        if (index == -1) {
            return;
        }
        // The entry after the hovered menu is the one cascaded below it, or null when the hovered
        // menu is the last one shown.
        int nextIndex = index + 1;
        if (nextIndex < ((CascadingMenuPopup) this.target).showingMenus.size()) {
            cascadingMenuEntry = (CascadingMenuEntry) ((CascadingMenuPopup) this.target).showingMenus.get(nextIndex);
        } else {
            cascadingMenuEntry = null;
        }
        // The runnable is posted with menuBuilder as its token, so onItemHoverExit can cancel just
        // this menu's pending action.
        CascadeRunnable cascadeRunnable = new CascadeRunnable(this, cascadingMenuEntry, menuItem, menuBuilder, 0);
        // The hover action runs after a short delay so quick pointer movements do not switch submenus.
        long uptimeMillis = SystemClock.uptimeMillis() + 200L;
        ((CascadingMenuPopup) this.target).subMenuHoverHandler.postAtTime(cascadeRunnable, menuBuilder, uptimeMillis);
    }

    @Override
    public final ClipData getClip() {
        return ((ContentInfo) this.target).getClip();
    }

    @Override
    public final int getFlags() {
        return ((ContentInfo) this.target).getFlags();
    }

    @Override
    public final int getLayoutResId() {
        // Used as the row layout for the quote modes unless layoutVariant selects the other one.
        int defaultLayout = R.layout.am;
        switch (this.mode) {
            case 27:
                // Modes 27 and 28 use the alternate row layout only when layoutVariant is exactly 1.
                // The other mode switches layouts on a layoutVariant of 0.
                return AppGlobals.layoutVariant == 1 ? R.layout.an : defaultLayout;
            case 28:
                return AppGlobals.layoutVariant == 1 ? R.layout.an : defaultLayout;
            default:
                // Trade-record modes choose between two other layouts, and any value of
                // layoutVariant other than 0 selects the second one.
                return AppGlobals.layoutVariant == 0 ? R.layout.dt : R.layout.du;
        }
    }

    public Typeface createFromFontFamily(Context context, FontFamily fontFamily, Resources resources, int style) {
        // Kind 1 makes findBestMatch treat the family entries as FontInfo.
        SelectionMode selectionMode = new SelectionMode(1);
        FontInfo fontInfo = (FontInfo) findBestMatch(fontFamily.entries, style, selectionMode);
        // A family with no entries gives no match, and null is returned.
        if (fontInfo == null) {
            return null;
        }
        int resourceId = fontInfo.resourceId;
        String fileName = fontInfo.fileName;
        Typeface typeface = FontCompat.impl.createFromResourceFile(context, resources, resourceId, fileName, style);
        if (typeface != null) {
            // Caches the typeface under a key built from the resources, resource id, file name, 0
            // and the style, so a later request for the same font can reuse it.
            String cacheKey = FontCompat.buildCacheKey(resources, resourceId, fileName, 0, style);
            FontCompat.cache.put(cacheKey, typeface);
        }
        // The native handle is read from Typeface's private native_instance field through
        // reflection; a missing or inaccessible field logs an error and leaves the handle at 0.
        long nativeInstance = 0;
        if (typeface != null) {
            try {
                Field declaredField = Typeface.class.getDeclaredField("native_instance");
                declaredField.setAccessible(true);
                nativeInstance = ((Number) declaredField.get(typeface)).longValue();
            } catch (IllegalAccessException | NoSuchFieldException e) {
                Log.e("TypefaceCompatBaseImpl", "Could not retrieve font from family.", e);
                nativeInstance = 0;
            }
        }
        // Only nonzero handles are recorded; target must be the ConcurrentHashMap made by the mode
        // 9 constructor, mapping each handle to the family that produced it.
        if (nativeInstance != 0) {
            ((ConcurrentHashMap) this.target).put(nativeInstance, fontFamily);
        }
        return typeface;
    }

    public Typeface createFromFontArgs(Context context, FontArg[] fontArgs, int style) {
        InputStream inputStream = null;
        // An empty array returns null before any stream is opened.
        if (fontArgs.length < 1) {
            return null;
        }
        FontArg bestFont = findBestFont(style, fontArgs);
        try {
            // Opens the chosen font's URI through the content resolver; an IOException returns
            // null, and the finally block closes the stream on every path.
            inputStream = context.getContentResolver().openInputStream(bestFont.uri);
            return createFromInputStream(context, inputStream);
        } catch (IOException e) {
            return null;
        } finally {
            FontFileUtils.closeQuietly(inputStream);
        }
    }

    public Typeface createFromInputStream(Context context, InputStream inputStream) {
        // Without a temporary file nothing can be loaded, and null is returned.
        File tempFile = FontFileUtils.getTempFile(context);
        if (tempFile == null) {
            return null;
        }
        Typeface typeface = null;
        try {
            // The typeface is created only if the whole stream was copied; when the copy fails,
            // typeface stays null.
            if (FontFileUtils.copyToFile(tempFile, inputStream)) {
                typeface = Typeface.createFromFile(tempFile.getPath());
            }
        } catch (RuntimeException unused) {
            // On a RuntimeException the temporary file is deleted and null returned; any other
            // Throwable is rethrown after the same deletion.
            tempFile.delete();
            return null;
        } catch (Throwable th) {
            tempFile.delete();
            throw th;
        }
        // The temporary file is removed once the typeface has been created from it, so no copy
        // stays on disk.
        tempFile.delete();
        return typeface;
    }

    @Override
    public final int getSource() {
        return ((ContentInfo) this.target).getSource();
    }

    public Typeface createFromResourceFile(Context context, Resources resources, int resourceId, String fileName, int style) {
        // Same steps as createFromInputStream, except the font bytes come from the resource id.
        File tempFile = FontFileUtils.getTempFile(context);
        if (tempFile == null) {
            return null;
        }
        Typeface typeface = null;
        try {
            // A failed copy leaves typeface null, and the temp file is still deleted below.
            if (FontFileUtils.copyResourceToFile(tempFile, resources, resourceId)) {
                typeface = Typeface.createFromFile(tempFile.getPath());
            }
        } catch (RuntimeException unused) {
            tempFile.delete();
            return null;
        } catch (Throwable th) {
            tempFile.delete();
            throw th;
        }
        tempFile.delete();
        return typeface;
    }

    public FontArg findBestFont(int style, FontArg[] fontArgs) {
        // Kind 0 makes findBestMatch treat the candidates as FontArg.
        return (FontArg) findBestMatch(fontArgs, style, new SelectionMode(0));
    }

    public void setViewFlags(View view, int flags) {
        // The first call looks up the field; every later call reuses the cached result, whether or
        // not the lookup succeeded.
        if (!viewFlagsFetched) {
            try {
                Field declaredField = View.class.getDeclaredField("mViewFlags");
                viewFlagsField = declaredField;
                declaredField.setAccessible(true);
            } catch (NoSuchFieldException unused) {
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ");
            }
            viewFlagsFetched = true;
        }
        Field field = viewFlagsField;
        if (field != null) {
            try {
                // Example: current flags 0x5 and new flags 0x8 give 0x8 | (0x5 & ~0xc) = 0x8 | 0x1
                // = 0x9, so the bits outside the mask are kept.
                int currentFlags = field.getInt(view);
                // Clears the visibility bits (mask 0xc) before adding the new flags.
                viewFlagsField.setInt(view, flags | currentFlags & ~0xc);
            } catch (IllegalAccessException unused) {
            }
        }
    }

    public MultiModeHandler(FPRCIActivity activity) {
        // Mode 8 keeps the activity as its target.
        this.mode = 8;
        this.target = activity;
    }

    public MultiModeHandler(TextView textView) {
        this.mode = 19;
        // Rejects a null view here instead of letting TextViewHelper fail later.
        if (textView == null) {
            throw new NullPointerException("textView cannot be null");
        }
        this.target = new TextViewHelper(textView);
    }

    public MultiModeHandler(int mode) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        // Builds the target the mode needs: 9 a ConcurrentHashMap for font families, 13 an
        // implementation chosen by API level, 24 a main-thread Handler, 23 nothing, and any other
        // mode an ArrayDeque.
        this.mode = mode;
        switch (mode) {
            case 9:
                this.target = new ConcurrentHashMap();
                break;
            case 13:
                if (Build.VERSION.SDK_INT >= 30) {
                    this.target = new ImplApi30();
                } else if (Build.VERSION.SDK_INT >= 29) {
                    this.target = new ImplApi29();
                } else {
                    this.target = new ImplBase();
                }
                break;
            case 23:
                break;
            case 24:
                Looper mainLooper = Looper.getMainLooper();
                Handler handler;
                if (Build.VERSION.SDK_INT >= 28) {
                    // From API 28 the platform creates an asynchronous handler directly; older
                    // releases call the hidden three-argument constructor reflectively with async
                    // set to true.
                    handler = Handler.createAsync(mainLooper);
                } else {
                    try {
                        handler = (Handler) Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, Boolean.TYPE).newInstance(mainLooper, null, Boolean.TRUE);
                    } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                        // If the constructor can't be found or called, the code falls back to a
                        // plain synchronous handler on the main looper instead of failing.
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
                        handler = new Handler(mainLooper);
                    } catch (InvocationTargetException e) {
                        // An exception thrown inside the constructor itself is rethrown without
                        // its reflection wrapper, so callers see the original RuntimeException or
                        // Error.
                        Throwable cause = e.getCause();
                        if (cause instanceof RuntimeException) {
                            throw ((RuntimeException) cause);
                        }
                        if (cause instanceof Error) {
                            throw ((Error) cause);
                        }
                        throw new RuntimeException(cause);
                    }
                }
                this.target = handler;
                break;
            default:
                this.target = new ArrayDeque();
                break;
        }
    }

    public MultiModeHandler(int mode, Object target) {
        // Used by the modes whose target is supplied by the caller, such as pages, presenters,
        // layouts and receivers.
        this.mode = mode;
        this.target = target;
    }

    public MultiModeHandler(Uri contentUri, ClipDescription clipDescription, Uri linkUri) {
        this.mode = 14;
        // Mode 14 builds its content info with the API 25 implementation on API 25 and newer, and
        // with the legacy one below that.
        if (Build.VERSION.SDK_INT >= 25) {
            this.target = new ContentInfoApi25(contentUri, clipDescription, linkUri);
        } else {
            this.target = new ContentInfoLegacy(contentUri, clipDescription, linkUri);
        }
    }

    public MultiModeHandler(ContentInfo contentInfo) {
        this.mode = 11;
        // Calling getClass makes a null ContentInfo throw NullPointerException right away instead
        // of on first use.
        contentInfo.getClass();
        this.target = contentInfo;
    }

    @Override
    public final String toString() {
        switch (this.mode) {
            case 11:
                // Only mode 11 prints the wrapped content; every other mode uses Object's default
                // string.
                return "ContentInfoCompat{" + this.target + "}";
            default:
                return super.toString();
        }
    }
}

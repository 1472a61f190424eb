package androidx.appcompat.app;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.*;
import android.view.*;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.appcompat.widget.*;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.*;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.work.SelectionMode;
import content.ContentInfoApi25;
import diagnostics.ResultReporter;
import emoji.TextViewHelper;
import fontprovider.FontArg;
import fontres.*;
import host.FPRCIActivity;
import java.io.*;
import java.lang.reflect.Proxy;
import java.nio.file.*;
import java.time.Duration;
import java.util.*;
import menu.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.*;
import typeface.FontCompat;

@RunWith(RobolectricTestRunner.class)
public class MultiModeHandlerTest {
    static final String FONT = "/usr/share/fonts/truetype/dejavu/DejaVuSans-Bold.ttf";
    final Context ctx = RuntimeEnvironment.getApplication();
    final List<Object> log = new ArrayList<>();

    /** A proxy logging each call's name and arguments; boolean methods answer true. */
    <T> T rec(Class<T> c) {
        return c.cast(Proxy.newProxyInstance(c.getClassLoader(), new Class<?>[] {c}, (p, m, a) -> {
            log.add(m.getName());
            log.addAll(Arrays.asList(a));
            return m.getReturnType() == boolean.class ? true : null;
        }));
    }

    @Test
    public void bestMatchRules() {
        FontArg upright700 = new FontArg(null, 700, false), italic600 = new FontArg(null, 600, true);
        assertSame(upright700, FontCompat.impl.findBestFont(3, new FontArg[] {italic600, upright700}));
        FontInfo a = new FontInfo(500, false, 1, "a"), b = new FontInfo(300, false, 2, "b");
        assertSame(a, MultiModeHandler.findBestMatch(new Object[] {a, b}, 0, new SelectionMode(1)));
        FontInfo italic = new FontInfo(500, true, 3, "c");
        assertSame(italic, MultiModeHandler.findBestMatch(new Object[] {a, italic}, 2, new SelectionMode(1)));
        assertNull(MultiModeHandler.findBestMatch(new Object[0], 0, new SelectionMode(0)));
    }

    @Test
    public void typefacesLoadFromCopiedFontAndCache() throws Exception {
        byte[] ttf = Files.readAllBytes(Paths.get(FONT));
        MultiModeHandler h = FontCompat.impl;
        assertEquals(700, h.createFromInputStream(ctx, new ByteArrayInputStream(ttf)).getWeight());
        FontArg[] args = {new FontArg(Uri.parse("file:/none.ttf"), 400, false), new FontArg(Uri.fromFile(new File(FONT)), 700, false)};
        assertEquals(700, h.createFromFontArgs(ctx, args, Typeface.BOLD).getWeight());
        assertNull(h.createFromFontArgs(ctx, new FontArg[0], 0));
        Resources res = new Resources(ctx.getAssets(), null, null) {
            @Override public InputStream openRawResource(int id) { return new ByteArrayInputStream(ttf); }
            @Override public String getResourcePackageName(int id) { return "p"; }
        };
        FontFamily fam = new FontFamily(new FontInfo[] {new FontInfo(400, false, 1, "r"), new FontInfo(700, false, 2, "b")});
        Typeface t = h.createFromFontFamily(ctx, fam, res, Typeface.BOLD);
        assertSame(t, FontCompat.cache.get(FontCompat.buildCacheKey(res, 2, "b", 0, 1)));
        assertTrue(((Map<?, ?>) h.target).containsValue(fam));
        assertEquals(0, ctx.getCacheDir().list().length);
    }

    @Test
    public void setViewFlagsReplacesVisibilityOnly() throws Exception {
        View v = new View(ctx);
        v.setClickable(true);
        new MultiModeHandler(23).setViewFlags(v, View.GONE);
        assertEquals(View.GONE, v.getVisibility());
        new MultiModeHandler(23).setViewFlags(v, View.INVISIBLE);
        assertEquals(View.INVISIBLE, v.getVisibility());
        assertTrue(v.isClickable());
    }

    @Test
    public void modeTargets() throws Exception {
        Handler handler = (Handler) new MultiModeHandler(24).target;
        assertSame(getMainLooper(), handler.getLooper());
        Message m = Message.obtain();
        handler.sendMessage(m);
        assertTrue(m.isAsynchronous());
        assertEquals(ImplApi30.class, new MultiModeHandler(13).target.getClass());
        TextView tv = new TextView(ctx);
        assertSame(tv, ((TextViewHelper) new MultiModeHandler(tv).target).textView);
        assertThrows(NullPointerException.class, () -> new MultiModeHandler((TextView) null));
        FPRCIActivity act = new FPRCIActivity();
        assertSame(act, new MultiModeHandler(act).target);
    }

    @Test
    public void contentInfo() {
        ClipData clip = ClipData.newPlainText("l", "t");
        ContentInfo ci = new ContentInfo.Builder(clip, ContentInfo.SOURCE_CLIPBOARD).setFlags(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT).build();
        MultiModeHandler h = new MultiModeHandler(ci);
        assertSame(ci, h.getWrapped());
        assertSame(clip, h.getClip());
        assertEquals(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT, h.getFlags());
        assertEquals(ContentInfo.SOURCE_CLIPBOARD, h.getSource());
        assertEquals("ContentInfoCompat{" + ci + "}", h.toString());
        Uri uri = Uri.parse("content://a/1");
        Object t = new MultiModeHandler(uri, new ClipDescription("d", new String[] {"image/png"}), null).target;
        assertSame(uri, ((ContentInfoApi25) t).info.getContentUri());
    }

    @Test
    public void drawerCommandClosesUnlockedDrawerOnly() {
        DrawerLayout dl = new DrawerLayout(ctx);
        View drawer = new View(ctx), other = new View(ctx);
        dl.addView(drawer, new FrameLayout.LayoutParams(9, 9, Gravity.START));
        dl.addView(other, new FrameLayout.LayoutParams(9, 9));
        MultiModeHandler h = new MultiModeHandler(0, dl);
        assertFalse(h.perform(other, null));
        dl.setDrawerLockMode(2, drawer);
        assertFalse(h.perform(drawer, null));
        assertEquals(View.VISIBLE, drawer.getVisibility());
        dl.setDrawerLockMode(0, drawer);
        assertTrue(h.perform(drawer, null));
        assertEquals(View.INVISIBLE, drawer.getVisibility());
    }

    @Test
    public void presenterSubMenus() {
        ActionMenuPresenter p = new ActionMenuPresenter();
        MenuBuilder root = new MenuBuilder();
        SubMenuBuilder sub = new SubMenuBuilder(root, new MenuItemImpl(7));
        p.callback = rec(MenuPresenterCallback.class);
        p.currentMenu = sub;
        MultiModeHandler h = new MultiModeHandler(0, p);
        assertFalse(h.onOpenSubMenu(sub));
        assertEquals(0, p.selectedId);
        p.currentMenu = root;
        assertTrue(h.onOpenSubMenu(sub));
        assertEquals(7, p.selectedId);
        h.onCloseMenu(sub, true);
        assertTrue(root.closed);
        assertEquals(Arrays.asList("onOpenSubMenu", sub, "onCloseMenu", sub, true), log);
    }

    @Test
    public void actionMenuViewSelection() {
        ActionMenuView v = new ActionMenuView();
        MultiModeHandler h = new MultiModeHandler(0, v);
        MenuBuilder menu = new MenuBuilder();
        MenuItem item = new RoboMenuItem(5);
        h.onMenuModeChange(menu);
        v.menuBuilderCallback = rec(MenuBuilderCallback.class);
        h.onMenuModeChange(menu);
        assertFalse(h.onMenuItemSelected(menu, item));
        Toolbar tb = new Toolbar();
        v.menuItemClickListener = new ToolbarWrapper(tb);
        assertFalse(h.onMenuItemSelected(menu, item));
        tb.onMenuItemClickListener = new ToolbarWindowCallback(new ToolbarActionBar(rec(Window.Callback.class)));
        assertTrue(h.onMenuItemSelected(menu, item));
        tb.menuHostHelper.addMenuProvider(() -> true);
        assertTrue(h.onMenuItemSelected(menu, item));
        assertEquals(Arrays.asList("onMenuModeChange", menu, "onMenuItemSelected", 0, item), log);
    }

    @Test
    public void hoverSchedulesClosingNextMenu() {
        CascadingMenuPopup pop = new CascadingMenuPopup();
        MenuBuilder a = new MenuBuilder(), b = new MenuBuilder();
        pop.showingMenus.add(new CascadingMenuEntry(a));
        pop.showingMenus.add(new CascadingMenuEntry(b));
        MultiModeHandler h = new MultiModeHandler(0, pop);
        ShadowLooper looper = shadowOf(getMainLooper());
        h.onMenuItemHoverEnter(new MenuBuilder(), null);
        assertEquals(Duration.ZERO, looper.getNextScheduledTaskTime());
        h.onMenuItemHoverEnter(a, null);
        looper.idleFor(Duration.ofMillis(199));
        assertFalse(b.closed);
        looper.idleFor(Duration.ofMillis(1));
        assertTrue(b.closed);
        b.closed = false;
        h.onMenuItemHoverEnter(a, null);
        h.onItemHoverExit(a, null);
        looper.idleFor(Duration.ofSeconds(1));
        assertFalse(b.closed);
    }

    @Test
    public void insetsDriveStatusBarDrawingAndRelayout() {
        CoordinatorLayout cl = new CoordinatorLayout(ctx);
        MultiModeHandler h = new MultiModeHandler(0, cl);
        WindowInsetsCompat top = new WindowInsetsCompat(0, 24, 0, 0, false);
        cl.layout(0, 0, 9, 9);
        assertSame(top, h.onApplyWindowInsets(cl, top));
        assertTrue(cl.drawStatusBarBackground);
        assertFalse(cl.willNotDraw());
        assertTrue(cl.isLayoutRequested());
        cl.layout(0, 0, 9, 9);
        h.onApplyWindowInsets(cl, new WindowInsetsCompat(0, 24, 0, 0, false));
        assertFalse(cl.isLayoutRequested());
        h.onApplyWindowInsets(cl, new WindowInsetsCompat(0, 0, 0, 0, false));
        assertFalse(cl.drawStatusBarBackground);
        assertTrue(cl.willNotDraw());
        cl.setBackgroundColor(1);
        h.onApplyWindowInsets(cl, new WindowInsetsCompat(0, 0, 0, 0, true));
        assertFalse(cl.willNotDraw());
    }

    @Test
    public void profileInstallResultAndDiagnostic() {
        ProfileInstallReceiver r = new ProfileInstallReceiver();
        MultiModeHandler h = new MultiModeHandler(0, r);
        h.onResult(3, "d");
        assertEquals(3, ResultReporter.reporter.lastCode);
        assertEquals("d", ResultReporter.reporter.lastData);
        assertEquals(3, r.getResultCode());
        ShadowLog.clear();
        h.onDiagnostic();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ProfileInstaller");
        assertEquals("DIAGNOSTIC_PROFILE_IS_COMPRESSED", logs.get(0).msg);
        assertEquals(1, logs.size());
    }
}

/*
 * Tests, under Robolectric, that MultiModeHandler's constructors pick a target matching their
 * argument and that its methods act on that target. The areas covered are font matching and
 * typeface creation, view flags, message handlers, content info, drawers, menus, hover delays,
 * window insets and profile install reporting. Test doubles made by rec write every call into the
 * shared log, so a test can check both which callbacks ran and in what order.
 */
package androidx.appcompat.app;

import static org.junit.Assert.*;

import android.content.*;
import android.content.res.*;
import android.net.Uri;
import android.os.*;
import android.view.*;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.appcompat.widget.*;
import androidx.coordinatorlayout.widget.*;
import androidx.core.view.*;
import androidx.drawerlayout.widget.*;
import androidx.profileinstaller.*;
import androidx.work.SelectionMode;
import content.ContentInfoApi25;
import diagnostics.ResultReporter;
import emoji.TextViewHelper;
import fontprovider.FontArg;
import fontres.*;
import host.FPRCIActivity;
import java.io.*;
import java.nio.file.Files;
import java.time.Duration;
import java.util.*;
import menu.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.fakes.*;
import org.robolectric.shadows.*;
import typeface.FontCompat;

@RunWith(RobolectricTestRunner.class)
public class MultiModeHandlerTest {
    /**
     * A bold font on the host's file system. The typefaces test reads its bytes, so that file must
     * be present.
     */
    static final File FONT = new File("/usr/share/fonts/truetype/dejavu/DejaVuSans-Bold.ttf");
    Context ctx = RuntimeEnvironment.getApplication();
    List<Object> log = new ArrayList<>();

    // Logs calls and arguments; booleans answer true.
    <T> T rec(Class<T> c) {
        // Implements interface c with a dynamic proxy: each call appends the method name and then
        // each argument to log. It answers true for boolean methods and null for all others, so a
        // boolean callback always reports itself as handled.
        return c.cast(java.lang.reflect.Proxy.newProxyInstance(c.getClassLoader(), new Class<?>[] {c}, (p, m, a) -> {
            log.add(m.getName());
            log.addAll(List.of(a));
            return m.getReturnType() == boolean.class ? true : null;
        }));
    }

    @Test
    public void bestMatch() {
        var bold = new FontArg(null, 700, false);
        // With style 3, the weight-700 upright argument wins over the weight-600 italic one.
        assertSame(bold, FontCompat.impl.findBestFont(3, new FontArg[] {new FontArg(null, 600, true), bold}));
        FontInfo a = new FontInfo(500, false, 1, "a"), italic = new FontInfo(500, true, 2, "i");
        var sel = new SelectionMode(1);
        // Style 0 prefers the upright weight-500 entry over the weight-300 one, style 2 takes the
        // italic entry, and an empty array gives null.
        assertSame(a, MultiModeHandler.findBestMatch(new Object[] {a, new FontInfo(300, false, 3, "b")}, 0, sel));
        assertSame(italic, MultiModeHandler.findBestMatch(new Object[] {a, italic}, 2, sel));
        assertNull(MultiModeHandler.findBestMatch(new Object[0], 0, sel));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void typefaces() throws Exception {
        byte[] ttf = Files.readAllBytes(FONT.toPath());
        var h = FontCompat.impl;
        var args = new FontArg[] {new FontArg(Uri.fromFile(FONT), 700, false)};
        assertEquals(700, h.createFromFontArgs(ctx, args, 1).getWeight());
        assertNull(h.createFromFontArgs(ctx, new FontArg[0], 0));
        // Serves the same font bytes for any resource id and names a package, so
        // createFromFontFamily can load id 2 without real resources.
        var res = new Resources(ctx.getAssets(), null, null) {
            @Override public InputStream openRawResource(int id) { return new ByteArrayInputStream(ttf); }
            @Override public String getResourcePackageName(int id) { return "p"; }
        };
        var fam = new FontFamily(new FontInfo[] {new FontInfo(700, false, 2, "b")});
        var t = h.createFromFontFamily(ctx, fam, res, 1);
        // The typeface must also be the one cached under the key built from the resources, id 2,
        // name "b" and style 1.
        assertTrue(t.getWeight() == 700 && t == FontCompat.cache.get(FontCompat.buildCacheKey(res, 2, "b", 0, 1)));
        // Nothing may be left in the cache directory after loading.
        assertEquals(0, ctx.getCacheDir().list().length);
    }

    @Test
    public void setViewFlags() throws Exception {
        var h = new MultiModeHandler(23);
        var v = new View(ctx);
        v.setClickable(true);
        // Setting GONE must not clear the clickable flag that was set before.
        h.setViewFlags(v, View.GONE);
        assertTrue(v.getVisibility() == View.GONE && v.isClickable());
        h.setViewFlags(v, View.INVISIBLE);
        assertEquals(View.INVISIBLE, v.getVisibility());
    }

    @Test
    public void modeTargets() throws Exception {
        // Mode 24 gives a Handler target. A message sent through it must be asynchronous and bound
        // to the main looper.
        var m = Message.obtain((Handler) new MultiModeHandler(24).target);
        m.sendToTarget();
        assertTrue(m.isAsynchronous() && m.getTarget().getLooper() == Looper.getMainLooper());
        assertEquals(ImplApi30.class, new MultiModeHandler(13).target.getClass());
        var tv = new TextView(ctx);
        // A TextView argument is wrapped in a TextViewHelper holding that very view. A null
        // TextView is refused with NullPointerException, while an activity becomes the target
        // itself.
        assertSame(tv, ((TextViewHelper) new MultiModeHandler(tv).target).textView);
        assertThrows(NullPointerException.class, () -> new MultiModeHandler((TextView) null));
        var act = new FPRCIActivity();
        assertSame(act, new MultiModeHandler(act).target);
    }

    @Test
    public void contentInfo() {
        var clip = ClipData.newPlainText("l", "t");
        var ci = new ContentInfo.Builder(clip, 2).setFlags(1).build();
        var h = new MultiModeHandler(ci);
        // The getters must return the wrapped ContentInfo's own clip, flags and source, checked by
        // identity.
        assertTrue(h.getWrapped() == ci && h.getClip() == clip && h.getFlags() == 1 && h.getSource() == 2);
        assertEquals("ContentInfoCompat{" + ci + "}", h.toString());
        var uri = Uri.parse("content://a/1");
        // The three-argument form builds a ContentInfoApi25 whose info reports the given URI.
        var t = new MultiModeHandler(uri, new ClipDescription("d", new String[0]), null).target;
        assertSame(uri, ((ContentInfoApi25) t).info.getContentUri());
    }

    @Test
    public void drawerCommand() {
        var dl = new DrawerLayout(ctx);
        View drawer = new View(ctx), other = new View(ctx);
        dl.addView(drawer, new FrameLayout.LayoutParams(9, 9, Gravity.START));
        dl.addView(other, new FrameLayout.LayoutParams(9, 9));
        // Only the START-gravity child is a drawer; the other child is a plain view.
        var h = new MultiModeHandler(0, dl);
        dl.setDrawerLockMode(2, drawer);
        // Under lock mode 2, perform refuses both the plain child and the drawer and leaves the
        // drawer visible. After mode 0 is set, it acts on the drawer and makes it INVISIBLE.
        assertFalse(h.perform(other, null) || h.perform(drawer, null));
        assertEquals(View.VISIBLE, drawer.getVisibility());
        dl.setDrawerLockMode(0, drawer);
        assertTrue(h.perform(drawer, null) && drawer.getVisibility() == View.INVISIBLE);
    }

    @Test
    public void menus() {
        var p = new ActionMenuPresenter();
        var root = new MenuBuilder();
        var sub = new SubMenuBuilder(root, new MenuItemImpl(7));
        p.callback = rec(MenuPresenterCallback.class);
        p.currentMenu = sub;
        var h = new MultiModeHandler(0, p);
        // Opening a submenu while it is already the current menu is refused and selects nothing.
        // From the root menu it succeeds and records the item id 7.
        assertTrue(!h.onOpenSubMenu(sub) && p.selectedId == 0);
        p.currentMenu = root;
        assertTrue(h.onOpenSubMenu(sub) && p.selectedId == 7);
        h.onCloseMenu(sub, true);
        assertTrue(root.closed);
        var v = new ActionMenuView();
        h = new MultiModeHandler(0, v);
        var item = new RoboMenuItem(5);
        v.menuBuilderCallback = rec(MenuBuilderCallback.class);
        h.onMenuModeChange(root);
        var tb = new Toolbar();
        v.menuItemClickListener = new ToolbarWrapper(tb);
        // A Toolbar with no item listener leaves the selection unhandled. Once a listener forwards
        // to a window callback, and again after a menu provider is added, the selection is
        // handled.
        assertFalse(h.onMenuItemSelected(root, item));
        tb.onMenuItemClickListener = new ToolbarWindowCallback(new ToolbarActionBar(rec(Window.Callback.class)));
        assertTrue(h.onMenuItemSelected(root, item));
        tb.menuHostHelper.addMenuProvider(() -> true);
        assertTrue(h.onMenuItemSelected(root, item));
        // The window callback is logged exactly once across the three selections, and 0 is the
        // feature id passed with the item.
        assertEquals(List.of("onOpenSubMenu", sub, "onCloseMenu", sub, true, "onMenuModeChange", root, "onMenuItemSelected", 0, item), log);
    }

    @Test
    public void hover() {
        var pop = new CascadingMenuPopup();
        MenuBuilder a = new MenuBuilder(), b = new MenuBuilder();
        pop.showingMenus.addAll(List.of(new CascadingMenuEntry(a), new CascadingMenuEntry(b)));
        var h = new MultiModeHandler(0, pop);
        var looper = ShadowLooper.shadowMainLooper();
        // Hovering a menu that is not showing schedules nothing, and leaving the hovered menu
        // cancels the pending task.
        h.onMenuItemHoverEnter(new MenuBuilder(), null);
        assertEquals(Duration.ZERO, looper.getNextScheduledTaskTime());
        h.onMenuItemHoverEnter(a, null);
        h.onItemHoverExit(a, null);
        assertEquals(Duration.ZERO, looper.getNextScheduledTaskTime());
        h.onMenuItemHoverEnter(a, null);
        // Hovering menu a closes the menu shown after it, b, 200 ms later: b is still open at 199
        // ms and closed at 200 ms.
        looper.idleFor(Duration.ofMillis(199));
        assertFalse(b.closed);
        looper.idleFor(Duration.ofMillis(1));
        assertTrue(b.closed);
    }

    @Test
    public void windowInsets() {
        var cl = new CoordinatorLayout(ctx);
        var h = new MultiModeHandler(0, cl);
        var top = new WindowInsetsCompat(0, 24, 0, 0, false);
        cl.layout(0, 0, 9, 9);
        // A 24-pixel top inset is returned unchanged. It turns on the status bar background and
        // drawing, and requests a new layout.
        assertSame(top, h.onApplyWindowInsets(cl, top));
        assertTrue(cl.drawStatusBarBackground && !cl.willNotDraw() && cl.isLayoutRequested());
        cl.layout(0, 0, 9, 9);
        // Applying the same insets again after layout requests no further layout.
        h.onApplyWindowInsets(cl, top);
        assertFalse(cl.isLayoutRequested());
        h.onApplyWindowInsets(cl, new WindowInsetsCompat(0, 0, 0, 0, false));
        // Zero insets turn the status bar background off and let the view skip drawing.
        assertTrue(!cl.drawStatusBarBackground && cl.willNotDraw());
        cl.setBackgroundColor(1);
        h.onApplyWindowInsets(cl, new WindowInsetsCompat(0, 0, 0, 0, true));
        // With a background colour set, the view keeps drawing even without insets.
        assertFalse(cl.willNotDraw());
    }

    @Test
    public void profileInstall() {
        var r = new ProfileInstallReceiver();
        var h = new MultiModeHandler(0, r);
        // onDiagnostic writes exactly one log line under the ProfileInstaller tag.
        h.onDiagnostic();
        var logs = ShadowLog.getLogsForTag("ProfileInstaller");
        assertEquals(1, logs.size());
        assertEquals("DIAGNOSTIC_PROFILE_IS_COMPRESSED", logs.get(0).msg);
        h.onResult(3, "d");
        var rep = ResultReporter.reporter;
        // onResult passes the code and data to ResultReporter.reporter and also sets the
        // receiver's result code.
        assertTrue(rep.lastCode == 3 && rep.lastData == "d" && r.getResultCode() == 3);
    }
}

// Stand-in for AndroidX DrawerLayout: only the members this app calls.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.WeakHashMap;

public class DrawerLayout extends ViewGroup {
    // Lock modes by drawer; 0 unlocked, 1 locked closed, 2 locked open.
    private final WeakHashMap<View, Integer> lockModes = new WeakHashMap<>();

    public DrawerLayout(Context context) {
        super(context);
    }

    // A drawer is a child laid out with FrameLayout.LayoutParams whose gravity pulls it to a side.
    public static boolean isDrawerView(View child) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        if (!(lp instanceof FrameLayout.LayoutParams)) {
            return false;
        }
        int gravity = Gravity.getAbsoluteGravity(((FrameLayout.LayoutParams) lp).gravity, child.getLayoutDirection());
        int horizontal = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        return horizontal == Gravity.LEFT || horizontal == Gravity.RIGHT;
    }

    /**
     * Only stores the mode; AndroidX also checks that the view is a drawer and opens or closes it
     * when locking it.
     */
    public void setDrawerLockMode(int lockMode, View drawer) {
        lockModes.put(drawer, lockMode);
    }

    public int getDrawerLockMode(View drawer) {
        Integer mode = lockModes.get(drawer);
        return mode == null ? 0 : mode;
    }

    // A closed drawer is hidden, as the real one is once it has slid away.
    public void closeDrawer(View drawer) {
        drawer.setVisibility(View.INVISIBLE);
    }

    /**
     * Lays out no children, unlike the real DrawerLayout.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }
}

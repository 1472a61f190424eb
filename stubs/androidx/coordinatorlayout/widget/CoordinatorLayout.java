// Stand-in for AndroidX CoordinatorLayout: only the members this app calls.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.view.ViewGroup;

import androidx.core.view.WindowInsetsCompat;

public class CoordinatorLayout extends ViewGroup {
    public WindowInsetsCompat lastInsets;
    public boolean drawStatusBarBackground;

    /**
     * Only a Context constructor; AndroidX also offers AttributeSet ones.
     */
    public CoordinatorLayout(Context context) {
        super(context);
    }

    // Children are not positioned; no caller lays this view out.
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }
}

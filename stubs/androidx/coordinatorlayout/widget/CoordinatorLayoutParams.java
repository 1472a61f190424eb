// Stand-in for AndroidX CoordinatorLayout.LayoutParams: only the members this app calls.
package androidx.coordinatorlayout.widget;

import android.view.ViewGroup;

public class CoordinatorLayoutParams extends ViewGroup.LayoutParams {
    public Object behavior;

    public CoordinatorLayoutParams(int width, int height) {
        super(width, height);
    }
}

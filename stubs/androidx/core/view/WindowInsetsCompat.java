// Stand-in for AndroidX WindowInsetsCompat: only the members this app calls.
package androidx.core.view;

import android.view.WindowInsets;

public class WindowInsetsCompat {
    public final DisplayCutoutCompat impl;
    private final int left, top, right, bottom;

    // The system window insets and whether they are consumed.
    public WindowInsetsCompat(int left, int top, int right, int bottom, boolean consumed) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.impl = new DisplayCutoutCompat(consumed);
    }

    /**
     * Keeps only the system window insets and the consumed flag, where AndroidX wraps the whole
     * platform object with every inset type.
     */
    public WindowInsetsCompat(WindowInsets insets) {
        this(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(), insets.getSystemWindowInsetRight(),
                insets.getSystemWindowInsetBottom(), insets.isConsumed());
    }

    public int getSystemWindowInsetTop() {
        return top;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof WindowInsetsCompat)) {
            return false;
        }
        WindowInsetsCompat other = (WindowInsetsCompat) o;
        return left == other.left && top == other.top && right == other.right && bottom == other.bottom
                && impl.isConsumed() == other.impl.isConsumed();
    }

    @Override
    public int hashCode() {
        return ((left * 31 + top) * 31 + right) * 31 + bottom;
    }
}

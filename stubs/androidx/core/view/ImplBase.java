// Stand-in for AndroidX WindowInsetsCompat.BuilderImpl (before API 29): only the members this app calls.
package androidx.core.view;

public class ImplBase {
    private int left, top, right, bottom;

    public ImplBase setSystemWindowInsets(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        return this;
    }

    public WindowInsetsCompat build() {
        return new WindowInsetsCompat(left, top, right, bottom, false);
    }
}

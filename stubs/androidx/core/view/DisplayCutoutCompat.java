// Stand-in for AndroidX WindowInsetsCompat.Impl: only the members this app calls.
package androidx.core.view;

public class DisplayCutoutCompat {
    private final boolean consumed;

    public DisplayCutoutCompat(boolean consumed) {
        this.consumed = consumed;
    }

    public boolean isConsumed() {
        return consumed;
    }
}

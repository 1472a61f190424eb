// Stand-in for AndroidX WindowInsetsCompat.BuilderImpl30: only the members this app calls.
package androidx.core.view;

import android.graphics.Insets;
import android.view.WindowInsets;

public class ImplApi30 extends ImplApi29 {
    // From API 30 the system window insets are the system bars' insets.
    @Override
    public ImplBase setSystemWindowInsets(int left, int top, int right, int bottom) {
        platform.setInsets(WindowInsets.Type.systemBars(), Insets.of(left, top, right, bottom));
        return this;
    }
}

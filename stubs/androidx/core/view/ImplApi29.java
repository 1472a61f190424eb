// Stand-in for AndroidX WindowInsetsCompat.BuilderImpl29: only the members this app calls.
package androidx.core.view;

import android.graphics.Insets;
import android.view.WindowInsets;

public class ImplApi29 extends ImplBase {
    final WindowInsets.Builder platform = new WindowInsets.Builder();

    @Override
    public ImplBase setSystemWindowInsets(int left, int top, int right, int bottom) {
        platform.setSystemWindowInsets(Insets.of(left, top, right, bottom));
        return this;
    }

    @Override
    public WindowInsetsCompat build() {
        return new WindowInsetsCompat(platform.build());
    }
}

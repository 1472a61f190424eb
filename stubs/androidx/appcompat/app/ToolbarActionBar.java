// Stand-in for AndroidX ToolbarActionBar: only the members this app calls.
package androidx.appcompat.app;

import android.view.Window;

public class ToolbarActionBar {
    public Window.Callback windowCallback;

    /**
     * AndroidX's constructor also takes the toolbar and title.
     */
    public ToolbarActionBar(Window.Callback windowCallback) {
        this.windowCallback = windowCallback;
    }
}

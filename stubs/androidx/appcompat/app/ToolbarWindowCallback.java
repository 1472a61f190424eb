// Stand-in for AndroidX ToolbarActionBar's menu item click listener: only the members this app calls.
package androidx.appcompat.app;

import androidx.appcompat.widget.ToolbarMenuCallback;

public class ToolbarWindowCallback implements ToolbarMenuCallback {
    public final ToolbarActionBar actionBar;

    public ToolbarWindowCallback(ToolbarActionBar actionBar) {
        this.actionBar = actionBar;
    }
}

// Stand-in for AndroidX MenuBuilder.Callback: only the members this app calls.
package menu;

import android.view.MenuItem;

public interface MenuBuilderCallback {
    void onMenuModeChange(MenuBuilder menu);

    boolean onMenuItemSelected(MenuBuilder menu, MenuItem item);
}

// Stand-in for AndroidX MenuItemHoverListener: only the members this app calls.
package androidx.appcompat.widget;

import android.view.MenuItem;

import menu.MenuBuilder;
import menu.MenuItemImpl;

public interface ActionBarHost {
    void onMenuItemHoverEnter(MenuBuilder menu, MenuItemImpl item);

    void onItemHoverExit(MenuBuilder menu, MenuItem item);
}

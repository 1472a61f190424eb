// Stand-in for AndroidX Toolbar: only the members this app calls.
package androidx.appcompat.widget;

import androidx.core.view.MenuHostHelper;

/**
 * Not a view here, unlike AndroidX, where Toolbar is a ViewGroup.
 */
public class Toolbar {
    public final MenuHostHelper menuHostHelper = new MenuHostHelper();
    public ToolbarMenuCallback onMenuItemClickListener;
}

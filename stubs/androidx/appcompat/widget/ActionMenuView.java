// Stand-in for AndroidX ActionMenuView: only the members this app calls.
package androidx.appcompat.widget;

import menu.MenuBuilderCallback;

public class ActionMenuView {
    public MenuBuilderCallback menuBuilderCallback;
    public ActionMenuHolder menuItemClickListener;
}

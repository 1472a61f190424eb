// Stand-in for AndroidX ActionMenuPresenter: only the members this app calls.
package androidx.appcompat.widget;

import menu.MenuBuilder;
import menu.MenuPresenterCallback;

public class ActionMenuPresenter {
    public MenuBuilder currentMenu;
    // Id of the item whose submenu was opened last.
    public int selectedId;
    public MenuPresenterCallback callback;
}

// Stand-in for AndroidX MenuPresenter.Callback: only the members this app calls.
package menu;

public interface MenuPresenterCallback {
    boolean onOpenSubMenu(MenuBuilder menu);

    void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing);
}

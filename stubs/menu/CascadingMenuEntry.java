// Stand-in for AndroidX CascadingMenuPopup.CascadingMenuInfo: only the members this app calls.
package menu;

public class CascadingMenuEntry {
    public MenuBuilder menu;

    public CascadingMenuEntry(MenuBuilder menu) {
        this.menu = menu;
    }
}

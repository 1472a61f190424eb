// Stand-in for AndroidX MenuItemImpl: only the members this app calls.
package menu;

public class MenuItemImpl {
    public int id;

    public MenuItemImpl(int id) {
        this.id = id;
    }
}

// Stand-in for AndroidX SubMenuBuilder: only the members this app calls.
package menu;

public class SubMenuBuilder extends MenuBuilder {
    public MenuItemImpl item;
    private final MenuBuilder parent;

    public SubMenuBuilder(MenuBuilder parent, MenuItemImpl item) {
        this.parent = parent;
        this.item = item;
    }

    @Override
    public MenuBuilder getRootMenu() {
        return parent.getRootMenu();
    }
}

// Stand-in for AndroidX MenuBuilder: only the members this app calls.
package menu;

public class MenuBuilder {
    public boolean closed;

    // A root menu is its own root.
    public MenuBuilder getRootMenu() {
        return this;
    }

    public void close(boolean closeAllMenus) {
        // Only marks the menu; AndroidX also tells its presenters that it closed.
        closed = true;
    }
}

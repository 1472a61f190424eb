// Stand-in for AndroidX CascadingMenuPopup's delayed submenu hover action: only the members this app calls.
package menu;

import androidx.appcompat.app.MultiModeHandler;

public class CascadeRunnable implements Runnable {
    private final CascadingMenuEntry next;

    // Only the following entry is needed; the other arguments match the caller's signature.
    public CascadeRunnable(MultiModeHandler handler, CascadingMenuEntry next, MenuItemImpl item, MenuBuilder menu, int kind) {
        this.next = next;
    }

    @Override
    public void run() {
        // The menu shown after the hovered one is closed.
        if (next != null) {
            // Unlike AndroidX, the hovered item's action is never performed afterwards, so no
            // submenu opens.
            next.menu.close(true);
        }
    }
}

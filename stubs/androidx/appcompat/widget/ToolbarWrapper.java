// Stand-in for AndroidX Toolbar's action menu click listener: only the members this app calls.
package androidx.appcompat.widget;

public class ToolbarWrapper implements ActionMenuHolder {
    public Toolbar toolbar;

    public ToolbarWrapper(Toolbar toolbar) {
        this.toolbar = toolbar;
    }
}

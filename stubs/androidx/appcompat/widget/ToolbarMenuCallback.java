// Stand-in for AndroidX Toolbar.OnMenuItemClickListener: only the members this app calls.
package androidx.appcompat.widget;

public interface ToolbarMenuCallback {
}

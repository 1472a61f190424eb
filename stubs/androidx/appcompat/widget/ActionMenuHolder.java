// Stand-in for AndroidX ActionMenuView.OnMenuItemClickListener: only the members this app calls.
package androidx.appcompat.widget;

public interface ActionMenuHolder {
}

// Stand-in for AndroidX CascadingMenuPopup: only the members this app calls.
package menu;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class CascadingMenuPopup {
    public Handler subMenuHoverHandler = new Handler(Looper.getMainLooper());
    // The menus currently showing, outermost first.
    public List<CascadingMenuEntry> showingMenus = new ArrayList<>();
}

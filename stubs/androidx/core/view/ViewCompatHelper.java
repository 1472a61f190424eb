// Stand-in for AndroidX ViewCompat: only the members this app calls.
package androidx.core.view;

import android.view.View;

public class ViewCompatHelper {
    public static boolean getFitsSystemWindows(View view) {
        return view.getFitsSystemWindows();
    }
}

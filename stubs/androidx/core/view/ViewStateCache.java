// Stand-in for AndroidX ViewCompat's per-view state map: only the members this app calls.
package androidx.core.view;

import android.view.View;

import java.util.WeakHashMap;

public class ViewStateCache {
    public static final WeakHashMap<View, Object> viewStates = new WeakHashMap<>();
}

// Stand-in for an AndroidX SlidingPaneLayout state callback: only the members this app calls.
package androidx.slidingpanelayout.widget;

public interface SlidingPanelCallback {
    void onStateChanged(int state);

    void onStateCleared(int state);
}

/*
 * A click listener that acts by its mode; in mode 5 its target is a QHChengjiao page, and a tap on
 * one of that page's list rows stores the row's adapter position in AppGlobals.selectedIndex and
 * repaints the visible rows.
 */
package androidx.appcompat.app;

import android.graphics.Color;
import android.view.View;

import app.common.AppGlobals;
import m2959.l6134.r5700.QHChengjiao;

/**
 * A click listener holding (mode, target), like MultiModeHandler. Mode 5 selects a trade row of a
 * QHChengjiao page.
 */
public final class ItemClickHandler implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public ItemClickHandler(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Any mode other than 5 leaves the click unhandled.
        switch (this.mode) {
            case 5:
                QHChengjiao page = (QHChengjiao) this.target;
                AppGlobals.selectedIndex = page.listView.getPositionForView(view);
                // Only the tapped row keeps the highlight.
                for (int i = 0; i < page.listView.getChildCount(); i++) {
                    View row = page.listView.getChildAt(i);
                    row.setBackgroundColor(row == view ? Color.rgb(255, 236, 179) : Color.TRANSPARENT);
                }
                return;
        }
    }
}

/*
 * Implemented for each list and assigned as a QH_Comm_ListView adapter's itemListener, which calls
 * all three methods.
 */
package com.example.trade;

import android.view.View;

/**
 * Binds a QH_Comm_ListView's rows: the row layout, filling a row from its item, and pairing an
 * item with a key (another item, a contract id or an index).
 */
public interface AppCallback {
    int getLayoutResId();

    void bindView(View view, Object item);

    boolean matchesItem(Object item, Object key);
}

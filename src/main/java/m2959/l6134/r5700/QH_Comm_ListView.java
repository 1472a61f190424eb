/*
 * A ListView backed by its own ItemAdapter, whose row layout, binding and matching rule come from
 * an AppCallback set as itemListener. Callers add, replace or clear items through the view, and
 * each change notifies the adapter so the list redraws. itemListener must be set before the list
 * shows any items or updateItem runs, because getView and updateItem call it without a null check.
 */
package m2959.l6134.r5700;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.example.trade.AppCallback;

import java.util.ArrayList;

/**
 * A list inflated from layouts; its adapter's itemListener picks the row layout and binds the rows.
 */
public class QH_Comm_ListView extends ListView {
    public final ItemAdapter adapter = new ItemAdapter();

    public QH_Comm_ListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(adapter);
    }

    public final void addItem(Object item) {
        adapter.items.add(item);
        adapter.notifyDataSetChanged();
    }

    /**
     * Replaces every item that the itemListener pairs with the given one.
     */
    public final void updateItem(Object item) {
        for (int i = 0; i < adapter.items.size(); i++) {
            if (adapter.itemListener.matchesItem(adapter.items.get(i), item)) {
                // Every matching item is replaced, not just the first, so duplicates all take the
                // new value; an item with no match is not added.
                adapter.items.set(i, item);
            }
        }
        adapter.notifyDataSetChanged();
    }

    public final void clearItems() {
        adapter.items.clear();
        adapter.notifyDataSetChanged();
    }

    public static class ItemAdapter extends BaseAdapter {
        public final ArrayList items = new ArrayList();
        public AppCallback itemListener;

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                // A recycled row is reused without inflating, so bindView must set every view in
                // the row, or values from the row's previous item stay visible.
                view = LayoutInflater.from(parent.getContext()).inflate(itemListener.getLayoutResId(), parent, false);
            }
            itemListener.bindView(view, items.get(position));
            return view;
        }
    }
}

/*
 * Lays out one child view per adapter item in a single horizontal LinearLayout held by a
 * HorizontalScrollView. setAdapter moves the data-set observer from the old adapter to the new one
 * and then calls fill to rebuild the row. The observer calls fill again whenever the adapter
 * reports a change or an invalidation, so the row always matches the adapter's current count.
 */
package com.braredex.uhouzzbuy.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A list that runs left to right and scrolls sideways: it shows one view per adapter item, and
 * builds them again when the adapter's data change.
 */
public class HorizontalListView extends HorizontalScrollView {
    /**
     * The scroll view's one direct child; fill adds every item view here and removes them all
     * here.
     */
    private final LinearLayout container;
    private ListAdapter adapter;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fill();
        }

        @Override
        public void onInvalidated() {
            fill();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        // A wrap-content width lets the row grow wider than the screen, which gives the scroll
        // view something to scroll.
        addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(ListAdapter adapter) {
        // Unregistering first stops the replaced adapter from calling fill later.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        fill();
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    private void fill() {
        // Clearing first means a rebuild never leaves stale items; with a null adapter the row
        // stays empty.
        container.removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            // Passing null as convertView makes the adapter build a fresh view for each item on
            // every rebuild; a count of 0 adds nothing.
            View item = adapter.getView(i, null, container);
            container.addView(item);
        }
    }
}

/*
 * Stretches a ListView to the full height of its rows, so that a scrolling page around it scrolls
 * the rows. Call it again after the adapter's data changes, since the height is only worked out
 * when this runs.
 */
package com.braredex.uhouzzbuy.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Sets a ListView inside a scrolling page as tall as all its rows.
 */
public class ViewHeight {

    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        // Before the first layout the list's width is still 0, so the screen width is used as the
        // widest a row may be.
        int width = listView.getWidth() > 0 ? listView.getWidth()
                : listView.getResources().getDisplayMetrics().widthPixels;
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Passing null makes the adapter build a new row view, so no view the list is showing
            // gets changed.
            View item = adapter.getView(i, null, listView);
            // A row built without a parent may have no layout params, so it is given full width
            // and wrap-content height to be measured with.
            if (item.getLayoutParams() == null) {
                item.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            item.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        if (params == null) {
            return;
        }
        // Dividers only lie between rows: 3 rows of 100 px with a 2 px divider give 300 + 2 * 2 =
        // 304.
        params.height = totalHeight + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }
}

package com.braredex.uhouzzbuy.adapters;

import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A PagerAdapter that builds its pages the way a list adapter builds rows: the subclass writes
 * getView(position, convertView, container), and a page that leaves the pager is kept (per view
 * type) and handed back as convertView for a later page.
 */
public abstract class RecyclingPagerAdapter extends PagerAdapter {
    private final SparseArray<List<View>> scrap = new SparseArray<>();

    /** The page for position; convertView is a page of the same view type to reuse, or null. */
    public abstract View getView(int position, View convertView, ViewGroup container);

    /** The view type of the page at position, 0 to getViewTypeCount() - 1. */
    public int getItemViewType(int position) {
        return 0;
    }

    /** How many view types getView makes. */
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int type = getItemViewType(position);
        View convertView = null;
        List<View> views = scrap.get(type);
        if (views != null && !views.isEmpty()) {
            convertView = views.remove(views.size() - 1);
        }
        View view = getView(position, convertView, container);
        container.addView(view);
        return new Page(view, type);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Page page = (Page) object;
        container.removeView(page.view);
        List<View> views = scrap.get(page.type);
        if (views == null) {
            views = new ArrayList<>();
            scrap.put(page.type, views);
        }
        views.add(page.view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return object instanceof Page && ((Page) object).view == view;
    }

    @Override
    public void notifyDataSetChanged() {
        scrap.clear();
        super.notifyDataSetChanged();
    }

    /** A page on show: its view and view type. */
    private static class Page {
        final View view;
        final int type;

        Page(View view, int type) {
            this.view = view;
            this.type = type;
        }
    }
}

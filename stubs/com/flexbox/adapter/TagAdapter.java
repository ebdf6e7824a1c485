/*
 * Stand-in for the flexbox tag adapter (not served by a registry): makes a tag view for each item
 * of the source (addTag), marks the items of the selection list, and on a click adds the item to
 * the selection or takes it out (the last selected item stays selected), then tells the listener.
 * The default look: a grey outline, and a filled colour with white text when selected.
 */
package com.flexbox.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class TagAdapter<V extends BaseTagView<T>, T> {
    protected Drawable itemDefaultDrawable;
    protected Drawable itemSelectDrawable;
    protected int itemDefaultTextColor = Color.parseColor("#666666");
    protected int itemSelectTextColor = Color.WHITE;

    private final Context context;
    private List<T> source;
    private List<T> selectItems;
    private OnFlexboxSubscribeListener<T> listener;
    private RegisterFlowLayout layout;

    public TagAdapter(Context context, List<T> source, List<T> selectItems) {
        this.context = context;
        this.source = source == null ? new ArrayList<T>() : source;
        this.selectItems = selectItems == null ? new ArrayList<T>() : selectItems;
        float density = context.getResources().getDisplayMetrics().density;
        itemDefaultDrawable = shape(Color.WHITE, Color.parseColor("#CCCCCC"), density);
        itemSelectDrawable = shape(Color.parseColor("#FF6F00"), Color.parseColor("#FF6F00"), density);
    }

    private static Drawable shape(int fill, int stroke, float density) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(fill);
        d.setStroke(Math.max(1, (int) density), stroke);
        d.setCornerRadius(4 * density);
        return d;
    }

    protected abstract boolean checkIsItemSame(V tagView, T item);

    protected abstract boolean checkIsItemNull(T item);

    protected abstract V addTag(T item);

    public Context getContext() {
        return context;
    }

    public void setOnSubscribeListener(OnFlexboxSubscribeListener<T> listener) {
        this.listener = listener;
    }

    public void setSource(List<T> source) {
        this.source = source == null ? new ArrayList<T>() : source;
    }

    public void setSelectItems(List<T> selectItems) {
        this.selectItems = selectItems == null ? new ArrayList<T>() : selectItems;
    }

    /** The items selected now. */
    public List<T> getSelectItems() {
        return selectItems;
    }

    void attach(RegisterFlowLayout layout) {
        this.layout = layout;
        notifyDataSetChanged();
    }

    /** Rebuilds the tags from the source and the selection. */
    public void notifyDataSetChanged() {
        if (layout == null) {
            return;
        }
        layout.removeAllViews();
        for (T item : source) {
            if (checkIsItemNull(item)) {
                continue;
            }
            final V tag = addTag(item);
            tag.setSelected(isSelected(tag));
            tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagClick(tag);
                }
            });
            layout.addView(tag);
        }
    }

    boolean isSelected(V tag) {
        for (T s : selectItems) {
            if (checkIsItemSame(tag, s)) {
                return true;
            }
        }
        return false;
    }

    /** Selects or unselects the clicked tag and tells the listener. */
    void onTagClick(V tag) {
        if (isSelected(tag)) {
            if (selectItems.size() <= 1) {
                return;
            }
            for (int i = selectItems.size() - 1; i >= 0; i--) {
                if (checkIsItemSame(tag, selectItems.get(i))) {
                    selectItems.remove(i);
                }
            }
            tag.setSelected(false);
        } else {
            selectItems.add(tag.getItem());
            tag.setSelected(true);
        }
        notifyListener();
    }

    void notifyListener() {
        if (listener != null) {
            listener.onSubscribe(new ArrayList<>(selectItems));
        }
    }

    /** Marks the tags again from the selection list. */
    @SuppressWarnings("unchecked")
    void refreshSelection() {
        if (layout == null) {
            return;
        }
        for (int i = 0; i < layout.getChildCount(); i++) {
            V tag = (V) layout.getChildAt(i);
            tag.setSelected(isSelected(tag));
        }
    }
}

/*
 * Part of the flexbox tag adapter stand-in (not served by a registry): a tag holding one item,
 * drawn with the default or the selected background and text colour.
 */
package com.flexbox.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;
import android.widget.TextView;

public abstract class BaseTagView<T> extends FrameLayout {
    private final TextView textView;
    private T item;
    private Drawable itemDefaultDrawable;
    private Drawable itemSelectDrawable;
    private int itemDefaultTextColor;
    private int itemSelectTextColor;

    public BaseTagView(Context context) {
        super(context);
        textView = new TextView(context);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public TextView getTextView() {
        return textView;
    }

    public T getItem() {
        return item;
    }

    public void setItem(T item) {
        this.item = item;
        textView.setText(item == null ? "" : item.toString());
    }

    public void setItemDefaultDrawable(Drawable d) {
        this.itemDefaultDrawable = d;
        refresh();
    }

    public void setItemSelectDrawable(Drawable d) {
        this.itemSelectDrawable = d;
        refresh();
    }

    public void setItemDefaultTextColor(int color) {
        this.itemDefaultTextColor = color;
        refresh();
    }

    public void setItemSelectTextColor(int color) {
        this.itemSelectTextColor = color;
        refresh();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        refresh();
    }

    private void refresh() {
        Drawable d = isSelected() ? itemSelectDrawable : itemDefaultDrawable;
        // Each tag gets its own copy: one Drawable cannot belong to several views.
        setBackground(d == null || d.getConstantState() == null ? d : d.getConstantState().newDrawable().mutate());
        textView.setTextColor(isSelected() ? itemSelectTextColor : itemDefaultTextColor);
    }
}

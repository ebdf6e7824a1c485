/*
 * Stand-in for hongyangAndroid's TagFlowLayout (not served by a registry): a FlowLayout whose tag
 * views come from a TagAdapter.
 */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class TagFlowLayout extends FlowLayout {
    private TagAdapter adapter;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        if (adapter != null) {
            adapter.attach(this);
        }
        rebuild();
    }

    public TagAdapter getAdapter() {
        return adapter;
    }

    @SuppressWarnings("unchecked")
    void rebuild() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getView(this, i, adapter.getItem(i));
            if (tag.getParent() != null) {
                ((android.view.ViewGroup) tag.getParent()).removeView(tag);
            }
            // Each tag is added as it is. The library wraps each one in a checkable TagView, so
            // this stub has no tag selection or tag click handling.
            addView(tag);
        }
    }
}

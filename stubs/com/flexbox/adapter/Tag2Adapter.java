/*
 * Stand-in for the flexbox single-choice tag adapter (not served by a registry): like TagAdapter,
 * but exactly one item is selected, at first the one at the default position; a click selects the
 * clicked item instead and tells the listener.
 */
package com.flexbox.adapter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public abstract class Tag2Adapter<V extends BaseTagView<T>, T> extends TagAdapter<V, T> {

    public Tag2Adapter(Context context, List<T> source, List<T> selectItems, int defaultSelectPosition) {
        super(context, source, new ArrayList<T>());
        if (source != null && defaultSelectPosition >= 0 && defaultSelectPosition < source.size()) {
            getSelectItems().add(source.get(defaultSelectPosition));
        }
    }

    @Override
    void onTagClick(V tag) {
        if (isSelected(tag)) {
            return;
        }
        getSelectItems().clear();
        getSelectItems().add(tag.getItem());
        refreshSelection();
        notifyListener();
    }
}

/*
 * Stand-in for the flexbox tag adapter's selection listener (not served by a registry): hears the
 * selected items after each change.
 */
package com.flexbox.adapter;

import java.util.List;

public interface OnFlexboxSubscribeListener<T> {
    void onSubscribe(List<T> selectedItems);
}

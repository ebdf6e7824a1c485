/*
 * Stand-in for AndroidPicker's item listener (not served by a registry): hears the item picked.
 */
package com.picker;

public interface OnItemPickListener<T> {
    void onItemPicked(int index, T item);
}

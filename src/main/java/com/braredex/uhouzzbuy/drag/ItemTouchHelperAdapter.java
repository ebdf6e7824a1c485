/*
 * Receives row moves and swipe deletions from SimpleItemTouchHelperCallback as adapter positions.
 */
package com.braredex.uhouzzbuy.drag;

public interface ItemTouchHelperAdapter {

    //数据交换
    void onItemMove(int fromPosition, int toPosition);
    //数据删除
    void onItemDelete(int position);
}

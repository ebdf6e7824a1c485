package com.braredex.uhouzzbuy.drag;

/**
 * Optional on a view holder; the callback checks instanceof before calling either method.
 */
public interface ItemTouchHelperViewHolder {

    /**
     * item " 选中 " 时调用
     * 设置背景色等操作来提示用户
     */
    void onItemSelect();

    /**
     * 完成拖动 item 时触发
     * 清状态背景颜色操作
     */
    void onItemClear();

}

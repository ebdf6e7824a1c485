package com.braredex.uhouzzbuy.views;

/**
 * ScrollView的滚动监听接口
 *
 */
public interface ScrollViewListener {
    /**
     * @param observableScrollView 滚动的ScrollView
     * @param x                    横向
     * @param y                    纵向
     * @param oldx                 横向上次位置
     * @param oldy                 纵向上次位置
     */
    void onScrollChanged(ObservableScrollView observableScrollView, int x, int y, int oldx, int oldy);
}

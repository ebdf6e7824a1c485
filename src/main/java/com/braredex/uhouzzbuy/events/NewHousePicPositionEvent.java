/*
 * Carries two int indexes, position and fragPosition, both 0 by default.
 */
package com.braredex.uhouzzbuy.events;

/**
 * Description :加新房源 图片位置
 */

public class NewHousePicPositionEvent implements IEvent{
    public int position;
    public int fragPosition;
}

/*
 * Carries the selected page index and the sender's group index, used for matching.
 */
package com.braredex.uhouzzbuy.event;

/**
 * Description:newhouse ViewPicVideo Activity翻页事件
 */
public class NewHousePicPositionEvent implements IEvent {
    public int position;
    public int fragPosition;

    public NewHousePicPositionEvent() {
    }
}

/*
 * Event class with no fields, only distinguishing itself by type.
 */
package com.braredex.uhouzzbuy.events;

public class SharePhotoEvent implements IEvent{


    //点击Item中分享按钮，显示分享DialogFragment，然后发送一个Event,SharePhotoDialogFragment在EventBus中收到这个事件 显示Dialog
}

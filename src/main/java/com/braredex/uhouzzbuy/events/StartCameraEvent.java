/*
 * Payload-free event class, so nothing needs filling in before sending.
 */
package com.braredex.uhouzzbuy.events;

public class StartCameraEvent implements IEvent{

    //打开图片选择页面动画通知
}

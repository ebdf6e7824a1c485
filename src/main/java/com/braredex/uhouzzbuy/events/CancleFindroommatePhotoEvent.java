package com.braredex.uhouzzbuy.events;

/**
 * Description : 找室友 弹窗 取消上传图片
 */

public class CancleFindroommatePhotoEvent implements IEvent {
}

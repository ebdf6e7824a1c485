package com.braredex.uhouzzbuy.events;

/**
 * Description :找室友 删除照片
 */

public class FindRoommateDeletePhotoEvent implements IEvent {
}

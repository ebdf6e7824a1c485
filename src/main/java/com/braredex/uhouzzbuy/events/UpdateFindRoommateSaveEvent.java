/*
 * Empty event type; instances hold no data to fill in.
 */
package com.braredex.uhouzzbuy.events;

public class UpdateFindRoommateSaveEvent implements IEvent{
    //从编辑返回到详情时，保存UID的房间数据
}

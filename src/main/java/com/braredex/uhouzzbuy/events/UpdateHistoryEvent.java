/*
 * Event class with no members, distinguished only by type.
 */
package com.braredex.uhouzzbuy.events;

public class UpdateHistoryEvent implements IEvent{

    //从聊天气泡点击后 更新聊天界面的内容
}

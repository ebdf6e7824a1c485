package com.braredex.uhouzzbuy.events;

/**
 * Description :图钉和日记详情，更新列表对应的item数据
 */

public class DiaryDetailUpdateEvent implements IEvent {
}

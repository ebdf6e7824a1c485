package com.braredex.uhouzzbuy.events;

/**
 * Description :网格图钉编辑更新列表
 */

public class DiaryListUpdateEvent implements IEvent {
}

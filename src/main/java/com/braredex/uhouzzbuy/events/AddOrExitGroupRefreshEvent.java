package com.braredex.uhouzzbuy.events;

/**
 * Description :加入或退出群 刷新列表
 */

public class AddOrExitGroupRefreshEvent implements IEvent {
}

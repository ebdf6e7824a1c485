package com.braredex.uhouzzbuy.events;

/**
 * Description :更新验证中心数据
 */

public class CheckRefreshEvent implements IEvent {
}

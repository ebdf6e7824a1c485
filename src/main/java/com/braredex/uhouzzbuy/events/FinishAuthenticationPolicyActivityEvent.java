package com.braredex.uhouzzbuy.events;

/**
 * Description :关闭认证公寓页面
 */

public class FinishAuthenticationPolicyActivityEvent implements IEvent{
}

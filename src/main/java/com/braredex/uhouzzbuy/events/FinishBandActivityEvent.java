package com.braredex.uhouzzbuy.events;

/**
 * Description :Finish认证页面 账号已绑定
 */

public class FinishBandActivityEvent implements IEvent{
}

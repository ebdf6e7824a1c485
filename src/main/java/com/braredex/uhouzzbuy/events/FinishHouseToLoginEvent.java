package com.braredex.uhouzzbuy.events;

/**
 * Description :退出登录
 */

public class FinishHouseToLoginEvent implements IEvent{
}

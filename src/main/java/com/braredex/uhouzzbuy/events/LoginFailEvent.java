package com.braredex.uhouzzbuy.events;

/**
 * Description :登录失败
 */

public class LoginFailEvent implements IEvent{
}

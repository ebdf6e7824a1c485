package com.braredex.uhouzzbuy.events;

/**
 * Description :登录成功事件
 */

public class LoginSuccessEvent implements IEvent {
}

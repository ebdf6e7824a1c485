/*
 * Event with no fields; Home, Estate and Mine fragments reload on it.
 */
package com.braredex.uhouzzbuy.event;

/**
 * describe: 登录成功事件
 */

public class LoginSuccessEvent implements IEvent {

    public LoginSuccessEvent() {
    }
}

package com.braredex.uhouzzbuy.events;

/**
 * Description :登录成功关闭注册页面
 */

public class FinishRegisterPageEvent implements IEvent{

}

package com.braredex.uhouzzbuy.events;

/**
 * Description :关闭绑定账号页面
 */

public class CloseBindCountEvent implements IEvent{
}

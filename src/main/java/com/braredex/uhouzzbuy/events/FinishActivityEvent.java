package com.braredex.uhouzzbuy.events;

/**
 * Description :关闭页面
 */

public class FinishActivityEvent implements IEvent{
}

package com.braredex.uhouzzbuy.events;

/**
 * Description :finish weex页面
 */

public class FinishWeexPageEvent implements IEvent {
}

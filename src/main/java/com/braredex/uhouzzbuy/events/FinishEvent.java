package com.braredex.uhouzzbuy.events;

/**
 * Description :关闭全部
 */

public class FinishEvent implements IEvent {
}

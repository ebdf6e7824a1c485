package com.braredex.uhouzzbuy.events;

/**
 * Description :EventBus 数据传递结构标识
 */

public interface IEvent {
}

package com.braredex.uhouzzbuy.events;

/**
 * Description : EventBus格式接口
 */

public interface EventBusIp {

    /**
     * 发表事件，事件在哪个线程产生，那么在哪里接收
     */
    void onEvent(IEvent event);

    /**
     * 发表事件，在主线程接收
     */
    void onEventMainThread(IEvent event);

    /**
     * 发表事件，在后台线程接收
     */
    void onEventBackgroundThread(IEvent event);

    /**
     * 发表事件，总开辟一个新的线程来接收事件
     */
    void onEventAsync(IEvent event);
}

/*
 * Four IEvent callbacks, one for each event bus delivery thread mode.
 */
package com.braredex.uhouzzbuy.event;

public interface EventBusIp {
    void onEvent(IEvent event);
    void onEventAsync(IEvent event);
    void onEventMainThread(IEvent event);
    void onEventBackgroundThread(IEvent event);
}

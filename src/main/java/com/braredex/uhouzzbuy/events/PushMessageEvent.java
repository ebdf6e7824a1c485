/*
 * Event that wraps one device token string, set at construction.
 */
package com.braredex.uhouzzbuy.events;

public class PushMessageEvent implements IEvent{

    public String deviceToken;
    public PushMessageEvent(String deviceToken){
        this.deviceToken = deviceToken;
    }

}

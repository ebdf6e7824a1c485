/*
 * No-data event type; any two instances are equivalent.
 */
package com.braredex.uhouzzbuy.events;

public class ShareToDynamicEvent implements IEvent{
    //uhouzz 分享照片到动态
}

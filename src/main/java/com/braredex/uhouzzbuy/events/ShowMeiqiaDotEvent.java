/*
 * Event carrying a Weex bridge JSCallback, null until the sender sets it.
 */
package com.braredex.uhouzzbuy.events;

import com.taobao.weex.bridge.JSCallback;

public class ShowMeiqiaDotEvent implements IEvent{

    public JSCallback callback;
}

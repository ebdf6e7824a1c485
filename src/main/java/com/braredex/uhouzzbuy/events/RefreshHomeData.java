/*
 * Field-less event type; receivers can only match on its class.
 */
package com.braredex.uhouzzbuy.events;

public class RefreshHomeData implements IEvent{
}

/*
 * Field-less event type; instances carry nothing beyond their class.
 */
package com.braredex.uhouzzbuy.events;

public class ShareNewHouseScreenshotEvent implements IEvent{

}

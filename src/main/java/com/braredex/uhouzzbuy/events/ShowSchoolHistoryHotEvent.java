/*
 * Event class without fields; its type is the entire message.
 */
package com.braredex.uhouzzbuy.events;

public class ShowSchoolHistoryHotEvent implements IEvent{

}

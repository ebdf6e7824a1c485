/*
 * Empty event type holding no data, matched purely by class.
 */
package com.braredex.uhouzzbuy.events;

public class SwitchLanguageEvent implements IEvent{

}

/*
 * Event class holding no state; receivers match on type only.
 */
package com.braredex.uhouzzbuy.events;

public class UpdataIndexEvent implements IEvent{


}

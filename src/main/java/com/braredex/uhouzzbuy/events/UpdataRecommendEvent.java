/*
 * Data-free event type whose whole meaning lies in its class.
 */
package com.braredex.uhouzzbuy.events;

public class UpdataRecommendEvent implements IEvent{


}

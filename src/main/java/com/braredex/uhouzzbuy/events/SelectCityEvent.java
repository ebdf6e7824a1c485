/*
 * Event carrying one City object, null until the sender assigns it.
 */
package com.braredex.uhouzzbuy.events;

import com.braredex.uhouzzbuy.model.bean.City;

public class SelectCityEvent implements IEvent{
    public City mCity;
}

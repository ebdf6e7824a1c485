/*
 * Event carrying two strings, a city and a country, both initially null.
 */
package com.braredex.uhouzzbuy.events;

public class SelectZHCityEvent  implements IEvent{
    public String mCity;
    public String mCountry;
}

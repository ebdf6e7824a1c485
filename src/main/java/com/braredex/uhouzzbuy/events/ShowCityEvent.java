/*
 * Event carrying a hot-city list and a city list, both starting as empty ArrayLists rather than
 * null.
 */
package com.braredex.uhouzzbuy.events;

import com.braredex.uhouzzbuy.model.bean.City;

import java.util.ArrayList;
import java.util.List;

public class ShowCityEvent  implements IEvent{

    public List<City> hotCitys = new ArrayList<>();
    public List<City> cityList = new ArrayList<>();
}

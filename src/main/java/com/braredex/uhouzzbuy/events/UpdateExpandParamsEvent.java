/*
 * Event carrying a config id, index, name and position, plus a map from integer keys to lists of
 * filter beans.
 */
package com.braredex.uhouzzbuy.events;

import com.braredex.uhouzzbuy.bean.HouseListFilterBean;

import java.util.HashMap;
import java.util.List;

public class UpdateExpandParamsEvent implements IEvent{

    public int config_id=0;
    public int index=0;
    public String name="";
    /**
     * Starts empty, with an initial capacity of 10.
     */
    public HashMap<Integer, List<HouseListFilterBean>> map = new HashMap<>(10);
    public int position;

}

/*
 * Response body whose data.result holds the HouseItem entries. data or result stays null when the
 * JSON lacks it.
 */
package com.braredex.uhouzzbuy.result;

import com.braredex.uhouzzbuy.bean.HouseItem;
import com.braredex.uhouzzbuy.model.BaseData;

import java.util.List;

/**
 * Houses found on the map.
 */
public class HousesResult extends BaseData {

    public DataBean data;

    public static class DataBean {

        public List<HouseItem> result;
    }
}

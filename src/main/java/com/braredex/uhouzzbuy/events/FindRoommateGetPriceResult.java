/*
 * Response model that extends BaseData, with its price fields kept as strings in a nested DataBean
 * under data.
 */
package com.braredex.uhouzzbuy.events;

import com.braredex.uhouzzbuy.model.BaseData;

/**
 * Description : 找室友价格
 */

public class FindRoommateGetPriceResult extends BaseData {

    public DataBean data;

    public static class DataBean {

        public String maxprice;
        public String average_price_desc;
    }
}

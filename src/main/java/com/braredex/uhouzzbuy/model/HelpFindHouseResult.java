package com.braredex.uhouzzbuy.model;

import java.util.List;

/**
 * The countries where help to find a house is offered.
 */
public class HelpFindHouseResult extends BaseData {

    public List<DataBean> data;

    public static class DataBean {

        public String country_id;
        public String chinesecountry;
        public String increase_percent;
    }
}

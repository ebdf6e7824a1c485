package com.braredex.uhouzzbuy.model;

/**
 * Whether the user may still ask for a room.
 */
public class HaveSfOpportunityResult extends BaseData {

    public DataBean data;

    public static class DataBean {

        public int have_sf_opportunity;
        public String opp_sf_id;
    }
}

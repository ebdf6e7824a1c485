package com.braredex.uhouzzbuy.model;

import java.util.List;

/**
 * One page of a house list (House/houseList): the houses matching the filters and their total.
 */
public class HouseListResult extends BaseData {

    public DataBean data;

    public static class DataBean {
        public int total;
        public List<HouseSimilarHousesResult.DataEntity.SimilarHousesEntity> list;
    }
}

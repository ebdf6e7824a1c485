/*
 * Nests SimilarHousesEntity inside DataEntity. HouseListResult reuses SimilarHousesEntity as the
 * element type of its list, so renaming or moving it also changes that list.
 */
package com.braredex.uhouzzbuy.model;

/**
 * Houses like the one shown.
 */
public class HouseSimilarHousesResult extends BaseData {

    public static class DataEntity {

        public static class SimilarHousesEntity {

            public String id;
            public String typeid;
            public String schoolId;
            public String lease_mode;
            public String title;
            public String address;
            public String thumburl;
            public String sign;
            public String price;
        }
    }
}

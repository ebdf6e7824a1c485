/*
 * Holds a saved roommate post so its edit form can be filled in again. The post and its chosen
 * city and school implement Serializable, so the whole tree can go into an Intent or Bundle as one
 * object.
 */
package com.braredex.uhouzzbuy.model;

import java.io.Serializable;

/**
 * A roommate post as saved, to edit it again.
 */
public class EditFindRoommateResult extends BaseData {

    public DataBean data;

    public static class DataBean implements Serializable {

        public String cust_roommate_id;
        public String check_in_time;
        public String lease_term;
        public String sex;
        public String age_range;
        public String address;
        public String zipcode;
        /**
         * Coordinates are kept as strings, as are the price and deposit.
         */
        public String posx;
        public String posy;
        public String price;
        public String deposit;
        /**
         * facilityIds and headimglist are each a single string, not a list.
         */
        public String facilityIds;
        public String title;
        public String about;
        public String headimglist;
        public String house_situation;
        public String sleep_condition;
        public String smoking_status;
        public String mind_pets;
        public String cooking_condition;
        /**
         * Both nested classes must stay Serializable; otherwise serializing a DataBean that holds
         * one of them fails.
         */
        public SelectCity selectCity;
        public SelectSchool selectSchool;

        public static class SelectCity implements Serializable {

            public String rid;
            public String countryid;
            public String chinesecity;
            public String englishcity;
            public String chinesecountry;
            public String englishcountry;
            public String posx;
            public String posy;
        }

        public static class SelectSchool implements Serializable {

            public String rid;
            public String countryid;
            public String chinesename;
            public String englishname;
            public String posx;
            public String posy;
        }
    }
}

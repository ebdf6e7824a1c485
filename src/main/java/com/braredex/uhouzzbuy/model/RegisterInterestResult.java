package com.braredex.uhouzzbuy.model;

import java.util.List;

/**
 * The interests a new user can pick, for men and for women.
 */
public class RegisterInterestResult extends BaseData {

    public DataEntity data;

    public static class DataEntity {

        public List<Interested> male;
        public List<Interested> female;

        public static class Interested {

            public String id;
            public String type;
            public String favourite_name;
        }
    }
}

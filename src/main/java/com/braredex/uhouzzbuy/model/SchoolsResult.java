/*
 * data is a list of groups, and each group holds its own list of schools. Reaching one school
 * takes two levels of lookup.
 */
package com.braredex.uhouzzbuy.model;

import java.util.List;

/**
 * The schools of some cities.
 */
public class SchoolsResult extends BaseData {

    public List<DataEntity> data;

    public static class DataEntity {

        public List<ListEntity> list;

        public static class ListEntity {

            public String id;
            public String chinesename;
            public String englishname;
        }
    }
}

/*
 * Holds code, message and an amenity list split into base and other groups. Each item has
 * iconname, iconname_en, an id and a selected int.
 */
package com.braredex.uhouzzbuy.model;

import java.util.List;

public class AmenitiesResult {

    public int code;
    public String message;
    public DataEntity data;

    public static class DataEntity {

        public List<BaseEntity> base;

        public List<OtherEntity> other;

        /**
         * BaseEntity and OtherEntity have identical fields but are separate types, so one cannot
         * be assigned to the other.
         */
        public static class BaseEntity {
            public String iconname;
            public String iconname_en;
            public String id;
            public int selected;
        }

        public static class OtherEntity {
            public String iconname;
            public String iconname_en;
            public String id;
            public int selected;
        }
    }
}

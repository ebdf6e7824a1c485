package com.braredex.uhouzzbuy.model;

import java.util.List;

/**
 * The calling codes of the countries, for the phone number pickers.
 */
public class QuHaoData extends BaseData {

    public List<ListEntity> list;

    /** One country: its id, calling code (such as "+44"), names and short code. */
    public static class ListEntity {

        public int country_id;
        public String country_code;
        public String country_name_en;
        public String country_name_cn;
        public String country_short;

        public ListEntity(int country_id, String country_code, String country_name_en, String country_name_cn, String country_short) {
            this.country_id = country_id;
            this.country_code = country_code;
            this.country_name_en = country_name_en;
            this.country_name_cn = country_name_cn;
            this.country_short = country_short;
        }
    }
}

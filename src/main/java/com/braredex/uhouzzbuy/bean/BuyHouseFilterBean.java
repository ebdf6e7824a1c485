/*
 * Carries a total row count plus a nested RequestParams of country_id, type_id, rid and school_id,
 * all strings.
 */
package com.braredex.uhouzzbuy.bean;

public class BuyHouseFilterBean {

    public String totalRow;
    public RequestParams requestParams;
    public class RequestParams{

        public String country_id;
        public String type_id;
        public String rid;
        public String school_id;

    }
}

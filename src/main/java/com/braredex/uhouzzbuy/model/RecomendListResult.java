/*
 * The response's data is a JSON array, read into one DataBean per recommended person.
 */
package com.braredex.uhouzzbuy.model;

import java.util.List;

/**
 * People recommended to the user.
 */
public class RecomendListResult extends BaseData {

    public List<DataBean> data;

    public static class DataBean {
        public String cust_id;
        public String username;
        public String profileimgurl;
        public String school;
    }
}

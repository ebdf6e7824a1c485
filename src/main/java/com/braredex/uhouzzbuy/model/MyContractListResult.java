/*
 * Extends BaseData with a list of entries, each holding a cust_id, a create time and a
 * lease_contract list of strings.
 */
package com.braredex.uhouzzbuy.model;

import java.util.List;

public class MyContractListResult extends BaseData {

    public List<DataBean> data;

    public static class DataBean {

        public String cust_id;
        public String create_time;
        public List<String> lease_contract;
    }
}

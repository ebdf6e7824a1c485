/*
 * Adds to BaseData a list of banks, each an int key and a name.
 */
package com.braredex.uhouzzbuy.model;

import java.util.List;

public class BankListResult extends BaseData {

    public List<DataBean> data;

    public static class DataBean {

        public int key;
        public String name;
    }
}

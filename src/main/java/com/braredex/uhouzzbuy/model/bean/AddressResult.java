/*
 * Extends BaseData with a list of DataBean entries, each holding only a description string.
 */
package com.braredex.uhouzzbuy.model.bean;

import com.braredex.uhouzzbuy.model.BaseData;

import java.util.List;

public class AddressResult extends BaseData {

    public List<DataBean> data;

    public static class DataBean {
        public String description;

    }
}

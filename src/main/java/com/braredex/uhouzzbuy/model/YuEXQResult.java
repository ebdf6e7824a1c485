package com.braredex.uhouzzbuy.model;

import java.util.List;

/**
 * The movements of the wallet balance.
 */
public class YuEXQResult extends BaseData {

    public List<DataEntity> data;

    public static class DataEntity {

        public String type;
        public String updateTime;
        public String amount;
    }
}

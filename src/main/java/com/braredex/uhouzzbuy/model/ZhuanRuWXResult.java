package com.braredex.uhouzzbuy.model;

import com.google.gson.annotations.SerializedName;

/**
 * The signed order for paying into the wallet with WeChat.
 */
public class ZhuanRuWXResult extends BaseData {

    public DataEntity data;

    public static class DataEntity {

        public String appid;
        public String partnerid;
        public String prepayid;
        @SerializedName("package")
        public String packageX;
        public String noncestr;
        public String timestamp;
        public String sign;
    }
}

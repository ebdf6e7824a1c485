/*
 * Maps a response that keeps its own code and message, with no BaseData parent, plus one
 * DataEntity of totals; money values stay Strings in two-decimal form, while is_card and is_pwd
 * are int flags.
 */
package com.braredex.uhouzzbuy.model;

public class MyWalletInfoResult {

    /**
     * code : 1
     * message : 我的钱包数据
     * data : {"coinNumberAll":"0","balance":"0.00","allow_amount":"0.00","draw_amount":"0.00","is_card":0,"is_pwd":0,"couponCount":"0"}
     */

    public int code;
    public String message;
    public DataEntity data;

    public static class DataEntity {
        /**
         * coinNumberAll : 0
         * balance : 0.00
         * allow_amount : 0.00
         * draw_amount : 0.00
         * is_card : 0
         * is_pwd : 0
         * couponCount : 0
         */

        public String coinNumberAll;
        public String balance;
        public String allow_amount;
        public String draw_amount;
        public int is_card;
        public int is_pwd;
        public String couponCount;
    }
}

/*
 * Plain holder for push message fields: action, link and numeric mode/type codes, with a nested
 * aps block holding alert, sound, badge and cust_id.
 */
package com.braredex.uhouzzbuy.model.bean;

public class PushResult {

    public ApsEntity aps;
    public String action;
    public int leasemode;
    public int housetype;
    public String adlink;
    public int linktype;

    public static class ApsEntity {

        public String cust_id;
        public String sound;
        public String badge;
        public String alert;
    }
}

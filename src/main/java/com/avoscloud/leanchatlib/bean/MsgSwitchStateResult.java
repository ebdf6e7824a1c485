package com.avoscloud.leanchatlib.bean;

import com.braredex.uhouzzbuy.model.BaseData;

/**
 * The message notification switches of the user; 1 is on.
 */
public class MsgSwitchStateResult extends BaseData {
    public DataEntity data;

    public static class DataEntity {
        public int all_switch;
        public int group_switch;
        public int dynamic_switch;
        public int home_switch;
    }
}

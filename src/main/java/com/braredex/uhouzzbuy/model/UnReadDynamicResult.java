/*
 * Holds two ints in its payload: an unread message count and an isSign value.
 */
package com.braredex.uhouzzbuy.model;

public class UnReadDynamicResult extends BaseData {

    public DataEntity data;

    public static class DataEntity {

        public int unReadMessage;
        public int isSign;
    }
}

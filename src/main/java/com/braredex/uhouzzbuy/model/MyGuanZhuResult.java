/*
 * Holds a response whose code and message sit beside a data object carrying one integer status,
 * with no BaseData parent.
 */
package com.braredex.uhouzzbuy.model;

public class MyGuanZhuResult {

    /**
     * code : 0
     * message :
     * data : {"status":0}
     */

    public int code;
    public String message;
    public DataEntity data;

    public static class DataEntity {
        /**
         * status : 0
         */

        public int status;
    }
}

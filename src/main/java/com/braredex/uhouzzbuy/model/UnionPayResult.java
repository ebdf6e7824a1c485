/*
 * Holds a payment response: an int error code, a message, and a payload with a method parameter
 * string plus a nested object holding one key string.
 */
package com.braredex.uhouzzbuy.model;

public class UnionPayResult {

    public int error_code;
    public DataBean data;
    public String message;

    public static class DataBean {

        public String method_param;
        public PayParamBean pay_param;

        public static class PayParamBean {

            public String key;
        }
    }
}

/*
 * Holds an Alipay pay reply. It does not extend BaseData, so MyCustomRequest's 401 logout check
 * skips it.
 */
package com.braredex.uhouzzbuy.model;

/**
 * 支付宝支付返回的结果
 */

public class AlipayPayResult {

    public String message;
    public DataBean data;
    public int error_code;

    public static class DataBean {

        public String method_param;
        public PayParamBean pay_param;

        public static class PayParamBean {

            public String key;

        }
    }
}

package com.braredex.uhouzzbuy.model.bean;

/**
 * An order to pay, as the order list hands it on.
 */
public class DingDan {

    public String orderId;
    public String payid;
    public String orderType;
}

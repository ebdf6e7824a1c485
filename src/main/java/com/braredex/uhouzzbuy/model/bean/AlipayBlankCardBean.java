/*
 * Four string fields, each initialised to an empty string so an unset field reads as empty rather
 * than null.
 */
package com.braredex.uhouzzbuy.model.bean;

/**
 * 支付宝银行卡信息
 */

public class AlipayBlankCardBean {
    public String card_id = "";
    public String zhanghao = "";
    public String username = "";
    public String type = "";
}

package com.braredex.uhouzzbuy.model.bean;

/**
 * Name and ID card number for a credit check.
 */
public class ZhiMaAuthBean {

    private String name;
    private String cardNum;

    public void setName(String name) {
        this.name = name;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }
}

/*
 * Plain holder for coupon count, coin total and balance, read from JSON key balance.
 */
package com.braredex.uhouzzbuy.model.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 款项信息
 **/

public class QianBaoInfo {
    public int couponCount;
    public String coinNumberAll;
    @SerializedName(value = "balance")
    public String balanceX;
}

/*
 * Holds the amounts for a rent payment as strings, along with a payment type int, a sign and a
 * hid, and can travel in a Parcel. The Parcel constructor and writeToParcel handle the same twelve
 * fields in the same order. payRentType is the only int and sits at position nine in both.
 */
package com.braredex.uhouzzbuy.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PayrentInforBean implements Parcelable {

    public static final Creator<PayrentInforBean> CREATOR = new Creator<PayrentInforBean>() {
        @Override
        public PayrentInforBean createFromParcel(Parcel in) {
            return new PayrentInforBean(in);
        }

        @Override
        public PayrentInforBean[] newArray(int size) {
            return new PayrentInforBean[size];
        }
    };

    public PayrentInforBean() {

    }

    /**
     * Amounts are read as strings, so no rounding or conversion happens here.
     */
    protected PayrentInforBean(Parcel in) {
        rentFee = in.readString();
        crossBorderFee = in.readString();
        fullFee = in.readString();
        totalMoney = in.readString();
        refundDesc = in.readString();
        refundAmount = in.readString();
        couponFee = in.readString();
        couponCurrencyFee = in.readString();
        payRentType = in.readInt();
        money = in.readString();
        sign = in.readString();
        hid = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(rentFee);
        dest.writeString(crossBorderFee);
        dest.writeString(fullFee);
        dest.writeString(totalMoney);
        dest.writeString(refundDesc);
        dest.writeString(refundAmount);
        dest.writeString(couponFee);
        dest.writeString(couponCurrencyFee);
        dest.writeInt(payRentType);
        dest.writeString(money);
        dest.writeString(sign);
        dest.writeString(hid);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The fields are declared after the methods, which Java allows. Declaration order has no
     * effect on parcel order, which only the two methods decide.
     */
    public String rentFee; //实际租金包含优惠券账号
    public String crossBorderFee; //跨境服务费
    public String fullFee; //支付全款账号
    public String totalMoney;  //总金额
    public String refundDesc;
    public String refundAmount; //账户余额
    public String couponFee; //优惠券金额
    public String couponCurrencyFee;//租金优惠券
    /**
     * An int that was never set is 0 and is written and read as 0. Values outside 0 to 2 pass
     * through unchanged, since nothing here checks the range.
     */
    public int payRentType;//默认0跨境支付，1全款，2账户余额
    public String money;//实际支付金额
    public String sign;
    public String hid;
}

/*
 * Holds currency details (sign, names, sort order, rate, ratio, amounts, fees and code) and moves
 * them through an Android Parcel. writeToParcel and the protected constructor must list the
 * thirteen fields in the same order, because a Parcel stores values by position, not by name.
 */
package com.braredex.uhouzzbuy.model;

import android.os.Parcel;
import android.os.Parcelable;

public class IpaylinksEntity implements Parcelable {

    public String ratio;
    public String rid;
    public String currency_sign;
    public String currency_name;
    public String currency_name_en;
    /**
     * This is the only int; every other field is a string, so amounts and rates are never parsed
     * here.
     */
    public int currency_sort;
    public String rate;
    public String currency_amount;
    public String currency_fee;
    public String currency_price;
    public String pay_amount;
    public String pay_fee;
    public String currency_code;

    public IpaylinksEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ratio);
        dest.writeString(this.rid);
        dest.writeString(this.currency_sign);
        dest.writeString(this.currency_name);
        dest.writeString(this.currency_name_en);
        // currency_sort goes out as an int, and the read at the same position must use readInt, or
        // every later field would be misread.
        dest.writeInt(this.currency_sort);
        dest.writeString(this.rate);
        dest.writeString(this.currency_amount);
        dest.writeString(this.currency_fee);
        dest.writeString(this.currency_price);
        dest.writeString(this.pay_amount);
        dest.writeString(this.pay_fee);
        dest.writeString(this.currency_code);
    }

    protected IpaylinksEntity(Parcel in) {
        this.ratio = in.readString();
        this.rid = in.readString();
        this.currency_sign = in.readString();
        this.currency_name = in.readString();
        this.currency_name_en = in.readString();
        this.currency_sort = in.readInt();
        this.rate = in.readString();
        this.currency_amount = in.readString();
        this.currency_fee = in.readString();
        this.currency_price = in.readString();
        this.pay_amount = in.readString();
        this.pay_fee = in.readString();
        this.currency_code = in.readString();
    }

    /**
     * The platform calls this to rebuild instances or arrays from a Parcel.
     */
    public static final Creator<IpaylinksEntity> CREATOR = new Creator<IpaylinksEntity>() {
        @Override
        public IpaylinksEntity createFromParcel(Parcel source) {
            return new IpaylinksEntity(source);
        }

        @Override
        public IpaylinksEntity[] newArray(int size) {
            return new IpaylinksEntity[size];
        }
    };
}

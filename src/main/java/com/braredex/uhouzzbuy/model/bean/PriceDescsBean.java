/*
 * Pairs a title with a remark string and makes the pair Parcelable, writing and reading both as
 * strings.
 */
package com.braredex.uhouzzbuy.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PriceDescsBean implements Parcelable{

    public String title;
    public String remark;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.remark);
    }

    public PriceDescsBean() {
    }

    /**
     * Must read title then remark, the order writeToParcel writes them; either may be null, since
     * Parcel strings carry null through.
     */
    protected PriceDescsBean(Parcel in) {
        this.title = in.readString();
        this.remark = in.readString();
    }

    public static final Creator<PriceDescsBean> CREATOR = new Creator<PriceDescsBean>() {
        @Override
        public PriceDescsBean createFromParcel(Parcel source) {
            return new PriceDescsBean(source);
        }

        @Override
        public PriceDescsBean[] newArray(int size) {
            return new PriceDescsBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }


}

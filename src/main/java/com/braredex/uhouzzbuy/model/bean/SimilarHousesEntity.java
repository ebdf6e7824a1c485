/*
 * Parcelable holder for one similar-house entry with seven strings: sign, ids, thumbnail, price
 * and address.
 */
package com.braredex.uhouzzbuy.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SimilarHousesEntity implements Parcelable {

    public String sign;
    public String id;
    public String thumburl;
    public String price;
    public String address;
    public String bid;
    public String typeid;
    public SimilarHousesEntity() {
    }

    /**
     * Reads sign, id, thumburl, price, address, bid and typeid in that order, which writeToParcel
     * must keep; a swap would silently exchange values.
     */
    protected SimilarHousesEntity(Parcel in) {
        sign=in.readString();
        id=in.readString();
        thumburl=in.readString();
        price=in.readString();
        address=in.readString();
        bid=in.readString();
        typeid=in.readString();
    }

    /**
     * Each field goes out with writeString, so null values round-trip as null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(sign);
        parcel.writeString(id);
        parcel.writeString(thumburl);
        parcel.writeString(price);
        parcel.writeString(address);
        parcel.writeString(bid);
        parcel.writeString(typeid);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets the platform rebuild this type from a Parcel and allocate typed arrays of it.
     */
    public static final Creator<SimilarHousesEntity> CREATOR = new Creator<SimilarHousesEntity>() {
        @Override
        public SimilarHousesEntity createFromParcel(Parcel in) {
            return new SimilarHousesEntity(in);
        }

        @Override
        public SimilarHousesEntity[] newArray(int size) {
            return new SimilarHousesEntity[size];
        }
    };
}

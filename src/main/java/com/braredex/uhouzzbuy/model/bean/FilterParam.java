/*
 * Carries six filter values as strings through a Parcel. writeToParcel writes them in field order,
 * and the Parcel constructor, reached through CREATOR, reads them back in that same order. Any new
 * filter must therefore be added at the same place in both methods.
 */
package com.braredex.uhouzzbuy.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The filters of a house list (type, districts, price, distance to school, facilities), handed to the filter screens.
 */
public class FilterParam implements Parcelable {

    public String typeId;
    public String districtIds;
    public String price;
    public String distance;
    public String inFacility;
    public String outFacility;

    public FilterParam() {
    }

    /**
     * A filter written as null stays null when read back, since Parcel's string methods keep null,
     * so unset filters survive the trip.
     */
    protected FilterParam(Parcel in) {
        this.typeId = in.readString();
        this.districtIds = in.readString();
        this.price = in.readString();
        this.distance = in.readString();
        this.inFacility = in.readString();
        this.outFacility = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.typeId);
        dest.writeString(this.districtIds);
        dest.writeString(this.price);
        dest.writeString(this.distance);
        dest.writeString(this.inFacility);
        dest.writeString(this.outFacility);
    }

    /**
     * Android uses this CREATOR to rebuild a FilterParam from a Parcel and to make typed arrays of
     * them.
     */
    public static final Creator<FilterParam> CREATOR = new Creator<FilterParam>() {
        @Override
        public FilterParam createFromParcel(Parcel source) {
            return new FilterParam(source);
        }

        @Override
        public FilterParam[] newArray(int size) {
            return new FilterParam[size];
        }
    };
}

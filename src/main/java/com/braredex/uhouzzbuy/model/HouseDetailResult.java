/*
 * Carries one house's booking fields between Android components as a Parcelable. writeToParcel
 * writes fifteen strings and then one int, and the Parcel constructor, reached through CREATOR,
 * reads them back in exactly that order. The two lists match by position only, so adding, removing
 * or moving a field must change both at the same place.
 */
package com.braredex.uhouzzbuy.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The house being booked, handed to the booking screen.
 */
public class HouseDetailResult implements Parcelable {

    public String hid;
    public String roomId;
    public String oppSfId;
    public String schoolId;
    public String title;
    public String description;
    public String thumburl;
    public String sku;
    public String housetype;
    public String typeid;
    public String apartment_type;
    public String price;
    public String fromdate;
    public String rentunit;
    public String orderType;
    public int maxrenttime;

    /**
     * The empty constructor lets callers fill the public fields directly before handing the object
     * on.
     */
    public HouseDetailResult() {
    }

    /**
     * Reads in the order writeToParcel wrote. A string written as null comes back as null, since
     * Parcel's writeString and readString keep null.
     */
    protected HouseDetailResult(Parcel in) {
        this.hid = in.readString();
        this.roomId = in.readString();
        this.oppSfId = in.readString();
        this.schoolId = in.readString();
        this.title = in.readString();
        this.description = in.readString();
        this.thumburl = in.readString();
        this.sku = in.readString();
        this.housetype = in.readString();
        this.typeid = in.readString();
        this.apartment_type = in.readString();
        this.price = in.readString();
        this.fromdate = in.readString();
        this.rentunit = in.readString();
        this.orderType = in.readString();
        // maxrenttime is read last because it was written last. Reading it any earlier would shift
        // every string after it by one slot.
        this.maxrenttime = in.readInt();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.hid);
        dest.writeString(this.roomId);
        dest.writeString(this.oppSfId);
        dest.writeString(this.schoolId);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.thumburl);
        dest.writeString(this.sku);
        dest.writeString(this.housetype);
        dest.writeString(this.typeid);
        dest.writeString(this.apartment_type);
        dest.writeString(this.price);
        dest.writeString(this.fromdate);
        dest.writeString(this.rentunit);
        dest.writeString(this.orderType);
        dest.writeInt(this.maxrenttime);
    }

    /**
     * Android looks up this static CREATOR to rebuild instances from a Parcel. newArray supplies
     * typed arrays when an array of these objects is parcelled.
     */
    public static final Creator<HouseDetailResult> CREATOR = new Creator<HouseDetailResult>() {
        @Override
        public HouseDetailResult createFromParcel(Parcel source) {
            return new HouseDetailResult(source);
        }

        @Override
        public HouseDetailResult[] newArray(int size) {
            return new HouseDetailResult[size];
        }
    };
}

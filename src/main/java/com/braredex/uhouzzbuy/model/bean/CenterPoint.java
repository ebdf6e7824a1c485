/*
 * Parcelable holder for a point and a radius, where latitude, longitude and radius are kept as
 * Strings rather than numbers. writeToParcel and the Parcel constructor move them in that same
 * order, and CREATOR rebuilds instances from a parcel.
 */
package com.braredex.uhouzzbuy.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CenterPoint implements Parcelable {

    public String latitude;
    public String longitude;
    public String radius;


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The raw strings are written as they are, nulls included; this class does no parsing into
        // numbers.
        dest.writeString(this.latitude);
        dest.writeString(this.longitude);
        dest.writeString(this.radius);
    }

    public CenterPoint() {
    }

    protected CenterPoint(Parcel in) {
        this.latitude = in.readString();
        this.longitude = in.readString();
        this.radius = in.readString();
    }

    public static final Parcelable.Creator<CenterPoint> CREATOR = new Parcelable.Creator<CenterPoint>() {
        @Override
        public CenterPoint createFromParcel(Parcel source) {
            return new CenterPoint(source);
        }

        @Override
        public CenterPoint[] newArray(int size) {
            return new CenterPoint[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}

/*
 * Carries a point's double lat/lng with a title and content, and implements Parcelable so it can
 * pass between Android components.
 */
package com.braredex.uhouzzbuy.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PointInfo implements Parcelable {

    public double lat;
    public double lng;
    public String title;
    public String content;

    public PointInfo() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The coordinates are written as doubles first and then the two strings; the Parcel
        // constructor reads them in that same order.
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lng);
        dest.writeString(this.title);
        dest.writeString(this.content);
    }

    protected PointInfo(Parcel in) {
        this.lat = in.readDouble();
        this.lng = in.readDouble();
        this.title = in.readString();
        this.content = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild a PointInfo or an array of them.
     */
    public static final Creator<PointInfo> CREATOR = new Creator<PointInfo>() {
        @Override
        public PointInfo createFromParcel(Parcel source) {
            return new PointInfo(source);
        }

        @Override
        public PointInfo[] newArray(int size) {
            return new PointInfo[size];
        }
    };
}

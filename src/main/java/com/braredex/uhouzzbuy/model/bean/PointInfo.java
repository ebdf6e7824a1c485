/*
 * Holds a longitude/latitude pair with a title and content text, and makes it Parcelable so it can
 * be carried in a Bundle or Intent; the Parcel constructor and writeToParcel must keep the same
 * field order.
 */
package com.braredex.uhouzzbuy.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PointInfo implements Parcelable {
    public double lng;
    public double lat;
    public String title;
    public String content;
    public PointInfo() {
    }

    /**
     * Reads lat before lng, matching writeToParcel rather than the order the fields are declared
     * in.
     */
    protected PointInfo(Parcel in) {
        lat=in.readDouble();
        lng=in.readDouble();
        title=in.readString();
        content=in.readString();
    }

    public static final Creator<PointInfo> CREATOR = new Creator<PointInfo>() {
        @Override
        public PointInfo createFromParcel(Parcel in) {
            return new PointInfo(in);
        }

        @Override
        public PointInfo[] newArray(int size) {
            return new PointInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(lat);
        dest.writeDouble(lng);
        dest.writeString(title);
        dest.writeString(content);
    }
}

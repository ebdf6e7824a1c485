package com.braredex.uhouzzbuy.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Three coordinate pairs are kept as strings and parcelled in the order x1, y1, x2, y2, x3, y3.
 */
public class MyPoint implements Parcelable {

    public String x1;
    public String y1;
    public String x2;
    public String y2;
    public String x3;
    public String y3;

    public MyPoint(String x1, String y1, String x2, String y2, String x3, String y3) {
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
        this.x3 = x3;
        this.y3 = y3;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.x1);
        dest.writeString(this.y1);
        dest.writeString(this.x2);
        dest.writeString(this.y2);
        dest.writeString(this.x3);
        dest.writeString(this.y3);
    }

    /**
     * This must read exactly the six strings writeToParcel writes, in the same order. A mismatch
     * shifts every later value.
     */
    protected MyPoint(Parcel in) {

        this.x1 = in.readString();
        this.y1 = in.readString();
        this.x2 = in.readString();
        this.y2 = in.readString();
        this.x3 = in.readString();
        this.y3 = in.readString();
    }

    public static final Parcelable.Creator<MyPoint> CREATOR = new Parcelable.Creator<MyPoint>() {
        @Override
        public MyPoint createFromParcel(Parcel source) {
            return new MyPoint(source);
        }

        @Override
        public MyPoint[] newArray(int size) {
            return new MyPoint[size];
        }
    };
}

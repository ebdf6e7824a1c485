/*
 * Wraps a single int index so it can pass through an Android Parcel, for example inside an Intent
 * or Bundle.
 */
package com.braredex.uhouzzbuy.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HomeIndex implements Parcelable {

    public int index  ;

    public HomeIndex() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.index);
    }

    protected HomeIndex(Parcel in) {
        this.index = in.readInt();
    }

    /**
     * Android looks up this static CREATOR to rebuild HomeIndex objects and arrays from a Parcel.
     */
    public static final Creator<HomeIndex> CREATOR = new Creator<HomeIndex>() {
        @Override
        public HomeIndex createFromParcel(Parcel source) {
            return new HomeIndex(source);
        }

        @Override
        public HomeIndex[] newArray(int size) {
            return new HomeIndex[size];
        }
    };
}

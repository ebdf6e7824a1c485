/*
 * Parcelable holder for a url, an int flag, a logo and a duration string, built by its
 * four-argument constructor or from a Parcel.
 */
package com.braredex.uhouzzbuy.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TestUrlListBean implements Parcelable {
//    url 链接
//    logo 链接显示的logo
//    flag  是否显示图片链接
//    duration 链接显示停留时间


    public String url;
    public int flag;
    public String logo;
    public String duration;

    public TestUrlListBean(String url, int flag, String logo, String duration) {
        this.url = url;
        this.flag = flag;
        this.logo = logo;
        this.duration = duration;
    }

    /**
     * Reads the int flag between the two strings, as writeToParcel writes it; reading it as a
     * string would misalign logo and duration.
     */
    protected TestUrlListBean(Parcel in) {
        url=in.readString();
        flag=in.readInt();
        logo=in.readString();
        duration=in.readString();
    }
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.url);
        parcel.writeInt(this.flag);
        parcel.writeString(this.logo);
        parcel.writeString(this.duration);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds instances through the Parcel constructor for Bundle and Intent transfers.
     */
    public static final Creator<TestUrlListBean> CREATOR = new Creator<TestUrlListBean>() {
        @Override
        public TestUrlListBean createFromParcel(Parcel in) {
            return new TestUrlListBean(in);
        }

        @Override
        public TestUrlListBean[] newArray(int size) {
            return new TestUrlListBean[size];
        }
    };
}

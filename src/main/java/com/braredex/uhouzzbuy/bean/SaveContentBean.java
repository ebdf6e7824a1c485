/*
 * Holds an article's int id, content, litpic, qrCode and title, and implements Parcelable so it
 * can pass between Android components.
 */
package com.braredex.uhouzzbuy.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SaveContentBean implements Parcelable {

    public int article_id;
    public String content;
    public String litpic;
    public String qrCode;
    public String title;

    public SaveContentBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is article_id, content, litpic, qrCode, title; the Parcel constructor must
        // read in exactly this order or strings land in the wrong fields.
        dest.writeInt(this.article_id);
        dest.writeString(this.content);
        dest.writeString(this.litpic);
        dest.writeString(this.qrCode);
        dest.writeString(this.title);
    }

    protected SaveContentBean(Parcel in) {
        this.article_id = in.readInt();
        this.content = in.readString();
        this.litpic = in.readString();
        this.qrCode = in.readString();
        this.title = in.readString();
    }

    /**
     * CREATOR lets Android rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<SaveContentBean> CREATOR = new Creator<SaveContentBean>() {
        @Override
        public SaveContentBean createFromParcel(Parcel source) {
            return new SaveContentBean(source);
        }

        @Override
        public SaveContentBean[] newArray(int size) {
            return new SaveContentBean[size];
        }
    };
}

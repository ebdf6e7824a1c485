/*
 * Carries one uploaded image's URL and size text, plus two ints named what and postion, through an
 * Android Parcel. The four values are written and read in declaration order.
 */
package com.braredex.uhouzzbuy.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UploadedResultBean implements Parcelable {

    /**
     * Both strings start as empty rather than null, so a freshly built bean has non-null text;
     * they are null after a Parcel round trip only if null was written.
     */
    public String imageUrl = "";
    public String imageSize = "";
    public int what;
    public int postion;

    public UploadedResultBean() {
    }

    protected UploadedResultBean(Parcel in) {
        // Reads string, string, int, int, the same order writeToParcel uses; swapping either side
        // breaks every later value.
        this.imageUrl = in.readString();
        this.imageSize = in.readString();
        this.what = in.readInt();
        this.postion = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.imageUrl);
        dest.writeString(this.imageSize);
        dest.writeInt(this.what);
        dest.writeInt(this.postion);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<UploadedResultBean> CREATOR = new Parcelable.Creator<UploadedResultBean>() {
        @Override
        public UploadedResultBean createFromParcel(Parcel source) {
            return new UploadedResultBean(source);
        }

        @Override
        public UploadedResultBean[] newArray(int size) {
            return new UploadedResultBean[size];
        }
    };
}

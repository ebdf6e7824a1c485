/*
 * Parcelable holder for a tag name, a tag colour and an activity description. writeToParcel and
 * the Parcel constructor handle the three strings in the same order, so CREATOR can rebuild a copy
 * with equal values from a parcel.
 */
package com.braredex.uhouzzbuy.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ActHousetagBean implements Parcelable {

    public String tagname;
    public String tag_color;
    public String activity_description;


    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order tagname, tag_color, activity_description must match the reads below. Null
        // strings are preserved as null.
        dest.writeString(this.tagname);
        dest.writeString(this.tag_color);
        dest.writeString(this.activity_description);
    }

    public ActHousetagBean() {
    }

    protected ActHousetagBean(Parcel in) {
        this.tagname = in.readString();
        this.tag_color = in.readString();
        this.activity_description = in.readString();
    }

    public static final Parcelable.Creator<ActHousetagBean> CREATOR = new Parcelable.Creator<ActHousetagBean>() {
        @Override
        public ActHousetagBean createFromParcel(Parcel source) {
            return new ActHousetagBean(source);
        }

        @Override
        public ActHousetagBean[] newArray(int size) {
            return new ActHousetagBean[size];
        }
    };
}

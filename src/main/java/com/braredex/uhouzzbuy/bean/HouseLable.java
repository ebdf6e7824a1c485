/*
 * Represents a label with a tag name, a colour and a language name, which can travel through an
 * Android Parcel and be compared by value. writeToParcel and the Parcel constructor handle the
 * three strings in the same order, and CREATOR lets Android rebuild instances. equals and hashCode
 * both use all three fields, so labels work as keys in hash-based sets and maps.
 */
package com.braredex.uhouzzbuy.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class HouseLable implements Parcelable {
    public String tagname;
    public String tag_color;
    public String name_lang;


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order tagname, tag_color, name_lang must match the reads in the Parcel constructor.
        dest.writeString(this.tagname);
        dest.writeString(this.tag_color);
        dest.writeString(this.name_lang);
    }

    public HouseLable() {
    }

    protected HouseLable(Parcel in) {
        this.tagname = in.readString();
        this.tag_color = in.readString();
        this.name_lang = in.readString();
    }

    public static final Parcelable.Creator<HouseLable> CREATOR = new Parcelable.Creator<HouseLable>() {
        @Override
        public HouseLable createFromParcel(Parcel source) {
            return new HouseLable(source);
        }

        @Override
        public HouseLable[] newArray(int size) {
            return new HouseLable[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        HouseLable houseLable = (HouseLable) o;
        return Objects.equals(tagname, houseLable.tagname) &&
              Objects.equals(name_lang, houseLable.name_lang) &&
              Objects.equals(tag_color, houseLable.tag_color);
    }

    @Override
    public int hashCode() {
        return Objects.hash(tagname, name_lang, tag_color);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

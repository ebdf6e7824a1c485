/*
 * Parcelable holder for one school with twelve string fields: ids, names, distance, position,
 * detail, images, address and info. writeToParcel and the Parcel constructor handle the fields in
 * the same fixed order, and CREATOR ties them together when the platform unparcels.
 */
package com.braredex.uhouzzbuy.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 获取国家下学校-搜索学校用
 **/

public class SchoolsBean implements Parcelable {


    public String id;
    public String country_id;
    public String rid;
    public String chinesename;
    public String englishname;
    public String distance;
    public String posx;
    public String posy;
    public String detail;
    public String imgjson;
    public String address;
    public String info;

    /**
     * The only constructor, and protected; reads the twelve strings in writeToParcel's order, so
     * reordering one side alone puts values in the wrong fields.
     */
    protected SchoolsBean(Parcel in) {
        id = in.readString();
        country_id = in.readString();
        rid = in.readString();
        chinesename = in.readString();
        englishname = in.readString();
        distance = in.readString();
        posx = in.readString();
        posy = in.readString();
        detail = in.readString();
        imgjson = in.readString();
        address = in.readString();
        info = in.readString();
    }

    /**
     * Writes each field as a string, nulls included, in the order the constructor reads them.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(country_id);
        parcel.writeString(rid);
        parcel.writeString(chinesename);
        parcel.writeString(englishname);
        parcel.writeString(distance);
        parcel.writeString(posx);
        parcel.writeString(posy);
        parcel.writeString(detail);
        parcel.writeString(imgjson);
        parcel.writeString(address);
        parcel.writeString(info);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by Parcel and Bundle to rebuild objects and arrays of this type.
     */
    public static final Creator<SchoolsBean> CREATOR = new Creator<SchoolsBean>() {
        @Override
        public SchoolsBean createFromParcel(Parcel in) {
            return new SchoolsBean(in);
        }

        @Override
        public SchoolsBean[] newArray(int size) {
            return new SchoolsBean[size];
        }
    };
}

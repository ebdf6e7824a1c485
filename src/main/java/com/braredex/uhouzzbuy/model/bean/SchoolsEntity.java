/*
 * Parcelable holder for a nearby school: id, Chinese and English names and detail text, position,
 * image data, address, info and distance, all twelve kept as strings. The Parcel constructor and
 * writeToParcel must list the fields in the same order, which CREATOR relies on when rebuilding
 * instances.
 */
package com.braredex.uhouzzbuy.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 附近学校
 **/

public class SchoolsEntity implements Parcelable {

    public String id;
    public String detail;
    public String detail_en;
    public String chinesename;
    public String englishname;
    public String posx;
    public String posy;
    public String imgjson;
    public String address;
    public String description_en;
    public String info;
    public String distance;

    /**
     * Only constructor; reads id first and distance last, mirroring writeToParcel field for field.
     */
    protected SchoolsEntity(Parcel in) {
        id = in.readString();
        detail = in.readString();
        detail_en = in.readString();
        chinesename = in.readString();
        englishname = in.readString();
        posx = in.readString();
        posy = in.readString();
        imgjson = in.readString();
        address = in.readString();
        description_en = in.readString();
        info = in.readString();
        distance = in.readString();
    }

    /**
     * Rebuilds single objects through the Parcel constructor and gives sized empty arrays for
     * typed array reads.
     */
    public static final Creator<SchoolsEntity> CREATOR = new Creator<SchoolsEntity>() {
        @Override
        public SchoolsEntity createFromParcel(Parcel in) {
            return new SchoolsEntity(in);
        }

        @Override
        public SchoolsEntity[] newArray(int size) {
            return new SchoolsEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Null strings survive the round trip, since writeString records null and readString returns
     * it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(detail);
        dest.writeString(detail_en);
        dest.writeString(chinesename);
        dest.writeString(englishname);
        dest.writeString(posx);
        dest.writeString(posy);
        dest.writeString(imgjson);
        dest.writeString(address);
        dest.writeString(description_en);
        dest.writeString(info);
        dest.writeString(distance);
    }
}

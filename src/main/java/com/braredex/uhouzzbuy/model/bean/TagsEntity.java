/*
 * Parcelable holder for a tag's name in two languages and its colour string.
 */
package com.braredex.uhouzzbuy.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TagsEntity implements Parcelable{
    /**
     * tagname : 近校园
     * tagname_en : Close To University
     * tag_color : #77BE65
     */

    public String tagname;
    public String tagname_en;
    public String tag_color;

    public TagsEntity() {
    }

    /**
     * Reads the name, English name and colour in the same order writeToParcel writes them.
     */
    protected TagsEntity(Parcel in) {
        tagname=in.readString();
        tagname_en=in.readString();
        tag_color=in.readString();
    }

    /**
     * The colour is carried as a plain string, such as a hex value, and nothing here checks its
     * format.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.tagname);
        parcel.writeString(this.tagname_en);
        parcel.writeString(this.tag_color);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TagsEntity> CREATOR = new Creator<TagsEntity>() {
        @Override
        public TagsEntity createFromParcel(Parcel in) {
            return new TagsEntity(in);
        }

        @Override
        public TagsEntity[] newArray(int size) {
            return new TagsEntity[size];
        }
    };
}

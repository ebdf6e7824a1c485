/*
 * Makes a chat group Parcelable so it can be passed in an intent or bundle. writeToParcel writes
 * the eleven fields in a fixed order and the Parcel constructor reads them back in exactly that
 * order. A Parcel keeps no field names, only values in sequence, so the two methods must always
 * change together.
 */
package com.braredex.uhouzzbuy.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A chat group in the group lists.
 */
public class GroupEntity implements Parcelable {

    public String group_id;
    public String conv_id;
    public String name;
    public String profileimgurl;
    public String cust_num;
    public String announcement;
    public int in_group_flag;
    public List<TagsEntity> tags;
    public String country_id;
    public String rid;
    public String tag_ids;

    public GroupEntity() {
    }

    /**
     * Rebuilds a group written by writeToParcel. Each read must match the type and position of its
     * write, or every later field comes out shifted.
     */
    protected GroupEntity(Parcel in) {
        this.group_id = in.readString();
        this.conv_id = in.readString();
        this.name = in.readString();
        this.profileimgurl = in.readString();
        this.cust_num = in.readString();
        this.announcement = in.readString();
        this.in_group_flag = in.readInt();
        // Reads the list that writeTypedList wrote, building each element with TagsEntity.CREATOR.
        // A list written as null comes back as null.
        this.tags = in.createTypedArrayList(TagsEntity.CREATOR);
        this.country_id = in.readString();
        this.rid = in.readString();
        this.tag_ids = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.group_id);
        dest.writeString(this.conv_id);
        dest.writeString(this.name);
        dest.writeString(this.profileimgurl);
        dest.writeString(this.cust_num);
        dest.writeString(this.announcement);
        dest.writeInt(this.in_group_flag);
        dest.writeTypedList(this.tags);
        dest.writeString(this.country_id);
        dest.writeString(this.rid);
        dest.writeString(this.tag_ids);
    }

    /**
     * Android finds this static CREATOR by name when it unparcels a GroupEntity, including one
     * inside an array.
     */
    public static final Creator<GroupEntity> CREATOR = new Creator<GroupEntity>() {
        @Override
        public GroupEntity createFromParcel(Parcel source) {
            return new GroupEntity(source);
        }

        @Override
        public GroupEntity[] newArray(int size) {
            return new GroupEntity[size];
        }
    };
}

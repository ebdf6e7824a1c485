/*
 * Wraps a list of GroupEntity items so the result can go into an Android Parcel. The outer object
 * writes its payload as one nested Parcelable, and the payload writes its list as a typed list.
 * Reading rebuilds each level through its CREATOR, consuming values in the same order they were
 * written.
 */
package com.braredex.uhouzzbuy.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.braredex.uhouzzbuy.model.bean.GroupEntity;

import java.util.List;

public class SerchGroupListResult extends BaseData implements Parcelable {

    public DataEntity data;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.data, flags);
    }

    protected SerchGroupListResult(Parcel in) {
        this.data = in.readParcelable(GroupsListResult.DataEntity.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    public static final Parcelable.Creator<SerchGroupListResult> CREATOR = new Parcelable.Creator<SerchGroupListResult>() {
        @Override
        public SerchGroupListResult createFromParcel(Parcel source) {
            return new SerchGroupListResult(source);
        }

        @Override
        public SerchGroupListResult[] newArray(int size) {
            return new SerchGroupListResult[size];
        }
    };

    public static class DataEntity implements Parcelable {

        public List<GroupEntity> groupList;

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeTypedList writes the list length, or a null marker, before each element;
            // createTypedArrayList in the Parcel constructor uses that length to rebuild the same
            // number of GroupEntity items, or null.
            dest.writeTypedList(this.groupList);
        }

        /**
         * The public no-arg constructor lets callers build a payload directly, without a Parcel;
         * groupList then starts null.
         */
        public DataEntity() {
        }

        protected DataEntity(Parcel in) {
            this.groupList = in.createTypedArrayList(GroupEntity.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Parcelable.Creator<DataEntity> CREATOR = new Parcelable.Creator<DataEntity>() {
            @Override
            public DataEntity createFromParcel(Parcel source) {
                return new DataEntity(source);
            }

            @Override
            public DataEntity[] newArray(int size) {
                return new DataEntity[size];
            }
        };
    }
}

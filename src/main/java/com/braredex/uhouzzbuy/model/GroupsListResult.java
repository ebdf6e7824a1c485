/*
 * Holds the groups the user made and the groups they joined, with a count for each. The data
 * object is Parcelable, so the lists can be handed to another screen.
 */
package com.braredex.uhouzzbuy.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.braredex.uhouzzbuy.model.bean.GroupEntity;

import java.util.List;

/**
 * The groups the user made and joined.
 */
public class GroupsListResult extends BaseData {

    public DataEntity data;

    public static class DataEntity implements Parcelable {

        public String is_auth;
        /**
         * The counts are sent as their own fields and are not derived from the list sizes here.
         */
        public int chatGroupNums;
        public int addedGroupNums;
        public List<GroupEntity> chatGroupList;
        public List<GroupEntity> addedGroupList;

        public DataEntity() {
        }

        protected DataEntity(Parcel in) {
            this.is_auth = in.readString();
            this.chatGroupNums = in.readInt();
            this.addedGroupNums = in.readInt();
            // Both lists are rebuilt with GroupEntity.CREATOR, so the two reads must stay in the
            // same order as the writes in writeToParcel.
            this.chatGroupList = in.createTypedArrayList(GroupEntity.CREATOR);
            this.addedGroupList = in.createTypedArrayList(GroupEntity.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.is_auth);
            dest.writeInt(this.chatGroupNums);
            dest.writeInt(this.addedGroupNums);
            // writeTypedList writes each entry through that entry's own writeToParcel.
            dest.writeTypedList(this.chatGroupList);
            dest.writeTypedList(this.addedGroupList);
        }

        public static final Creator<DataEntity> CREATOR = new Creator<DataEntity>() {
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

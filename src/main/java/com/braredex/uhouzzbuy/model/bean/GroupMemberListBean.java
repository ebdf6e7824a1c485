/*
 * Makes a group member Parcelable. writeToParcel writes the six fields and the Parcel constructor
 * reads them back in the same order. is_shut_up travels as a string and uhouzz_identity_flag as an
 * int.
 */
package com.braredex.uhouzzbuy.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A member of a chat group.
 */
public class GroupMemberListBean implements Parcelable {

    public String cust_id;
    public String username;
    public String memoname;
    public String profileimgurl;
    public String is_shut_up;
    public int uhouzz_identity_flag;

    public GroupMemberListBean(String cust_id, String username, String memoname, String profileimgurl, String is_shut_up, int uhouzz_identity_flag) {
        this.cust_id = cust_id;
        this.username = username;
        this.memoname = memoname;
        this.profileimgurl = profileimgurl;
        this.is_shut_up = is_shut_up;
        this.uhouzz_identity_flag = uhouzz_identity_flag;
    }

    /**
     * Leaves every field null, or 0 for the flag.
     */
    public GroupMemberListBean() {
    }

    /**
     * Must read the same types in the same order as writeToParcel: five strings, then the int.
     * Otherwise the values land in the wrong fields.
     */
    protected GroupMemberListBean(Parcel in) {
        this.cust_id = in.readString();
        this.username = in.readString();
        this.memoname = in.readString();
        this.profileimgurl = in.readString();
        this.is_shut_up = in.readString();
        this.uhouzz_identity_flag = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cust_id);
        dest.writeString(this.username);
        dest.writeString(this.memoname);
        dest.writeString(this.profileimgurl);
        dest.writeString(this.is_shut_up);
        dest.writeInt(this.uhouzz_identity_flag);
    }

    /**
     * Android finds this static CREATOR by name to rebuild members from a parcel.
     */
    public static final Creator<GroupMemberListBean> CREATOR = new Creator<GroupMemberListBean>() {
        @Override
        public GroupMemberListBean createFromParcel(Parcel source) {
            return new GroupMemberListBean(source);
        }

        @Override
        public GroupMemberListBean[] newArray(int size) {
            return new GroupMemberListBean[size];
        }
    };
}

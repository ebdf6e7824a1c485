/*
 * Holds a user's profile page: personal and account fields, a block of verification flags, a list
 * of favourites and a list of interest groups. Only the interest group type is Parcelable. It
 * writes ten strings, its tag list and one int in a fixed order, then rebuilds them through its
 * Parcel constructor and CREATOR. This lets a single group be put into a Parcel without the rest
 * of the profile.
 */
package com.braredex.uhouzzbuy.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.braredex.uhouzzbuy.model.bean.TagsEntity;

import java.util.List;

public class UserInfoPageResult {

    public int code;
    public DataBean data;
    public String message;

    public static class DataBean {

        public int age;
        public String birthday;
        public String city;
        public String constellation;
        public String country;
        public String country_of_city;
        public String createtime;
        /**
         * Several counters and flags here are ints, but focuser_num and follower_num are strings,
         * so using them as numbers needs parsing.
         */
        public int creditAuthorized;
        public String emailconfirmed;
        public int focus_status;
        public String focuser_num;
        public String follower_num;
        public String id;
        public String identity;
        public String identity_desc;
        public String is_auth;
        public String mark;
        public String memoname;
        public String name;
        public int perfectProgress;
        public String phonenumberconfirmed;
        public String profileimgurl;
        public int robotFlag;
        public String school;
        public String sex;
        public String tag;
        public int user_focus_status;
        public String username;
        public VerifyInfoBean verifyInfo;
        public List<FavouriteListBean> favouriteList;
        /**
         * groups holds MyInterestGroup items. Those items can be written to a Parcel, but the
         * enclosing DataBean cannot.
         */
        public List<MyInterestGroup> groups;

        /**
         * 我的兴趣部落
         */
        public static class MyInterestGroup implements Parcelable {

            public String group_id;
            public String name;
            public String profileimgurl;
            public String country_id;
            public String rid;
            public String school_id;
            public String tag_ids;
            public String announcement;
            public String conv_id;
            public String cust_num;
            /**
             * in_group_flag is declared before tags but is parcelled after them.
             */
            public int in_group_flag;
            public List<TagsEntity> tags;


            @Override
            public int describeContents() {
                // Returns 0 because no file descriptors are written.
                return 0;
            }

            /**
             * This writes ten strings, then the tag list, then in_group_flag. The Parcel
             * constructor reads in that same order, so a new field must go in at the same spot on
             * both sides.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.group_id);
                dest.writeString(this.name);
                dest.writeString(this.profileimgurl);
                dest.writeString(this.country_id);
                dest.writeString(this.rid);
                dest.writeString(this.school_id);
                dest.writeString(this.tag_ids);
                dest.writeString(this.announcement);
                dest.writeString(this.conv_id);
                dest.writeString(this.cust_num);
                // writeTypedList writes the list length, or a null marker, and then each
                // TagsEntity through its own writeToParcel.
                dest.writeTypedList(this.tags);
                dest.writeInt(this.in_group_flag);
            }


            /**
             * There is no public no-arg constructor, so in this code a MyInterestGroup is built
             * only from a Parcel. A null tag list written earlier comes back as null.
             */
            protected MyInterestGroup(Parcel in) {
                this.group_id = in.readString();
                this.name = in.readString();
                this.profileimgurl = in.readString();
                this.country_id = in.readString();
                this.rid = in.readString();
                this.school_id = in.readString();
                this.tag_ids = in.readString();
                this.announcement = in.readString();
                this.conv_id = in.readString();
                this.cust_num = in.readString();
                this.tags = in.createTypedArrayList(TagsEntity.CREATOR);
                this.in_group_flag = in.readInt();
            }

            /**
             * Parcel finds this public static CREATOR to rebuild groups, including inside typed
             * lists.
             */
            public static final Creator<MyInterestGroup> CREATOR = new Creator<MyInterestGroup>() {
                @Override
                public MyInterestGroup createFromParcel(Parcel source) {
                    return new MyInterestGroup(source);
                }

                @Override
                public MyInterestGroup[] newArray(int size) {
                    return new MyInterestGroup[size];
                }
            };
        }

        public static class FavouriteListBean {

            /**
             * Each favourite is wrapped in its own object holding one string.
             */
            public String favourite;
        }

        /**
         * 个人的验证
         */
        public static class VerifyInfoBean {

            /**
             * There is one int flag per verification channel; nothing in this class limits the
             * values to 0 or 1.
             */
            public int emailFlag;
            public int facebookFlag;
            public int identityFlag;
            public int nameFlag;
            public int phoneFlag;
            public int wbFlag;
            public int wxFlag;
        }
    }
}

/*
 * Holds a diary post with its comments. The post and the house it refers to implement Parcelable,
 * so a post can be passed between screens; the comments do not. Each Parcel constructor reads
 * fields in the same order its writeToParcel writes them: strings first, then ints, then the
 * house, then the picture URLs.
 */
package com.braredex.uhouzzbuy.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * A diary post with its comments.
 */
public class DiaryDetailResult extends BaseData {

    public DataBean data;

    public static class DataBean {

        /**
         * The post itself, which is parcelable, unlike the comment list beside it.
         */
        public DiaryBean diary;
        public List<CommentListBean> commentList;

        /**
         * A post that can be put in a Parcel together with its house and its picture URLs.
         */
        public static class DiaryBean implements Parcelable {

            public String id;
            public String cust_id;
            public String username;
            public String profileimgurl;
            public String school_name;
            public String location;
            public String diary_content;
            public String hid;
            public String school_id;
            /**
             * The counters are ints, and they are written and read after all the strings.
             */
            public int comment_num;
            public int share_num;
            public int curr_thumbup;
            public int thumbup_num;
            public int focus_status;
            public int source_flag;
            /**
             * The house is written as a nested Parcelable, so a null house is read back as null.
             */
            public House house;
            public List<String> img_url_list;

            /** The house the diary is about. */
            public static class House implements Parcelable {

                public String id;
                public String title;
                public String schoolname;
                public String schoolid;
                public String typeid;
                public String sign;
                public String price;
                public String thumburl;

                public House() {
                }

                /**
                 * Reads the eight strings in the order writeToParcel writes them, so the two
                 * methods must change together.
                 */
                protected House(Parcel in) {
                    this.id = in.readString();
                    this.title = in.readString();
                    this.schoolname = in.readString();
                    this.schoolid = in.readString();
                    this.typeid = in.readString();
                    this.sign = in.readString();
                    this.price = in.readString();
                    this.thumburl = in.readString();
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.id);
                    dest.writeString(this.title);
                    dest.writeString(this.schoolname);
                    dest.writeString(this.schoolid);
                    dest.writeString(this.typeid);
                    dest.writeString(this.sign);
                    dest.writeString(this.price);
                    dest.writeString(this.thumburl);
                }

                /**
                 * Lets readParcelable in DiaryBean rebuild the house.
                 */
                public static final Creator<House> CREATOR = new Creator<House>() {
                    @Override
                    public House createFromParcel(Parcel source) {
                        return new House(source);
                    }

                    @Override
                    public House[] newArray(int size) {
                        return new House[size];
                    }
                };
            }

            public DiaryBean() {
            }

            /**
             * The read order must mirror writeToParcel exactly: nine strings, six ints, the house,
             * then the list. Reading an int where a string was written shifts every later field.
             */
            protected DiaryBean(Parcel in) {
                this.id = in.readString();
                this.cust_id = in.readString();
                this.username = in.readString();
                this.profileimgurl = in.readString();
                this.school_name = in.readString();
                this.location = in.readString();
                this.diary_content = in.readString();
                this.hid = in.readString();
                this.school_id = in.readString();
                this.comment_num = in.readInt();
                this.share_num = in.readInt();
                this.curr_thumbup = in.readInt();
                this.thumbup_num = in.readInt();
                this.focus_status = in.readInt();
                this.source_flag = in.readInt();
                // The House class loader lets readParcelable find House.CREATOR.
                this.house = in.readParcelable(House.class.getClassLoader());
                // createStringArrayList returns null when a null list was written, which matches
                // writeStringList.
                this.img_url_list = in.createStringArrayList();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.id);
                dest.writeString(this.cust_id);
                dest.writeString(this.username);
                dest.writeString(this.profileimgurl);
                dest.writeString(this.school_name);
                dest.writeString(this.location);
                dest.writeString(this.diary_content);
                dest.writeString(this.hid);
                dest.writeString(this.school_id);
                dest.writeInt(this.comment_num);
                dest.writeInt(this.share_num);
                dest.writeInt(this.curr_thumbup);
                dest.writeInt(this.thumbup_num);
                dest.writeInt(this.focus_status);
                dest.writeInt(this.source_flag);
                // The flags are passed on, so the house is written under the same conditions as
                // the post.
                dest.writeParcelable(this.house, flags);
                dest.writeStringList(this.img_url_list);
            }

            /**
             * Android uses this to rebuild posts from a Parcel.
             */
            public static final Creator<DiaryBean> CREATOR = new Creator<DiaryBean>() {
                @Override
                public DiaryBean createFromParcel(Parcel source) {
                    return new DiaryBean(source);
                }

                @Override
                public DiaryBean[] newArray(int size) {
                    return new DiaryBean[size];
                }
            };
        }

        /**
         * Comments are plain classes, not Parcelable, so they cannot go into a Parcel as they are.
         */
        public static class CommentListBean {

            public String id;
            public String cust_id;
            public String username;
            public String profileimgurl;
            public String create_time;
            public String to_cust_id;
            public String comment_content;
            public String reply_user_name;
            public int curr_thumbup;
            public int thumbup_num;
        }
    }
}

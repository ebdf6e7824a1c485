/*
 * Holds a video's details for Android Parcels: links, price fields, counters, tags and a list of
 * comments. The payload, each comment, and each comment's elapsed time write their fields in a
 * fixed order. Each then reads them back through a protected Parcel constructor called by its
 * CREATOR. A nested level reads from the same stream, so each level must consume exactly what it
 * wrote.
 */
package com.braredex.uhouzzbuy.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.braredex.uhouzzbuy.model.bean.TagsEntity;

import java.util.List;

public class UhouzzVideoDetailResult extends BaseData implements Parcelable {

    public DataBean data;

    protected UhouzzVideoDetailResult(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public static final Creator<UhouzzVideoDetailResult> CREATOR = new Creator<UhouzzVideoDetailResult>() {
        @Override
        public UhouzzVideoDetailResult createFromParcel(Parcel in) {
            return new UhouzzVideoDetailResult(in);
        }

        @Override
        public UhouzzVideoDetailResult[] newArray(int size) {
            return new UhouzzVideoDetailResult[size];
        }
    };

    /**
     * The payload has twenty-two fields: nineteen strings, one int and two typed lists, all of
     * them parcelled.
     */
    public static class DataBean implements Parcelable {

        public String videoid;
        public String hid;
        public String title;
        public String link_url;
        public String share_link_url;
        public String logo;
        public String duration;
        public String tag_ids;
        public String description;
        /**
         * curr_thumbup is the only int here; the thumb-up, share and comment counts are strings.
         */
        public int curr_thumbup;
        public String comment_num;
        public List<TagsEntity> tags;
        public List<CommentListBean> comment_list;
        public String typeid;
        public String thumburl;
        public String price;
        public String lease_unit;
        public String country_id;
        public String rid;
        public String sign;
        public String thumbup_num;
        public String share_num;



        /**
         * This reads the twenty-two values in writeToParcel's order, which is not the declaration
         * order. thumbup_num and share_num, declared last, come straight after curr_thumbup, and
         * the two lists sit in the middle. If one side changes alone, every later read lands in
         * the wrong field.
         */
        protected DataBean(Parcel in) {
            videoid = in.readString();
            hid = in.readString();
            title = in.readString();
            link_url = in.readString();
            share_link_url = in.readString();
            logo = in.readString();
            duration = in.readString();
            tag_ids = in.readString();
            description = in.readString();
            curr_thumbup = in.readInt();
            thumbup_num = in.readString();
            share_num = in.readString();
            comment_num = in.readString();
            // createTypedArrayList uses the length written by writeTypedList to rebuild that many
            // TagsEntity items, or null if null was written. The comment list that follows only
            // lines up if the tags consumed exactly the bytes they wrote.
            tags = in.createTypedArrayList(TagsEntity.CREATOR);
            // Each comment is rebuilt through CommentListBean.CREATOR, which in turn reads its
            // nested difftime, so that class's order is part of this stream too.
            comment_list = in.createTypedArrayList(CommentListBean.CREATOR);
            typeid = in.readString();
            thumburl = in.readString();
            price = in.readString();
            lease_unit = in.readString();
            country_id = in.readString();
            rid = in.readString();
            sign = in.readString();
        }

        /**
         * The write order must mirror the Parcel constructor above, item for item.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(videoid);
            dest.writeString(hid);
            dest.writeString(title);
            dest.writeString(link_url);
            dest.writeString(share_link_url);
            dest.writeString(logo);
            dest.writeString(duration);
            dest.writeString(tag_ids);
            dest.writeString(description);
            dest.writeInt(curr_thumbup);
            dest.writeString(thumbup_num);
            dest.writeString(share_num);
            dest.writeString(comment_num);
            // writeTypedList calls each TagsEntity's own writeToParcel, so that class must also
            // keep its read and write orders matched.
            dest.writeTypedList(tags);
            dest.writeTypedList(comment_list);
            dest.writeString(typeid);
            dest.writeString(thumburl);
            dest.writeString(price);
            dest.writeString(lease_unit);
            dest.writeString(country_id);
            dest.writeString(rid);
            dest.writeString(sign);
        }

        @Override
        public int describeContents() {
            // Returns 0 because no file descriptors are written.
            return 0;
        }

        /**
         * Parcel looks up a public static CREATOR field to rebuild a Parcelable;
         * createTypedArrayList and readParcelable calls on DataBean depend on this one.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        /**
         * One comment under a video. Ten strings and the elapsed time are parcelled, in the same
         * order on write and read.
         */
        public static class CommentListBean implements Parcelable {

            public String id;
            public String cust_id;
            public String video_id;
            public String comment_content;
            public String create_time;
            public String gmt_time;
            public String username;
            public String profileimgurl;
            public String to_cust_id;
            /**
             * difftime is declared before reply_user_name but is parcelled after it, last of all.
             */
            public DifftimeBean difftime;
            public String reply_user_name;

            /**
             * In this code, a comment has no other constructor, so it is built only from a Parcel.
             */
            protected CommentListBean(Parcel in) {
                id = in.readString();
                cust_id = in.readString();
                video_id = in.readString();
                comment_content = in.readString();
                create_time = in.readString();
                gmt_time = in.readString();
                username = in.readString();
                profileimgurl = in.readString();
                to_cust_id = in.readString();
                reply_user_name = in.readString();
                // readParcelable reads the class name written by writeParcelable and uses
                // DifftimeBean's class loader to find its CREATOR. A null difftime comes back as
                // null.
                difftime = in.readParcelable(DifftimeBean.class.getClassLoader());
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(id);
                dest.writeString(cust_id);
                dest.writeString(video_id);
                dest.writeString(comment_content);
                dest.writeString(create_time);
                dest.writeString(gmt_time);
                dest.writeString(username);
                dest.writeString(profileimgurl);
                dest.writeString(to_cust_id);
                dest.writeString(reply_user_name);
                // writeParcelable puts the class name in front of the four ints. It must stay
                // after reply_user_name to match the read order above.
                dest.writeParcelable(difftime, flags);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<CommentListBean> CREATOR = new Creator<CommentListBean>() {
                @Override
                public CommentListBean createFromParcel(Parcel in) {
                    return new CommentListBean(in);
                }

                @Override
                public CommentListBean[] newArray(int size) {
                    return new CommentListBean[size];
                }
            };

            /**
             * Elapsed time as four ints, parcelled in declaration order: day, hour, min, sec.
             */
            public static class DifftimeBean implements Parcelable {

                public int day;
                public int hour;
                public int min;
                public int sec;

                /**
                 * The four ints are read in write order. There is no no-arg constructor, so in
                 * this code instances come only from a Parcel.
                 */
                protected DifftimeBean(Parcel in) {
                    day = in.readInt();
                    hour = in.readInt();
                    min = in.readInt();
                    sec = in.readInt();
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(day);
                    dest.writeInt(hour);
                    dest.writeInt(min);
                    dest.writeInt(sec);
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                public static final Creator<DifftimeBean> CREATOR = new Creator<DifftimeBean>() {
                    @Override
                    public DifftimeBean createFromParcel(Parcel in) {
                        return new DifftimeBean(in);
                    }

                    @Override
                    public DifftimeBean[] newArray(int size) {
                        return new DifftimeBean[size];
                    }
                };
            }
        }
    }
}

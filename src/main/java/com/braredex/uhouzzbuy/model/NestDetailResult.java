/*
 * Maps a detail response: data holds the nest itself, a total row count, a page of comments and
 * the members who gave a thumb-up. Only NestBean and its ImageSizeBean implement Parcelable, so
 * the nest alone can be put into an Intent or Bundle, while comments and members cannot be
 * parceled. Each Parcelable writes its fields in one fixed sequence and its Parcel constructor
 * reads them back in that same sequence; the static CREATOR fields are what the platform uses to
 * rebuild the objects.
 */
package com.braredex.uhouzzbuy.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class NestDetailResult {
    public int code;
    public String message;
    public DataBean data;

    public static class DataBean {
        public NestBean nest;
        public int totalRows;
        public List<CommentListBean> commentList;
        public List<ThumbMembersBean> thumb_members;

        public static class NestBean implements Parcelable {
            public String id;
            public String cust_id;
            public String nest_title;
            public String nest_price;
            public String nest_currency;
            public String nest_content;
            /**
             * A nested object, so it is written with writeParcelable and read back with
             * readParcelable rather than as a String.
             */
            public ImageSizeBean img_size;
            public String username;
            public String profileimgurl;
            public String create_time;
            public String gmt_time;
            public String lease_unit;
            public String house_address;
            public String hid;
            /**
             * Coordinates arrive as text, so they must be parsed before the nest is placed on a
             * map.
             */
            public String posx;
            public String posy;
            public String reportingstatus;
            public String school_name;
            public String location;
            public int thumbup_num;
            public int curr_thumbup;
            public int focus_status;
            public int user_focus_status;
            public int comment_num;
            public int view_num;
            public int schoolid;
            public String zipcode;
            public String rid;
            public int status;
            public int maxrenttime;
            /**
             * Both lists are written with writeStringList and rebuilt with createStringArrayList,
             * so any List implementation set here comes back as an ArrayList after parceling, and
             * a null list comes back as null.
             */
            public List<String> img_url_list;
            public List<String> img_size_list;

            public static class ImageSizeBean implements Parcelable {
                public String width;
                public String height;

                /**
                 * Returns 0 because no field is a file descriptor.
                 */
                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Writes width then height; the Parcel constructor reads in that same order, so
                 * swapping either side would exchange the two values without any error.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.width);
                    dest.writeString(this.height);
                }

                /**
                 * Allows creating the object outside parceling, for example when a response is
                 * mapped onto it.
                 */
                public ImageSizeBean() {
                }

                protected ImageSizeBean(Parcel in) {
                    this.width = in.readString();
                    this.height = in.readString();
                }

                /**
                 * Lets readParcelable rebuild an ImageSizeBean; newArray only allocates the array.
                 */
                public static final Creator<ImageSizeBean> CREATOR = new Creator<ImageSizeBean>() {
                    @Override
                    public ImageSizeBean createFromParcel(Parcel source) {
                        return new ImageSizeBean(source);
                    }

                    @Override
                    public ImageSizeBean[] newArray(int size) {
                        return new ImageSizeBean[size];
                    }
                };
            }

            public NestBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes every one of the 32 fields, mixing Strings, ints, a nested Parcelable and two
             * String lists; the Parcel constructor must read them with matching types in exactly
             * this sequence, because a Parcel carries no field names and one mismatch shifts every
             * later value.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.id);
                dest.writeString(this.cust_id);
                dest.writeString(this.nest_title);
                dest.writeString(this.nest_price);
                dest.writeString(this.nest_currency);
                dest.writeString(this.nest_content);
                // Passing flags on gives the nested object the same write flags as its parent.
                dest.writeParcelable(this.img_size, flags);
                dest.writeString(this.username);
                dest.writeString(this.profileimgurl);
                dest.writeString(this.create_time);
                dest.writeString(this.gmt_time);
                dest.writeString(this.lease_unit);
                dest.writeString(this.house_address);
                dest.writeString(this.hid);
                dest.writeString(this.posx);
                dest.writeString(this.posy);
                dest.writeString(this.reportingstatus);
                dest.writeString(this.school_name);
                dest.writeString(this.location);
                // The first int; a new field must go in at the same position and with the same
                // write and read type in both methods.
                dest.writeInt(this.thumbup_num);
                dest.writeInt(this.curr_thumbup);
                dest.writeInt(this.focus_status);
                dest.writeInt(this.user_focus_status);
                dest.writeInt(this.comment_num);
                dest.writeInt(this.view_num);
                dest.writeInt(this.schoolid);
                dest.writeString(this.zipcode);
                dest.writeString(this.rid);
                dest.writeInt(this.status);
                dest.writeInt(this.maxrenttime);
                dest.writeStringList(this.img_url_list);
                dest.writeStringList(this.img_size_list);
            }

            /**
             * Reads in the order writeToParcel wrote: six Strings, the nested image size, twelve
             * Strings, seven ints, two Strings, two ints, then the two lists.
             */
            protected NestBean(Parcel in) {
                this.id = in.readString();
                this.cust_id = in.readString();
                this.nest_title = in.readString();
                this.nest_price = in.readString();
                this.nest_currency = in.readString();
                this.nest_content = in.readString();
                // The class loader of ImageSizeBean is passed so the platform can find its
                // CREATOR; a null written earlier comes back as null.
                this.img_size = in.readParcelable(ImageSizeBean.class.getClassLoader());
                this.username = in.readString();
                this.profileimgurl = in.readString();
                this.create_time = in.readString();
                this.gmt_time = in.readString();
                this.lease_unit = in.readString();
                this.house_address = in.readString();
                this.hid = in.readString();
                this.posx = in.readString();
                this.posy = in.readString();
                this.reportingstatus = in.readString();
                this.school_name = in.readString();
                this.location = in.readString();
                this.thumbup_num = in.readInt();
                this.curr_thumbup = in.readInt();
                this.focus_status = in.readInt();
                this.user_focus_status = in.readInt();
                this.comment_num = in.readInt();
                this.view_num = in.readInt();
                this.schoolid = in.readInt();
                this.zipcode = in.readString();
                this.rid = in.readString();
                this.status = in.readInt();
                this.maxrenttime = in.readInt();
                this.img_url_list = in.createStringArrayList();
                this.img_size_list = in.createStringArrayList();
            }

            /**
             * Used when a NestBean is read back from a Parcel, Intent or Bundle.
             */
            public static final Creator<NestBean> CREATOR = new Creator<NestBean>() {
                @Override
                public NestBean createFromParcel(Parcel source) {
                    return new NestBean(source);
                }

                @Override
                public NestBean[] newArray(int size) {
                    return new NestBean[size];
                }
            };
        }

        /**
         * Does not implement Parcelable, so it cannot be written to a Parcel the way NestBean is.
         */
        public static class CommentListBean {
            public String id;
            public String nest_id;
            public String cust_id;
            public String username;
            public String profileimgurl;
            public String comment_content;
            public DifftimeBean difftime;
            public String gmt_time;
            public String create_time;
            public int thumbup_num;
            public int curr_thumbup;
            public String reply_user_name;
            public String to_cust_id;

            public static class DifftimeBean {
                public int day;
                public int hour;
                public int min;
                public int sec;
            }
        }

        /**
         * Only id, username and profileimgurl are mapped for each member who gave a thumb-up.
         */
        public static class ThumbMembersBean {
            public String id;
            public String username;
            public String profileimgurl;
        }
    }
}

/*
 * Maps a comment response and lets the whole result travel through a Parcel. The top level writes
 * code, message and data; DataEntity writes a count, the single up_max_count_data entry, the
 * average star block and a typed list of ListEntity rows. Each class's Parcel constructor reads
 * fields back in the exact order its writeToParcel wrote them, which is often not declaration
 * order, and each static CREATOR rebuilds instances for readParcelable and createTypedArrayList. A
 * new field has to be added at the same position in both methods of its class.
 */
package com.braredex.uhouzzbuy.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class NewCommentResult  implements Parcelable {

    public int code;
    public String message;
    public DataEntity data;

    /**
     * Writes code, message, then data; the constructor below reads in that order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.code);
        dest.writeString(this.message);
        // A null data is written as a null marker and read back as null by readParcelable.
        dest.writeParcelable(this.data, flags);
    }

    public NewCommentResult() {
    }

    protected NewCommentResult(Parcel in) {
        this.code = in.readInt();
        this.message = in.readString();
        // Uses DataEntity's class loader so its CREATOR can be found when the nested object is
        // rebuilt.
        this.data = in.readParcelable(DataEntity.class.getClassLoader());
    }

    /**
     * 0 since no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds a NewCommentResult when a caller reads it from an Intent, Bundle or Parcel.
     */
    public static final Parcelable.Creator<NewCommentResult> CREATOR = new Parcelable.Creator<NewCommentResult>() {
        @Override
        public NewCommentResult createFromParcel(Parcel source) {
            return new NewCommentResult(source);
        }

        @Override
        public NewCommentResult[] newArray(int size) {
            return new NewCommentResult[size];
        }
    };

    /**
     * Wraps the comment page and its summaries; count is text, not an int.
     */
    public static class DataEntity implements Parcelable {
        /**
         * comments : {"clean_star_avg":3,"checkin_star_avg":3,"accurate_star_avg":3,"position_star_avg":3}
         * count : 10
         */

        public CommentsEntity comments;
        public UpMaxCountDataEntity up_max_count_data;
        public String count;
        public List<ListEntity> list;

        /**
         * Order here is count, up_max_count_data, comments, list, which differs from the field
         * declarations; the Parcel constructor follows this order, not the declared one.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.count);
            dest.writeParcelable(this.up_max_count_data, flags);
            dest.writeParcelable(this.comments, flags);
            // writeTypedList writes each ListEntity without its class name, so reading needs
            // ListEntity.CREATOR; a null list is written as -1 and comes back as null.
            dest.writeTypedList(list);
        }

        public DataEntity() {
        }

        /**
         * Reads the four values back in the written order.
         */
        protected DataEntity(Parcel in) {
            this.count = in.readString();
            this.up_max_count_data = in.readParcelable(UpMaxCountDataEntity.class.getClassLoader());
            this.comments = in.readParcelable(CommentsEntity.class.getClassLoader());
            // createTypedArrayList returns a new ArrayList sized from the written count, or null
            // when a null list was written.
            this.list = in.createTypedArrayList(ListEntity.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Used by readParcelable in NewCommentResult to rebuild this object.
         */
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

        /**
         * Four average star scores as doubles; the sample sends whole numbers, which a double
         * holds exactly.
         */
        public static class CommentsEntity implements Parcelable {
            /**
             * clean_star_avg : 3
             * checkin_star_avg : 3
             * accurate_star_avg : 3
             * position_star_avg : 3
             */

            public double clean_star_avg;
            public double checkin_star_avg;
            public double accurate_star_avg;
            public double position_star_avg;

            /**
             * Writes accurate, checkin, position, then clean, an order unlike the declarations;
             * the constructor reads the same four in the same order, and since all are doubles a
             * mismatch would not fail but would swap scores silently.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeDouble(this.accurate_star_avg);
                dest.writeDouble(this.checkin_star_avg);
                dest.writeDouble(this.position_star_avg);
                dest.writeDouble(this.clean_star_avg);
            }

            public CommentsEntity() {
            }

            protected CommentsEntity(Parcel in) {
                this.accurate_star_avg = in.readDouble();
                this.checkin_star_avg = in.readDouble();
                this.position_star_avg = in.readDouble();
                this.clean_star_avg = in.readDouble();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Parcelable.Creator<CommentsEntity> CREATOR = new Parcelable.Creator<CommentsEntity>() {
                @Override
                public CommentsEntity createFromParcel(Parcel source) {
                    return new CommentsEntity(source);
                }

                @Override
                public CommentsEntity[] newArray(int size) {
                    return new CommentsEntity[size];
                }
            };
        }

        /**
         * Carries a single comment with its author, star and up counts; every field is a String,
         * including star, has_up and up_count.
         */
        public static class UpMaxCountDataEntity implements Parcelable {
            /**
             * insert_time : 4 帖房又اخ卡房
             * gmt_time : 2016-07-12 11:09:10
             * star : 5
             * comment_id : 46
             * comments : 挺不错
             * has_up : 0
             */

            public String insert_time;
            public String gmt_time;
            public String username;
            public String profile_img_url;
            public String star;
            public String comment_id;
            public String comments;
            public String has_up;
            public String up_count;

            /**
             * Writes all nine Strings, starting with username and ending with has_up; the
             * constructor must keep this order because swapped Strings raise no error.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.username);
                dest.writeString(this.profile_img_url);
                dest.writeString(this.comment_id);
                dest.writeString(this.comments);
                dest.writeString(this.star);
                dest.writeString(this.insert_time);
                dest.writeString(this.gmt_time);
                dest.writeString(this.up_count);
                dest.writeString(this.has_up);
            }

            public UpMaxCountDataEntity() {
            }

            /**
             * Mirrors writeToParcel, so up_count is read before has_up, exactly as written.
             */
            protected UpMaxCountDataEntity(Parcel in) {
                this.username = in.readString();
                this.profile_img_url = in.readString();
                this.comment_id = in.readString();
                this.comments = in.readString();
                this.star = in.readString();
                this.insert_time = in.readString();
                this.gmt_time = in.readString();
                this.up_count=in.readString();
                this.has_up = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Parcelable.Creator<UpMaxCountDataEntity> CREATOR = new Parcelable.Creator<UpMaxCountDataEntity>() {
                @Override
                public UpMaxCountDataEntity createFromParcel(Parcel source) {
                    return new UpMaxCountDataEntity(source);
                }

                @Override
                public UpMaxCountDataEntity[] newArray(int size) {
                    return new UpMaxCountDataEntity[size];
                }
            };
        }

        /**
         * One comment row: text fields plus four per-aspect star scores kept as Strings, unlike
         * the double averages in CommentsEntity.
         */
        public static class ListEntity implements Parcelable {
            /**
             * insert_time : 4 帖房又اخ卡房
             * gmt_time : 2016-07-12 11:09:10
             * comment_id : 46
             * comments : 挺不错
             * has_up : 0
             */

            public String insert_time;
            public String gmt_time;
            public String username;
            public String profile_img_url;

            public String comment_id;
            public String comments;
            public String has_up;

            // 精确
            public String accurate_star;
            // 入住
            public String checkin_star;
            // 位置
            public String position_star;
            // 卫生
            public String clean_star;
            public String up_count;

            /**
             * Writes all twelve Strings; here has_up comes before up_count, the reverse of
             * UpMaxCountDataEntity, so the two classes' orders cannot be copied between them.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.username);
                dest.writeString(this.profile_img_url);
                dest.writeString(this.comment_id);
                dest.writeString(this.comments);
                dest.writeString(this.accurate_star);
                dest.writeString(this.checkin_star);
                dest.writeString(this.position_star);
                dest.writeString(this.clean_star);
                dest.writeString(this.insert_time);
                dest.writeString(this.gmt_time);
                dest.writeString(this.has_up);
                dest.writeString(this.up_count);
            }

            public ListEntity() {
            }

            /**
             * Reads the twelve Strings back in the written order; the four star fields sit between
             * comments and insert_time.
             */
            protected ListEntity(Parcel in) {
                this.username = in.readString();
                this.profile_img_url = in.readString();
                this.comment_id = in.readString();
                this.comments = in.readString();
                this.accurate_star = in.readString();
                this.checkin_star = in.readString();
                this.position_star = in.readString();
                this.clean_star = in.readString();
                this.insert_time = in.readString();
                this.gmt_time = in.readString();
                this.has_up = in.readString();
                this.up_count=in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Passed to createTypedArrayList in DataEntity to rebuild each list element.
             */
            public static final Parcelable.Creator<ListEntity> CREATOR = new Parcelable.Creator<ListEntity>() {
                @Override
                public ListEntity createFromParcel(Parcel source) {
                    return new ListEntity(source);
                }

                @Override
                public ListEntity[] newArray(int size) {
                    return new ListEntity[size];
                }
            };
        }
    }
}

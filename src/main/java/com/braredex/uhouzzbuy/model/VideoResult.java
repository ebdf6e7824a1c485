/*
 * Wraps a code, a message and a DataBean that carries a single VideoBean. Only VideoBean is
 * Parcelable, so the inner video can be marshalled on its own while VideoResult and DataBean stay
 * plain field holders. VideoBean's writeToParcel and Parcel constructor handle its eleven String
 * fields in the same order, from id through duration.
 */
package com.braredex.uhouzzbuy.model;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoResult {

    public int code;
    public String message;
    public DataBean data;

    public static class DataBean {

        public VideoBean video;

        /**
         * This class is Parcelable on its own, so it can go into a Parcel without the enclosing
         * DataBean or VideoResult.
         */
        public static class VideoBean implements Parcelable {

            public String id;
            public String title;
            public String source;
            public String position;
            public String link_url;
            public String share_link_url;
            public String logo;
            public String status;
            public String create_time;
            public String update_time;
            public String duration;


            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // All eleven values are Strings written in declaration order. writeString accepts
                // null, so an unset field comes back as null after the round trip.
                dest.writeString(this.id);
                dest.writeString(this.title);
                dest.writeString(this.source);
                dest.writeString(this.position);
                dest.writeString(this.link_url);
                dest.writeString(this.share_link_url);
                dest.writeString(this.logo);
                dest.writeString(this.status);
                dest.writeString(this.create_time);
                dest.writeString(this.update_time);
                dest.writeString(this.duration);
            }

            public VideoBean() {
            }

            /**
             * Reads in exactly the order writeToParcel wrote. Adding a field to one method but not
             * the other would shift every following value into the wrong field.
             */
            protected VideoBean(Parcel in) {
                this.id = in.readString();
                this.title = in.readString();
                this.source = in.readString();
                this.position = in.readString();
                this.link_url = in.readString();
                this.share_link_url = in.readString();
                this.logo = in.readString();
                this.status = in.readString();
                this.create_time = in.readString();
                this.update_time = in.readString();
                this.duration = in.readString();
            }

            /**
             * The platform looks up this public static CREATOR to rebuild VideoBean instances.
             * newArray lets it create typed arrays of them.
             */
            public static final Parcelable.Creator<VideoBean> CREATOR = new Parcelable.Creator<VideoBean>() {
                @Override
                public VideoBean createFromParcel(Parcel source) {
                    return new VideoBean(source);
                }

                @Override
                public VideoBean[] newArray(int size) {
                    return new VideoBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

        }
    }
}

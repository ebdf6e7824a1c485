/*
 * Makes a house video Parcelable, with eight strings and a list of tags. writeToParcel and the
 * Parcel constructor must list the fields in the same order, because a Parcel holds only values in
 * sequence and no names.
 */
package com.braredex.uhouzzbuy.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A house video.
 */
public class Video implements Parcelable {

    public String videoid;
    public String hid;
    public String title;
    public String description;
    public String duration;
    public String video_url;
    public String thumb_url;
    public String share_link_url;
    public List<TagsEntity> tags;

    public Video() {
    }

    protected Video(Parcel in) {
        this.videoid = in.readString();
        this.hid = in.readString();
        this.title = in.readString();
        this.description = in.readString();
        this.duration = in.readString();
        this.video_url = in.readString();
        this.thumb_url = in.readString();
        this.share_link_url = in.readString();
        // Reads the tags with TagsEntity.CREATOR to match writeTypedList. A null list reads back
        // as null.
        this.tags = in.createTypedArrayList(TagsEntity.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.videoid);
        dest.writeString(this.hid);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.duration);
        dest.writeString(this.video_url);
        dest.writeString(this.thumb_url);
        dest.writeString(this.share_link_url);
        // Writes the tag count and then each tag, or -1 for a null list, which
        // createTypedArrayList then reads as null.
        dest.writeTypedList(this.tags);
    }

    public static final Creator<Video> CREATOR = new Creator<Video>() {
        @Override
        public Video createFromParcel(Parcel source) {
            return new Video(source);
        }

        @Override
        public Video[] newArray(int size) {
            return new Video[size];
        }
    };
}

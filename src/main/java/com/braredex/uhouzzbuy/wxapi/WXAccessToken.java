/*
 * Carries the fields of an access token response as public mutable fields and implements
 * Parcelable so that it can be written to a Parcel. The parcel constructor reads the fields back
 * in the same order that writeToParcel writes them: scope, unionid, expires_in, openid,
 * refresh_token, access_token.
 */
package com.braredex.uhouzzbuy.wxapi;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 微信授权access_token
 */
public class WXAccessToken implements Parcelable {

    public String scope;
    public String unionid;
    public int expires_in;
    public String openid;
    public String refresh_token;
    public String access_token;

    public WXAccessToken() { }


    /**
     * The read order must match writeToParcel exactly. Swapping two readString calls would
     * silently swap their values, and moving readInt would misalign every later read.
     */
    protected WXAccessToken(Parcel in) {
        scope = in.readString();
        unionid = in.readString();
        expires_in = in.readInt();
        openid = in.readString();
        refresh_token = in.readString();
        access_token = in.readString();
    }

    /**
     * Any new field must be written here and also read at the same position in the parcel
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(scope);
        dest.writeString(unionid);
        dest.writeInt(expires_in);
        dest.writeString(openid);
        dest.writeString(refresh_token);
        dest.writeString(access_token);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances. newArray only allocates a
     * typed array, and every slot starts as null.
     */
    public static final Creator<WXAccessToken> CREATOR = new Creator<WXAccessToken>() {
        @Override
        public WXAccessToken createFromParcel(Parcel in) {
            return new WXAccessToken(in);
        }

        @Override
        public WXAccessToken[] newArray(int size) {
            return new WXAccessToken[size];
        }
    };
}

/*
 * Carries a login identity as provider, openid, access token, url and nickname strings. It is
 * Parcelable so it can travel in an Intent or Bundle.
 */
package com.braredex.uhouzzbuy.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LoginUserInfo implements Parcelable {
    public String openid;
    public String provider;
    public String access_token;
    public String url;
    public String nickname;

    /**
     * Reads the five strings in the order writeToParcel writes them: openid, provider,
     * access_token, url, nickname.
     */
    protected LoginUserInfo(Parcel in) {
        openid = in.readString();
        provider = in.readString();
        access_token = in.readString();
        url = in.readString();
        nickname = in.readString();
    }

    public LoginUserInfo() {

    }

    /**
     * Platform hook that rebuilds instances through the protected Parcel constructor.
     */
    public static final Creator<LoginUserInfo> CREATOR = new Creator<LoginUserInfo>() {
        @Override
        public LoginUserInfo createFromParcel(Parcel in) {
            return new LoginUserInfo(in);
        }

        @Override
        public LoginUserInfo[] newArray(int size) {
            return new LoginUserInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any change to the field order here needs the same change in the Parcel constructor, or
     * values land in the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(openid);
        dest.writeString(provider);
        dest.writeString(access_token);
        dest.writeString(url);
        dest.writeString(nickname);
    }
}

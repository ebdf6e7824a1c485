package com.privotro.uhouzz.wxapi;

/**
 * WeChat's profile of the signed-in user (sns/userinfo): the nickname and the avatar URL.
 */
public class WXUserInfo {
    public String nickname;
    public String headimgurl;

    @Override
    public String toString() {
        return "WXUserInfo{nickname='" + nickname + "', headimgurl='" + headimgurl + "'}";
    }
}

package com.privotro.uhouzz.wxapi;

/**
 * WeChat's answer to the exchange of a sign-in code (sns/oauth2/access_token): the token, the
 * user's openid for this app and the unionid shared across the maker's apps.
 */
public class WXAccessToken {
    public String access_token;
    public String openid;
    public String unionid;
}

/*
 * Stand-in for UMeng's share platforms (UMeng share is not served by a registry).
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, WEIXIN_FAVORITE, SINA, QQ, QZONE, SMS, EMAIL, MORE, FLICKR, FOURSQUARE,
    TUMBLR, POCKET, PINTEREST, LINKEDIN, INSTAGRAM, GOOGLEPLUS, YNOTE, EVERNOTE, TENCENT, FACEBOOK
}

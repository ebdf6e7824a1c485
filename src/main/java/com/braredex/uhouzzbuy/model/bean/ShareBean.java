package com.braredex.uhouzzbuy.model.bean;

import java.util.List;

/**
 * Share payload: link fields plus mini-program fields flagged by isMini; drawableId starts at 0
 * and isMini starts false.
 */
public class ShareBean {

    /**
     * Title
     */
    public String title;

    /**
     * Content
     */
    public String content;

    /**
     * Logo
     */
    public String thumbUrl;

    /**
     * 目标地址 http://www.baidu.com
     */
    public String targetUrl;

    /**
     * Logo
     */
    public int drawableId = 0;

    /**
     * SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE, SHARE_MEDIA.SMS, SHARE_MEDIA.EMAIL, SHARE_MEDIA.SINA, SHARE_MEDIA.TENCENT
     */
    public List<String> shareType;

    /**
     * 小程序路径
     */
    public String miniPath;

    /**
     * 小程序封面图片
     */
    public String miniThumbUrl;

    /**
     * 小程序分享标识
     */
    public boolean isMini;

    /**
     * 小程序分享二进制
     */
    public byte[] miniByte;
}

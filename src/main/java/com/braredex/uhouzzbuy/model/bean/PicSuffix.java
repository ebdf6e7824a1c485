/*
 * Holds two image-processing query suffixes for appending to an image url. VideoPic asks for a 320
 * by 180 fill resize to webp, and ShareVideo asks for an 80 by 80 fitted resize to webp.
 */
package com.braredex.uhouzzbuy.model.bean;

/**
 * 图片后缀
 * video pic 是视频上传后自动生成的图片 使用时需加url初
 * share video 是用户分享视频后自动生成的图片封面 使用时需加前缀
 */
public enum PicSuffix {
    VideoPic("?x-oss-process=image/resize,m_fill,w_320,h_180/format,webp"),
    ShareVideo("?x-oss-process=image/resize,m_mfit,w_80,h_80,limit_0/format,webp");

    String value;
    /**
     * A shared string constant, not tied to either suffix value.
     */
    public static final String TYPE_KEY = "type";

    PicSuffix(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}

package com.braredex.uhouzzbuy.share;

import com.taobao.weex.bridge.JSCallback;
import com.umeng.socialize.media.UMImage;

/**
 * type must be ShareManager.PICTURE (1) or MINI (2) for the one-platform ShareManager to share
 * anything.
 */
public class ShareItem {
    //标题
    public String title = "";
    //简介
    public String content = "";
    //链接
    public String targetUrl = "";
    //类型，1 图片，2小程序
    public int type;
    //图片
    public UMImage umImage;
    //小程序图片
    public UMImage miniUmimage;
    //小程序地址
    public String mimiPath;
    //是否分享到小程序
    public boolean isApplets = false;

    //回调
    public JSCallback callback;
}

package com.braredex.uhouzzbuy.model.bean;

import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;

public class ShareItem {
    public UMVideo umVideo; // 视频
    public UMImage umImage; // 图片
    public UMImage miniUmimage; // 小程序图片
    /**
     * Strings default to "" rather than null, except hid, which stays null until set.
     */
    public String title = "";// 标题
    public String shareContent = "";// 分享内容
    public String targetUrl = "";// 跳转链接
    public String shareType = "0";// 0 封面（图片优先） 1落地页图片
    public String appletsPath = "";// 小程序路径
    public String price = "";// 房源价格
    public String hid;// 房源ID
    public String rentType = "";// 价格类型
}

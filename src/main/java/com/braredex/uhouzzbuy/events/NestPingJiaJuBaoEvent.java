/*
 * Carries one NestDetailResult.DataBean.CommentListBean in bean for the subscriber.
 */
package com.braredex.uhouzzbuy.events;

import com.braredex.uhouzzbuy.model.NestDetailResult;

/**
 * Description :窝评论举报
 */

public class NestPingJiaJuBaoEvent implements IEvent{

    public NestDetailResult.DataBean.CommentListBean bean;
}

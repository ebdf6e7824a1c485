/*
 * Carries a single DiaryDetailResult.DataBean.CommentListBean in its bean field.
 */
package com.braredex.uhouzzbuy.events;

import com.braredex.uhouzzbuy.model.DiaryDetailResult;

/**
 * Description :图钉 评论举报
 */

public class DiaryPingJiaJuBaoEvent implements IEvent {

    public DiaryDetailResult.DataBean.CommentListBean bean;

}

/*
 * Carries a RecommendFilterActivity.ShiYouTiaoJian in tiaoJian to the subscriber.
 */
package com.braredex.uhouzzbuy.events;

import com.braredex.uhouzzbuy.activitys.RecommendFilterActivity;

/**
 * Description :找室友筛选
 */

public class FindShiYouFilterEvent implements IEvent{
    public RecommendFilterActivity.ShiYouTiaoJian tiaoJian;
}

/*
 * Carries a DynamicFilterActivity.ShiYouTiaoJian value in tiaoJian for subscribers.
 */
package com.braredex.uhouzzbuy.events;

import com.braredex.uhouzzbuy.activitys.DynamicFilterActivity;

/**
 * Description :动态筛选
 */

public class DynamicFilterEvent implements IEvent {
    public DynamicFilterActivity.ShiYouTiaoJian tiaoJian;
}

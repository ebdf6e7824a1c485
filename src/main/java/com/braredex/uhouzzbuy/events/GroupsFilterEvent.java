/*
 * Carries a GroupsFilterActivity.ShiYouTiaoJian value in tiaoJian to subscribers.
 */
package com.braredex.uhouzzbuy.events;

import com.braredex.uhouzzbuy.activitys.GroupsFilterActivity;

/**
 * Description :小组筛选
 */

public class GroupsFilterEvent implements IEvent{
    public GroupsFilterActivity.ShiYouTiaoJian tiaoJian;
}

/*
 * Event carrying a UserInfo: the no-argument constructor leaves it null, and the other stores the
 * given object.
 */
package com.braredex.uhouzzbuy.events;

import com.braredex.uhouzzbuy.bean.UserInfo;

public class RefreshUserInfoEvent implements IEvent {
    public UserInfo mUserInfo;

    public RefreshUserInfoEvent(UserInfo dataEntity) {
        this.mUserInfo = dataEntity;
    }

    public RefreshUserInfoEvent() {

    }
}

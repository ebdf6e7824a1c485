/*
 * Carries the Activity and InvitePosterBean a subscriber needs, both set after construction.
 */
package com.braredex.uhouzzbuy.events;

import android.app.Activity;

import com.braredex.uhouzzbuy.model.bean.InvitePosterBean;

public class CreateInvitePosterEvent implements IEvent{
    public Activity activity;
    public InvitePosterBean invitePosterBean;
}

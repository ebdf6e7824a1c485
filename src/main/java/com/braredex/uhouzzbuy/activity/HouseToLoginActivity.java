package com.braredex.uhouzzbuy.activity;

import com.braredex.uhouzzbuy.event.FinishHouseToLoginEvent;
import com.braredex.uhouzzbuy.event.IEvent;
import com.braredex.uhouzzbuy.weexbase.WXPageActivity;

/**
 * The Weex login page when it is the first screen of the task (the page comes from the intent, as
 * for WXPageActivity). After a login from here MyMoudle does not go on to MainActivity, and the
 * page's finishHouseToLoginActivity closes it through FinishHouseToLoginEvent.
 */
public class HouseToLoginActivity extends WXPageActivity {

    @Override
    public void onEventMainThread(IEvent event) {
        if (event instanceof FinishHouseToLoginEvent) {
            finish();
            return;
        }
        super.onEventMainThread(event);
    }
}

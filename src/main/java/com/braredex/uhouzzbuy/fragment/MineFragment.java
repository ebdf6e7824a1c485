/*
 * Weex fragment whose script depends on login state. It shows the personal centre when logged in,
 * otherwise register-or-login, and reloads on login or logout events.
 */
package com.braredex.uhouzzbuy.fragment;

import com.taobao.weex.IWXRenderListener;
import com.braredex.uhouzzbuy.MyConstants;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.event.EventBusIp;
import com.braredex.uhouzzbuy.event.IEvent;
import com.braredex.uhouzzbuy.event.LoginSuccessEvent;
import com.braredex.uhouzzbuy.event.LogoutEvent;

public class MineFragment extends WeexFragment implements IWXRenderListener, EventBusIp {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_weex;
    }

    @Override
    public String getJsUrl() {
        // Chosen on every call from mApp.isLogin(): true gives the personal-centre script, false
        // the register-or-login script.
        return mApp.isLogin() ? MyConstants.SHPERSONALCENTER_JS_URL : MyConstants.REGISTEORLOGIN_JS_URL;
    }

    @Override
    public void onEventMainThread(IEvent event) {
        // Either change of login state triggers a reload.
        if (event instanceof LoginSuccessEvent || event instanceof LogoutEvent) {
            reFreshPage();
        }
    }
}

/*
 * Weex fragment that renders the HOME_JS_URL script in the shared weex layout. When a login or
 * logout event arrives on the main thread, it reloads the page so the content matches the new
 * session state.
 */
package com.braredex.uhouzzbuy.fragment;

import com.taobao.weex.IWXRenderListener;
import com.braredex.uhouzzbuy.MyConstants;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.event.EventBusIp;
import com.braredex.uhouzzbuy.event.IEvent;
import com.braredex.uhouzzbuy.event.LoginSuccessEvent;
import com.braredex.uhouzzbuy.event.LogoutEvent;

public class EstateFragment extends WeexFragment implements IWXRenderListener, EventBusIp {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_weex;
    }

    @Override
    public String getJsUrl() {
        return MyConstants.HOME_JS_URL;
    }

    @Override
    public void onEventMainThread(IEvent event) {
        // Other event types are ignored.
        if (event instanceof LoginSuccessEvent || event instanceof LogoutEvent) {
            reFreshPage();
        }
    }

}

/*
 * Weex home page. It renders the INDEX_JS_URL script in the shared weex layout and reloads
 * whenever a login or logout event arrives on the main thread. View creation and rendering come
 * entirely from WeexFragment; this class supplies only the layout, the script address and the
 * event reaction.
 */
package com.braredex.uhouzzbuy.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taobao.weex.IWXRenderListener;
import com.braredex.uhouzzbuy.MyConstants;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.event.EventBusIp;
import com.braredex.uhouzzbuy.event.IEvent;
import com.braredex.uhouzzbuy.event.LoginSuccessEvent;
import com.braredex.uhouzzbuy.event.LogoutEvent;

/**
 * describe:WX Fragment
 * describe: weex首页
 */

public class HomeFragment extends WeexFragment implements IWXRenderListener, EventBusIp {

    private View view;

    /**
     * Only delegates to WeexFragment, so the view and render setup are the parent's.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_weex;
    }

    @Override
    public String getJsUrl() {
        return MyConstants.INDEX_JS_URL;
    }

    @Override
    public void onEventMainThread(IEvent event) {
        // Any event other than login or logout is ignored here.
        if (event instanceof LoginSuccessEvent || event instanceof LogoutEvent) {
            reFreshPage();
        }
    }
}

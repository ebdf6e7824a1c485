/*
 * Weex fragment in the shared weex layout. getJsUrl returns null, so it supplies no page script.
 */
package com.braredex.uhouzzbuy.fragment;

import com.taobao.weex.IWXRenderListener;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.event.EventBusIp;

public class CustomerFragment extends WeexFragment implements IWXRenderListener, EventBusIp {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_weex;
    }

    @Override
    public String getJsUrl() {
        return null;
    }

}

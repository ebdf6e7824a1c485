package com.braredex.uhouzzbuy.weexbase;

import com.braredex.uhouzzbuy.weexcomponent.WeexComponentHouseDetailMap;
import com.braredex.uhouzzbuy.weexcomponent.WeexComponentRingView;
import com.braredex.uhouzzbuy.weexcomponent.WeexMsgView;
import com.taobao.weex.WXSDKEngine;

/**
 * Registers the app's Weex module, components and navigation adapter with the Weex engine by the
 * names the pages use. The application calls register() once at start-up.
 */
public class WeexRegistrar {

    public static void register() {
        WXSDKEngine.registerModule("myModule", MyMoudle.class);
        WXSDKEngine.registerComponent("houseDetailMap", WeexComponentHouseDetailMap.class);
        WXSDKEngine.registerComponent("ringView", WeexComponentRingView.class);
        WXSDKEngine.registerComponent("msgView", WeexMsgView.class);
        WXSDKEngine.setActivityNavBarSetter(new NavigatorAdapter());
    }
}

/*
 * Exposes MsgView as a Weex component: each host view is created and recorded in the application's
 * msgViewList, and the showBlack property sets its display state.
 */
package com.braredex.uhouzzbuy.weexcomponent;

import android.content.Context;
import android.support.annotation.NonNull;

import com.blankj.utilcode.util.LogUtils;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXComponentProp;
import com.taobao.weex.ui.component.WXVContainer;
import com.braredex.uhouzzbuy.ZZApplication;
import com.braredex.uhouzzbuy.utils.StringUtils;
import com.braredex.uhouzzbuy.views.MsgView;

public class WeexMsgView extends WXComponent<MsgView> {
    public WeexMsgView(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        super(instance, parent, basicComponentData);

    }

    @Override
    protected MsgView initComponentHostView(@NonNull Context context) {
        MsgView msgView = new MsgView(context);
        // Adds every created view to the shared list held by ZZApplication, where other code can
        // reach it.
        ZZApplication.getInstance().msgViewList.add(msgView);
        return msgView;
    }

    @WXComponentProp(name = "showBlack")
    public void setState(String state) {
        LogUtils.v("消息state:"+state);
        // Values for which StringUtils.isKong is true leave the view unchanged. "true" calls
        // setShowMsgState(false), while any other text, for example "false" or "1", calls
        // setShowMsgState(true).
        if (!StringUtils.isKong(state)){
            MsgView msgView = getHostView();
            if ("true".equals(state)) {
                msgView.setShowMsgState(false);
            } else {
                msgView.setShowMsgState(true);
            }
        }
    }
}

/*
 * Minimal Weex activity that gives the window's content frame to its parent as the render
 * container. The render-success and exception callbacks only pass through to the superclass.
 */
package com.braredex.uhouzzbuy.weexbase;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.taobao.weex.WXSDKInstance;

/**
 * WeexActivity简单实现，这里实现一些常用的回调，不需要的可以删除
 */
public abstract class SimpleWeexActivity extends AbstractWeexActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The container is set after super.onCreate, using android.R.id.content, the frame that
        // holds whatever setContentView placed.
        super.onCreate(savedInstanceState);
        // 将容器传递给父类
        setContainer((ViewGroup) findViewById(android.R.id.content));

    }

    @Override
    public void onRenderSuccess(WXSDKInstance wxsdkInstance, int width, int height) {
        // 页面加载完成，可以进行动画操作
        super.onRenderSuccess(wxsdkInstance, width, height);
    }

    @Override
    public void onException(WXSDKInstance wxsdkInstance, String errCode, String msg) {
        // 出现异常，可以Toast提示错误信息
        super.onException(wxsdkInstance, errCode, msg);
    }
}

/*
 * Hosts a Weex page inside a support Fragment. onCreateView inflates the subclass layout, lets the
 * subclass initialize it, then creates a WXSDKInstance that renders the script asset named by
 * getJsUrl. The rendered Weex view arrives later through the render listener and is appended to
 * root. The fragment forwards its start, resume, pause, stop and destroy callbacks to the current
 * instance, while createWeexInstance and reFreshPage replace that instance to render the same or
 * another script again. onAttach registers with the default EventBus and prepares shared helpers
 * such as a Gson and a loading dialog, and onDetach undoes the registration; render exceptions
 * with one specific code are reported to a server endpoint.
 */
package com.braredex.uhouzzbuy.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXRenderStrategy;
import com.taobao.weex.utils.WXFileUtils;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.ZZApplication;
import com.braredex.uhouzzbuy.dialog.LoadingDialog;
import com.braredex.uhouzzbuy.events.EventBusIp;
import com.braredex.uhouzzbuy.events.IEvent;
import com.braredex.uhouzzbuy.model.bean.Data;
import com.braredex.uhouzzbuy.retrofit.ResponseErrorListenerImpl;
import com.braredex.uhouzzbuy.retrofit.RetrofitApi;
import com.braredex.uhouzzbuy.utils.DeviceUtil;

import de.greenrobot.event.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public abstract class WeexFragment extends Fragment implements IWXRenderListener ,EventBusIp{
    public LayoutInflater mInflater;
    public Activity mActivity;
    public Context mContext;
    public EventBus mEventBus;
    public String tagName;
    public WeexFragment instance;
    /**
     * weex 实例
     */
    public WXSDKInstance mWXSDKInstance;
    public Resources mResources;
    /**
     * 全局变量
     */
    public ZZApplication mApp;
    /**
     * 布局文件
     */
    public LinearLayout root;
    public TextView title;
    public Gson mGson;
    /**
     * 加载对话框
     */
    public LoadingDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        // Registration here is paired with the unregister in onDetach; the empty onEvent overrides
        // further down give the bus subscriber methods to find on this class.
        mEventBus = EventBus.getDefault();
        mEventBus.register(this);
        mActivity = getActivity();
        mContext = context;
        mApp = (ZZApplication)getActivity().getApplication();
        // Built from the application context, so views inflated through mInflater use the
        // application theme rather than the activity theme.
        mInflater = LayoutInflater.from(getActivity().getApplicationContext());
        mResources = getResources();
        mGson = new Gson();
        tagName = getClass().getName();
        progressDialog = new LoadingDialog(mActivity);
        // The back key can dismiss the dialog, but a touch outside it cannot.
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        super.onAttach(context);
    }

    /**
     * 显示加载对话框
     */
    public void showDialog(){
        try {
            // Dismissing first means repeated calls leave at most this one dialog showing; any
            // exception from show is printed and swallowed.
            cancelDialog();
            progressDialog.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 取消加载对话框
     */
    public void cancelDialog(){
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * 获取js文件路径
     * @return
     */
    public abstract String getJsUrl();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        instance = this;
        // Inflated without a parent, so the layout file's root layout params are not resolved
        // against the container.
        View view = inflater.inflate(getLayoutId(), null);
        initView(view);
        Map<String, Object> options = new HashMap();
        String JsUrl = getJsUrl();
        // The bundleUrl option hands Weex the same path that is used below to load the asset text.
        options.put("bundleUrl", JsUrl);// 动态加载
        // Destroying any earlier instance first means a recreated view does not leave an old
        // instance still rendering.
        destoryWeexInstance();
        mWXSDKInstance = new WXSDKInstance(getActivity());
        mWXSDKInstance.registerRenderListener(this);
        mWXSDKInstance.onActivityCreate();
        // Renders the asset text with tagName as the page name; with APPEND_ASYNC the view is
        // delivered through onViewCreated(WXSDKInstance, View), which relies on root having been
        // set by onViewCreated(View, Bundle).
        mWXSDKInstance.render(tagName, WXFileUtils.loadAsset(JsUrl,
                getActivity()), options, null, WXRenderStrategy.APPEND_ASYNC);
        return view;
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before the Weex view callback, because that callback adds into root.
        root = (LinearLayout) view.findViewById(R.id.foundfragment);
    }

    @Override
    public void onViewCreated(WXSDKInstance instance, View view) {
        // Weex render callback; each render appends one more child to root, which is why the
        // reFreshPage methods clear root.
        root.addView(view);
    }
    /**
     * 刷新页面
     */
    public void reFreshPage(){
        // Starts a new render of getJsUrl and removes the old view from root; the new view is
        // appended when the new instance calls onViewCreated.
        createWeexInstance();
        root.removeAllViews();
        LogUtils.v("reFreshPage-----");
    }
    /**
     * 根据参数刷新页面
     */
    public void reFreshPage(String JsUrl){
        // Renders the given path instead of getJsUrl; a later call to the no-argument version goes
        // back to the subclass path.
        createWeexInstance(JsUrl);
        root.removeAllViews();
        LogUtils.v("reFreshPage-----");
    }
    /**
     * 开启渲染
     */
    protected void createWeexInstance(){
        // Same sequence as in onCreateView, without inflating the layout or calling initView.
        destoryWeexInstance();
        mWXSDKInstance = new WXSDKInstance(getActivity());
        mWXSDKInstance.registerRenderListener(this);
        String JsUrl=getJsUrl();
        Map<String, Object> options = new HashMap();
        options.put("bundleUrl", JsUrl);// 动态加载
        mWXSDKInstance.onActivityCreate();
        mWXSDKInstance.render(tagName, WXFileUtils.loadAsset(JsUrl,
                getActivity()), options, null, WXRenderStrategy.APPEND_ASYNC);
    }
    /**
     * 根据参数,开启渲染
     */
    protected void createWeexInstance(String JsUrl){
        destoryWeexInstance();
        mWXSDKInstance = new WXSDKInstance(getActivity());
        mWXSDKInstance.registerRenderListener(this);
        Map<String, Object> options = new HashMap();
        options.put("bundleUrl", JsUrl);// 动态加载
        mWXSDKInstance.onActivityCreate();
        mWXSDKInstance.render(tagName, WXFileUtils.loadAsset(JsUrl,
                getActivity()), options, null, WXRenderStrategy.APPEND_ASYNC);
    }
    /**
     * 销毁实例
     */
    protected void destoryWeexInstance(){
        if(mWXSDKInstance != null) {
            // Detaching the listener before destroy stops the old instance from calling back into
            // this fragment, for example adding a stale view to root.
            mWXSDKInstance.registerRenderListener(null);
            mWXSDKInstance.destroy();
            mWXSDKInstance = null;
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Forwards the fragment's destroy to the current Weex instance.
        mWXSDKInstance.onActivityDestroy();
    }

    @Override
    public void onRenderSuccess(WXSDKInstance instance, int width, int height) {

    }

    @Override
    public void onRefreshSuccess(WXSDKInstance instance, int width, int height) {

    }

    @Override
    public void onException(WXSDKInstance instance, String errCode, String errMsg) {
        try {
           /*
            *发送错误日志,
            */
            if (instance != null && errCode != null && errMsg != null) {
                // Only this error code is reported; any other code, or a null instance, code or
                // message, sends nothing.
                if ("99999".equals(errCode)) {
                    Map<String, String> data = new HashMap<>(10);
                    data.put("app_version", "1.0.1".trim());
                    data.put("error_msg", errMsg);//错误详情
                    // Page name is the script path after its last slash, with its final character
                    // dropped; a path without a slash starts at index 0 because lastIndexOf
                    // returns -1.
                    data.put("page_name", getJsUrl().substring(getJsUrl().lastIndexOf("/") + 1, getJsUrl().length() - 1));//错误页面名称
                    data.put("api_version", "https://api.example/api1.5/");
                    data.put("app_name", "com.braredex.uhouzzbuy".trim());
                    data.put("app_system", DeviceUtil.getPhoneModel() + "-" + DeviceUtil.getOsVersion(mActivity));
                    data.put("language", DeviceUtil.getLanguage(instance.getContext()));
                    // Sent as latitude and longitude from the application object, joined by a
                    // comma.
                    data.put("location", String.valueOf(mApp.latitude).trim() + "," + String.valueOf(mApp.longitude).trim());
                    //异常捕获
                    RxErrorHandler mErrorHandler = RxErrorHandler
                            .builder()
                            .with(mApp)
                            .responseErrorListener(new ResponseErrorListenerImpl())
                            .build();
                    // The request runs on the io scheduler and is observed on the main thread;
                    // errors are routed through the RxErrorHandler to ResponseErrorListenerImpl,
                    // and onNext ignores a successful response.
                    RetrofitApi.disrentApiService.recordWeexError(data).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new ErrorHandleSubscriber<Data>(mErrorHandler) {
                                @Override
                                public void onNext(Data data) {
                                }
                            });
                }
            }
        }catch (Exception e){
            // Any failure while building or sending the report is printed and not rethrown, so it
            // never leaves the Weex exception callback.
            e.printStackTrace();
        }
        
    }

    @Override
    public void onPause() {
        super.onPause();
        // The pause, resume, start and stop overrides each forward the matching fragment callback
        // to the current instance.
        mWXSDKInstance.onActivityPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mWXSDKInstance.onActivityResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        mWXSDKInstance.onActivityStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        mWXSDKInstance.onActivityStop();
    }

    /**
     * 获取布局文件id
     * @return 布局文件id
     */
    public abstract int getLayoutId();

    /**
     * 初始化布局文件
     */
    public abstract void initView(View view);

    @Override
    public void onDetach() {
        super.onDetach();
        mEventBus.unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public View findViewById(int id) {
        // Searches the whole activity window, not just this fragment's view, and needs mActivity,
        // which onAttach sets.
        return mActivity.findViewById(id);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Empty defaults; subclasses override whichever event delivery thread they need.
     */
    @Override
    public void onEvent(IEvent event) {

    }

    @Override
    public void onEventMainThread(IEvent event) {

    }

    @Override
    public void onEventBackgroundThread(IEvent event) {

    }

    @Override
    public void onEventAsync(IEvent event) {

    }

    /**
     * 隐藏view
     */
    public void gone(final View... views) {
        // A null array and null entries are skipped; GONE also frees the view's layout space.
        if (views != null && views.length > 0) {
            for (View view : views) {
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 显示view
     */
    public void visible(final View... views) {
        // Same null handling as gone, setting each view to VISIBLE.
        if (views != null && views.length > 0) {
            for (View view : views) {
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}

/*
 * Base activity for the app's screens. onCreate fills shared helpers (application, inflater,
 * resources, Gson, the default EventBus and a loading dialog) and reports a screen view on the
 * Google channel. It then calls setContentView with the subclass's layout id. That override binds
 * views with ButterKnife, shows a toast when offline, and then runs initData, initBar and initView
 * in that order, so all three can use bound views. CheckFirstRequest, showLoading, showNetError
 * and showData move a ZZFrameLayout, found by the resource name zzFrameLayout, between loading,
 * error, blank and data views. onDestroy cancels tagged requests, unregisters from the bus and
 * drops pending handler work.
 */
package com.avoscloud.leanchatlib.activity;

import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.braredex.uhouzzbuy.MyConstants;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.ZZApplication;
import com.braredex.uhouzzbuy.dialog.LoadingDialog;
import com.braredex.uhouzzbuy.events.EventBusIp;
import com.braredex.uhouzzbuy.events.IEvent;
import com.braredex.uhouzzbuy.utils.LanguageUtils;
import com.braredex.uhouzzbuy.utils.NetUtil;
import com.braredex.uhouzzbuy.utils.StatisticsManager;
import com.braredex.uhouzzbuy.utils.StringUtils;
import com.braredex.uhouzzbuy.views.ZZFrameLayout;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Iterator;
import java.util.Map;

public abstract class AvBaseActivity extends RxAppCompatActivity implements EventBusIp {
    /**
     * Set in onCreate to the simple class name. It is the analytics screen name and the key passed
     * to StatisticsManager in onResume and onPause.
     */
    public String TAG = "";
    public AvBaseActivity mActivity;
    public ZZApplication mApp;
    public LayoutInflater mInflater;
    public Resources mResources;
    public EventBus mEventBus;
    public Gson mGson;
    public Tracker mTracker;
    /**
     * Holds the full class name. onDestroy passes it to the application's cancelRequestQueue.
     */
    public String tagName;//类的tag
    /**
     * 忙碌状态提示框
     */
    public LoadingDialog progressDialog;
    public Unbinder unbinder;
    public ImageButton backBtn;
    public TextView title;
    /**
     * Created with the activity. showNetError posts through it, and onDestroy removes every
     * callback still queued on it.
     */
    public Handler handler = new Handler();
    /**
     * Action codes for CheckFirstRequest, showLoading and showNetError. Only FIRST changes the
     * frame layout; REFRESH and MORE fall to the default branches and leave it as it is.
     */
    public static final int FIRST = 0, REFRESH = 1, MORE = 2;
    public ZZFrameLayout mZZFrameLayout;//帧布局

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        mApp = (ZZApplication) getApplication();
        mInflater = LayoutInflater.from(mActivity);
        mResources = getResources();
        mGson = new Gson();
        mEventBus = EventBus.getDefault();
        // Matched by unregister in onDestroy; otherwise the bus would keep a reference to the
        // destroyed activity.
        mEventBus.register(this);
        TAG = getClass().getSimpleName();
        tagName = getClass().getName();
        progressDialog = new LoadingDialog(mActivity);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        // The tracker is fetched only on the Google channel, so mTracker stays null on other
        // channels.
        if (mApp.isGoogleChannel()) {
            mTracker = mApp.getDefaultTracker();
            mTracker.setScreenName(TAG);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
        // Must run last, because the setContentView override calls initData, initBar and initView,
        // and these may use every field set above.
        setContentView(getLayoudId());
    }

    /**
     * Returns a transformer that subscribes upstream on the io scheduler, delivers items on the
     * Android main thread, and then applies the given lifecycle transformer. Emissions therefore
     * stop at that lifecycle event. Typical use is observable.compose(compose(bindToLifecycle())).
     */
    public <T> ObservableTransformer<T, T> compose(final LifecycleTransformer<T> lifecycle) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) {
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(lifecycle);
            }
        };
    }

    /**
     * The layout resource that onCreate passes to setContentView as its final step.
     */
    protected abstract
    @LayoutRes
    int getLayoudId();//布局id

    /**
     * initBar puts this into the view named title; when StringUtils.isKong returns true for it,
     * the title text is left unchanged.
     */
    public abstract String getTitleString();//标题
        public abstract void initView();//初始化view

    public abstract void initData();//初始化data

    @Override
    public void attachBaseContext(Context base) {
        // Wraps the base context with the language in MyConstants.mLanguage before any resources
        // load, so strings follow that setting.
        super.attachBaseContext(LanguageUtils.attachBaseContext(base, MyConstants.mLanguage));
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the onPause call below, and both use TAG as the key.
        StatisticsManager.onResume(this, TAG);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticsManager.onPause(this, TAG);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Cancels requests for this class's tag, unregisters from the bus, and removes all pending
        // handler posts, including the 200 ms net-error post. A dismissed dialog cannot then
        // outlive its window.
        mApp.cancelRequestQueue(tagName);
        mEventBus.unregister(this);
        handler.removeCallbacksAndMessages(null);
        if (progressDialog != null) progressDialog.dismiss();
        super.onDestroy();
        // Releases the ButterKnife bindings made in setContentView.
        unbinder.unbind();
    }

    /**
     * The four event callbacks are empty; subclasses override the ones whose delivery thread they
     * need.
     */
    @Override
    public void onEventMainThread(IEvent param) {
    }

    @Override
    public void onEventAsync(IEvent param) {
    }

    @Override
    public void onEventBackgroundThread(IEvent param) {
    }

    @Override
    public void onEvent(IEvent param) {
    }

    /**
     * Does nothing once the activity is finishing. Otherwise it dismisses any dialog already
     * showing and shows it again. Exceptions from show are printed and swallowed.
     */
    public void showDialog() {
        try {
            if (!isFinishing()) {
                cancelDialog();
                progressDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void cancelDialog() {
        // Dismisses only when the dialog exists, is showing and the activity is not finishing; a
        // failing dismiss is printed and ignored.
        if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Loads data for an action code. CheckFirstRequest calls it only when a network is connected,
     * and the default reload button calls it again with FIRST.
     */
    public abstract void firstRequest(int page);

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        // Binding must follow super.setContentView so that the inflated views exist to be found.
        unbinder = ButterKnife.bind(this);
        // Offline only triggers a toast; the setup steps below still run.
        if (!checkNet(this)) {
            ToastUtils.showShort(getString(R.string.net_is_not));
        }
        initData();
        initBar();
        initView();
    }

    public void initBar() {
        // backBtn and title are looked up by resource name at runtime. Layouts without them yield
        // null, and the branches below are skipped.
        backBtn = (ImageButton) findViewById(mActivity.getResources().getIdentifier("backBtn", "id", mActivity.getPackageName()));
        title = (TextView) findViewById(mActivity.getResources().getIdentifier("title", "id", mActivity.getPackageName()));
        if (backBtn != null) {
            backBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    finish();
                }

            });
        }
        if (title != null && !StringUtils.isKong(getTitleString())) {
            title.setText(getTitleString());
        }
    }

    /**
     * 先显示loading，有网络时发起首次请求，否则显示网络错误
     */
    public void CheckFirstRequest(int action) {
        // Loading is shown before the connectivity check. When offline, the error view replaces it
        // about 200 ms later through showNetError.
        showLoading(action);
        if (!NetUtil.isNetworkConnected(this)) {
            // 网络异常
            showNetError(action);
        } else {
            firstRequest(action);
        }
    }

    public void showLoading(int action) {
        // The frame is looked up once and cached in mZZFrameLayout; showNetError and showData
        // reuse the same cached lookup.
        if (mZZFrameLayout == null)
            mZZFrameLayout = (ZZFrameLayout) findViewById(mActivity.getResources().getIdentifier("zzFrameLayout", "id", mActivity.getPackageName()));
        if (mZZFrameLayout != null) {
            switch (action) {
                case FIRST:
                    mZZFrameLayout.showLoadingView();
                    break;

                default:
                    break;
            }
        }
    }

    public void showNetError(int action) {
        showNetError(action, null);
    }

    /**
     * With a null listener, the reload button falls back to CheckFirstRequest(FIRST), which shows
     * loading and tries again.
     */
    public void showNetError(int action, View.OnClickListener listener) {
        if (mZZFrameLayout == null)
            mZZFrameLayout = (ZZFrameLayout) findViewById(mActivity.getResources().getIdentifier("zzFrameLayout", "id", mActivity.getPackageName()));
        if (mZZFrameLayout != null) {
            switch (action) {
                case FIRST:
                    final View.OnClickListener finalListener = listener;
                    // The error view is posted on handler 200 ms later instead of shown at once.
                    // onDestroy clears the post, so it never runs after destroy.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mZZFrameLayout.showNetErrorView();
                            // The reload button is searched only inside the frame; if it is
                            // absent, no listener is set.
                            Button reload_btn = (Button) mZZFrameLayout.findViewById(R.id.reload_btn);
                            if (reload_btn != null) {
                                reload_btn.setOnClickListener(finalListener != null ? finalListener : new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        CheckFirstRequest(FIRST);
                                    }
                                });
                            }
                        }
                    }, 200);

                    break;

                default:
                    break;
            }
        }
    }

    public void showData(int dataSize) {
        showData(dataSize, "");
    }

    /**
     * dataSize 0 shows the blank view with msg, and any other value, even a negative one, shows
     * the data view. For example, showData(0) shows blank with "" and showData(5) shows data.
     */
    public void showData(int dataSize, String msg) {
        if (mZZFrameLayout == null)
            mZZFrameLayout = (ZZFrameLayout) findViewById(mActivity.getResources().getIdentifier("zzFrameLayout", "id", mActivity.getPackageName()));
        if (mZZFrameLayout != null) {
            if (dataSize == 0) {
                mZZFrameLayout.showBlankView(msg);
            } else {
                mZZFrameLayout.showDataView();
            }
        }
    }

    /**
     * Joins the map's entries in its iteration order, appending keys and values as given. For
     * example, a=1 then b=2 yields "?a=1&b=2", and an empty map yields "".
     */
    public String getUrlPath(Map<String, String> params) {
        Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();
        StringBuffer buffer = new StringBuffer();
        while (it.hasNext()) {
            Map.Entry<String, String> entry = it.next();
            buffer.append(entry.getKey() + "=" + entry.getValue() + "&");
        }
        if (buffer.length() > 0) {
            // Runs only when at least one entry was added: it drops the trailing '&' and prefixes
            // '?'.
            buffer.deleteCharAt(buffer.length() - 1);
            buffer.insert(0, "?");
        }
        return buffer.toString();
    }

    /**
     * Any exception thrown by StringUtils.isEquals becomes false.
     */
    public boolean isEquals(String str1, String str2) {
        boolean isEq = false;

        try {
            isEq = StringUtils.isEquals(str1, str2);
        } catch (Exception e) {
            return false;
        }
        return isEq;
    }

    public void gone(View... views) {
        // A null array and null elements are skipped, so callers can pass views that may not have
        // been found.
        if (views != null && views.length > 0) {
            for (View v : views) {
                if (v != null)
                    v.setVisibility(View.GONE);
            }
        }
    }

    public void visible(View... views) {
        if (views != null && views.length > 0) {
            for (View v : views) {
                if (v != null)
                    v.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 网络检测
     */
    public boolean checkNet(Context context) {
        // Returns true only when the service exists and the active network is both connected and
        // in state CONNECTED. Every other case returns false.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                if (info.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }
}

/*
 * Base fragment for the app's screens. onAttach takes shared helpers from the host activity and
 * registers with the default EventBus before calling super; onDetach cancels tagged requests and
 * unregisters. Unlike the activity base, it sets no layout or title, binds no views, and returns
 * silently from CheckFirstRequest when offline. showData switches a ZZFrameLayout between blank
 * and data views. The frame is found through a findViewById that searches this fragment's view and
 * then the activity. The loading dialog is dismissed whenever the fragment stops.
 */
package com.avoscloud.leanchatlib.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.braredex.uhouzzbuy.ZZApplication;
import com.braredex.uhouzzbuy.dialog.LoadingDialog;
import com.braredex.uhouzzbuy.events.EventBusIp;
import com.braredex.uhouzzbuy.events.IEvent;
import com.braredex.uhouzzbuy.utils.NetUtil;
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

public abstract class AvBaseFragment extends RxFragment implements EventBusIp {
    public ZZApplication mApp;
    public LayoutInflater mInflater;
    public Resources mResources;
    public Activity mActivity;
    public Context mContext;
    public EventBus mEventBus;
    public Gson mGson;
    public String tagName;
    /**
     * 忙碌状态提示框
     */
    public LoadingDialog progressDialog;
    /**
     * Same action codes as the activity base. CheckFirstRequest forwards them unchanged to
     * firstRequest.
     */
    public static final int FIRST = 0, REFRESH = 1, MORE = 2;
    public ZZFrameLayout mZZFrameLayout;
    public TextView title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context activity) {
        // Matched by unregister in onDetach, so the bus holds the fragment only while it is
        // attached.
        mEventBus = EventBus.getDefault();
        mEventBus.register(this);
        mActivity = getActivity();
        // mContext is the application context, used for the connectivity check and for
        // resource-name lookups. mActivity backs the dialog and the fallback view search.
        mContext = mActivity.getApplicationContext();
        mApp = (ZZApplication) getActivity().getApplication();
        // The inflater is built on the activity so that its theme applies.
        mInflater = LayoutInflater.from(getActivity());
        mResources = getResources();
        mGson = new Gson();
        tagName = getClass().getName();
        // The dialog is built on the activity, because a dialog needs an activity window rather
        // than the application context.
        progressDialog = new LoadingDialog(mActivity);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        super.onAttach(activity);
    }

    @Override
    public void onEventMainThread(IEvent param) {
    }

    @Override
    public void onEvent(IEvent param) {
    }

    @Override
    public void onEventAsync(IEvent param) {
    }

    @Override
    public void onEventBackgroundThread(IEvent param) {
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Runs after super.onDetach. mApp and mEventBus stay set from onAttach, so both calls
        // still work here.
        mApp.cancelRequestQueue(tagName);
        mEventBus.unregister(this);
    }

    /**
     * Unlike the activity version, this does not check isFinishing. Any exception from dismissing
     * or showing is printed and swallowed.
     */
    public void showDialog() {
        try {
            cancelDialog();
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void cancelDialog() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dismissing on stop keeps a loading dialog from staying up while the fragment is not
        // visible.
        cancelDialog();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Called by CheckFirstRequest with its action code, and only when a network is connected.
     */
    public abstract void firstRequest(int page);

    /**
     * Searches this fragment's view first, then falls back to the whole activity window.
     */
    public View findViewById(int id) {
        View root = getView();
        View v = root != null ? root.findViewById(id) : null;
        // A fragment without a view yet, or one missing the id, falls through to the activity's
        // whole window.
        return v != null ? v : mActivity.findViewById(id);
    }

    /**
     * 有网络时发起首次请求
     */
    public void CheckFirstRequest(int action) {
        // Offline returns with no loading or error view, so the caller gets no visible feedback.
        if (!NetUtil.isNetworkConnected(mContext)) {
            // 网络异常
            return;
        } else {
            firstRequest(action);
        }
    }

    /**
     * Same pipeline as the activity base: io for subscribing, main thread for delivery, then the
     * lifecycle transformer, typically this fragment's bindToLifecycle().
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

    public void showData(int dataSize) {
        showData(dataSize, "");
    }

    public void showData(int dataSize, String msg) {
        if (mZZFrameLayout == null)
            mZZFrameLayout = (ZZFrameLayout) findViewById(mContext.getResources().getIdentifier("zzFrameLayout", "id", mContext.getPackageName()));
        showData(dataSize, msg, mZZFrameLayout);
    }

    /**
     * @param mZZFrameLayout 在外部获取
     */
    public void showData(int dataSize, String msg, ZZFrameLayout mZZFrameLayout) {
        // The parameter shadows the field, so a frame passed in from outside is used without being
        // cached. A null frame does nothing.
        if (mZZFrameLayout != null) {
            if (dataSize == 0) {
                mZZFrameLayout.showBlankView(msg);
            } else {
                mZZFrameLayout.showDataView();
            }
        }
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
        // A null array and null elements are skipped, in the same way as in visible below.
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
}

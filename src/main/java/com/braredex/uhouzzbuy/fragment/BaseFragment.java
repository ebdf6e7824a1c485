/*
 * Base for the app's fragments. On attach it registers with the default EventBus and caches the
 * activity, app context, application, inflater, resources, a Gson instance, the class-name tag and
 * a loading dialog. On detach it cancels the application's request queue for that tag and
 * unregisters. Because these fields are set in onAttach, they are ready in every later lifecycle
 * method. The four event callbacks are empty defaults that subclasses override. The class also
 * offers loading-dialog, view-visibility and Rx threading helpers.
 */
package com.braredex.uhouzzbuy.fragment;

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
import com.braredex.uhouzzbuy.event.EventBusIp;
import com.braredex.uhouzzbuy.event.IEvent;
import com.braredex.uhouzzbuy.utils.StringUtils;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public abstract class BaseFragment extends RxFragment implements EventBusIp {

    public LoadingDialog progressDialog;
    public ZZApplication mApp;
    public Activity mActivity;
    public Context mContext;
    public LayoutInflater mInflater;
    public Resources mResources;
    public Gson mGson;
    public String tagName;
    public EventBus mEventBus;
    public TextView title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        // Registration lasts from attach until onDetach, so events reach the fragment even while
        // its view is destroyed.
        mEventBus = EventBus.getDefault();
        mEventBus.register(this);

        mActivity = getActivity();
        // The application context is cached for uses that must not hold the activity, while
        // mActivity keeps the activity itself.
        mContext = mActivity.getApplicationContext();
        mApp = (ZZApplication) getActivity().getApplication();
        mInflater = LayoutInflater.from(getActivity().getApplicationContext());
        mResources = getResources();
        mGson = new Gson();
        // The fully qualified class name, later passed to mApp.cancelRequestQueue in onDetach.
        tagName = getClass().getName();
        // A new dialog is built on each attach, using the activity as its window context. Back
        // cancels it; a touch outside does not.
        progressDialog = new LoadingDialog(mActivity);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        // The parent call runs last, after all fields are set up.
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Runs after super.onDetach and relies on mApp still being set from onAttach.
        mApp.cancelRequestQueue(tagName);
        mEventBus.unregister(this);
    }

    /**
     * 显示等待对话框
     */
    public void showDialog() {
        try {
            // Hiding any open dialog first keeps show from stacking. Exceptions are printed and
            // dropped, so a failed show leaves no dialog instead of crashing.
            cancelDialog();
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消等待的对话框
     */
    public void cancelDialog() {
        try {
            // progressDialog is null before the first onAttach, so this check makes cancelDialog
            // callable at any time.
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
        // The loading dialog is closed whenever the fragment stops, so it does not linger.
        cancelDialog();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Searches the whole activity hierarchy, not this fragment's own view, and returns null for
     * ids outside the attached window.
     */
    public View findViewById(int id) {
        return mActivity.findViewById(id);
    }

    /**
     * Use as observable.compose(compose(bindToLifecycle())): work runs on the io scheduler and
     * results arrive on the main thread. The lifecycle binding is applied last, so the stream is
     * cut when the given lifecycle event fires.
     */
    public <T> ObservableTransformer<T, T> compose(final LifecycleTransformer<T> lifecycle) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                //在这里可以实现一些逻辑功能，比如弹出ProgressDialog
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(lifecycle);
            }
        };
    }

    public boolean isEquals(String str1, String str2) {
        // Any exception thrown while comparing becomes false.
        try {
            return StringUtils.isEquals(str1, str2);
        } catch (Exception e) {
            return false;
        }
    }

    public void gone(View... views) {
        // Null arrays and null entries are skipped, so gone(a, null, b) hides only a and b.
        if (null != views && views.length > 0) {
            for (View view : views) {
                if (null != view) {
                    view.setVisibility(View.GONE);
                }
            }
        }
    }

    public void visible(View... views) {
        // Same null handling as gone: visible(a, null) shows only a.
        if (null != views && views.length > 0) {
            for (View view : views) {
                if (null != view) {
                    view.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Empty default; subclasses override only the delivery modes they need.
     */
    @Override
    public void onEvent(IEvent event) {

    }

    @Override
    public void onEventAsync(IEvent event) {

    }

    @Override
    public void onEventMainThread(IEvent event) {

    }

    @Override
    public void onEventBackgroundThread(IEvent event) {

    }
}

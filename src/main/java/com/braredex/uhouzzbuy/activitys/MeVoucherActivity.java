/*
 * Lists the user's usable vouchers and lets them redeem a code or view the rest. firstRequest
 * posts to the myCoupon endpoint, parses the reply into mResult and fills the adapter. It keeps
 * only the entries whose expiredate parses to a future time and whose status is "0". mResult is
 * kept so that invokeLookOverdueVoucher can later build the complementary list from the same reply
 * without another request. Redeeming a code goes through GetDjqDialog and the exchangeCoupon
 * endpoint; success posts an UpdateDjqEvent, and when that event reaches onEventMainThread the
 * list is loaded again.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.BindView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.adapters.DaiJinQuanAdapter;
import com.braredex.uhouzzbuy.dialog.GetDjqDialog;
import com.braredex.uhouzzbuy.events.IEvent;
import com.braredex.uhouzzbuy.events.UpdateDjqEvent;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.DjqDataResult;
import com.braredex.uhouzzbuy.model.bean.DaiJinQuan;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 我的代金券列表界面
 */
public class MeVoucherActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.list_my_voucher)
    ListView listMyVoucher;

    @BindView(R.id.btn_exchange)
    Button btnExchange;

    @BindView(R.id.btn_look_overdue_voucher)
    Button btnLookOverdueVoucher;

    /**
     * Last parsed myCoupon reply, null until the first reply is parsed; invokeLookOverdueVoucher
     * returns early while it or its data is null.
     */
    private DaiJinQuan mResult;
    /**
     * Created in initView; the myCoupon reply handler writes straight into its mList, so it must
     * exist before a reply arrives.
     */
    private DaiJinQuanAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the initial load with the FIRST state, the same call onEventMainThread repeats on
        // UpdateDjqEvent.
        CheckFirstRequest(FIRST);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoudId() {
        return R.layout.activity_me_kaquan;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        adapter = new DaiJinQuanAdapter(mActivity);
        listMyVoucher.setAdapter(adapter);
        btnExchange.setOnClickListener(this);
        btnLookOverdueVoucher.setOnClickListener(this);
    }

    @Override
    public void firstRequest(int state) {
        // The request sends no parameters of its own; the map stays empty.
        Map<String, String> params = new HashMap<>(10);

        String url = "https://api.shop.example/app6.5/index.php/wechatapp/Coupon/myCoupon";
        MyJsonObjectRequest jsonObjectRequest = new MyJsonObjectRequest(url, params, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                LogUtils.v(response.toString());
                try {
                    // Gson maps the whole reply; a null data array makes the loop below throw,
                    // which lands in the outer catch and shows the network error for the given
                    // state.
                    mResult = new Gson().fromJson(response.toString(), DaiJinQuan.class);
                    if (mResult.code == 0) {
                        // One timestamp taken before the loop means every entry is compared
                        // against the same instant, in the device's default time zone.
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        long currentTime = System.currentTimeMillis();
                        // Cleared before refilling so a reload after UpdateDjqEvent replaces the
                        // list instead of appending to it.
                        adapter.mList.clear();
                        for (DaiJinQuan.DataEntity temp : mResult.data) {
                            Date dt;
                            try {
                                // An expiredate that doesn't match the pattern throws
                                // ParseException, so that entry is skipped and appears in neither
                                // this list nor the overdue one.
                                dt = formatter.parse(temp.expiredate);
                                // Example: an entry expiring one hour from now with status "0" is
                                // shown; the same entry with status "2", or one already past its
                                // expiredate, is left for the overdue view.
                                if (dt.getTime() > currentTime) {//未过期

                                    if ("0".equals(temp.status)) {//使用状态
                                        adapter.mList.add(temp);
                                    }
                                }

                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                        }
                        adapter.notifyDataSetChanged();
                        // Passes the filtered count, so a reply whose entries are all expired or
                        // used gives showData(0).
                        showData(adapter.getCount());
                    }
                } catch (Exception e) {
                    LogUtils.e(e);
                    showNetError(state);
                } finally {
                    // Runs after success, a nonzero code and a caught exception alike, so the
                    // loading dialog closes on every response path; a nonzero code otherwise
                    // leaves the list as it was.
                    cancelDialog();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley transport failures show the error state for the same state value that was
                // passed in.
                showNetError(state);
            }
        });
        mApp.addToRequestQueue(jsonObjectRequest);
    }


    @Override
    public String getTitleString() {
        return getString(R.string.my_coupon);
    }

    @Override
    public void onClick(View v) {
        if (v == btnExchange) {
            invokeExchangeVoucher();
        } else if (v == btnLookOverdueVoucher) {
            invokeLookOverdueVoucher();
        }
    }

    /**
     * Builds the complement of the on-screen list from the cached mResult: every entry that is
     * expired, or unexpired with a status other than "0", is added to a new DaiJinQuan and handed
     * to MeUseDaiJinQuanActivity under the "object" extra. Each added entry is the same object
     * held in mResult and has its status overwritten with "1" in place, so mResult's entries carry
     * that change until the next load replaces them.
     */
    private void invokeLookOverdueVoucher() {
        if (mResult == null || mResult.data == null) {
            return;
        }
        Intent intent = new Intent(this, MeUseDaiJinQuanActivity.class);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long currentTime = System.currentTimeMillis();
        DaiJinQuan daijinquan = new DaiJinQuan();
        daijinquan.data = new ArrayList();
        for (DaiJinQuan.DataEntity temp : mResult.data) {
            Date dt;
            try {
                dt = formatter.parse(temp.expiredate);
                if (dt.getTime() > currentTime) {//未过期

                    if ("0".equals(temp.status)) {//使用状态
                    } else {
                        // Example: an unexpired entry with status "2" and an expired entry with
                        // status "0" both end up in the list with status "1".
                        temp.status = "1";
                        daijinquan.data.add(temp);
                    }
                } else {
                    temp.status = "1";
                    daijinquan.data.add(temp);
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }

        }

        // This putExtra overload needs DaiJinQuan to be Serializable or Parcelable.
        intent.putExtra("object", daijinquan);
        startActivity(intent);
    }

    /**
     * Opens GetDjqDialog; queding receives the entered code and, if it is non-empty, posts it as
     * invCode to exchangeCoupon while the loading dialog shows.
     */
    private void invokeExchangeVoucher() {
        new GetDjqDialog(this, this.getString(R.string.constant_text_MeDaiJinQuanActivity), getString(R.string.cancel), new GetDjqDialog.OnClickListener() {

            @Override
            public void queding(String coupon) {
                // An empty code is rejected with a toast before the loading dialog opens, so no
                // cancelDialog is needed on this path.
                if (TextUtils.isEmpty(coupon)) {
                    ToastUtils.showShort(getString(R.string.invite_code_not_null));
                    return;
                }
                Map<String, String> params = new HashMap<>(10);
                params.put("invCode", coupon);
                showDialog();
                MyJsonObjectRequest jsonObjectRequest = new MyJsonObjectRequest("https://api.shop.example/index.php/market/coupon/exchangeCoupon",
                        params, new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        LogUtils.v(response.toString());
                        try {
                            DjqDataResult result = new Gson().fromJson(response.toString(), DjqDataResult.class);
                            if (result.code == 0) {
                                // Success does not reload directly; the posted UpdateDjqEvent
                                // triggers the reload in onEventMainThread, and MeWalletActivity
                                // also reloads on this event type.
                                mEventBus.post(new UpdateDjqEvent());
                                ToastUtils.showShort(result.message);
                            } else {
                                ToastUtils.showShort(result.message);
                            }

                        } catch (Exception e) {

                        } finally {
                            // Closes the loading dialog whether the reply parsed or not; a parse
                            // failure shows no toast.
                            cancelDialog();
                        }
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        cancelDialog();
                    }
                });
                mApp.addToRequestQueue(jsonObjectRequest);

            }

            @Override
            public void cancel() {
            }
        }).show();
    }

    @Override
    public void onEventMainThread(IEvent event) {
        if (event instanceof UpdateDjqEvent) {
            // Re-runs the initial load, which clears and refills the adapter from a fresh reply.
            CheckFirstRequest(FIRST);
        }
    }
}

/*
 * Shows the user's vouchers in a paged pull-to-refresh list. initView connects the list to the
 * adapter and starts the FIRST load. Pull-down and scroll-to-bottom call refresh with REFRESH or
 * MORE, and a RefreshMyVoucherEvent triggers REFRESH. refresh turns the current item count into a
 * page number and posts the request. The response is parsed with Gson and either replaces or
 * extends the shared list, or switches to the empty view. Its finally block always ends the dialog
 * and loading state for the mode that started it.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.adapters.MyVoucherListAdapter;
import com.braredex.uhouzzbuy.events.IEvent;
import com.braredex.uhouzzbuy.events.RefreshMyVoucherEvent;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.MyVoucherListResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MyVoucherActivity extends BaseActivity {

    @BindView(R.id.no_data)
    LinearLayout noData;
    @BindView(R.id.data_listview)
    LinearLayout dataListview;
    @BindView(R.id.mRecyclerView)
    XRecyclerView mRecyclerView;
    private MyVoucherListAdapter adapter;
    /**
     * The same list instance is held by the adapter; it is changed in place and the adapter
     * notified.
     */
    private List<MyVoucherListResult.DataBean.ListBean> list;

    @Override
    public void firstRequest(int type) {
    }

    @Override
    protected int getLayoudId() {
        return R.layout.activity_my_voucher;
    }

    @Override

    public void initData() {

    }

    @Override
    public void initView() {

        list = new ArrayList<MyVoucherListResult.DataBean.ListBean>();

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refresh(REFRESH);
                // Returns to the top once the refresh request has been queued.
                mRecyclerView.scrollToPosition(0);
            }

            @Override
            public void onLoadMore() {
                refresh(MORE);
            }
        });

        adapter = new MyVoucherListAdapter(mActivity,list);
        mRecyclerView.setAdapter(adapter);

        refresh(FIRST);

    }

    private void refresh(final int state) {

        if (state == FIRST) {
            showDialog();
        }

        // When the adapter reports the end, a MORE request is not sent and the footer is set to no
        // more.
        if(adapter.isEnd() && state == MORE) {
            mRecyclerView.setNoMore(true);
            return;
        }

        Map<String, String> reqParams = new HashMap<String, String>(10);
        reqParams.put("pageSize", "10");
        // REFRESH and FIRST request page 1; for MORE, page is itemCount / 10 + 1, e.g. 20 loaded
        // items give page 3.
        int skip = 0;
        if (state == MORE) {//表示滚动刷新
            skip = adapter.getItemCount();
        }
        reqParams.put("page", String.valueOf(skip / Integer.parseInt(reqParams.get("pageSize")) + 1));
        mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.shop.example/api6.5/index.php/Wechatapp/Distribution/couponList", reqParams, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtils.v(response.toString());

                try {

                    MyVoucherListResult result = new Gson().fromJson(
                            response.toString(), MyVoucherListResult.class);

                    // Only code 0 with data is applied; any other reply leaves the list as it was,
                    // but finally still runs.
                    if(result.code == 0 && result.data != null) {//成功

                        MyVoucherListResult.DataBean data = result.data;
                        // A total of zero shows the empty view, clears the list and returns early;
                        // finally still closes the dialog and the loading state.
                        if(data.all_num != 0) {
                            noData.setVisibility(View.GONE);
                            dataListview.setVisibility(View.VISIBLE);
                        }else {
                            noData.setVisibility(View.VISIBLE);
                            dataListview.setVisibility(View.GONE);
                            list.clear();
                            adapter.notifyDataSetChanged();
                            return;
                        }
                        // FIRST and REFRESH replace the list, while MORE appends and sets the
                        // footer text.
                        if (state != MORE) {
                            list.clear();
                            mRecyclerView.setFootViewText("");
                        }else {
                            mRecyclerView.setFootViewText(getString(R.string.nomore_loading));
                        }
                        list.addAll(data.list);
                        adapter.allNum = data.all_num;
                        adapter.notifyDataSetChanged();

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs after success, the early return and parse exceptions alike, so the
                    // dialog and spinners are always closed.
                    cancelDialog();
                    if (state == FIRST) {
                        mRecyclerView.setNoMore(adapter.isEnd());
                    }else if (REFRESH == state) {
                        mRecyclerView.refreshComplete();
                        mRecyclerView.setNoMore(adapter.isEnd());
                    } else if (MORE == state) {
                        if(adapter.isEnd()) {//已加载超之前所有数据
                            mRecyclerView.setNoMore(true);
                        }else {
                            mRecyclerView.loadMoreComplete();
                        }
                    }
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // On a network error the list is left unchanged; only the dialog and the loading
                // state for this mode are ended.
                if (state == FIRST) {
                    cancelDialog();
                }else if (REFRESH == state) {
                    cancelDialog();
                    mRecyclerView.refreshComplete();
                } else if (MORE == state) {
                    mRecyclerView.loadMoreComplete();
                }

            }
        }));

    }

    @Override
    public String getTitleString() {
        return getString(R.string.str_my_voucher_title);
    }

    @Override
    public void onEventMainThread(IEvent event) {
        // Other events are ignored; this one reloads from page 1.
        if(event instanceof RefreshMyVoucherEvent) {//刷新代金券
            refresh(REFRESH);
        }
    }


}

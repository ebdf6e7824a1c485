/*
 * Shows one of two paged server lists in an XRecyclerView, chosen by the "type" argument: the
 * invitation list for type 0 and withdrawal details otherwise. onCreateView reads the argument,
 * then initView builds one adapter over both lists and starts the first load. refresh posts a
 * Volley request whose page number is derived from the adapter's item count. The success listener
 * parses the JSON with Gson into the matching list and switches between the empty view and the
 * list; for invitations only, it also passes two amounts to the host activity. Both listeners end
 * the dialog or loader state that FIRST, REFRESH or MORE began.
 */
package com.braredex.uhouzzbuy.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.braredex.uhouzzbuy.BaseFragment;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.adapters.ManageProfitAdapter;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.MyInvitationListResult;
import com.braredex.uhouzzbuy.model.MyMoneyDetailListResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 管理中心-收益方式
 */
public class ManageProfitFragment extends BaseFragment {
    @BindView(R.id.mRecyclerView)
    XRecyclerView mRecyclerView;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;

    private View rootView;
    private Unbinder unbinder;
    private ManageProfitAdapter adapter;
    private int type;//0 邀请列表，其他 提现明细
    /**
     * Both lists are handed to the adapter by reference, and responses clear and append to them in
     * place, so notifyDataSetChanged sees the new rows.
     */
    private List<MyInvitationListResult.DataBean.ListBean> inviteList;
    private List<MyMoneyDetailListResult.DataBean.ListBean> moneyDetailList;

    /**
     * Set from the host activity in onAttach; it receives the two amounts from each successful
     * invitation response.
     */
    CallBackValue callBackValue;

    //回调
    public interface CallBackValue{
        public void sendMessageValue(String draw_amount, String allow_amount);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement CallBackValue, or this cast throws ClassCastException
        // when the fragment attaches.
        callBackValue =(CallBackValue) getActivity();
    }

    /**
     * Callers put the list type under the key "type"; a null bundle or a missing key leaves type
     * at 0, the invitation list.
     */
    public static ManageProfitFragment  newInstance(Bundle bundle) {
        ManageProfitFragment fragment = new ManageProfitFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_type_group, null);
        // The Unbinder is kept so onDestroyView can null the bound view fields again.
        unbinder = ButterKnife.bind(this, rootView);

        Bundle args = getArguments();
        if (args != null) {
            type = args.getInt("type", 0);
        }
        initView();
        return rootView;
    }

    private void initView() {
        // Created before the adapter below, which is given these same instances.
        inviteList = new ArrayList<>();
        moneyDetailList = new ArrayList<>();

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);

        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The request is asynchronous, so the list jumps to the top before the new data
                // arrives.
                refresh(REFRESH);
                  mRecyclerView.scrollToPosition(0);
            }

            @Override
            public void onLoadMore() {
                refresh(MORE);
            }
        });

        adapter = new ManageProfitAdapter(inviteList, moneyDetailList, mActivity, type);
        mRecyclerView.setAdapter(adapter);
        // The initial load uses FIRST, the only state that shows the progress dialog.
        refresh(FIRST);
    }

    private void refresh(final int state) {
        if (state == FIRST) {
            showDialog();
        }

        // Once the adapter reports its end, a load-more gesture sends no request and only marks
        // the footer as having nothing more.
        if (adapter.isEnd() && state == MORE) {
            mRecyclerView.setNoMore(true);
            return;
        }

        String url;
        Map<String, String> params = new HashMap<>(10);
        params.put("custId", mApp.mUserInfo.id);
        params.put("pageSize", "10");
        // The page number comes from the rows already shown: with pageSize 10 and 20 rows, MORE
        // asks for page 20/10+1 = 3; FIRST and REFRESH always ask for page 1.
        int count = state == MORE ? adapter.getItemCount() : 0;
        params.put("page", String.valueOf(count / Integer.parseInt(params.get("pageSize")) + 1));

        if (type == 0) {
            url = "https://api.shop.example/v6.5/index.php/Wechatapp/Distribution/customerList";
        } else {
            url = "https://api.shop.example/v6.5/index.php/Wechatapp/Distribution/withdrawList";
        }

        MyJsonObjectRequest request = new MyJsonObjectRequest(url, params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        LogUtils.v(response.toString());
                        try {

                            if(type == 0) {
                                MyInvitationListResult myInvitationListResult = new Gson().fromJson(response.toString(), MyInvitationListResult.class);
                                // A nonzero code or missing data returns early, but the finally
                                // block still closes the dialog and ends the loading state.
                                if (myInvitationListResult.code != 0 || myInvitationListResult.data == null) {
                                    return;
                                }
                                MyInvitationListResult.DataBean dataBean = myInvitationListResult.data;
                                callBackValue.sendMessageValue(dataBean.draw_amount,dataBean.allow_amount);//传递可提现数据及已提现数据
                                // When all_num is "0", the empty view replaces the list and the
                                // list contents are left untouched.
                                if ("0".equals(dataBean.all_num)) {
                                    rlNoData.setVisibility(View.VISIBLE);
                                    mRecyclerView.setVisibility(View.GONE);
                                    return;
                                }
                                rlNoData.setVisibility(View.GONE);
                                mRecyclerView.setVisibility(View.VISIBLE);
                                // FIRST and REFRESH replace the list with page 1; MORE appends to
                                // it and sets the footer text.
                                if (state != MORE) {
                                    inviteList.clear();
                                    mRecyclerView.setFootViewText("");
                                } else {
                                    mRecyclerView.setFootViewText(getString(R.string.nomore_loading));
                                }
                                inviteList.addAll(dataBean.list);
                                // A non-numeric all_num throws NumberFormatException here, which
                                // the catch below swallows; by then this page's rows are already
                                // in the list.
                                adapter.allNum = Integer.parseInt(dataBean.all_num);
                                adapter.notifyDataSetChanged();
                            }else{
                                // Same flow as the invitation branch, except that no amounts are
                                // sent to the activity.
                                MyMoneyDetailListResult myMoneyDetailListResult = new Gson().fromJson(response.toString(), MyMoneyDetailListResult.class);
                                if (myMoneyDetailListResult.code != 0 || myMoneyDetailListResult.data == null) {
                                    return;
                                }
                                MyMoneyDetailListResult.DataBean dataBean = myMoneyDetailListResult.data;
                                if ("0".equals(dataBean.all_num)) {
                                    rlNoData.setVisibility(View.VISIBLE);
                                    mRecyclerView.setVisibility(View.GONE);
                                    return;
                                }
                                rlNoData.setVisibility(View.GONE);
                                mRecyclerView.setVisibility(View.VISIBLE);
                                if (state != MORE) {
                                    moneyDetailList.clear();
                                    mRecyclerView.setFootViewText("");
                                } else {
                                    mRecyclerView.setFootViewText(getString(R.string.nomore_loading));
                                }
                                adapter.allNum = Integer.parseInt(dataBean.all_num);
                                moneyDetailList.addAll(dataBean.list);
                                adapter.notifyDataSetChanged();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {

                            // Runs after every success-path outcome, including the early returns
                            // and parse exceptions.
                            cancelDialog();
                            // The null case covers responses that arrive after onDestroyView;
                            // every other branch settles the loader for the state that started the
                            // request.
                            if (mRecyclerView == null) {
                                // The view has already been unbound.
                            } else if (state == FIRST) {
                                mRecyclerView.setNoMore(adapter.isEnd());
                            } else if (REFRESH == state) {
                                mRecyclerView.refreshComplete();
                                mRecyclerView.setNoMore(adapter.isEnd());
                            } else if (MORE == state) {
                                // On MORE, the footer shows no-more at the adapter's end;
                                // otherwise only the load-more spinner is stopped.
                                if (adapter.isEnd()) {
                                    mRecyclerView.setNoMore(true);
                                } else {
                                    mRecyclerView.loadMoreComplete();
                                }
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // On failure the lists keep their previous contents, and only the dialog
                        // and loader indicators are reset.
                        if (state == FIRST) {
                            cancelDialog();
                        } else if (REFRESH == state) {
                            cancelDialog();
                            if (mRecyclerView != null) {
                                mRecyclerView.refreshComplete();
                            }
                        } else if (MORE == state && mRecyclerView != null) {
                            mRecyclerView.loadMoreComplete();
                        }
                    }
                }
        );
        mApp.addToRequestQueue(request);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This nulls mRecyclerView and rlNoData, which is why the response handlers check
        // mRecyclerView for null; a second unbind throws IllegalStateException.
        unbinder.unbind();
    }

    /**
     * Left empty; loading here is driven by initView and the loading listener instead.
     */
    @Override
    public void firstRequest(int type) {
    }
}

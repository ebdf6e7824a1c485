/*
 * Loads pages of houses into a ListView through Volley and a NearbyHouseAdapter. firstRequest
 * builds one request from the type, the place ids saved in SPUtils, an optional rent_type, the
 * filter fields that are set and the page. FIRST and REFRESH ask for page 1, show a dialog and
 * replace the list, while MORE asks for the next page and appends. The scroll listener and the
 * response handler share page, isEnd and isLoading, and requestSerial lets only the newest
 * request's callbacks change them.
 */
package com.braredex.uhouzzbuy.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.braredex.uhouzzbuy.BaseFragment;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.adapters.NearbyHouseAdapter;
import com.braredex.uhouzzbuy.events.UpdateHouseListEvent;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.HouseListResult;
import com.braredex.uhouzzbuy.model.HouseSimilarHousesResult;
import com.braredex.uhouzzbuy.model.bean.FilterParam;
import com.braredex.uhouzzbuy.utils.StringUtils;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One tab of HouseListActivity: the houses of one type in the place saved in SPUtils (cid, rid,
 * SchoolId), filtered by the FilterParam, page by page. A filter change comes as an
 * UpdateHouseListEvent and reloads the first page.
 */
public class HouseListFragment extends BaseFragment {

    public static final int pageSize = 10;
    public FilterParam filterParam;
    public String typeId;
    public String conversationId;
    /**
     * This is the last page loaded successfully. It moves only when a response is accepted, so a
     * failed MORE asks for the same page again on the next scroll.
     */
    public int page = 1;
    /**
     * This is set when the loaded count reaches the server's total or the response has no data,
     * which stops the scroll listener from asking for more. A later accepted response recomputes
     * it.
     */
    public boolean isEnd;
    public boolean isLoading;
    /**
     * Each request raises this value, and a callback whose captured serial no longer matches
     * returns at once. For example, if a MORE is sent as serial 3 and a REFRESH as serial 4, only
     * serial 4's response is applied.
     */
    private int requestSerial;
    public List<HouseSimilarHousesResult.DataEntity.SimilarHousesEntity> mList = new ArrayList<>();
    public ListView listView;
    public TextView noData;
    public NearbyHouseAdapter adapter;

    public static HouseListFragment newInstance(FilterParam filterParam, String typeId, String conversationId) {
        HouseListFragment fragment = new HouseListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("filterParam", filterParam);
        bundle.putString("typeId", typeId);
        bundle.putString("conversationId", conversationId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_house_list, container, false);
        Bundle bundle = getArguments();
        filterParam = bundle.getParcelable("filterParam");
        // Without a saved filter the fragment starts with an empty one, so the filter reads in
        // firstRequest never meet null.
        if (filterParam == null) {
            filterParam = new FilterParam();
        }
        typeId = bundle.getString("typeId");
        conversationId = bundle.getString("conversationId");
        listView = (ListView) rootView.findViewById(R.id.listView);
        noData = (TextView) rootView.findViewById(R.id.no_data);
        adapter = new NearbyHouseAdapter(mActivity);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // More is loaded when the last item is on screen. With firstVisibleItem 5,
                // visibleItemCount 5 and totalItemCount 10, 5 + 5 >= 10 holds. The check
                // totalItemCount > 0 keeps an empty list from asking for a second page.
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount && !isEnd && !isLoading) {
                    firstRequest(MORE);
                }
            }
        });
        firstRequest(FIRST);
        return rootView;
    }

    /** A filter chosen in the activity: takes its values (not its type) and reloads. */
    public void onEventMainThread(UpdateHouseListEvent event) {
        // A null filterParam keeps the current filter and only reloads.
        if (event.filterParam != null) {
            filterParam.districtIds = event.filterParam.districtIds;
            filterParam.price = event.filterParam.price;
            filterParam.distance = event.filterParam.distance;
            filterParam.inFacility = event.filterParam.inFacility;
            filterParam.outFacility = event.filterParam.outFacility;
        }
        if (event.isScrollTop && listView != null) {
            listView.setSelection(0);
        }
        firstRequest(REFRESH);
    }

    @Override
    public void firstRequest(final int action) {
        // Before onCreateView there is no list to fill, so loads and filter events are dropped
        // until the view exists.
        if (listView == null) {
            return;
        }
        // For example, MORE with page 2 asks for page 3, while FIRST and REFRESH always ask for
        // page 1.
        final int requestPage = action == MORE ? page + 1 : 1;
        HashMap<String, String> params = new HashMap<>(16);
        params.put("typeid", typeId);
        params.put("cid", SPUtils.getInstance().getString("cid", ""));
        params.put("rid", SPUtils.getInstance().getString("rid", ""));
        params.put("schoolid", SPUtils.getInstance().getString("SchoolId", ""));
        // rent_type is sent only with type "1", and only when the hosting activity's intent
        // carries that extra.
        if ("1".equals(typeId) && mActivity.getIntent().hasExtra("rent_type")) {
            params.put("rent_type", mActivity.getIntent().getStringExtra("rent_type"));
        }
        putIfSet(params, "districtIds", filterParam.districtIds);
        putIfSet(params, "price", filterParam.price);
        putIfSet(params, "distance", filterParam.distance);
        putIfSet(params, "inFacility", filterParam.inFacility);
        putIfSet(params, "outFacility", filterParam.outFacility);
        params.put("page", String.valueOf(requestPage));
        params.put("pagesize", String.valueOf(pageSize));
        isLoading = true;
        final int serial = ++requestSerial;
        if (action != MORE) {
            showDialog();
        }
        mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.househub.example/app6.5/index.php/wechatapp/House/houseList", params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (serial != requestSerial) {
                            return;
                        }
                        LogUtils.v(response.toString());
                        try {
                            HouseListResult result = new Gson().fromJson(response.toString(), HouseListResult.class);
                            if (result.code == 0) {
                                // A page-1 response replaces the list, and a MORE response is
                                // added to its end.
                                if (action != MORE) {
                                    mList.clear();
                                }
                                if (result.data != null && result.data.list != null) {
                                    mList.addAll(result.data.list);
                                }
                                page = requestPage;
                                // For example, with a total of 23 and pagesize 10, pages 1, 2 and
                                // 3 leave 10, 20 and 23 items, and only the third page makes isEnd
                                // true.
                                isEnd = result.data == null || mList.size() >= result.data.total;
                                // The adapter receives an array copy, so it shows mList as it is
                                // now until the next accepted response assigns a new array.
                                adapter.mList = mList.toArray(new HouseSimilarHousesResult.DataEntity.SimilarHousesEntity[0]);
                                adapter.notifyDataSetChanged();
                                noData.setVisibility(mList.size() == 0 ? View.VISIBLE : View.GONE);
                            } else {
                                // A non-zero code shows the server's message and leaves the list,
                                // page and isEnd as they were.
                                ToastUtils.showShort(result.message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            isLoading = false;
                            cancelDialog();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (serial != requestSerial) {
                            return;
                        }
                        // On error the list and page are kept, so the next scroll can retry the
                        // same page.
                        isLoading = false;
                        cancelDialog();
                        ToastUtils.showShort(R.string.view_no_data_txt);
                    }
                }));
    }

    /**
     * The value is added only when StringUtils.isKong is false for it, so an unset filter is left
     * out of the request rather than sent.
     */
    private static void putIfSet(HashMap<String, String> params, String key, String value) {
        if (!StringUtils.isKong(value)) {
            params.put(key, value);
        }
    }
}

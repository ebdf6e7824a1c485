/*
 * Shows the user's posts in a two-column staggered RecyclerView, wrapped in a ZZFrameLayout that
 * becomes the fragment's view. firstRequest asks recommendList for page 1 of up to 20 posts of
 * mApp.mUserInfo.id. It then refills the list shared with the adapter and passes the count to
 * showData. A FindRoommateStatusEvent repeats the same request.
 */
package com.braredex.uhouzzbuy.fragments;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.LogUtils;
import com.braredex.uhouzzbuy.BaseFragment;
import com.braredex.uhouzzbuy.adapters.FindRoommateRecommendAdapter;
import com.braredex.uhouzzbuy.events.FindRoommateStatusEvent;
import com.braredex.uhouzzbuy.events.IEvent;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.FindroommateRecommendListResult;
import com.braredex.uhouzzbuy.model.bean.RecommendRoommateBean;
import com.braredex.uhouzzbuy.views.ZZFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * DisMyFindRoommateActivity's first tab: the signed-in user's own roommate posts
 * (customerRoommate/recommendList for view_cust_id), as the cards of RecommendActivity, each
 * opening the post's page, where its owner edits or deletes it. Loaded again when a post is
 * published, changed or deleted; with no post it shows the "Nothing here yet" view.
 */
public class MyRoommatePostsFragment extends BaseFragment {
    /**
     * The adapter holds this same list, so each response refills it in place with clear and
     * addAll, and the list object is never replaced.
     */
    private final List<RecommendRoommateBean> list = new ArrayList<>();
    private FindRoommateRecommendAdapter adapter;

    public static MyRoommatePostsFragment newInstance() {
        return new MyRoommatePostsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(mActivity);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        adapter = new FindRoommateRecommendAdapter(mActivity, list, 1);
        recyclerView.setAdapter(adapter);
        // The layout is stored in the inherited mZZFrameLayout field before the first load and is
        // returned as the fragment's root view.
        mZZFrameLayout = new ZZFrameLayout(mActivity, null);
        mZZFrameLayout.addView(recyclerView);
        firstRequest(FIRST);
        return mZZFrameLayout;
    }

    @Override
    public void firstRequest(int page) {
        Map<String, String> map = new HashMap<>(10);
        map.put("page", "1");
        map.put("pageSize", "20");
        // This needs a signed-in user, because mApp.mUserInfo must be set when the request is
        // built.
        map.put("view_cust_id", mApp.mUserInfo.id);
        mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.app.example/app6.5/index.php/wechatapp/customerRoommate/recommendList",
                map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtils.v(response.toString());
                try {
                    FindroommateRecommendListResult result = mGson.fromJson(response.toString(), FindroommateRecommendListResult.class);
                    // A non-zero code or missing data leaves the shown posts and showData
                    // untouched. A null data.list empties the list.
                    if (result.code == 0 && result.data != null) {
                        list.clear();
                        if (result.data.list != null) {
                            list.addAll(result.data.list);
                        }
                        adapter.notifyDataSetChanged();
                        showData(list.size());
                    }
                } catch (Exception e) {
                    LogUtils.v(e.toString());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtils.v(error.toString());
                // A failed load keeps the last posts and passes their count to showData, which is
                // 0 before any success.
                showData(list.size());
            }
        }));
    }

    @Override
    public void onEventMainThread(IEvent event) {
        // All other events are ignored here.
        if (event instanceof FindRoommateStatusEvent) {
            firstRequest(REFRESH);
        }
    }
}

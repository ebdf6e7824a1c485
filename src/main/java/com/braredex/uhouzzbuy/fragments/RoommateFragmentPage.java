/*
 * Keeps two views in one layout: the roommate ListView and the fl_dynamic container holding a
 * DynamicFragment. showRoommates toggles which one is visible, together with the filter button and
 * the no-data text. firstRequest reads the filter saved as JSON under
 * RecommendFilterActivity.SAVE_KEY and asks for page 1 of up to 20 recommendations. It then
 * rebuilds two parallel lists: the beans, used when a row is clicked, and the text rows a
 * SimpleAdapter shows. Several events reload the list, and the publish, groups and posts buttons
 * go through mApp.toLoginView.
 */
package com.braredex.uhouzzbuy.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.braredex.uhouzzbuy.BaseFragment;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.activitys.DisMyFindRoommateActivity;
import com.braredex.uhouzzbuy.activitys.MyFindRoomMateDetailActivity;
import com.braredex.uhouzzbuy.activitys.MyGroupActivity;
import com.braredex.uhouzzbuy.activitys.PublishContentActivity;
import com.braredex.uhouzzbuy.activitys.RecommendFilterActivity;
import com.braredex.uhouzzbuy.events.FindRoommateStatusEvent;
import com.braredex.uhouzzbuy.events.FindShiYouFilterEvent;
import com.braredex.uhouzzbuy.events.IEvent;
import com.braredex.uhouzzbuy.events.LoginSuccessEvent;
import com.braredex.uhouzzbuy.events.LogoutEvent;
import com.braredex.uhouzzbuy.events.RefreshFindMateList;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.FindroommateRecommendListResult;
import com.braredex.uhouzzbuy.model.bean.RecommendRoommateBean;
import com.braredex.uhouzzbuy.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * MainActivity's Roommate tab: the recommended roommates (customerRoommate/recommendList under the
 * filter of RecommendFilterActivity) and the moments (DynamicFragment), one of the two shown at a
 * time, with the entry to publish (PublishContentActivity: a moment, a sublet or a roommate post),
 * to the user's groups (MyGroupActivity) and to their own posts, follows and fans
 * (DisMyFindRoommateActivity).
 * Whenever the tab is shown it posts OthersNewsEvent, so the other tabs recount their unread
 * messages.
 */
public class RoommateFragmentPage extends BaseFragment implements View.OnClickListener {

    /** Asks the tabs to recount the unread messages from others and update their badges. */
    public static class OthersNewsEvent implements IEvent {
    }

    private View rootView;
    private TextView tvTabRoommate;
    private TextView tvTabDynamic;
    private TextView tvFilter;
    private TextView tvPublish;
    private TextView tvMyGroups;
    private TextView tvMyPosts;
    private TextView tvNoData;
    private ListView lvRoommate;
    private View flDynamic;
    /**
     * The beans are kept in server order, and index i here is row i of rows and position i in the
     * ListView.
     */
    private final List<RecommendRoommateBean> list = new ArrayList<>();
    /**
     * One title/content map is kept per bean and rebuilt from list after each accepted response,
     * so the two lists keep the same length and order.
     */
    private final List<Map<String, String>> rows = new ArrayList<>();
    private SimpleAdapter adapter;

    public static RoommateFragmentPage newInstance() {
        return new RoommateFragmentPage();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_roommate_page, container, false);
        tvTabRoommate = (TextView) rootView.findViewById(R.id.tv_tab_roommate);
        tvTabDynamic = (TextView) rootView.findViewById(R.id.tv_tab_dynamic);
        tvFilter = (TextView) rootView.findViewById(R.id.tv_roommate_filter);
        tvPublish = (TextView) rootView.findViewById(R.id.tv_publish);
        tvMyGroups = (TextView) rootView.findViewById(R.id.tv_my_groups);
        tvMyPosts = (TextView) rootView.findViewById(R.id.tv_my_posts);
        tvNoData = (TextView) rootView.findViewById(R.id.tv_roommate_no_data);
        lvRoommate = (ListView) rootView.findViewById(R.id.lv_roommate);
        flDynamic = rootView.findViewById(R.id.fl_dynamic);
        // The keys "title" and "content" of each row fill text1 and text2 of the platform's
        // two-line list item.
        adapter = new SimpleAdapter(mActivity, rows, android.R.layout.simple_list_item_2,
                new String[]{"title", "content"}, new int[]{android.R.id.text1, android.R.id.text2});
        lvRoommate.setAdapter(adapter);
        lvRoommate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes list directly, which works only because rows is built from list
                // in the same order.
                RecommendRoommateBean bean = list.get(position);
                Intent intent = new Intent(mActivity, MyFindRoomMateDetailActivity.class);
                // The detail screen receives the post id under "object" and its roommate_type
                // under "object1".
                intent.putExtra("object", bean.cust_roommate_id);
                intent.putExtra("object1", bean.roommate_type);
                startActivity(intent);
            }
        });
        tvTabRoommate.setOnClickListener(this);
        tvTabDynamic.setOnClickListener(this);
        tvFilter.setOnClickListener(this);
        tvPublish.setOnClickListener(this);
        tvMyGroups.setOnClickListener(this);
        tvMyPosts.setOnClickListener(this);
        // When the view is rebuilt while the child fragment manager already holds a fragment in
        // fl_dynamic, adding again would put a second DynamicFragment there.
        if (getChildFragmentManager().findFragmentById(R.id.fl_dynamic) == null) {
            getChildFragmentManager().beginTransaction().add(R.id.fl_dynamic, DynamicFragment.newInstance()).commit();
        }
        // Before any response the list is empty, so the roommate tab starts with the no-data text
        // showing.
        showRoommates(true);
        firstRequest(FIRST);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This is posted on every resume, not only the first, and this page's own event handler
        // ignores OthersNewsEvent.
        mEventBus.post(new OthersNewsEvent());
    }

    /** Shows the roommates (true) or the moments (false). */
    private void showRoommates(boolean roommates) {
        tvTabRoommate.setSelected(roommates);
        tvTabDynamic.setSelected(!roommates);
        lvRoommate.setVisibility(roommates ? View.VISIBLE : View.GONE);
        tvFilter.setVisibility(roommates ? View.VISIBLE : View.GONE);
        flDynamic.setVisibility(roommates ? View.GONE : View.VISIBLE);
        // For example, the moments tab hides the no-data text even when the list is empty.
        tvNoData.setVisibility(roommates && list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** Loads the first page of recommended roommates under the saved filter. */
    @Override
    public void firstRequest(int page) {
        // The page argument is unused, so each load, FIRST or REFRESH, asks for page 1 with 20
        // items.
        Map<String, String> map = new HashMap<>(10);
        map.put("page", "1");
        map.put("pageSize", "20");
        // An empty saved string means no filter, and the request then carries only page and
        // pageSize.
        String filterJson = SPUtils.getInstance().getString(RecommendFilterActivity.SAVE_KEY, "");
        if (!StringUtils.isKong(filterJson)) {
            RecommendFilterActivity.ShiYouTiaoJian tiaoJian = mGson.fromJson(filterJson, RecommendFilterActivity.ShiYouTiaoJian.class);
            // City, school and sex are each sent only when set. For example, a saved filter with
            // only sex adds just "sex" to the map.
            if (!StringUtils.isKong(tiaoJian.cityId)) {
                map.put("rid", tiaoJian.cityId);
            }
            if (!StringUtils.isKong(tiaoJian.schoolid)) {
                map.put("school_id", tiaoJian.schoolid);
            }
            if (!StringUtils.isKong(tiaoJian.sex)) {
                map.put("sex", tiaoJian.sex);
            }
        }
        mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.app.example/app6.5/index.php/wechatapp/customerRoommate/recommendList",
                map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtils.v(response.toString());
                try {
                    FindroommateRecommendListResult result = new Gson().fromJson(response.toString(), FindroommateRecommendListResult.class);
                    // A non-zero code or missing data keeps both lists and the no-data text as
                    // they were.
                    if (result.code == 0 && result.data != null) {
                        list.clear();
                        rows.clear();
                        if (result.data.list != null) {
                            list.addAll(result.data.list);
                        }
                        for (RecommendRoommateBean bean : list) {
                            Map<String, String> row = new HashMap<>(2);
                            // For example, username "u1" and title "Quiet flat" give "u1: Quiet
                            // flat", and an empty title gives "u1" alone. A bean without userInfo
                            // gets an empty name.
                            String name = bean.userInfo == null ? "" : bean.userInfo.username;
                            row.put("title", StringUtils.isKong(bean.title) ? name : name + ": " + bean.title);
                            row.put("content", bean.city_school + "  " + bean.budget_string);
                            rows.add(row);
                        }
                        adapter.notifyDataSetChanged();
                        // This checks the list's visibility rather than assuming the roommate tab,
                        // because the user may switch to moments while the load is running.
                        tvNoData.setVisibility(lvRoommate.getVisibility() == View.VISIBLE && list.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                } catch (Exception e) {
                    LogUtils.v(e.toString());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }));
    }

    @Override
    public void onClick(View v) {
        if (v == tvTabRoommate) {
            showRoommates(true);
        } else if (v == tvTabDynamic) {
            showRoommates(false);
        } else if (v == tvFilter) {
            // The filter screen opens directly, while the three entries below are passed to
            // mApp.toLoginView together with the intent to start.
            startActivity(new Intent(mActivity, RecommendFilterActivity.class));
        } else if (v == tvPublish) {
            mApp.toLoginView(mActivity, new Intent(mActivity, PublishContentActivity.class));
        } else if (v == tvMyGroups) {
            mApp.toLoginView(mActivity, new Intent(mActivity, MyGroupActivity.class));
        } else if (v == tvMyPosts) {
            mApp.toLoginView(mActivity, new Intent(mActivity, DisMyFindRoommateActivity.class));
        }
    }

    @Override
    public void onEventMainThread(IEvent event) {
        // Only these five event types reload page 1, and any other event, OthersNewsEvent
        // included, is ignored.
        if (event instanceof FindShiYouFilterEvent || event instanceof RefreshFindMateList
                || event instanceof FindRoommateStatusEvent || event instanceof LoginSuccessEvent
                || event instanceof LogoutEvent) {
            firstRequest(REFRESH);
        }
    }
}

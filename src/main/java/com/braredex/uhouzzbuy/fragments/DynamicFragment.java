/*
 * Shows a list of diary posts loaded from the server, narrowed by a city and school filter saved
 * in SPUtils, under a tip counting unread moment messages. onCreateView builds a SimpleAdapter
 * over the rows list, shows the tip and loads the list. Each load rebuilds rows from the response
 * and notifies the adapter. Events received on the main thread refresh the tip, the list or both.
 * A tapped row's diary id is passed to the detail screen.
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
import com.braredex.uhouzzbuy.BaseFragment;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.activitys.DynamicFilterActivity;
import com.braredex.uhouzzbuy.activitys.MyDiaryDetailActivity;
import com.braredex.uhouzzbuy.events.DiaryNewDataEvent;
import com.braredex.uhouzzbuy.events.DynamicFilterEvent;
import com.braredex.uhouzzbuy.events.IEvent;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The moments of the Roommate tab: everyone's diary posts, newest first, under the filter kept by
 * DynamicFilterActivity ("DYNAMIC"), with a tip counting the unread moment messages that
 * CustomReceiver keeps ("unReadMomentMessageNum", "unReadMomentMessageTip") and tells of with
 * UpdateMessage. A post opens MyDiaryDetailActivity.
 */
public class DynamicFragment extends BaseFragment implements View.OnClickListener {

    /** Posted when a moment message has come in. */
    public static class UpdateMessage implements IEvent {
    }

    /**
     * rootView and the child views are set in onCreateView and read by showMessageTip,
     * firstRequest's callback and onClick, so those run only after the view exists.
     */
    private View rootView;
    private TextView tvMessageTip;
    private TextView tvFilter;
    private TextView tvNoData;
    private ListView listView;
    /**
     * The adapter is built on this very list, so clearing and refilling it and then notifying is
     * how the screen changes; replacing the list object would leave the adapter showing the old
     * one.
     */
    private final List<Map<String, String>> rows = new ArrayList<>();
    private SimpleAdapter adapter;

    public static DynamicFragment newInstance() {
        return new DynamicFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_dynamic, container, false);
        tvMessageTip = (TextView) rootView.findViewById(R.id.tv_message_tip);
        tvFilter = (TextView) rootView.findViewById(R.id.tv_filter);
        tvNoData = (TextView) rootView.findViewById(R.id.tv_no_data);
        listView = (ListView) rootView.findViewById(R.id.list_view);
        adapter = new SimpleAdapter(mActivity, rows, android.R.layout.simple_list_item_2,
                new String[]{"title", "content"}, new int[]{android.R.id.text1, android.R.id.text2});
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mActivity, MyDiaryDetailActivity.class);
                // The row's diary_id, as read from the response, goes to the detail screen under
                // the key "object".
                intent.putExtra("object", rows.get(position).get("diary_id"));
                startActivity(intent);
            }
        });
        tvFilter.setOnClickListener(this);
        // The tip is set up before the first load so the count shows even if the request fails.
        showMessageTip();
        firstRequest(FIRST);
        return rootView;
    }

    private void showMessageTip() {
        // A stored count of 0 or no stored count hides the tip; the text is still formatted with
        // the number so it is ready when it shows.
        int num = SPUtils.getInstance().getInt("unReadMomentMessageNum", 0);
        tvMessageTip.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
        tvMessageTip.setText(getString(R.string.moment_message_tip, num));
    }

    /** Loads the first page of moments under the saved filter. */
    @Override
    public void firstRequest(int page) {
        // The page argument is not read: every call asks for page 1 with 20 posts, so a refresh
        // reloads the first page.
        Map<String, String> map = new HashMap<>(10);
        map.put("page", "1");
        map.put("pageSize", "20");
        // An absent or empty filter sends no rid or school_id and so lists posts without
        // narrowing.
        String filterJson = SPUtils.getInstance().getString("DYNAMIC", "");
        if (!StringUtils.isKong(filterJson)) {
            DynamicFilterActivity.ShiYouTiaoJian tiaoJian = mGson.fromJson(filterJson, DynamicFilterActivity.ShiYouTiaoJian.class);
            // Each filter field is sent only when non-empty, so a filter with only a school gives
            // school_id without rid.
            if (!StringUtils.isKong(tiaoJian.cityId)) {
                map.put("rid", tiaoJian.cityId);
            }
            if (!StringUtils.isKong(tiaoJian.schoolid)) {
                map.put("school_id", tiaoJian.schoolid);
            }
        }
        mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.roomshare.example/app6.5/index.php/wechatapp/diary/diaryList",
                map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtils.v(response.toString());
                try {
                    // A response without code reads as -1 and is treated like a failure, changing
                    // nothing.
                    if (response.optInt("code", -1) == 0) {
                        rows.clear();
                        JSONArray list = response.getJSONObject("data").getJSONArray("list");
                        for (int i = 0; i < list.length(); i++) {
                            JSONObject item = list.getJSONObject(i);
                            Map<String, String> row = new HashMap<>(4);
                            row.put("diary_id", item.optString("diary_id"));
                            // The first line of a row is the username and time separated by two
                            // spaces; the second line is the post text, through the key order
                            // given to the adapter.
                            row.put("title", item.optString("username") + "  " + item.optString("add_time"));
                            row.put("content", item.optString("diary_content"));
                            rows.add(row);
                        }
                        adapter.notifyDataSetChanged();
                        // The empty-state text follows the row count after each successful load.
                        tvNoData.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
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
        // The filter screen saves its choice and posts a DynamicFilterEvent, which refreshes this
        // list below.
        if (v == tvFilter) {
            startActivity(new Intent(mActivity, DynamicFilterActivity.class));
        }
    }

    @Override
    public void onEventMainThread(IEvent event) {
        if (event instanceof UpdateMessage) {
            showMessageTip();
            firstRequest(REFRESH);
        } else if (event instanceof DynamicFilterEvent || event instanceof DiaryNewDataEvent && ((DiaryNewDataEvent) event).isShow) {
            firstRequest(REFRESH);
        }
    }
}

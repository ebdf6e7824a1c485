/*
 * Lists the moments posted under one topic. initData copies the topic from the intent, and
 * initView builds a two-line SimpleAdapter over the shared rows list and starts the load. The
 * reply handler then refills rows in place and refreshes the adapter and the empty-state text.
 * Tapping a row opens the diary detail with that row's diary_id, so rows must stay in step with
 * what the list shows. topic must be set before firstRequest runs, because the query reads it.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.LogUtils;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The moments about one topic (extra "object": the topic's text), newest first. A moment opens
 * MyDiaryDetailActivity.
 */
public class TopicListActivity extends BaseActivity {
    /**
     * Stays empty when the extra is missing, so the title then reads "##".
     */
    private String topic = "";
    private ListView listView;
    private TextView tvNoData;
    /**
     * The adapter holds this same list, so it is cleared and refilled in place, never replaced,
     * and each change shows after notifyDataSetChanged.
     */
    private final List<Map<String, String>> rows = new ArrayList<>();
    private SimpleAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoudId() {
        return R.layout.activity_topic_list;
    }

    @Override
    public String getTitleString() {
        return "#" + topic + "#";
    }

    @Override
    public void initData() {
        String object = getIntent().getStringExtra("object");
        topic = object == null ? "" : object;
    }

    @Override
    public void initView() {
        listView = (ListView) findViewById(R.id.list_view);
        tvNoData = (TextView) findViewById(R.id.tv_no_data);
        // Each row's title goes to text1 and its content to text2. diary_id stays in the map only
        // for the click handler and is not displayed.
        adapter = new SimpleAdapter(mActivity, rows, android.R.layout.simple_list_item_2,
                new String[]{"title", "content"}, new int[]{android.R.id.text1, android.R.id.text2});
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mActivity, MyDiaryDetailActivity.class);
                intent.putExtra("object", rows.get(position).get("diary_id"));
                startActivity(intent);
            }
        });
        // The page argument is ignored, and the query always asks for page 1 with up to 50 items.
        firstRequest(FIRST);
    }

    @Override
    public void firstRequest(int page) {
        Map<String, String> map = new HashMap<>(10);
        map.put("topic", topic);
        map.put("page", "1");
        map.put("pageSize", "50");
        showDialog();
        mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.roomshare.example/app6.5/index.php/wechatapp/diary/diaryList",
                map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtils.v(response.toString());
                try {
                    // A missing code reads as -1, so only an explicit 0 refreshes. Any other code
                    // keeps the old rows and leaves tvNoData as it was.
                    if (response.optInt("code", -1) == 0) {
                        rows.clear();
                        JSONArray list = response.getJSONObject("data").getJSONArray("list");
                        for (int i = 0; i < list.length(); i++) {
                            JSONObject item = list.getJSONObject(i);
                            Map<String, String> row = new HashMap<>(4);
                            row.put("diary_id", item.optString("diary_id"));
                            // For example, username "amy" and add_time "10:00" give the title "amy
                            // 10:00", with two spaces between them.
                            row.put("title", item.optString("username") + "  " + item.optString("add_time"));
                            row.put("content", item.optString("diary_content"));
                            rows.add(row);
                        }
                        adapter.notifyDataSetChanged();
                        tvNoData.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                } catch (Exception e) {
                    LogUtils.v(e.toString());
                } finally {
                    // Closes the progress dialog on every path of the reply, including parse
                    // failures and nonzero codes.
                    cancelDialog();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A transport error only closes the dialog, and the list keeps whatever rows it
                // had.
                cancelDialog();
            }
        }));
    }
}

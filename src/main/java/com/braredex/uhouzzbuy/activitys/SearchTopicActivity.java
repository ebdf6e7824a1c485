/*
 * Lists topics from the server, filtered by the text in the search field, and opens a tapped topic
 * in TopicListActivity. initView wires the list and the text watcher, then makes the first
 * request. Every edit sends a new request. Each request remembers the keyword it was sent with,
 * and its callbacks drop the reply if the field has changed since. The rows list is the single
 * store that the callbacks refill and the SimpleAdapter reads.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.TopicResult;
import com.braredex.uhouzzbuy.model.bean.TopicBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * All topics, narrowed by what is typed in the search field (topic/topicList with keyword); a
 * topic opens its moments in TopicListActivity.
 */
public class SearchTopicActivity extends BaseActivity {
    private EditText searchText;
    private ListView listView;
    private TextView tvNoData;
    /**
     * Each row holds "topic", the raw topic text passed on a tap, and "title", the text shown. The
     * adapter keeps this same list object, so it is cleared and refilled in place, never replaced.
     */
    private final List<Map<String, String>> rows = new ArrayList<>();
    private SimpleAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoudId() {
        return R.layout.activity_search_topic;
    }

    @Override
    public String getTitleString() {
        return getString(R.string.more_topic_str);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        searchText = (EditText) findViewById(R.id.search_text);
        listView = (ListView) findViewById(R.id.list_view);
        tvNoData = (TextView) findViewById(R.id.tv_no_data);
        // Only the "title" key is shown, in the platform's one-line item layout.
        adapter = new SimpleAdapter(mActivity, rows, android.R.layout.simple_list_item_1,
                new String[]{"title"}, new int[]{android.R.id.text1});
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mActivity, TopicListActivity.class);
                // Passes the raw topic text, not the "#"-wrapped title, as the "object" extra.
                intent.putExtra("object", rows.get(position).get("topic"));
                startActivity(intent);
            }
        });
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Requests are not throttled, so replies can come back out of order; the keyword
                // check in the callbacks drops stale ones.
                firstRequest(REFRESH);
            }
        });
        // Loads the list once with the field's current text, before any typing.
        firstRequest(FIRST);
    }

    @Override
    public void firstRequest(int page) {
        Map<String, String> map = new HashMap<>(2);
        // Final so both callbacks can compare the keyword this request was sent with against the
        // field's text when the reply lands.
        final String keyword = searchText.getText().toString().trim();
        map.put("keyword", keyword);
        mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.housing.example/v6.5/index.php/topic/topicList",
                map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtils.v(response.toString());
                // Drops replies for outdated text. For example, typing "lo" then "lon" sends two
                // requests; if the "lo" reply arrives after "lon" was typed, "lo" does not equal
                // "lon" and the reply is ignored.
                if (!keyword.equals(searchText.getText().toString().trim())) {
                    return;
                }
                try {
                    TopicResult result = new Gson().fromJson(response.toString(), TopicResult.class);
                    // On a non-zero code or null data the current rows stay as they are.
                    if (result.code == 0 && result.data != null) {
                        rows.clear();
                        for (TopicBean bean : result.data) {
                            Map<String, String> row = new HashMap<>(2);
                            row.put("topic", bean.topic_content);
                            // A topic_content of "travel" is shown as "#travel#".
                            row.put("title", "#" + bean.topic_content + "#");
                            rows.add(row);
                        }
                        adapter.notifyDataSetChanged();
                        // The no-data view shows only when the server returned zero topics.
                        tvNoData.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                } catch (Exception e) {
                    LogUtils.v(e.toString());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtils.v(error.toString());
                if (!keyword.equals(searchText.getText().toString().trim())) {
                    return;
                }
                // A network error for the current keyword empties the list and shows the no-data
                // view.
                rows.clear();
                adapter.notifyDataSetChanged();
                tvNoData.setVisibility(View.VISIBLE);
            }
        }));
    }
}

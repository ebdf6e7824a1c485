/*
 * Shows the room of one find-roommate post together with everyone looking for a roommate for it,
 * from a single request keyed by hid. initData reads the hid, initView builds a two-line list and
 * fires the request, and the response fills list and rows in the same order. Because of that
 * shared order, a tapped row's position picks the bean whose post id and type go to the detail
 * screen. The header shows the room using the first returned post's title, place and budget.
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
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.RoomMateResult;
import com.braredex.uhouzzbuy.model.bean.RecommendRoommateBean;
import com.braredex.uhouzzbuy.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The room of a find-roommate post (extra "hid"; "schoolId" when known): the room's title, place and
 * rent, and the people looking for a roommate for it (customerRoommate/getList), each opening
 * their post in MyFindRoomMateDetailActivity.
 */
public class FindRoommateHouseDetailActivity extends BaseActivity {
    /**
     * Defaults to "" so the request map gets an empty value rather than null when the extra is
     * missing.
     */
    private String hid = "";
    private TextView tvHouseTitle;
    private TextView tvHouseInfo;
    private ListView listView;
    /**
     * list holds the beans and rows holds the display maps; both are rebuilt in one loop, so index
     * i means the same post in each.
     */
    private final List<RecommendRoommateBean> list = new ArrayList<>();
    private final List<Map<String, String>> rows = new ArrayList<>();
    private SimpleAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoudId() {
        return R.layout.activity_find_roommate_house_detail;
    }

    @Override
    public String getTitleString() {
        return getString(R.string.findroommate_house_detail_title);
    }

    @Override
    public void initData() {
        String value = getIntent().getStringExtra("hid");
        hid = value == null ? "" : value;
    }

    @Override
    public void initView() {
        tvHouseTitle = (TextView) findViewById(R.id.tv_house_title);
        tvHouseInfo = (TextView) findViewById(R.id.tv_house_info);
        listView = (ListView) findViewById(R.id.list_view);
        // Key "title" goes to text1 and "content" to text2; the adapter keeps the rows list
        // itself, so refilling it and calling notifyDataSetChanged redraws.
        adapter = new SimpleAdapter(mActivity, rows, android.R.layout.simple_list_item_2,
                new String[]{"title", "content"}, new int[]{android.R.id.text1, android.R.id.text2});
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mActivity, MyFindRoomMateDetailActivity.class);
                // The position is valid in list because list and rows always change together;
                // "object" carries the post id and "object1" its roommate type.
                intent.putExtra("object", list.get(position).cust_roommate_id);
                intent.putExtra("object1", list.get(position).roommate_type);
                startActivity(intent);
            }
        });
        firstRequest(FIRST);
    }

    @Override
    public void firstRequest(int page) {
        // The request always asks for the first 20 posts; the page argument is not sent.
        Map<String, String> map = new HashMap<>(4);
        map.put("hid", hid);
        map.put("page", "1");
        map.put("pageSize", "20");
        showDialog();
        mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.app.example/app6.5/index.php/wechatapp/customerRoommate/getList",
                map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtils.v(response.toString());
                try {
                    RoomMateResult result = new Gson().fromJson(response.toString(), RoomMateResult.class);
                    // Success needs code 0 and a non-empty list; an empty list falls to the else
                    // branch and shows the "house gone" text unless the server sent a message.
                    if (result.code == 0 && result.data != null && result.data.data != null && !result.data.data.isEmpty()) {
                        list.clear();
                        list.addAll(result.data.data);
                        // The header takes the first post's title and place as the room's.
                        RecommendRoommateBean first = list.get(0);
                        tvHouseTitle.setText(first.title);
                        // Example: city_school "Leeds" with budget_string "500/month" shows
                        // "Leeds" and "500/month" on two lines; an empty budget shows only
                        // "Leeds".
                        tvHouseInfo.setText(first.city_school + (StringUtils.isKong(first.budget_string) ? "" : "\n" + first.budget_string));
                        rows.clear();
                        for (RecommendRoommateBean bean : list) {
                            Map<String, String> row = new HashMap<>(2);
                            // A post without userInfo gets an empty name instead of throwing.
                            row.put("title", bean.userInfo == null ? "" : bean.userInfo.username);
                            row.put("content", getString(R.string.findroommate_check_in, bean.check_in_time));
                            rows.add(row);
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showShort(StringUtils.isKong(result.message) ? getString(R.string.findroommate_house_gone) : result.message);
                    }
                } catch (Exception e) {
                    LogUtils.v(e.toString());
                } finally {
                    // In finally so the dialog closes on success, on the else branch and on a
                    // parse error alike.
                    cancelDialog();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error only closes the dialog; no message is shown.
                cancelDialog();
            }
        }));
    }
}

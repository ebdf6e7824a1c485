/*
 * Lists the landlord's listings and opens each one by its status. firstRequest replaces items
 * wholesale and the inner adapter reads the same list, so drawing and tapping both index the
 * latest response. showData and showNetError from BaseActivity switch the page between rows, empty
 * text and error. The list reloads on onRestart and on each MyHouseEvent.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.LogUtils;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.events.IEvent;
import com.braredex.uhouzzbuy.events.MyHouseEvent;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.FyListResult;
import com.braredex.uhouzzbuy.model.bean.HouseInfo;
import com.braredex.uhouzzbuy.utils.StringUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * My listings (the landlord's houses), opened from the home and me tabs. A listing opens by its
 * state, as in MyNestDetailActivity: online or under review the preview, refused or offline the edit
 * screen, a draft the publish hub. "Publish" starts a new listing (FyTypeActivity).
 */
public class FyListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    ListView listView;
    TextView publish;
    /**
     * Shared by the adapter and the click handler; only the success branch of the response changes
     * it.
     */
    private final List<FyListResult.FyItem> items = new ArrayList<>();
    private FyAdapter adapter;

    @Override
    protected int getLayoudId() {
        return R.layout.activity_fy_list;
    }

    @Override
    public String getTitleString() {
        return getString(R.string.title_FyListActivity);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        listView = (ListView) findViewById(R.id.listView);
        publish = (TextView) findViewById(R.id.publish);
        adapter = new FyAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        publish.setOnClickListener(this);
        // The first load goes through CheckFirstRequest; later reloads call firstRequest with
        // REFRESH directly.
        CheckFirstRequest(FIRST);
    }

    @Override
    public void firstRequest(final int page) {
        Map<String, String> params = new HashMap<>(10);
        mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.househub.example/app6.5/index.php/wechatapp/customer/houseList", params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtils.v(response.toString());
                try {
                    FyListResult result = new Gson().fromJson(response.toString(), FyListResult.class);
                    // With code 0 but no data, items stays empty and the empty-list text is shown.
                    if (result.code == 0) {
                        items.clear();
                        if (result.data != null) {
                            items.addAll(result.data);
                        }
                        adapter.notifyDataSetChanged();
                        showData(items.size(), getString(R.string.fy_list_empty));
                    } else {
                        // A non-zero code shows the server's message as the empty-state text.
                        showData(0, result.message);
                    }
                } catch (Exception e) {
                    // A response that fails to parse is handled like a network error.
                    showNetError(page);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showNetError(page);
            }
        }));
    }

    @Override
    public void onClick(View v) {
        if (v == publish) {
            startActivity(new Intent(mActivity, FyTypeActivity.class));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FyListResult.FyItem item = items.get(position);
        Intent intent;
        // Status "1" opens the preview with a HouseInfo holding only the hid; "2" to "4" open the
        // edit screen with hid and status; any other value opens the publish hub with the hid.
        if (StringUtils.isEquals(item.status, "1")) {
            intent = new Intent(mActivity, YulanFangyuanActivity.class);
            HouseInfo houseInfo = new HouseInfo();
            houseInfo.hid = item.hid;
            intent.putExtra("object", houseInfo);
        } else if (StringUtils.isEquals(item.status, "2") || StringUtils.isEquals(item.status, "3") || StringUtils.isEquals(item.status, "4")) {
            intent = new Intent(mActivity, FyEditHouseInfoActivity.class);
            intent.putExtra("object", item.hid);
            intent.putExtra("object1", item.status);
        } else {
            intent = new Intent(mActivity, FySubmitHouseInfoActivity.class);
            intent.putExtra("object", item.hid);
        }
        startActivity(intent);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Reloading on return shows any status change made on the screen just left.
        firstRequest(REFRESH);
    }

    @Override
    public void onEventMainThread(IEvent param) {
        super.onEventMainThread(param);
        if (param instanceof MyHouseEvent) {
            firstRequest(REFRESH);
        }
    }

    /** One row per listing: title, price and state. */
    private class FyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses convertView when given, but looks up the three text views on every bind.
            View view = convertView != null ? convertView : mInflater.inflate(R.layout.item_fy_list, parent, false);
            FyListResult.FyItem item = items.get(position);
            ((TextView) view.findViewById(R.id.fyTitle)).setText(StringUtils.isKong(item.title) ? getString(R.string.fy_untitled) : item.title);
            ((TextView) view.findViewById(R.id.fyPrice)).setText(StringUtils.isKong(item.price) || "0".equals(item.price) ? ""
                    : (item.sign == null ? "" : item.sign) + item.price + (StringUtils.isKong(item.unit) ? "" : "/" + item.unit));
            ((TextView) view.findViewById(R.id.fyStatus)).setText(statusText(item.status));
            return view;
        }
    }

    /**
     * Same codes as onItemClick: "1" to "4" have their own texts and any other value, null
     * included, reads as a draft.
     */
    private String statusText(String status) {
        if ("1".equals(status)) return getString(R.string.fy_status_online);
        if ("2".equals(status)) return getString(R.string.fy_status_reviewing);
        if ("3".equals(status)) return getString(R.string.fy_status_refused);
        if ("4".equals(status)) return getString(R.string.fy_status_offline);
        return getString(R.string.fy_status_draft);
    }
}

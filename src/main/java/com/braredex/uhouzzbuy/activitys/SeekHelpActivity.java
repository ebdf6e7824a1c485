/*
 * Shows a help screen that loads, in one request keyed on the app's current location, an
 * explanation text, an optional phone number and a list of help topics. The activity's layout
 * views and a RecyclerView adapter are set up in initView, after which the response handler fills
 * the text, enables the call row only when a phone number came back, and hands the topic list to
 * the adapter. The parsed response is kept in the result field, so the call row's click handler
 * later reads the phone number from it. Tapping a topic opens a web page for that topic's postid.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.ZZApplication;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.SeekHelpResult;
import com.braredex.uhouzzbuy.utils.StatisticsManager;
import com.braredex.uhouzzbuy.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SeekHelpActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_expain)
    TextView tvExpain;
    @BindView(R.id.ll_call_sos)
    LinearLayout llCallSos;
    /**
     * Created in initView before any request is made, so the response handler can always assign
     * its list.
     */
    public SeekHelpAdapter adapter;
    /**
     * Holds the last successfully parsed response; onClick reads the phone number from it, so it
     * must be set before the call row can be clicked.
     */
    public SeekHelpResult result;

    @Override
    protected int getLayoudId() {
        return R.layout.activity_seek_help;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Vertical linear layout gives a single-column list of help topics.
        LinearLayoutManager manager  = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        adapter = new SeekHelpAdapter(this);
        mRecyclerView.setAdapter(adapter);
        // Hands off to the base class with the FIRST state; firstRequest below is the override
        // that builds the network call.
        CheckFirstRequest(FIRST);
    }

    @Override
    public String getTitleString() {
        return getResources().getString(R.string.key_for_help);
    }

    @Override
    public void firstRequest(final int mState) {
        // The only parameter sent is the location string held by the application object.
        Map<String,String> map = new HashMap<String, String>(10);
        map.put("latlng", mApp.latlng);
        MyJsonObjectRequest jsonObjectRequest = new MyJsonObjectRequest("https://api.shop.example/v6.5/index.php/manage/oneKeyPhone", map,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject object) {
                        try {
                            LogUtils.v(object.toString());
                            // Any parsing failure, or a null result, throws inside this try and is
                            // reported through showNetError.
                            result = new Gson().fromJson(object.toString(), SeekHelpResult.class);
                            // A code of 0 is treated as success; any other code shows the network
                            // error state even though a response arrived.
                            if (result.code == 0) {
                                if (result.data != null) {
                                    SeekHelpResult.EntityData data = result.data;
                                    if (!StringUtils.isEmpty(data.name)) {//帮助文案
                                        // When the name is empty the text view keeps whatever text
                                        // the layout already gave it.
                                        tvExpain.setText(data.name);
                                    }
                                    if (!StringUtils.isEmpty(data.phone)) {//帮助电话
                                        // The click listener is attached only when a phone number
                                        // exists, which is what lets onClick use result.data.phone
                                        // without checking data for null.
                                        llCallSos.setOnClickListener(SeekHelpActivity.this);
                                    }
                                    List<SeekHelpResult.EntityData.SeekHelpItem> list = data.list;
                                    // An empty or missing list leaves the adapter's current list
                                    // in place, which on first load is its empty ArrayList.
                                    if (list != null && list.size() != 0) {
                                        // The adapter's list is replaced with the response's list
                                        // object itself, not copied into the existing one.
                                        adapter.list = list;
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                                // Success is shown even when data was null, in which case the
                                // screen keeps its layout defaults and an empty list.
                                showData(1);
                            } else {
                                showNetError(FIRST);
                            }
                        } catch (Exception e) {
                            // Also reached when a view update above throws, not only on bad JSON.
                            showNetError(FIRST);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Volley transport failures (timeouts, HTTP errors) end here and show the
                        // same error state as a bad response.
                        showNetError(FIRST);
                    }
                }
        );
        mApp.addToRequestQueue(jsonObjectRequest);
    }

    @Override
    public void onClick(View v) {
        if (v == llCallSos) {//电话
            // Records a statistics event before showing the dialog.
            StatisticsManager.onEvent(mActivity, "seekHlep", "SosPhone");
            // Safe from a null data only because the listener is set solely after a non-empty
            // phone was found in result.data.
            ZZApplication.getInstance().showPhoneDialog(this, result.data.phone);
        }
    }

    /**
     * Row holder whose two fields are filled by ButterKnife from the inflated row view.
     */
    class SeekHelpViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_all_item)
        RelativeLayout rlAllItem;
        @BindView(R.id.tv_title)
        TextView tvTitle;

        public SeekHelpViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Adapter for the help topics; every row uses the same layout and one holder type, so viewType
     * is not looked at.
     */
    class SeekHelpAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public Context mContext;
        public LayoutInflater mInflater;
        public Resources mResources;
        /**
         * Starts as an empty list so getItemCount returns 0 before the first response arrives.
         */
        public List<SeekHelpResult.EntityData.SeekHelpItem> list = new ArrayList<>();

        public SeekHelpAdapter(Context context) {
            mContext = context;
            mInflater = LayoutInflater.from(mContext);
            mResources = mContext.getResources();

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.seek_help_list_item, parent, false);
            SeekHelpViewHolder holder = new SeekHelpViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            final SeekHelpResult.EntityData.SeekHelpItem item = list.get(i);
            // The cast holds because onCreateViewHolder only ever creates SeekHelpViewHolder.
            SeekHelpViewHolder holder = (SeekHelpViewHolder) viewHolder;
            holder.tvTitle.setText(item.title);
            // A new listener is attached on each bind so a recycled row always opens the topic it
            // currently shows.
            holder.rlAllItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The postid is appended as it is; for postid 12 the page opened is the
                    // custom-service URL ending in postId=12.
                    String url = "https://m.shop.example/custom-service?postId=" + item.postid;
                    LogUtils.v(url);
                    //跳转WebView
                    Intent intent = new Intent(SeekHelpAdapter.this.mContext, WebViewActivity.class);
                    intent.putExtra("url", url);
                    SeekHelpAdapter.this.mContext.startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

    }
}

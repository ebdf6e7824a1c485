/*
 * Lets the user pick an existing discussion topic or create a new one, and hands the choice back
 * through the event bus. At start a topic-list request fills the adapter and sizes the list so
 * every row shows. Typing swaps that list for a "#text#" row, and tapping it posts the raw text to
 * the add endpoint. Tapping a listed topic or a successful add both post a TalkThemeEvent carrying
 * a TopicBean and finish. Gson parses each response into a result object: code 0 means success,
 * and any other code shows the server message as a toast.
 */
package com.braredex.uhouzzbuy.activitys;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.events.TalkThemeEvent;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.TopicAddResult;
import com.braredex.uhouzzbuy.model.TopicResult;
import com.braredex.uhouzzbuy.model.bean.TopicBean;
import com.braredex.uhouzzbuy.utils.StringUtils;
import com.braredex.uhouzzbuy.views.ClearEditText;
import com.braredex.uhouzzbuy.views.ZZFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 发布话题
 */
public class BuildTalkThemeActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.cancel)
    TextView mCancel;
    @BindView(R.id.bar)
    LinearLayout mBar;
    @BindView(R.id.search_text)
    ClearEditText mSearchText;
    @BindView(R.id.zzFrameLayout)
    ZZFrameLayout mZzFrameLayout;
    @BindView(R.id.top_content)
    ListView mTopContent;
    @BindView(R.id.textView105)
    TextView mTextView105;
    @BindView(R.id.layout_key)
    ScrollView mLayoutKey;
    @BindView(R.id.new_talk_theme)
    TextView mNewTalkTheme;
    @BindView(R.id.ll_new_talktheme)
    LinearLayout mLlNewTalktheme;
    /**
     * Last parsed list and add responses; each callback overwrites its field.
     */
    private TopicResult mTopicResult;
    private TopicAddResult mTopicAddResult;
    /**
     * Holds the listed topics; firstRequest clears and refills its mList rather than appending to
     * it.
     */
    private TopAdapter mTopAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoudId() {
        return R.layout.activity_build_talk_theme;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        CheckFirstRequest(FIRST);
        mCancel.setOnClickListener(this);
        mTopAdapter = new TopAdapter();
        mTopContent.setAdapter(mTopAdapter);
        mSearchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text counts as a topic only when it is non-empty and StringUtils.isEmpty rejects
                // it. For example, typing "loft" hides the topic list and shows "#loft#", and
                // deleting back to nothing brings the list back.
                if (s.length() != 0 && !StringUtils.isEmpty(s.toString())) {
                    mLayoutKey.setVisibility(View.GONE);
                    mLlNewTalktheme.setVisibility(View.VISIBLE);
                    // The listener is attached here, so the new-topic row only reacts to clicks
                    // once text has been typed; each keystroke just replaces it with the same
                    // listener.
                    mLlNewTalktheme.setOnClickListener(BuildTalkThemeActivity.this);
                    mNewTalkTheme.setText("#" + s.toString() + "#");
                } else {
                    mLayoutKey.setVisibility(View.VISIBLE);
                    mLlNewTalktheme.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public String getTitleString() {
        return null;
    }

    @Override
    public void firstRequest(int networkFrom) {
        // The list request sends no parameters.
        HashMap<String, String> mMap = new HashMap<>(10);
        mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.housing.example/v6.5/index.php/topic/topicList", mMap, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtils.v(response.toString());
                try {
                    // A parse failure or missing field falls into the catch below and is only
                    // logged, so the previous list stays on screen.
                    mTopicResult = new Gson().fromJson(response.toString(), TopicResult.class);
                    if (mTopicResult.code == 0) {
                        mLayoutKey.setVisibility(View.VISIBLE);
                        // Clearing before addAll replaces the rows, so a repeated request does not
                        // duplicate them.
                        mTopAdapter.mList.clear();
                        mTopAdapter.mList.addAll(mTopicResult.data);
                        mTopAdapter.notifyDataSetChanged();
                        // This must follow notifyDataSetChanged so the height is measured over the
                        // new rows.
                        setListViewHeightBasedOnChildren(mTopContent);
                        showData(1);
                    } else {
                        ToastUtils.showShort(mTopicResult.message);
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
        if (v == mLlNewTalktheme) {//新建话题
            HashMap<String, String> mMap = new HashMap<>(10);
            // The raw search text is sent without the '#' marks shown in the preview row.
            mMap.put("content", mSearchText.getText().toString());
            mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.housing.example/v6.5/index.php/topic/add", mMap, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    LogUtils.v(response.toString());
                    try {
                        mTopicAddResult = new Gson().fromJson(response.toString(), TopicAddResult.class);
                        if (mTopicAddResult.code == 0) {
                            mSearchText.setText("");
                            mLlNewTalktheme.setVisibility(View.GONE);
                            mLayoutKey.setVisibility(View.VISIBLE);
                            // Subscribers get the bean the server returned for the new topic, in
                            // the same event type a tapped list row sends.
                            TalkThemeEvent talkThemeEvent = new TalkThemeEvent();
                            talkThemeEvent.mBean = mTopicAddResult.data;
                            mEventBus.post(talkThemeEvent);
                            finish();
                            showData(1);

                        } else {
                            ToastUtils.showShort(mTopicAddResult.message);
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
        } else if (v == mCancel) {//取消
            finish();
        }
    }

    //动态的计算listview的高度
    public void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        // With no adapter there is nothing to measure, and the list keeps its current height.
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            // A null convertView builds a fresh row for each position, so every item is measured
            // at its own content height.
            View listItem = listAdapter.getView(i, null, listView);
            // measure(0, 0) passes UNSPECIFIED specs, so each row takes its natural size instead
            // of fitting the list width.
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers are removed before summing, so 5 rows of 40px give 5 * 40 = 200px.
        listView.setDividerHeight(0);
        // For an empty adapter this gives 0 + 0 * (0 - 1) = 0, so the list collapses to zero
        // height.
        params.height = totalHeight
                + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度

        listView.setLayoutParams(params);
    }

    //-------------------Adapter-------------------
    class TopAdapter extends BaseAdapter {
        List<TopicBean> mList = new ArrayList<>();

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public TopicBean getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so they are not stable when the list is replaced.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row is inflated and tagged with its holder once; recycled rows read the holder
            // back from the tag.
            if (convertView == null) {
                convertView = View.inflate(parent.getContext(), R.layout.item_house_search_type2_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final TopicBean mBean = getItem(position);
            // Every bind resets the text color and hides the count view, so a recycled row never
            // keeps another row's look.
            holder.mTag.setText(mBean.topic_content);
            holder.mTag.setTextColor(getResources().getColor(R.color.uz_txt_red));
            holder.mHouseNum.setVisibility(View.GONE);
            // Each bind creates a new listener that captures this position's bean, so a recycled
            // row reports the topic it now shows, not an earlier one.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TalkThemeEvent talkThemeEvent = new TalkThemeEvent();
                    talkThemeEvent.mBean = mBean;
                    mEventBus.post(talkThemeEvent);
                    finish();
                }
            });
            return convertView;
        }

        class ViewHolder {
            @BindView(R.id.tag)
            TextView mTag;
            @BindView(R.id.house_num)
            TextView mHouseNum;


            ViewHolder(View view) {
                // ButterKnife fills mTag and mHouseNum from the row view through the matching
                // ViewHolder binding class.
                ButterKnife.bind(this, view);

            }
        }
    }
}

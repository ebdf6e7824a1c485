/*
 * Shows the reviews of one house in a pull-to-refresh list, ten per page, fetched from
 * comment/listForHouse with the hid and type taken from the launching intent. A header inflated in
 * initView holds the review count and four average star bars, and each successful response
 * overwrites them. firstRequest serves three states: FIRST and REFRESH replace the list and may
 * pin the most-liked review at the top, while MORE appends the next page and rolls the page
 * counter back on failure. Tapping like on a row sends comment/upForHouse and posts an
 * UpdateEvaluateEvent, and returning to the screen reloads from page one.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.adapters.NewCommentAdapter;
import com.braredex.uhouzzbuy.events.UpdateEvaluateEvent;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.NewCommentResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新房评论
 */
public class NewHousePingJiaActivity extends BaseActivity {

    @BindView(R.id.pull_refresh_list)
    PullToRefreshListView mPullRefreshListView;
    /**
     * Inner ListView of mPullRefreshListView; it receives the header and the adapter, and is
     * scrolled to the top after a full reload.
     */
    private ListView listView;
    /**
     * These five header views are found in the inflated header by initView rather than bound by
     * id, so they stay null until initView runs.
     */
    TextView evaluationNum;//评价数
    RatingBar serviceStart;
    RatingBar cleanlinessStart;
    RatingBar positionStart;
    RatingBar accurateStart;
    private String hid;
    /**
     * Last page number requested. Only MORE increments it and sends it, so a first or refreshed
     * load relies on the server's default page.
     */
    private int page=1;
    private NewCommentAdapter mNewCommentAdapter;
    /**
     * Overwritten in initData from the "type" extra and sent with every list request.
     */
    private String type="0";
    @BindView(R.id.publish_comment)
    TextView publishComment;
    /**
     * 是否需要刷新列表
     */
    private boolean shouldRefreshComment;

    @Override
    protected int getLayoudId() {
        return R.layout.activity_new_house_comment;
    }

    @Override
    public String getTitleString() {
        return getString(R.string.user_evaluation);
    }

    @Override
    public void firstRequest(final int mState) {
        LogUtils.v("mState = " + mState);
        Map<String, String> map = new HashMap<>(10);
        map.put("hid", hid);
        map.put("type", "" + type);

        // When the adapter has already reached the end, no request is made: the refresh spinner is
        // stopped and a no-more-data toast is shown.
        if (mState == MORE) {
            if (mNewCommentAdapter.isEnd) {
                mPullRefreshListView.onRefreshComplete();


                ToastUtils.showShort(getResources().getString(R.string.no_more_data));

                return;
            } else {
                // The pre-increment sends the next page: page 1 becomes 2 and "2" is sent. The
                // failure paths below decrement it again, so a retry asks for page 2 once more.
                map.put("page", String.valueOf(++page));
            }
        }
        map.put("pageSize", "10");

        MyJsonObjectRequest jsonObjectRequest = new MyJsonObjectRequest("https://api.example/app6.5/index.php/comment/listForHouse", map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                LogUtils.v(jsonObject.toString());
                try {
                    NewCommentResult info = new Gson().fromJson(jsonObject.toString(), NewCommentResult.class);

                    if (info.code == 0) {
                        List<NewCommentResult.DataEntity.ListEntity> list = info.data.list;

                        // Only a first or refreshed load pins the top review, so it appears once
                        // at the head of the list and is not repeated on later pages.
                        if (mState == FIRST || REFRESH == mState) {
                            NewCommentResult.DataEntity.ListEntity listEntity = new NewCommentResult.DataEntity.ListEntity();
                            NewCommentResult.DataEntity.UpMaxCountDataEntity entity = info.data.up_max_count_data;
                            // The pinned entry is built only when all six of these fields are
                            // present; profile_img_url and has_up are copied without a check.
                            if (entity != null
                                    && entity.username != null
                                    && entity.comment_id != null
                                    && entity.comments != null
                                    && entity.star != null
                                    && entity.insert_time != null
                                    && entity.up_count != null) {
                                listEntity.username = entity.username;
                                listEntity.profile_img_url = entity.profile_img_url;
                                listEntity.comment_id = entity.comment_id;
                                listEntity.comments = entity.comments;

                                // The response gives a single star value for this review, so that
                                // value fills all four rating fields of the row.
                                listEntity.accurate_star = entity.star;
                                listEntity.checkin_star = entity.star;
                                listEntity.position_star = entity.star;
                                listEntity.clean_star = entity.star;
                                listEntity.insert_time = entity.insert_time;

                                listEntity.up_count = entity.up_count;
                                listEntity.has_up = entity.has_up;

                                // Index 0 puts it ahead of the page's own reviews in the list
                                // handed to the adapter below.
                                list.add(0, listEntity);
                            }
                        }

                        // The header is updated from every successful response, including MORE
                        // pages.
                        evaluationNum.setText(String.format(mApp.getString(R.string.review_num_text), info.data.count));
                        serviceStart.setRating((float) info.data.comments.checkin_star_avg);
                        cleanlinessStart.setRating((float) info.data.comments.clean_star_avg);
                        positionStart.setRating((float) info.data.comments.position_star_avg);
                        accurateStart.setRating((float) info.data.comments.accurate_star_avg);

                        // MORE appends to what is already shown; FIRST and REFRESH replace the
                        // list and jump back to the first row.
                        if (MORE == mState) {
                            mNewCommentAdapter.mList.addAll(list);
                            mNewCommentAdapter.notifyDataSetChanged();
                        } else {
                            mNewCommentAdapter.mList.clear();
                            mNewCommentAdapter.mList.addAll(list);
                            mNewCommentAdapter.notifyDataSetChanged();
                            listView.setSelection(0);
                        }

                        mPullRefreshListView.onRefreshComplete();

                        // Fewer items than pageSize marks the last page, and loading more is
                        // turned off: 7 items set the mode to DISABLED, while 10 keep
                        // PULL_FROM_END. The count includes a pinned entry, so 9 reviews plus the
                        // pinned one count as a full page.
                        if (list.size() < Integer.valueOf(map.get("pageSize"))) {
                            mNewCommentAdapter.isEnd = true;
                            mPullRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
                        } else {
                            mNewCommentAdapter.isEnd = false;
                            mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                        }

                        // showData receives the adapter's row count together with the no-reviews
                        // text.
                        showData(mNewCommentAdapter.getCount(), getString(R.string.no_reviews));
                        if (list.size() == 0) {
                            ToastUtils.showShort(getString(R.string.no_more_data));
                        }
                    } else {
                        // For a non-zero code, the server message is shown and the list is left as
                        // it was.
                        mPullRefreshListView.onRefreshComplete();
                        ToastUtils.showShort(info.message);
                    }
                } catch (Exception e) {
                    // Any exception while parsing or reading the response, such as missing data,
                    // is handled like a network failure.
                    LogUtils.e(e);
                    if (mState == MORE) {
                        page--;
                    }
                    showNetError(mState);
                    mPullRefreshListView.onRefreshComplete();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Rolls back the increment made for a MORE request, so the same page is asked for
                // next time.
                if (mState == MORE) {
                    page--;
                }
                showNetError(mState);
                mPullRefreshListView.onRefreshComplete();
            }
        });

        mApp.addToRequestQueue(jsonObjectRequest);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // hid comes from the "object" extra; both values are sent with each list request.
            hid = intent.getStringExtra("object");
            type = intent.getStringExtra("type");
        }
    }

    @Override
    public void initView() {
        // Only pulling at the bottom triggers a load, and the listener always asks for MORE, never
        // for a refresh.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                CheckFirstRequest(MORE);
            }
        });
        mNewCommentAdapter = new NewCommentAdapter(mActivity, mApp);
        mNewCommentAdapter.setOnClickLikeListener(mOnClickLikeListener);

        listView = mPullRefreshListView.getRefreshableView();


        // The header shows a count of "0" and five stars on every bar until the first response
        // arrives.
        View view = mInflater.inflate(R.layout.top_new_house_comment, null);
        evaluationNum = (TextView) view.findViewById(R.id.evaluation_num);
        serviceStart = (RatingBar) view.findViewById(R.id.service_start);
        cleanlinessStart = (RatingBar) view.findViewById(R.id.cleanliness_start);
        positionStart = (RatingBar) view.findViewById(R.id.position_start);
        accurateStart = (RatingBar) view.findViewById(R.id.accurate_start);

        evaluationNum.setText(String.format(mApp.getString(R.string.review_num_text), "0"));
        serviceStart.setRating(5);
        cleanlinessStart.setRating(5);
        positionStart.setRating(5);
        accurateStart.setRating(5);

        // The header is attached before setAdapter, the order that older ListView versions
        // require.
        listView.addHeaderView(view);
        listView.setAdapter(mNewCommentAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the initial load, which relies on hid, type, the adapter, listView and the header
        // views already being set by initData and initView.
        CheckFirstRequest(FIRST);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is set only in onPause, so the first onResume after creation does not reload.
        // Each later return to this screen reloads from page 1 once.
        if (shouldRefreshComment) {
            page = 1;
            CheckFirstRequest(REFRESH);
            shouldRefreshComment = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        shouldRefreshComment = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The adapter calls this with the id of the review whose like was tapped.
     */
    private NewCommentAdapter.OnClickLikeListener mOnClickLikeListener = new NewCommentAdapter.OnClickLikeListener() {
        @Override
        public void setOnClickLikeListener(String id) {
            invokeOnClickLike(id);
        }
    };
    /**
     * Sends the house id and the review id. On code 0 it shows the server message and posts
     * UpdateEvaluateEvent; other codes, JSON errors and network errors change nothing on screen,
     * and the list itself is not touched here.
     */
    private void invokeOnClickLike(String id) {
        Map<String, String> map = new HashMap<>(10);
        map.put("hid", hid);
        map.put("id", id);

        MyJsonObjectRequest jsonObjectRequest = new MyJsonObjectRequest("https://api.example/app6.5/index.php/comment/upForHouse", map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                LogUtils.v(jsonObject.toString());
                try {
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        ToastUtils.showShort(jsonObject.getString("message"));
                        mEventBus.post(new UpdateEvaluateEvent());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });

        mApp.addToRequestQueue(jsonObjectRequest);
    }
}

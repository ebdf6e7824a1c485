/*
 * Shows a two-column, pull-to-refresh list of roommate entries with a header of daily topics.
 * initData reads intent extras, and initView restores the saved filter, builds the header and
 * adapter, and calls refershTopic. That topic request always chains into refersh, which replaces
 * the list with page 1, while onLoadMore appends later pages. flag picks both the endpoint and the
 * result model in the list requests: 1 sends the rid and school_id filters, and any other value
 * sends hid. Events delivered to onEventMainThread update those fields and re-run the refresh
 * path.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.ZZApplication;
import com.braredex.uhouzzbuy.adapters.FindRoommateRecommendAdapter;
import com.braredex.uhouzzbuy.events.DynamicFilterEvent;
import com.braredex.uhouzzbuy.events.FindRoommateStatusEvent;
import com.braredex.uhouzzbuy.events.IEvent;
import com.braredex.uhouzzbuy.events.RefreshFindMateList;
import com.braredex.uhouzzbuy.events.UpdataRecommendEvent;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.FindroommateRecommendListResult;
import com.braredex.uhouzzbuy.model.HotTopicResult;
import com.braredex.uhouzzbuy.model.RoomMateResult;
import com.braredex.uhouzzbuy.model.bean.RecommendRoommateBean;
import com.braredex.uhouzzbuy.model.bean.SchoolsBean;
import com.braredex.uhouzzbuy.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Acts as the click listener for both the find-roommate button and the header's find-friends view;
 * onClick tells them apart by reference.
 */
public class RecommendActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.recyclerview)
    XRecyclerView mRecyclerView;

    /**
     * Starting contents handed to the adapter; the response handlers read and change the adapter's
     * list field rather than this one.
     */
    private List<RecommendRoommateBean> list = new ArrayList<>();
    @BindView(R.id.noDataLayout)
    LinearLayout noDataLayout;
    @BindView(R.id.findRoommateBtn)
    Button findRoommateBtn;
    private FindRoommateRecommendAdapter mAdapter;


    private View mHeadView;
    private View find_firends;


    /**
     * Taken from the intent in initData and only forwarded to FindRoommateTypeActivity; it stays
     * null when the extra is absent.
     */
    private SchoolsBean schoolsBean;
    /**
     * 1, the default when no extra is given, selects the recommend endpoint and
     * FindroommateRecommendListResult parsing. Any other value selects the list endpoint filtered
     * by hid and RoomMateResult parsing. The value is also passed to the adapter.
     */
    private int flag = 1;
    private String hid = "";
    /**
     * rid and school_id hold the current filter. They start empty, are filled by setRidSchoolId or
     * a DynamicFilterEvent, and are sent only when StringUtils.isKong returns false for them.
     */
    private String rid = "";
    private String school_id = "";

    private LinearLayout ll_topic_all;
    private LinearLayout ll_topic1;
    private LinearLayout ll_topic2;
    private TextView tv_topic1;
    private TextView tv_topic2;
    private TextView tv_topic3;
    private TextView tv_more_topic;
    /**
     * Last filter object, read from preferences or received in a DynamicFilterEvent.
     */
    private DynamicFilterActivity.ShiYouTiaoJian mTiaoJian;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayoudId() {
        return R.layout.activity_recommend;
    }

    @Override
    public void firstRequest(int id) {

    }

    @Override
    public void initData() {
        // Each extra is read only when present, so the field defaults survive a launch without it.
        if (getIntent().hasExtra("schoolBean")) {
            schoolsBean = getIntent().getParcelableExtra("schoolBean");
        }
        if (getIntent().hasExtra("flag")) {
            flag = getIntent().getIntExtra("flag", 1);

        }
        if (getIntent().hasExtra("hid")) {
            hid = getIntent().getStringExtra("hid");
        }
    }


    @Override
    public void initView() {
        // Runs before the refershTopic call at the end of this method, so the saved filter already
        // shapes the first page request.
        setRidSchoolId();
        findRoommateBtn.setOnClickListener(this);
        // Hides the publish button for users whose is_publish_roommate is 1; a
        // FindRoommateStatusEvent repeats this check later.
        if (mApp.mUserInfo.is_publish_roommate == 1) {
            findRoommateBtn.setVisibility(View.GONE);
        } else {
            findRoommateBtn.setVisibility(View.VISIBLE);
        }

        final StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerView.setLayoutManager(staggeredGridLayoutManager);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // With GAP_HANDLING_NONE the manager does not fix gaps by itself, so span
                // assignments are invalidated on every scroll-state change and the next layout
                // pass places items in columns again.
                staggeredGridLayoutManager.invalidateSpanAssignments();
            }
        });
        // Inflated with the list as parent but not attached, so it gets suitable layout params and
        // is then added through addHeaderView as a row above the adapter's items.
        mHeadView = mInflater.inflate(R.layout.find_shiyou_list_find_item, mRecyclerView, false);
        find_firends = mHeadView.findViewById(R.id.find_firends);
        ll_topic_all = (LinearLayout) mHeadView.findViewById(R.id.ll_topic_all);
        ll_topic1 = (LinearLayout) mHeadView.findViewById(R.id.ll_topic1);
        ll_topic2 = (LinearLayout) mHeadView.findViewById(R.id.ll_topic2);
        tv_topic1 = (TextView) mHeadView.findViewById(R.id.tv_topic1);
        tv_topic2 = (TextView) mHeadView.findViewById(R.id.tv_topic2);
        tv_topic3 = (TextView) mHeadView.findViewById(R.id.tv_topic3);
        tv_more_topic = (TextView) mHeadView.findViewById(R.id.tv_more_topic);

        find_firends.setOnClickListener(this);
        mRecyclerView.addHeaderView(mHeadView);

        find_firends.setVisibility(View.VISIBLE);


        // Built before any request is sent, so every response handler can write into mAdapter.list
        // and mAdapter.isEnd.
        mAdapter = new FindRoommateRecommendAdapter(mActivity, list, flag);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads the topics first, and refershTopic then reloads page 1
                // of the list.
                refershTopic();
            }

            @Override
            public void onLoadMore() {
                // isEnd is set by the last response that returned items. Once it is true, further
                // scroll-to-bottom callbacks only show the no-more footer and send nothing.
                if (mAdapter.isEnd) {
                    mRecyclerView.setNoMore(true);
                } else {
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {

                            Map<String, String> map;
                            map = new HashMap<>(10);
                            map.put("pageSize", "10");
                            // The next page number comes from how many items are loaded: with
                            // pageSize 10 and 20 items loaded, 20 / 10 + 1 gives page 3. Reading
                            // pageSize back from the map keeps both values in step if it is
                            // changed.
                            map.put("page", (mAdapter.list.size() / Integer.parseInt(map.get("pageSize")) + 1) + "");

                            String url;
                            //获取推荐结果
                            if (flag == 1) {
                                // Same request shape as refersh except for the page number; the
                                // filters are added only when set.
                                url = "https://api.app.example/app6.5/index.php/wechatapp/customerRoommate/recommendList";
                                if (!StringUtils.isKong(rid)) {
                                    map.put("rid", rid);
                                }
                                if (!StringUtils.isKong(school_id)) {
                                    map.put("school_id", school_id);
                                }
                            } else {
                                url = "https://api.app.example/app6.5/index.php/wechatapp/customerRoommate/getList";
                                map.put("hid", hid);

                            }
                            // The request goes onto the application's request queue; its callbacks
                            // update the list and the loading footer.
                            mApp.addToRequestQueue(new MyJsonObjectRequest(url
                                    , map, new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    LogUtils.v(response.toString());


                                    try {
                                        //获取推荐结果
                                        if (flag == 1) {
                                            FindroommateRecommendListResult result = new Gson().fromJson(response.toString(), FindroommateRecommendListResult.class);
                                            if (result.code == 0) {
                                                //有数据
                                                if (result.data != null && result.data.list != null && result.data.list.size() != 0) {
                                                    mAdapter.list.addAll(result.data.list);
                                                    // A page with fewer than 10 items marks the end. For
                                                    // example, 7 items sets isEnd, shows the no-more
                                                    // footer and stops later onLoadMore calls from
                                                    // sending requests.
                                                    mAdapter.isEnd = result.data.list.size() < 10;
                                                    if (mAdapter.isEnd) {
                                                        mRecyclerView.setNoMore(true);
                                                    } else {
                                                        mRecyclerView.loadMoreComplete();
                                                    }

                                                    mAdapter.notifyDataSetChanged();
                                                } else {
                                                    // An empty page leaves isEnd as it was and only ends
                                                    // the loading footer, so the next scroll to the
                                                    // bottom asks for the same page again.
                                                    mRecyclerView.loadMoreComplete();
                                                }
                                            } else {
                                                // A non-zero code also leaves the list unchanged and
                                                // only ends the footer.
                                                mRecyclerView.loadMoreComplete();
                                            }
                                        } else {
                                            // Same handling as above, but RoomMateResult keeps its
                                            // items under data.data.
                                            RoomMateResult result = new Gson().fromJson(response.toString(), RoomMateResult.class);
                                            if (result.code == 0) {
                                                //有数据
                                                if (result.data != null && result.data.data != null && result.data.data.size() != 0) {
                                                    mAdapter.list.addAll(result.data.data);
                                                    mAdapter.isEnd = result.data.data.size() < 10;
                                                    if (mAdapter.isEnd) {
                                                        mRecyclerView.setNoMore(true);
                                                    } else {
                                                        mRecyclerView.loadMoreComplete();
                                                    }

                                                    mAdapter.notifyDataSetChanged();
                                                } else {
                                                    mRecyclerView.loadMoreComplete();
                                                }
                                            } else {
                                                mRecyclerView.loadMoreComplete();
                                            }

                                        }
                                    } catch (Exception e) {
                                        // A parse failure ends the loading footer as well, so the
                                        // list does not stay in its loading state.
                                        mRecyclerView.loadMoreComplete();

                                    } finally {
                                        // cancelDialog runs after every response here and in the
                                        // error listener below.
                                        cancelDialog();
                                    }

                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    // A network error only ends the footer; isEnd and the loaded
                                    // items stay as they were.
                                    mRecyclerView.loadMoreComplete();
                                    cancelDialog();
                                }
                            }));

                        }
                    });

                }

            }
        });
        refershTopic();
    }

    /**
     * Loads the daily topics for the header. The list reload in refersh() starts once this
     * request completes. Pull-to-refresh enters here.
     */
    private void refershTopic() {
        // Sent with null parameters; both callbacks lead to refersh.
        mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.app.example/app6.5/index.php/wechatapp/topic/dailyTopic"
                , null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                try {
                    LogUtils.v(response.toString());

                    HotTopicResult result = new Gson().fromJson(response.toString(), HotTopicResult.class);
                    // Only a code of 0 reaches topicSet; any other code leaves the header topics
                    // as they were.
                    if (result.code == 0) {
                        topicSet(result.data);
                    }
                } catch (Exception e) {
                }
                // Placed after the try block, so a success, a non-zero code and a parse error all
                // continue to the list reload.
                refersh();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed topic load still reloads the list.
                refersh();
            }
        }));
    }

    /**
     * Requests page 1 with the current filters and replaces the list. It shows the loading dialog,
     * and in every outcome it closes the dialog and ends the pull-to-refresh indicator.
     */
    private void refersh() {
        Map<String, String> map;
        map = new HashMap<>(10);
        map.put("pageSize", "10");
        map.put("page", 1 + "");//第一页数据

        String url;
        if (flag == 1) {
            url = "https://api.app.example/app6.5/index.php/wechatapp/customerRoommate/recommendList";//推荐列表
            if (!StringUtils.isKong(rid)) {
                map.put("rid", rid);
            }
            if (!StringUtils.isKong(school_id)) {
                map.put("school_id", school_id);
            }
        } else {
            url = "https://api.app.example/app6.5/index.php/wechatapp/customerRoommate/getList";//发现列表
            map.put("hid", hid);

        }
        // The dialog shown here is closed in the finally block or in the error listener.
        showDialog();
        mApp.addToRequestQueue(new MyJsonObjectRequest(url
                , map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtils.v(response.toString());
                try {
                    if (flag == 1) {
                        FindroommateRecommendListResult result = new Gson().fromJson(response.toString(), FindroommateRecommendListResult.class);
                        // A non-zero code changes nothing here; the finally block still ends the
                        // refresh.
                        if (result.code == 0) {
                            if (result.data != null) {
                                if (result.data.list != null && result.data.list.size() != 0) {
                                    // The old items are replaced with the new page.
                                    mAdapter.list.clear();//清除列表数据
                                    mAdapter.list.addAll(result.data.list);//重新设置列表数据
                                    mRecyclerView.scrollToPosition(0);//滚动到第一个item

                                    // isEnd is recomputed from this page alone: 10 items clears it
                                    // so paging can start again after a refresh, while 4 items
                                    // sets it and shows the no-more footer.
                                    mAdapter.isEnd = result.data.list.size() < 10;
                                    if (mAdapter.isEnd) {
                                        mRecyclerView.setNoMore(true);
                                    }

                                    mAdapter.notifyDataSetChanged();
                                } else {
                                    // On an empty page the old items are cleared. The list, with
                                    // its header, stays visible and the no-data layout hidden.
                                    mAdapter.list.clear();
                                    mAdapter.notifyDataSetChanged();
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                    noDataLayout.setVisibility(View.GONE);

                                }
                            } else {
                                // A code-0 response without data keeps the current items and ends
                                // the loading footer.
                                mRecyclerView.loadMoreComplete();
                            }
                        }
                    } else {
                        // Mirrors the branch above with RoomMateResult, whose items sit under
                        // data.data.
                        RoomMateResult result = new Gson().fromJson(response.toString(), RoomMateResult.class);
                        if (result.code == 0) {
                            if (result.data != null) {
                                if (result.data.data != null && result.data.data.size() != 0) {
                                    mAdapter.list.clear();//清除列表数据
                                    mAdapter.list.addAll(result.data.data);//重新设置列表数据
                                    mRecyclerView.scrollToPosition(0);//滚动到第一个item

                                    mAdapter.isEnd = result.data.data.size() < 10;
                                    if (mAdapter.isEnd) {
                                        mRecyclerView.setNoMore(true);
                                    }

                                    mAdapter.notifyDataSetChanged();
                                } else {
                                    // Same empty-page rule as above: the items are cleared, the
                                    // list stays visible and the no-data layout stays hidden.
                                    mAdapter.list.clear();
                                    mAdapter.notifyDataSetChanged();
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                    noDataLayout.setVisibility(View.GONE);

                                }
                            } else {
                                mRecyclerView.loadMoreComplete();
                            }
                        }
                    }
                } catch (Exception e) {

                } finally {
                    // Runs on success, non-zero code and parse failure alike, so neither the
                    // dialog nor the pull-to-refresh indicator stays open.
                    cancelDialog();
                    mRecyclerView.refreshComplete();//控件刷新完成
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error keeps the current items.
                mRecyclerView.refreshComplete();//控件刷新完成

                cancelDialog();
            }
        }));

    }


    @Override
    public String getTitleString() {
        return getString(R.string.title_findroommate_str);
    }


    @Override
    public void onEventMainThread(IEvent event) {
        // The base class sees the event first; this method then handles four event types and does
        // nothing for any other.
        super.onEventMainThread(event);
        if (event instanceof RefreshFindMateList) {
            // On XRecyclerView, refresh() calls the loading listener's onRefresh, so this runs the
            // same path as a pull-to-refresh, starting with refershTopic.
            mRecyclerView.refresh();  //下拉刷新当前数据
        } else if (event instanceof UpdataRecommendEvent) {
            // Scrolls to the top before refreshing so the new first page is in view.
            mRecyclerView.scrollToPosition(0);
            mRecyclerView.refresh();

        } else if (event instanceof FindRoommateStatusEvent) {
            // Re-reads the user's publish status, which may have changed since initView.
            if (mApp.mUserInfo.is_publish_roommate == 1) {
                //已经发布了
                findRoommateBtn.setVisibility(View.GONE);
            } else {
                findRoommateBtn.setVisibility(View.VISIBLE);
            }

        } else if (event instanceof DynamicFilterEvent) {
            // The event's filter replaces the one restored in setRidSchoolId, and the refresh then
            // sends the new rid and school_id with page 1.
            mTiaoJian = ((DynamicFilterEvent) event).tiaoJian;
            rid = ((DynamicFilterEvent) event).tiaoJian.cityId;
            school_id = ((DynamicFilterEvent) event).tiaoJian.schoolid;
            mRecyclerView.refresh();

        }
    }


    @Override
    public void onClick(View v) {
        if (v == findRoommateBtn) {
            Intent intent = new Intent(mActivity, FindRoommateTypeActivity.class);
            // roomType "1" and the schoolBean from the launch intent are passed on; schoolBean may
            // be null.
            intent.putExtra("roomType", "1");
            intent.putExtra("schoolBean", schoolsBean);
            //校验是否登录，以决定是否进行下一步
            mApp.toLoginView(this.mActivity, intent);
        } else if (v == find_firends) {
            Intent intent = new Intent(mActivity, FindFriendsActivity.class);
            // Goes through ZZApplication.getInstance() rather than mApp for the same toLoginView
            // call.
            ZZApplication.getInstance().toLoginView(mActivity, intent);
        }
    }

    /**
     * Fills the header's topic rows: up to three topics are shown in red, and the slot after the
     * last topic becomes a more link to SearchTopicActivity. A click on a topic opens
     * TopicListActivity with its text as the "object" extra. Null or empty data hides the whole
     * topic area.
     */
    private void topicSet(final List<HotTopicResult.TopicListData> data) {
        if (null != data && data.size() != 0) {
            if (data.size() == 1) {
                ll_topic_all.setVisibility(View.VISIBLE);
                ll_topic1.setVisibility(View.VISIBLE);
                // With one topic the second row is hidden, and tv_topic2 in the first row becomes
                // the more link.
                ll_topic2.setVisibility(View.GONE);
                tv_topic1.setText(data.get(0).topic_content);
                tv_topic1.setTextColor(getResources().getColor(R.color.uz_txt_red));
                tv_topic2.setText(getString(R.string.more_topic_str));
                tv_topic2.setTextColor(getResources().getColor(R.color.uz_txt_content));
                // The listeners capture data and read its entries when clicked; each call to
                // topicSet replaces the listeners set by the previous call.
                tv_topic1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mActivity, TopicListActivity.class);
                        intent.putExtra("object", data.get(0).topic_content);
                        mActivity.startActivity(intent);
                    }
                });
                tv_topic2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mActivity, SearchTopicActivity.class);
                        mActivity.startActivity(intent);
                    }
                });
            } else if (data.size() == 2) {

                ll_topic_all.setVisibility(View.VISIBLE);
                ll_topic1.setVisibility(View.VISIBLE);
                ll_topic2.setVisibility(View.VISIBLE);
                // With two topics tv_topic3 takes the more link, and tv_more_topic is made
                // INVISIBLE so it keeps its space but shows nothing.
                tv_more_topic.setVisibility(View.INVISIBLE);
                tv_topic1.setText(data.get(0).topic_content);
                tv_topic1.setTextColor(getResources().getColor(R.color.uz_txt_red));
                tv_topic2.setText(data.get(1).topic_content);
                tv_topic2.setTextColor(getResources().getColor(R.color.uz_txt_red));
                tv_topic3.setText(getString(R.string.more_topic_str));
                tv_topic3.setTextColor(getResources().getColor(R.color.uz_txt_content));
                tv_topic1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mActivity, TopicListActivity.class);
                        intent.putExtra("object", data.get(0).topic_content);
                        mActivity.startActivity(intent);
                    }
                });
                tv_topic2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mActivity, TopicListActivity.class);
                        intent.putExtra("object", data.get(1).topic_content);
                        mActivity.startActivity(intent);
                    }
                });
                tv_topic3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mActivity, SearchTopicActivity.class);
                        mActivity.startActivity(intent);
                    }
                });
            } else {
                // With three or more topics only the first three are shown; entries past index 2
                // are not used.
                ll_topic_all.setVisibility(View.VISIBLE);
                ll_topic1.setVisibility(View.VISIBLE);
                ll_topic2.setVisibility(View.VISIBLE);
                tv_more_topic.setVisibility(View.VISIBLE);

                tv_topic1.setText(data.get(0).topic_content);
                tv_topic1.setTextColor(getResources().getColor(R.color.uz_txt_red));
                tv_topic2.setText(data.get(1).topic_content);
                tv_topic2.setTextColor(getResources().getColor(R.color.uz_txt_red));
                tv_topic3.setText(data.get(2).topic_content);
                tv_topic3.setTextColor(getResources().getColor(R.color.uz_txt_red));
                tv_more_topic.setText(getString(R.string.more_topic_str));
                tv_more_topic.setTextColor(getResources().getColor(R.color.uz_txt_content));
                tv_topic1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mActivity, TopicListActivity.class);
                        intent.putExtra("object", data.get(0).topic_content);
                        mActivity.startActivity(intent);
                    }
                });
                tv_topic2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mActivity, TopicListActivity.class);
                        intent.putExtra("object", data.get(1).topic_content);
                        mActivity.startActivity(intent);
                    }
                });
                tv_topic3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mActivity, TopicListActivity.class);
                        intent.putExtra("object", data.get(2).topic_content);
                        mActivity.startActivity(intent);
                    }
                });
                tv_more_topic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mActivity, SearchTopicActivity.class);
                        mActivity.startActivity(intent);
                    }
                });
            }
        } else {
            // Also reached when a code-0 response carries no topics.
            ll_topic_all.setVisibility(View.GONE);
        }

    }

    /**
     * Restores the last filter saved as JSON under the "DYNAMIC" preference key. When nothing is
     * saved, the default is an empty string, so parsing is skipped and rid and school_id keep
     * their empty defaults.
     */
    private void setRidSchoolId() {
        String filterJson = SPUtils.getInstance().getString("DYNAMIC", "");

        if (!StringUtils.isKong(filterJson)) {
            // Parses with mGson from the base class; rid and school_id then take the stored cityId
            // and schoolid as they are.
            mTiaoJian = mGson.fromJson(filterJson, DynamicFilterActivity.ShiYouTiaoJian.class);
            rid = mTiaoJian.cityId;
            school_id = mTiaoJian.schoolid;
        }

    }


}

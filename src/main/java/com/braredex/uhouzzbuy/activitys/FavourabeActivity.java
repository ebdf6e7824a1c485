/*
 * Shows a paged list of promotional messages with pull-down refresh and pull-up loading.
 * firstRequest takes a state (FIRST, REFRESH or MORE) and works out the page to fetch from
 * currentPage. It posts the request under the activity's TAG and, on success, replaces or extends
 * MyAdapter.mListData, switching pull-up off once a page comes back short. Tapping a row queues a
 * click record and opens a house detail or a web page. A NewSystemMessageEvent triggers a refresh,
 * and onStop posts one while this screen is unregistered, so other subscribers hear it but this
 * screen does not reload.
 */
package com.braredex.uhouzzbuy.activitys;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.ZZApplication;
import com.braredex.uhouzzbuy.events.IEvent;
import com.braredex.uhouzzbuy.events.NewSystemMessageEvent;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.FavourableResult;
import com.braredex.uhouzzbuy.model.NoDataResult;
import com.braredex.uhouzzbuy.receiver.CustomReceiver;
import com.braredex.uhouzzbuy.utils.StringUtils;
import com.braredex.uhouzzbuy.views.ZZFrameLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 优惠活动
 */
public class FavourabeActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.pull_refresh_list)
    PullToRefreshListView pullRefreshList;
    /**
     * Last page number the server accepted. States 0 and 1 request page 1, and any other state
     * requests the page after it.
     */
    int currentPage;


    @BindView(R.id.backBtn)
    ImageButton mBackBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rightBtn)
    ImageButton mRightBtn;
    @BindView(R.id.previewBtn)
    TextView mPreviewBtn;
    @BindView(R.id.zzFrameLayout)
    ZZFrameLayout mZzFrameLayout;
    /**
     * Created in initData and attached in initView. mListData is the one list that both
     * firstRequest and getView use.
     */
    MyAdapter myAdapter;

    @Override
    protected int getLayoudId() {
        return R.layout.activity_favourable;
    }

    @Override
    public String getTitleString() {
        // mTitle is set from the launching intent's object1 extra in initData; until then it is
        // the empty string.
        return mTitle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The FIRST state makes firstRequest ask for page 1.
        CheckFirstRequest(FIRST);
    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            mTitle = getIntent().getExtras().getString("object1");
        }

        myAdapter = new MyAdapter();
    }

    private String mTitle = "";

    @Override
    public void initView() {
        pullRefreshList.setAdapter(myAdapter);
        if (backBtn != null) {
            backBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getRunningTasks(10) returns up to ten tasks, and only the first entry is
                    // examined.
                    ActivityManager am = (ActivityManager) mActivity.getSystemService(mActivity.ACTIVITY_SERVICE);
                    // get the info from the currently running task
                    List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(10);

                    if (taskInfo != null) {
                        // When MainActivity is the task's root, finishing returns to it. Otherwise
                        // MainActivity is started first, so closing this screen does not leave the
                        // app.
                        if (TextUtils.equals(taskInfo.get(0).baseActivity.getClassName(), "com.braredex.uhouzzbuy.activitys.MainActivity")) {
                            FavourabeActivity.this.finish();
                        } else {
                            //打开主界面
                            Intent intent = new Intent(mActivity, MainActivity.class);
                            mActivity.startActivity(intent);
                            FavourabeActivity.this.finish();
                        }
                    }


                }

            });
        }
        // BOTH enables pull-down and pull-up until a response shows that no more pages exist.
        pullRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
        pullRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {
                // Pull-down calls cancelRequestQueue with the same TAG that firstRequest uses,
                // then starts again from page 1. Pull-up cancels nothing.
                mApp.cancelRequestQueue(TAG);
                CheckFirstRequest(REFRESH);
            }

            @Override
            public void onPullUpToRefresh(final PullToRefreshBase<ListView> refreshView) {
                CheckFirstRequest(MORE);
            }
        });
    }

    /**
     * Page size. It is sent to the server and compared with the returned count to decide whether
     * another page may exist.
     */
    int limit = 10;

    @Override
    public void firstRequest(final int mState) {
        final int page;
        // Example: with currentPage 3, MORE gives page 4, while FIRST or REFRESH gives page 1.
        // page is final, so the response listener sees the value that was requested.
        if (mState == REFRESH || mState == FIRST) {
            page = 1;
        } else {
            page = currentPage + 1;
        }
        HashMap<String, String> hashMap = new HashMap<>(10);
        hashMap.put("currentPage", "" + page);
        hashMap.put("limit", "" + limit);
        hashMap.put("type", "2");

        MyJsonObjectRequest jsonObjectRequest = new MyJsonObjectRequest("https://api.shop.example/v6.5/index.php/manage/messageList", hashMap, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtils.v(response.toString());
                // Stops the refresh indicator before parsing, so it stops whether or not the body
                // parses.
                pullRefreshList.onRefreshComplete();

                try {
                    FavourableResult favourableResult = mGson.fromJson(response.toString(), FavourableResult.class);
                    if (favourableResult.code == 0) {
                        // currentPage moves only on code 0, so a failed load-more asks for the
                        // same page again next time.
                        currentPage = page;
                        if (ObjectUtils.isEmpty(favourableResult.data)) {
                            pullRefreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        } else {
                            // A short page marks the end. With limit 10, a page of 7 items leaves
                            // only pull-from-start, while exactly 10 keep pull-up on; a following
                            // empty page then turns it off.
                            if (favourableResult.data.size() < limit) {
                                pullRefreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                            } else {
                                pullRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
                            }
                        }
                        // FIRST and REFRESH replace the list. A null data field leaves the old
                        // rows in place and reports zero.
                        if (mState == REFRESH || mState == FIRST) {
                            if (favourableResult.data != null) {
                                myAdapter.mListData.clear();
                                myAdapter.mListData.addAll(favourableResult.data);
                                myAdapter.notifyDataSetChanged();
                                pullRefreshList.requestLayout();
                                showData(favourableResult.data.size());
                            } else {
                                showData(0);
                            }
                        } else if (mState == MORE) {

                            if (favourableResult.data != null) {
                                myAdapter.mListData.addAll(favourableResult.data);
                                myAdapter.notifyDataSetChanged();
                            }

                            // Load-more always passes 1 instead of the new page's size, even when
                            // that page was empty.
                            showData(1);
                        }
                    } else {
                        // A non-zero code takes the same error path as a network failure, and also
                        // toasts the server's message.
                        showNetError(mState);
                        ToastUtils.showShort(favourableResult.message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception thrown while parsing or applying the response ends in the
                    // network-error state.
                    showNetError(mState);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showNetError(mState);
            }
        });
        // Tagged with TAG so that a later pull-down can cancel it.
        mApp.addToRequestQueue(jsonObjectRequest, TAG);
    }


    @Override
    public void onClick(View v) {

    }


    /**
     * Serves mListData to the list, reusing row views and their holders through the view tag.
     */
    class MyAdapter extends BaseAdapter {

        List<FavourableResult.DataEntity> mListData = new ArrayList<>();

        @Override
        public int getCount() {
            return mListData.size();
        }

        @Override
        public FavourableResult.DataEntity getItem(int position) {
            return mListData.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids shift when rows are replaced.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A new row gets a holder stored as its tag, while a recycled row reuses its holder.
            // Every field below must therefore be reset for the new item.
            if (convertView == null) {
                convertView = View.inflate(parent.getContext(), R.layout.item_my_favourable_message, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final FavourableResult.DataEntity item = getItem(position);
            //发送时间显示
            {
                // Only the first row shows its send_time; all other rows hide the label.
                if (position == 0) {
                    holder.mLastUpdateTime.setVisibility(View.VISIBLE);
                    holder.mLastUpdateTime.setText(item.send_time);
                } else {
                    holder.mLastUpdateTime.setVisibility(View.GONE);
                }
            }
            //标题
            {
                holder.mTvTitle.setText(item.title);
            }
            //时间
            {
                // R.string.zhi is a format string that takes start_time and end_time as its two
                // arguments.
                holder.mTvDate.setText(getString(R.string.zhi, item.start_time, item.end_time));
            }
            //图片
            {
                ImageLoader.getInstance().displayImage(item.img_url, holder.mPic, ZZApplication.options_normal);
            }
            //过期
            {
                //flag（0证明处于活动中，1证明已经过期）
                if (item.overdue_flag == 0) {
                    holder.mDateOut.setVisibility(View.GONE);
                    holder.mViewDetail.setText(R.string.see_detail);
                } else if (item.overdue_flag == 1) {
                    // An overdue_flag other than 0 or 1 changes neither label, so a recycled row
                    // keeps the previous item's state.
                    holder.mViewDetail.setText(R.string.hangban_outofdate);
                    holder.mDateOut.setVisibility(View.VISIBLE);
                    holder.mDateOut.setOnClickListener(null);
                }

            }
            // A new listener is set on every bind, so it captures this position's item rather than
            // the item from the row's earlier use.
            holder.mLlFavour.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //1.点击统计
                    {
                        HashMap<String, String> hashMap = new HashMap<>(10);
                        hashMap.put("activityId", item.aid);
                        // The click record is queued without TAG, and its outcome is only logged;
                        // the navigation below does not wait for it.
                        hashMap.put("themeSource", String.valueOf(3));
                        MyJsonObjectRequest objectRequest = new MyJsonObjectRequest("https://api.shop.example/v6.5/index.php/wechatapp/region/themeClickRecord", hashMap, new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                LogUtils.v(response.toString());
                                try {
                                    NoDataResult favourableResult = mGson.fromJson(response.toString(), NoDataResult.class);
                                    if (favourableResult.code == 0) {
                                        LogUtils.v(favourableResult.message);
                                    } else {
                                        LogUtils.v(mActivity + ":" + favourableResult.message);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    LogUtils.v(mActivity + ":" + e.toString());
                                }
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                LogUtils.v(mActivity + ":" + error.toString());
                            }
                        });
                        mApp.addToRequestQueue(objectRequest);
                    }
                    //1跳房屋详情   2跳转H5
                    if (StringUtils.isEquals(item.link_type, "1")) {
                        // link_type "1" opens the house detail with house_type and url, and "2"
                        // opens url in a web view. Any other value only records the click.
                        ZZApplication.getInstance().toHouseDetail(mActivity, item.house_type + "", item.url, null);
                    } else if (StringUtils.isEquals(item.link_type, "2")) {
                        mApp.showWebView(mActivity, item.url);
                    }
                }
            });
            return convertView;
        }


        class ViewHolder {
            @BindView(R.id.last_update_time)
            TextView mLastUpdateTime;
            @BindView(R.id.tv_title)
            TextView mTvTitle;
            @BindView(R.id.tv_date)
            TextView mTvDate;
            @BindView(R.id.pic)
            ImageView mPic;
            @BindView(R.id.date_out)
            TextView mDateOut;
            @BindView(R.id.view_detail)
            TextView mViewDetail;
            @BindView(R.id.ll_favour)
            LinearLayout mLlFavour;

            ViewHolder(View convertView) {
                // Runs the generated holder binding, which fills the @BindView fields from the
                // row.
                ButterKnife.bind(this, convertView);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // CustomReceiver.cancelNotification runs every time the screen resumes.
        CustomReceiver.cancelNotification(mActivity);
    }


    @Override
    public void onBackPressed() {
        // Routes the system back key through the same task check as the on-screen back button.
        backBtn.performClick();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregistering around the post keeps this activity's own onEventMainThread from
        // refreshing for its own event. Other subscribers still receive the false flag.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().post(new NewSystemMessageEvent(false));
        EventBus.getDefault().register(this);
    }

    @Override
    public void onEventMainThread(IEvent event) {
        //有新的通知过来
        if (event instanceof NewSystemMessageEvent) {
            // Any NewSystemMessageEvent, whatever its flag, reloads from page 1.
            CheckFirstRequest(REFRESH);
        }
    }
}

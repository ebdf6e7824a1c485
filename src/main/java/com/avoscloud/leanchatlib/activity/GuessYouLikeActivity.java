/*
 * Shows a paged list of message entries fetched from a server, with pull-down to reload and
 * pull-up to load the next page. Intent extras supply the screen title and the message type.
 * firstRequest sends the page number, page size and type, then either replaces or extends the
 * adapter's list, and turns off pull-up once a page comes back short. currentPage is shared by all
 * requests and is rolled back when a next-page load fails. Rows are drawn differently for entry
 * types 6 and 2, and tapping a row opens a house detail screen or a web view. A
 * NewSystemMessageEvent triggers a reload.
 */
package com.avoscloud.leanchatlib.activity;

import android.app.ActivityManager;
import android.content.Context;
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
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.ZZApplication;
import com.braredex.uhouzzbuy.activitys.MainActivity;
import com.braredex.uhouzzbuy.events.IEvent;
import com.braredex.uhouzzbuy.events.NewSystemMessageEvent;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.FavourableResult;
import com.braredex.uhouzzbuy.model.NoDataResult;
import com.braredex.uhouzzbuy.utils.StringUtils;
import com.braredex.uhouzzbuy.views.ZZFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class GuessYouLikeActivity extends AvBaseActivity {
    @BindView(R.id.pull_refresh_list)
    PullToRefreshListView pullRefreshList;
    @BindView(R.id.zzFrameLayout)
    ZZFrameLayout mZzFrameLayout;
    @BindView(R.id.backBtn)
    ImageButton mBackBtn;
    @BindView(R.id.rightBtn)
    ImageButton mRightBtn;
    @BindView(R.id.previewBtn)
    TextView mPreviewBtn;
    public String title;
    /**
     * Message category sent as the "type" request parameter.
     */
    public int type;
    MyAdapter myAdapter;
    /**
     * 1-based number of the page requested most recently, shared by every in-flight request.
     */
    int currentPage;
    /**
     * Page size, and also the end-of-list threshold: a page with fewer entries than this disables
     * pull-up.
     */
    int limit = 10;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the initial load in the FIRST state, which firstRequest treats the same as a
        // refresh: page 1, with the list replaced.
        CheckFirstRequest(FIRST);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("title")) {
                title = intent.getStringExtra("title");
            }
            if (intent.hasExtra("type")) {
                // Without the extra, type keeps its field default of 0; the 2 applies only when
                // the extra exists but is not an int.
                type = intent.getIntExtra("type", 2);
            }
        }
        // initView attaches this adapter to the list, so the adapter must exist before initView
        // runs.
        myAdapter = new MyAdapter();
    }

    @Override
    public void initView() {
        pullRefreshList.setAdapter(myAdapter);
        if (backBtn != null) {
            backBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityManager mManager = (ActivityManager) mActivity.getSystemService(Context.ACTIVITY_SERVICE);
                    List<ActivityManager.RunningTaskInfo> mList = mManager.getRunningTasks(10);
                    if (mList != null) {
                        // getRunningTasks lists the most recent task first; its baseActivity is
                        // the activity at the root of this task's back stack.
                        String classString = mList.get(0).baseActivity.getClassName();
                        // Task already rooted at the main screen: just close, otherwise open it first
                        if (TextUtils.equals(classString, MainActivity.class.getName())) {
                            finish();
                        } else {
                            Intent intent = new Intent(mActivity, MainActivity.class);
                            mActivity.startActivity(intent);
                            finish();
                        }
                    }
                }
            });
        }

        // BOTH allows pull-down and pull-up; the response handler narrows this to PULL_FROM_START
        // after a short page.
        pullRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
        pullRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Drops the page requests queued under TAG before restarting at page one, so a
                // pending page cannot append onto the reloaded list.
                mApp.cancelRequestQueue(TAG);
                CheckFirstRequest(REFRESH);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Asks for the following page; firstRequest increments currentPage for any state
                // other than FIRST or REFRESH.
                CheckFirstRequest(MORE);
            }
        });
    }

    @Override
    public String getTitleString() {
        return title;
    }

    @Override
    protected int getLayoudId() {
        return R.layout.activity_guess_you_like;
    }

    @Override
    public void firstRequest(final int mState) {
        if (mState == FIRST || mState == REFRESH) {
            currentPage = 1;
        } else {
            currentPage++;
        }
        // Records which page this request asked for, so a failure rolls currentPage back only if
        // no later request has changed it. Example: page 3 fails while currentPage is still 3, so
        // it drops to 2 and the next pull-up asks for page 3 again. If a refresh has meanwhile
        // reset it to 1, then 1 != 3 and nothing is rolled back.
        final int page = currentPage;

        HashMap<String, String> params = new HashMap<String, String>(10);
        // Values go out as strings, for example currentPage "3" and limit "10".
        params.put("currentPage", currentPage + "");
        params.put("limit", limit + "");
        params.put("type", type + "");
        MyJsonObjectRequest req = new MyJsonObjectRequest(
                "https://api.app.example/api6.5/index.php/manage/messageList",
                params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                com.blankj.utilcode.util.LogUtils.v(response.toString());
                // Ends the refresh indicator before parsing, so it stops even if parsing throws.
                pullRefreshList.onRefreshComplete();
                try {
                    FavourableResult result = mGson.fromJson(response.toString(), FavourableResult.class);
                    if (result.code == 0) {
                        // With limit 10, a page of 7 entries leaves only pull-down. A full page of
                        // 10 keeps pull-up on, even if it was the last page; the next pull-up then
                        // gets an empty or short page and turns pull-up off.
                        if (ObjectUtils.isEmpty(result.data) || result.data.size() < limit) {
                            pullRefreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        } else {
                            pullRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
                        }

                        // FIRST and REFRESH replace the whole list. If data is null, the old rows
                        // stay in the adapter and showData gets 0.
                        if (mState == FIRST || mState == REFRESH) {
                            if (result.data != null) {
                                myAdapter.mListData.clear();
                                myAdapter.mListData.addAll(result.data);
                                myAdapter.notifyDataSetChanged();
                                pullRefreshList.requestLayout();
                                showData(result.data.size());
                            } else {
                                showData(0);
                            }
                        } else if (mState == MORE) {
                            if (result.data != null) {
                                myAdapter.mListData.addAll(result.data);
                                myAdapter.notifyDataSetChanged();
                            }
                            // Passes 1 whatever this page holds, including an empty page, since
                            // the rows from earlier pages stay in the list.
                            showData(1);
                        }
                    } else {
                        // Non-zero code: undo this request's page increment, show the error state,
                        // and toast the server's message.
                        if (mState == MORE && currentPage == page) currentPage--;
                        showNetError(mState);
                        ToastUtils.showShort(result.message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                    if (mState == MORE && currentPage == page) currentPage--;
                    showNetError(mState);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failure gets the same rollback and error state as a rejected response.
                if (mState == MORE && currentPage == page) currentPage--;
                showNetError(mState);
            }
        });
        // Tagging with TAG lets a pull-down refresh cancel this request while it is still queued.
        mApp.addToRequestQueue(req, TAG);
    }

    /**
     * Backs the list with mListData, which the response handler changes directly and then signals
     * with notifyDataSetChanged.
     */
    class MyAdapter extends BaseAdapter {
        List<FavourableResult.DataEntity> mListData = new ArrayList<FavourableResult.DataEntity>();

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
            // The position is used as the id, so ids shift whenever the list is replaced or rows
            // are inserted.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A new row is inflated only when there is no recycled view; a recycled row keeps its
            // holder in the view tag.
            if (convertView == null) {
                convertView = View.inflate(parent.getContext(), R.layout.item_my_favourable_message, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final FavourableResult.DataEntity item = getItem(position);
            // The spacer shows only above row 0. Other rows must set GONE explicitly, because a
            // recycled row may still have it visible.
            if (position == 0) {
                holder.viewEmpty.setVisibility(View.VISIBLE);
            } else {
                holder.viewEmpty.setVisibility(View.GONE);
            }
            holder.mLastUpdateTime.setVisibility(View.VISIBLE);
            holder.mLastUpdateTime.setText(item.send_time);

            // Type 6 hides the date and expiry views and opens the house detail by hid. Type 2 is
            // handled below. Rows of any other type get only their send time set.
            if (item.type == 6) {
                holder.mTvTitle.setText(item.title);
                holder.mTvDate.setVisibility(View.GONE);
                holder.mDateOut.setVisibility(View.GONE);
                holder.mViewDetail.setText(R.string.see_detail);
                ImageLoader.getInstance().displayImage(item.img_url, holder.mPic, ZZApplication.options_normal);
                holder.mLlFavour.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ZZApplication
                                .getInstance()
                                .toHouseDetail(mActivity, String.valueOf(item.house_type),
                                        item.hid, null);
                    }
                });
            } else if (item.type == 2) {
                holder.mTvTitle.setText(item.title);
                // If either time fails the StringUtils.isKong check, the date line is hidden;
                // otherwise it shows start_time alone.
                if (StringUtils.isKong(item.start_time) || StringUtils.isKong(item.end_time)) {
                    holder.mTvDate.setVisibility(View.GONE);
                } else {
                    holder.mTvDate.setVisibility(View.VISIBLE);
                    holder.mTvDate.setText(item.start_time);
                }
                ImageLoader.getInstance().displayImage(item.img_url, holder.mPic, ZZApplication.options_normal);
                // Flag 0 hides the expiry marker; flag 1 shows it and changes the detail label.
                // Other values leave both views as the recycled row had them.
                if (item.overdue_flag == 0) {
                    holder.mDateOut.setVisibility(View.GONE);
                    holder.mViewDetail.setText(R.string.see_detail);
                } else if (item.overdue_flag == 1) {
                    holder.mViewDetail.setText(R.string.hangban_outofdate);
                    holder.mDateOut.setVisibility(View.VISIBLE);
                    // Clears any click listener on the expiry marker.
                    holder.mDateOut.setOnClickListener(null);
                }
                // A tap first queues a click-record request, then navigates at once without
                // waiting; the record's outcome is only logged.
                holder.mLlFavour.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //记录活动点击
                        HashMap<String, String> p = new HashMap<String, String>(10);
                        p.put("activityId", item.aid);
                        p.put("themeSource", String.valueOf(3));
                        mApp.addToRequestQueue(new MyJsonObjectRequest(
                                "https://api.app.example/api6.5/index.php/wechatapp/region/themeClickRecord",
                                p, new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                com.blankj.utilcode.util.LogUtils.v(response.toString());
                                try {
                                    final NoDataResult result = mGson.fromJson(response.toString(), NoDataResult.class);
                                    if (result.code == 0) {
                                        com.blankj.utilcode.util.LogUtils.v(result.message);
                                    } else {
                                        com.blankj.utilcode.util.LogUtils.v(mActivity + ":" + result.message);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    com.blankj.utilcode.util.LogUtils.v(mActivity + ":" + e.toString());
                                }
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                com.blankj.utilcode.util.LogUtils.v(mActivity + ":" + error.toString());
                            }
                        }));
                        //点击活动之后跳转
                        if (StringUtils.isEquals(item.link_type, "1")) { //跳转房源
                            // For link_type "1", url is passed where type-6 rows pass hid. A
                            // link_type other than "1" or "2" only records the click.
                            ZZApplication
                                    .getInstance()
                                    .toHouseDetail(mActivity, String.valueOf(item.house_type),
                                            item.url, null);
                        } else if (StringUtils.isEquals(item.link_type, "2")) {
                            mApp.showWebView(mActivity,
                                    item.url);
                        }
                    }
                });
            }
            return convertView;
        }

        /**
         * The fields are filled by ButterKnife.bind through the generated binding class; each
         * holder belongs to one row view through its tag.
         */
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
            @BindView(R.id.view_empty)
            View viewEmpty;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    @Override
    public void onEventMainThread(IEvent event) {
        // A new system message reloads the list from page 1; other event types are ignored.
        if (event instanceof NewSystemMessageEvent) {
            CheckFirstRequest(REFRESH);
        }
    }
}

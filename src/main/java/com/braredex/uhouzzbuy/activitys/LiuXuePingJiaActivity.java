/*
 * Shows the comments on a house, with a header card for the house at the top of the list and three
 * consult actions. Startup reads the house id and the type value from the launching Intent. It
 * then requests the house details, which fill the header and enable the consult buttons, and the
 * first comment page. Both requests are sent together and arrive independently. Pulling up loads
 * further pages through the same request method, and page plus the adapter's isEnd flag decide
 * whether a request is sent at all. Liking a comment posts to the server and broadcasts an update
 * event instead of reloading the list here.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.MyConstants;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.ZZApplication;
import com.braredex.uhouzzbuy.adapters.NewCommentAdapter;
import com.braredex.uhouzzbuy.events.UpdateEvaluateEvent;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.HouseResult;
import com.braredex.uhouzzbuy.model.NewCommentResult;
import com.braredex.uhouzzbuy.model.bean.Room;
import com.braredex.uhouzzbuy.views.ZZFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LiuXuePingJiaActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.previewBtn)
    TextView previewBtn;
    @BindView(R.id.zixun_phone)
    View zixunPhone;
    @BindView(R.id.zixun_online)
    View zixunOnline;
    @BindView(R.id.leave_message_online)
    Button leaveMessageOnline;
    @BindView(R.id.zzFrameLayout)
    ZZFrameLayout zzFrameLayout;
    /**
     * The whole parsed house-details response. It is stored for every parseable response, whatever
     * its code.
     */
    private HouseResult detailsApartmentResult;
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rightBtn)
    ImageButton rightBtn;
    @BindView(R.id.pull_refresh_list)
    PullToRefreshListView mPullRefreshListView;
    /**
     * Header views are looked up in the separately inflated header layout in initView. They are
     * not bound, because the header is not part of the activity's content view.
     */
    private ImageView icon;
    private TextView name;
    private TextView price;
    private ListView listView;
    private NewCommentAdapter mNewCommentAdapter;
    /**
     * The house id from the Intent's "object" extra. It is sent as hid with every request and used
     * in the online-consult link.
     */
    private String hid;
    /**
     * The last page requested. Only load-more sends it, so the first load sends no page parameter
     * and the first pull-up asks for page 2.
     */
    private int page = 1;
    /**
     * initData replaces this with the "type" extra whenever an Intent is present, so the "0"
     * default holds only without one.
     */
    private String type = "0";
    /**
     * House data from a code-0 details response. onClick reads it, and the consult buttons get
     * their listeners only once it is set.
     */
    private HouseResult.DataBean mData;
    /**
     * Adapter callback for a like tap on a comment; it forwards the comment id.
     */
    private NewCommentAdapter.OnClickLikeListener mOnClickLikeListener = new NewCommentAdapter.OnClickLikeListener() {
        @Override
        public void setOnClickLikeListener(String id) {
            invokeOnClickLike(id);
        }
    };

    /**
     * Sends hid and the comment id to the like endpoint. On code 0 it shows the server's message
     * and posts UpdateEvaluateEvent on mEventBus; this activity does not refresh its own list
     * here. Any other code shows nothing. A response without code or message ends in the catch,
     * which prints the stack trace.
     */
    private void invokeOnClickLike(String id) {
        Map<String, String> map = new HashMap<>(10);
        map.put("hid", hid);
        map.put("id", id);
        MyJsonObjectRequest MyJsonObjectRequest = new MyJsonObjectRequest("https://api.rental.example/app6.5/index.php/comment/upForHouse", map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtils.v(response.toString());
                try {
                    int code = response.getInt("code");
                    if (code == 0) {
                        ToastUtils.showShort(response.getString("message"));
                        mEventBus.post(new UpdateEvaluateEvent());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        mApp.addToRequestQueue(MyJsonObjectRequest);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes FIRST, which requestPingJia treats like a refresh: the top comment is prepended,
        // and the list is replaced instead of appended to.
        CheckFirstRequest(FIRST);

    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            hid = intent.getStringExtra("object");
            // getStringExtra gives null when the extra is absent. requestPingJia then sends that
            // value as the text "null" through type+"".
            type = intent.getStringExtra("type");
        }
    }

    @Override
    public void initView() {
        mNewCommentAdapter = new NewCommentAdapter(mActivity, mApp);
        mNewCommentAdapter.setOnClickLikeListener(mOnClickLikeListener);
        mPullRefreshListView.setAdapter(mNewCommentAdapter);
        // BOTH lasts only until the first successful comment load, which switches the mode to
        // PULL_FROM_END or DISABLED.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);

        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up is the gesture that loads more. requestPingJia itself refuses when the
                // adapter has already reached the end.
                requestPingJia(MORE);
            }
        });
        listView = mPullRefreshListView.getRefreshableView();
        View topView = mInflater.inflate(R.layout.top_liuxue_comment, null);
        icon = (ImageView) topView.findViewById(R.id.icon);
        name = (TextView) topView.findViewById(R.id.name);
        price = (TextView) topView.findViewById(R.id.price);


        // The header takes list position 0, ahead of every comment row.
        listView.addHeaderView(topView);
        // Setting the adapter again after addHeaderView lets the ListView wrap it together with
        // the header, since older ListView versions accept headers only before setAdapter.
        listView.setAdapter(mNewCommentAdapter);

        final ImageView picPhone = (ImageView) zixunPhone.findViewById(R.id.mPic);
        final TextView titlePhone = (TextView) zixunPhone.findViewById(R.id.mTitle);
        final ImageView picOffline = (ImageView) zixunOnline.findViewById(R.id.mPic);
        final TextView titleOffline = (TextView) zixunOnline.findViewById(R.id.mTitle);
        picPhone.setImageResource(R.drawable.service_icon);
        picOffline.setImageResource(R.drawable.service_online_icon);
        titlePhone.setText(R.string.phone_consult);
        titleOffline.setText(R.string.online_consult);
        // When MyConstants.isZh is set, the three consult labels use 14sp; otherwise they use
        // 12sp. setTextSize with a plain number uses sp units.
        if (MyConstants.isZh) {
            titlePhone.setTextSize(14);
            titleOffline.setTextSize(14);
            leaveMessageOnline.setTextSize(14);
        } else {
            titlePhone.setTextSize(12);
            titleOffline.setTextSize(12);
            leaveMessageOnline.setTextSize(12);
        }
    }

    @Override
    public void firstRequest(int mState) {
        LogUtils.v("mState = " + mState);
        // The two requests are independent, so the comment list can arrive before the header is
        // filled.
        requestHouseData();
        requestPingJia(mState);
    }

    private void requestHouseData() {
        Map<String, String> map = new HashMap<>(10);
        map.put("hid", hid);
        MyJsonObjectRequest MyJsonObjectRequest = new MyJsonObjectRequest(Request.Method.GET, "https://api.rental.example/app6.5/index.php/wechatapp/House/houseDetail", map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtils.v(response.toString());
                try {
                    Gson gson = new Gson();
                    detailsApartmentResult = gson.fromJson(response.toString(), HouseResult.class);
                    // Only code 0 fills the header and attaches the click listeners. With any
                    // other code the buttons stay inert, so in this class onClick never runs with
                    // mData unset.
                    if (detailsApartmentResult.code == 0) {
                        mData = detailsApartmentResult.data;
                        name.setText(detailsApartmentResult.data.title);
                        ImageLoader.getInstance().displayImage(mData.thumburl, icon, ZZApplication.options_gray_background);
                        // Type "3" shows minprice and every other type shows price. A null typeid
                        // throws into the catch, leaving the header unfilled and the buttons
                        // without listeners.
                        if (mData.typeid.equals("3")) {
                            mApp.setPriceText(price, mData.typeid, mData.sign, mData.minprice, mActivity);
                        } else {
                            mApp.setPriceText(price, mData.typeid, mData.sign, mData.price, mActivity);
                        }
                        zixunPhone.setOnClickListener(LiuXuePingJiaActivity.this);
                        zixunOnline.setOnClickListener(LiuXuePingJiaActivity.this);
                        leaveMessageOnline.setOnClickListener(LiuXuePingJiaActivity.this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        mApp.addToRequestQueue(MyJsonObjectRequest);
    }

    /**
     * mState selects the mode. MORE appends the next page, while FIRST and REFRESH replace the
     * list and prepend the most-liked comment. Each call sends hid, type and a pageSize of 10,
     * plus page only for MORE.
     */
    private void requestPingJia(final int mState) {
        Map<String, String> map = new HashMap<>(10);
        map.put("hid", hid);
        map.put("type", type+"");
        if (mState == MORE) {
            // When the previous response already marked the end, no request is sent. The pull
            // spinner is stopped and a no-more-data toast is shown instead.
            if (mNewCommentAdapter.isEnd) {
                mPullRefreshListView.onRefreshComplete();
                ToastUtils.showShort(getResources().getString(R.string.no_more_data));
                return;
            }
            // Advanced before sending. A network error or unparsable response moves it back.
            page++;
            map.put("page", String.valueOf(page));
        }
        // The same 10 is read back from finalMap in the response to decide whether this was the
        // last page.
        map.put("pageSize", "10");
        final Map<String, String> finalMap = map;
        MyJsonObjectRequest MyJsonObjectRequest = new MyJsonObjectRequest("https://api.rental.example/app6.5/index.php/comment/listForHouse", map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtils.v(response.toString());
                try {
                    Gson gson = new Gson();
                    NewCommentResult mNewCommentResult = gson.fromJson(
                            response.toString(), NewCommentResult.class);
                    if (mNewCommentResult.code == 0) {
                        List<NewCommentResult.DataEntity.ListEntity> list = mNewCommentResult.data.list;
                        //首次请求或下拉时获取最赞数据，添加到list第一条
                        if (mState == FIRST || REFRESH == mState) {
                            NewCommentResult.DataEntity.ListEntity item = new NewCommentResult.DataEntity.ListEntity();
                            NewCommentResult.DataEntity.UpMaxCountDataEntity up_max_count_data = mNewCommentResult.data.up_max_count_data;
                            // The top comment is added only when all six of these fields are
                            // present. profile_img_url and has_up may still be null.
                            if (up_max_count_data != null && up_max_count_data.username != null
                                    && up_max_count_data.comment_id != null && up_max_count_data.comments != null
                                    && up_max_count_data.star != null && up_max_count_data.insert_time != null
                                    && up_max_count_data.up_count != null) {
                                item.username = up_max_count_data.username;
                                item.profile_img_url = up_max_count_data.profile_img_url;
                                item.comment_id = up_max_count_data.comment_id;
                                item.comments = up_max_count_data.comments;
                                // The single star value fills all four star fields of the list
                                // row.
                                item.accurate_star = up_max_count_data.star;
                                item.checkin_star = up_max_count_data.star;
                                item.position_star = up_max_count_data.star;
                                item.clean_star = up_max_count_data.star;
                                item.insert_time = up_max_count_data.insert_time;
                                item.up_count = up_max_count_data.up_count;
                                item.has_up = (up_max_count_data.has_up);
                                // Index 0 puts it ahead of the server's rows, so it counts toward
                                // the list size checked below.
                                list.add(0, item);
                            }
                        }

                        if (MORE == mState) {
                            // Appending keeps the earlier pages, with the new page placed after
                            // them.
                            mNewCommentAdapter.mList.addAll(list);
                            mNewCommentAdapter.notifyDataSetChanged();
                        } else {
                            mNewCommentAdapter.mList.clear();
                            mNewCommentAdapter.mList.addAll(list);
                            mNewCommentAdapter.notifyDataSetChanged();
                            // Position 0 is the header, so a fresh load scrolls back to the house
                            // card.
                            listView.setSelection(0);
                        }
                        mPullRefreshListView.onRefreshComplete();
                        // A page shorter than 10 marks the end and disables pulling, while a full
                        // page allows pull-up only. Example: a first load with 9 server rows plus
                        // the prepended top comment has size 10, so pull-up stays on and the next
                        // pull asks for page 2.
                        if (list.size() < Integer.valueOf(finalMap.get("pageSize"))) {
                            mNewCommentAdapter.isEnd = true;
                            mPullRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
                        } else {
                            mNewCommentAdapter.isEnd = false;
                            mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                        }
                        showData(mNewCommentAdapter.getCount(),
                                getString(R.string.no_reviews));
                        // An empty page still completes normally; on a fresh load it replaces the
                        // list, clearing any rows shown before.
                        if (list.size() == 0) {
                            ToastUtils.showShort(getString(R.string.no_more_data));
                        }
                    } else {
                        // A non-zero code stops the spinner and shows the server message, leaving
                        // the list and isEnd as they were.
                        mPullRefreshListView.onRefreshComplete();
                        ToastUtils.showShort(mNewCommentResult.message);
                    }
                } catch (Exception e) {
                    // Example: page is 2 after a pull-up. A parse failure sets it back to 1, so
                    // the next pull asks for page 2 again.
                    if (mState == MORE) {
                        page--;
                    }
                    mPullRefreshListView.onRefreshComplete();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error, a load-more moves page back.
                if (mState == MORE) {
                    page--;
                }
                showNetError(mState);
                mPullRefreshListView.onRefreshComplete();
            }
        });
        mApp.addToRequestQueue(MyJsonObjectRequest);
    }

    @Override
    protected int getLayoudId() {
        return R.layout.activity_liuxue_comment;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public String getTitleString() {
        return getString(R.string.user_evaluation);
    }

    @Override
    public void onClick(View v) {
        // Each branch reads mData, which is set before these views receive this listener.
        if (zixunPhone == v) {
            // The house id goes to requestCountConsult with 1 for the phone option here and 2 for
            // the online option below.
            mApp.requestCountConsult(mData.id, 1);
            mApp.showPhoneDialog(mActivity);
        } else if (zixunOnline == v) {
            mApp.requestCountConsult(mData.id, 2);
            Map<String, String> map = new HashMap<>(10);
            // The ternaries fall back to empty strings when no details response has been parsed.
            map.put("房源名称", detailsApartmentResult == null ? "" : mData.title);
            map.put("房源编号", detailsApartmentResult == null ? "" : mData.sku);
            map.put("房源链接", "http://www.rental.example/houses/detail-apartment?hid=" + hid);
            map.put("来源", "留学公寓");
            mApp.onlineSupportURL(map, mActivity);
        } else if (leaveMessageOnline == v) {
            Intent intent = new Intent(mActivity, LeaveMessageActivity.class);
            // Passes the house id, school id and rid as extras, followed by the room names without
            // repeats under "object1".
            intent.putExtra("object", mData.id);
            intent.putExtra("schoolId", mData.schoolid);
            intent.putExtra("rid", mData.rid);
            List<Room> object1 = mData.rooms;
            ArrayList<String> list = new ArrayList<>();
            if (object1 != null) {
                for (Room room : object1) {
                    list.add(room.name);
                }
            }
            // LinkedHashSet drops repeated names while keeping first-seen order: rooms named A, B,
            // A give the list A, B. A null rooms list sends an empty list.
            LinkedHashSet<String> set = new LinkedHashSet<>(list);
            list.clear();
            list.addAll(set);
            intent.putStringArrayListExtra("object1", list);
            // source_type is fixed at 1 for launches from this screen.
            intent.putExtra("source_type", 1);
            startActivity(intent);
        }
    }
}

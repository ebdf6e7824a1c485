/*
 * Loads the signed-in user's orders and shows them in a list, with one row per order and buttons
 * that open payment, rating, booking and detail screens. check() queues a request on the app's
 * queue and parses the reply with Gson into LiuXueOrderResult. A good reply goes to
 * MyHouseOrderAdapter; otherwise ZZFrameLayout shows its blank or error view in place of the
 * loading view. The list reloads on every onResume and on several EventBus events. The @BindView
 * fields exist only between ButterKnife.bind in onCreateView and unbind in onDestroyView, so
 * check() and the adapter rely on that window.
 */
package com.braredex.uhouzzbuy.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.braredex.uhouzzbuy.BaseFragment;
import com.braredex.uhouzzbuy.MyConstants;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.activitys.AdvisoryDetailActivity;
import com.braredex.uhouzzbuy.activitys.CustomActivity;
import com.braredex.uhouzzbuy.activitys.FinalPayActivity;
import com.braredex.uhouzzbuy.activitys.HouseEvaluationActivity;
import com.braredex.uhouzzbuy.activitys.MeHStayCustomOrderXQActivity;
import com.braredex.uhouzzbuy.activitys.MeOrderXQActivity;
import com.braredex.uhouzzbuy.activitys.MyOrderActivity;
import com.braredex.uhouzzbuy.activitys.RentHouseBookingActivity;
import com.braredex.uhouzzbuy.activitys.SelectRentTimeActivity;
import com.braredex.uhouzzbuy.activitys.ServiceRatingActivity;
import com.braredex.uhouzzbuy.events.AddAndDelEvent;
import com.braredex.uhouzzbuy.events.FinishActivityEvent;
import com.braredex.uhouzzbuy.events.HousingEvalutedEvent;
import com.braredex.uhouzzbuy.events.IEvent;
import com.braredex.uhouzzbuy.events.LogoutEvent;
import com.braredex.uhouzzbuy.events.PayResultEvent;
import com.braredex.uhouzzbuy.events.RefreshOrderListEvent;
import com.braredex.uhouzzbuy.events.ServiceCommentedEvent;
import com.braredex.uhouzzbuy.events.SharePhotoEvent;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.HouseDetailResult;
import com.braredex.uhouzzbuy.model.LiuXueOrderResult;
import com.braredex.uhouzzbuy.model.LiuXueOrderResult.DataEntity;
import com.braredex.uhouzzbuy.model.bean.DingDan;
import com.braredex.uhouzzbuy.utils.StringUtils;
import com.braredex.uhouzzbuy.views.MySimpleDraweeView;
import com.braredex.uhouzzbuy.views.ZZFrameLayout;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 我的订单列表
 */
public class MyOrderListFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Filled by ButterKnife from rootView in onCreateView; null before that call and unusable
     * after unbinder.unbind() in onDestroyView.
     */
    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.zzFrameLayout)
    ZZFrameLayout zzFrameLayout;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.back)
    ImageButton back;

    public SimpleDateFormat d3;
    public MyHouseOrderAdapter mAdapter;
    public LiuXueOrderResult.DataEntity jdPayData;
    /**
     * Set from the "isFinish" fragment argument and read only by onClick, which then also posts
     * FinishActivityEvent before finishing the host activity.
     */
    public boolean isFinish = false;

    public View rootView;
    public Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void firstRequest(int delay) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.order_fragment, null);
        // Must run before any bound field is touched below; the returned Unbinder is kept so
        // onDestroyView can release the bindings.
        unbinder = ButterKnife.bind(this, rootView);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getBoolean yields false when the key is absent, so a bundle without
            // "isFinish" behaves like no bundle at all.
            isFinish = bundle.getBoolean("isFinish");
        }

        back.setOnClickListener(this);
        // Only MyOrderActivity's Back closes its screen; on the main screen's tab it would close the app.
        back.setVisibility(getActivity() instanceof MyOrderActivity ? View.VISIBLE : View.GONE);

        d3 = new SimpleDateFormat("HH:mm:ss");
        // The adapter starts with an empty list, so the ListView shows no rows until check() gets
        // a successful reply.
        mAdapter = new MyHouseOrderAdapter(getActivity());
        // Once visible, zzFrameLayout is switched between its loading, data, blank and error
        // children by check() and its callbacks.
        zzFrameLayout.setVisibility(View.VISIBLE);
        list.setAdapter(mAdapter);

        return rootView;
    }

    @Override
    public void onResume() {
        // Runs on every resume, so coming back from the payment, rating or booking screens started
        // by the rows reloads the whole list.
        check();
        super.onResume();
    }

    /**
     * Shows the loading view and requests only page 1 with up to 100 orders. No further pages are
     * fetched. Signed out there are no orders to ask for.
     */
    public void check() {
        // When not logged in, nothing is requested and zzFrameLayout keeps whatever view it was
        // last showing.
        if (!mApp.isLogin()) {
            return;
        }
        // The loading view stays up until one of the three outcomes below (data, blank or error)
        // replaces it.
        zzFrameLayout.showLoadingView();
        // 获取订单数据
        String url = "https://api.shop.example/app6.5/index.php/wechatapp/House/myRoomOrder";
        // The capacity of 10 is only initial sizing; the request carries just the two paging
        // entries.
        Map<String, String> params = new HashMap<String, String>(10);
        params.put("pageSize", "100");
        params.put("page", "1");    // 从第一页开始获取数据
        // Both the success and the error listener end by replacing the loading view, so the screen
        // never stays stuck on loading once a reply or failure arrives.
        MyJsonObjectRequest request = new MyJsonObjectRequest(url, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtils.v(response.toString());
                try {
                    // Any exception while parsing or reading the result, such as malformed JSON or
                    // a null field, falls to the catch below and shows the same state as a network
                    // error.
                    LiuXueOrderResult result = new Gson().fromJson(response.toString(), LiuXueOrderResult.class);
                    // 无错误
                    if (result.code == 0) {
                        // A null or empty data list shows the blank view, but the adapter keeps
                        // the rows it had before; they are just not visible.
                        if (result.data != null && result.data.size() > 0) {
                            List<LiuXueOrderResult.DataEntity> mList = result.data;
                            // The adapter keeps a reference to the parsed list rather than copying
                            // it, so later changes to that list affect the rows.
                            mAdapter.setmList(mList);
                            mAdapter.notifyDataSetChanged();
                            zzFrameLayout.showDataView();
                        } else {
                            zzFrameLayout.showBlankView("");
                        }
                    } else {
                        // 其它错误
                        ToastUtils.showShort(result.message);
                        // A nonzero code means the server refused the request; its message is
                        // toasted first, then the error state is shown with code 0 and an empty
                        // text.
                        showData(0, "", zzFrameLayout);
                    }
                } catch (Exception e) {
                    // Parse failures end in the same showData(0, "", ...) call as a failed
                    // request.
                    showData(0, "", zzFrameLayout);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley reports timeouts, HTTP errors and missing connectivity here; all of them
                // show the same state as a parse failure.
                showData(0, "", zzFrameLayout);
            }
        });
        // Volley delivers both callbacks on the main thread, which lets them update the list and
        // zzFrameLayout directly.
        mApp.addToRequestQueue(request);
    }


    /**
     * Rows are recycled through ViewHolder, so getView must set the text, visibility and listener
     * of every view it may change; anything it leaves alone keeps the value from whatever order
     * last used that row.
     */
    public class MyHouseOrderAdapter extends BaseAdapter {

        public LayoutInflater mInflater;
        public Context mContext;
        /**
         * Starts empty so getCount is 0 before the first load; setmList later swaps the reference
         * rather than filling this list.
         */
        public List<LiuXueOrderResult.DataEntity> mList = new ArrayList<LiuXueOrderResult.DataEntity>();

        public MyHouseOrderAdapter(Context context) {
            mContext = context;
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public DataEntity getItem(int position) {
            // The ListView asks only for positions 0 to getCount()-1, so get() stays within the
            // current list.
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row is inflated against parent without attaching (the ListView attaches it),
            // and its holder is stored in the tag; recycled rows get that holder back instead of
            // repeating findViewById.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.activity_me_dingdan_list_item, parent,
                        false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Final so the click listeners created below capture this row's entity; each bind
            // installs fresh listeners, replacing those from the row's previous order.
            final DataEntity mData = getItem(position);

            // Both buttons are hidden on every bind; lijizhifu is shown again only for status "1"
            // or, in payRentStatus, for payrent_status "3".
            holder.house_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.lijizhifu.setVisibility(View.GONE);
            holder.commentbtn.setVisibility(View.GONE);
            // Status "100" or "101" selects the advisory block and every other status selects the
            // property block. Each branch sets both blocks' visibility, so a recycled row switches
            // cleanly between the two.
            if ("100".equals(mData.status) || "101".equals(mData.status)) {
                holder.ll_property_order.setVisibility(View.GONE);
                holder.ll_advisory_order.setVisibility(View.VISIBLE);
                holder.tv_advisory_status.setVisibility(View.VISIBLE);
                // Only an is_comments of exactly "0" hides the rating link; any other value,
                // including null, shows it.
                if ("0".equals(mData.is_comments)) {
                    holder.tv_rating2.setVisibility(View.GONE);
                    holder.rl_rating2.setVisibility(View.GONE);
                } else {
                    holder.rl_rating2.setVisibility(View.VISIBLE);
                    holder.tv_rating2.setVisibility(View.VISIBLE);
                    holder.tv_rating2.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // The same six extras go to ServiceRatingActivity from all three
                            // rating links in this adapter (tv_rating2, tv_rating1 and
                            // tv_service).
                            Intent intent = new Intent(mActivity, ServiceRatingActivity.class);
                            intent.putExtra("oppSfId", mData.opp_sf_id);
                            intent.putExtra("orderid", mData.orderid);
                            intent.putExtra("school", mData.school);
                            intent.putExtra("img", mData.sf_user_profileimgurl);
                            intent.putExtra("name", mData.sf_user_name);
                            intent.putExtra("status", mData.status);
                            startActivity(intent);
                        }
                    });
                }

                // School wins; otherwise city and country are shown only when both are non-empty.
                // With neither, the text is cleared so a recycled row does not keep another
                // order's place, e.g. school "X" gives advisory_str10 followed by "X".
                if (!StringUtils.isKong(mData.school)) {
                    holder.tv_advisory_school.setText(getString(R.string.advisory_str10) + mData.school);
                } else if (!StringUtils.isKong(mData.city) && !StringUtils.isKong(mData.country)) {
                    holder.tv_advisory_school.setText(getString(R.string.go_to_country) + mData.city + " " + mData.country);
                } else {
                    holder.tv_advisory_school.setText("");
                }
                holder.tv_advisory_time.setText(getString(R.string.orderlist_str4) + " " + mData.fromdate);

                // Only "100" and "101" reach this block, so exactly one of these two labels is
                // set.
                if ("101".equals(mData.status)) {
                    holder.tv_advisory_status.setText(R.string.orderlist_str2);
                    holder.tv_advisory_status.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else if ("100".equals(mData.status)) {
                    holder.tv_advisory_status.setText(R.string.orderlist_str1);
                    holder.tv_advisory_status.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
            } else {
                holder.ll_property_order.setVisibility(View.VISIBLE);
                holder.ll_advisory_order.setVisibility(View.GONE);
                holder.tv_advisory_status.setVisibility(View.GONE);
                // The property block's rating link follows the same is_comments rule, but
                // payRentStatus may hide tv_rating1 again when payrent_status and is_comments are
                // both "1".
                if ("0".equals(mData.is_comments)) {
                    holder.tv_rating1.setVisibility(View.GONE);
                } else {
                    holder.tv_rating1.setVisibility(View.VISIBLE);
                    holder.tv_rating1.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mActivity, ServiceRatingActivity.class);
                            intent.putExtra("oppSfId", mData.opp_sf_id);
                            intent.putExtra("orderid", mData.orderid);
                            intent.putExtra("school", mData.school);
                            intent.putExtra("img", mData.sf_user_profileimgurl);
                            intent.putExtra("name", mData.sf_user_name);
                            intent.putExtra("status", mData.status);
                            startActivity(intent);
                        }
                    });
                }
            }
            // Sets the status text and whether bt_now_order shows; only "102" shows that button. A
            // status outside these values, such as "100" or "101", leaves both as the recycled row
            // had them, and for ordertypes 2, 4 and 9 payRentStatus may overwrite the text
            // afterwards.
            if (TextUtils.equals(mData.status, "1")) {
                holder.lijizhifu.setVisibility(View.VISIBLE);
                // ordertype is dereferenced here and in the branches below, so every entity needs
                // a non-null ordertype.
                if (mData.ordertype.equals("9")) {
                    holder.iszhifu.setText(R.string.payrent_to_be_paid_str);
                } else {
                    holder.iszhifu.setText(getString(R.string.constant_type1_house_pay_result));
                }
                holder.bt_now_order.setVisibility(View.GONE);
            } else if (TextUtils.equals(mData.status, "2")) {
                holder.iszhifu.setText(getString(R.string.constant_type2_house_pay_result));
                holder.bt_now_order.setVisibility(View.GONE);
            } else if (TextUtils.equals(mData.status, "3")) {
                holder.iszhifu.setText(getString(R.string.constant_type3_house_pay_result));
                holder.bt_now_order.setVisibility(View.GONE);
            } else if (TextUtils.equals(mData.status, "4")) {
                holder.iszhifu.setText(getString(R.string.tuikuan_success));
                holder.bt_now_order.setVisibility(View.GONE);
            } else if (TextUtils.equals(mData.status, "5")) {
                holder.iszhifu.setText(getString(R.string.tuikuan_fail));
                holder.bt_now_order.setVisibility(View.GONE);
            } else if (TextUtils.equals(mData.status, "6")) {
                holder.iszhifu.setText(getString(R.string.pay_failed));
                holder.bt_now_order.setVisibility(View.GONE);
            } else if (TextUtils.equals(mData.status, "7")) {
                holder.iszhifu.setText(getString(R.string.constant_type7_house_pay_result));
                holder.bt_now_order.setVisibility(View.GONE);
            } else if (TextUtils.equals(mData.status, "9")) {
                holder.iszhifu.setText(getString(R.string.visa_order_stat4));
                holder.bt_now_order.setVisibility(View.GONE);
            } else if (TextUtils.equals(mData.status, "10")) {
                holder.iszhifu.setText(R.string.to_evaluation);
                holder.bt_now_order.setVisibility(View.GONE);
            } else if (TextUtils.equals(mData.status, "102")) {
                holder.iszhifu.setText(R.string.orderlist_str3);
                holder.bt_now_order.setVisibility(View.VISIBLE);
            }

            // A thumbnail URL shows the image frame and hides the divider; without one the divider
            // takes its place.
            if (!StringUtils.isKong(mData.thumburl)) {
                holder.view_divide.setVisibility(View.GONE);
                holder.fl_order_room_img.setVisibility(View.VISIBLE);
                holder.bg.setImageURI(mData.thumburl, 5);
            } else {
                holder.view_divide.setVisibility(View.VISIBLE);
                holder.fl_order_room_img.setVisibility(View.GONE);
            }
            // Hidden first so the roomtitle check further down decides on a clean state for each
            // bind.
            holder.houseType.setVisibility(View.GONE);
            // Name fallback order: housename, then landlord_name, then the custom-service label
            // when hid is "0", else the name view is hidden.
            if (!StringUtils.isKong(mData.housename)) {
                holder.house_name.setVisibility(View.VISIBLE);
                holder.house_name.setText(mData.housename);
            } else if (!StringUtils.isKong(mData.landlord_name)) {
                holder.house_name.setVisibility(View.VISIBLE);
                holder.house_name.setText(mData.landlord_name);
            } else {
                if (StringUtils.isKong(mData.housename) && StringUtils.isKong(mData.landlord_name) && "0".equals(mData.hid)) {
                    holder.house_name.setVisibility(View.VISIBLE);
                    holder.house_name.setText(getString(R.string.type_custom_service_txt));
                } else {
                    holder.house_name.setVisibility(View.GONE);
                }

            }
            // Rows with status "102" show opp_sf_id after advisory_str8; all others show payid
            // after order_number.
            if ("102".equals(mData.status)) {
                holder.dingdannum.setText(getString(R.string.advisory_str8) + mData.opp_sf_id);
            } else {
                holder.dingdannum.setText(getString(R.string.order_number) + mData.payid);
            }

            holder.des.setVisibility(View.GONE);

            // The price line defaults to "¥" plus amount. When show_foreign_currency is 1 the
            // server's sign and currency_amount are used instead, e.g. sign "£" and "1200" give
            // order_money text + "£1200", which setPrice then styles.
            if (!"102".equals(mData.status)) {
                holder.needmoney.setVisibility(View.VISIBLE);
                String sign = "¥";
                String money = mData.amount;
                if (mData.show_foreign_currency == 1) {
                    sign = mData.sign;
                    money = mData.currency_amount;
                }
                setPrice(holder.needmoney, getString(R.string.order_money) + sign + money);
            } else {
                holder.needmoney.setVisibility(View.GONE);
            }
            // mDan carries the order type into the row click listener, which passes mDan.orderType
            // as "object1"; for ordertypes other than 2, 3, 4 and 9 it keeps DingDan's default.
            final DingDan mDan = new DingDan();
            mDan.orderId = mData.orderid;
            mDan.payid = mData.payid;
            // Type "3" hides the no-house notice and all pay-rent controls. Types "2", "4" and "9"
            // update the notice through mApp.setRentStatus only when house_status is non-empty and
            // hid is not "0", then run payRentStatus. Any other type leaves these views as the
            // recycled row had them.
            if (mData.ordertype.equals("3")) {
                mDan.orderType = "3";
                holder.orderType.setText(getString(R.string.type_custom_service_txt));
                holder.icon_houseType.setImageResource(R.drawable.icon_order_service);
                holder.noHouse.setVisibility(View.GONE);
                holder.bt_pay_rent.setVisibility(View.GONE);
                holder.ll_service_pay_rent.setVisibility(View.GONE);
            } else if (mData.ordertype.equals("4")) {
                mDan.orderType = "4";
                holder.orderType.setText(getString(R.string.type_rent_txt));
                holder.icon_houseType.setImageResource(R.drawable.icon_order_rent);
                // Rent and apartment orders pass the fixed type "1" to setRentStatus, whereas type
                // "9" passes the order's own typeid.
                if (!StringUtils.isKong(mData.house_status) && !StringUtils.isKong(mData.house_status) && !"0".equals(mData.hid))
                    mApp.setRentStatus(holder.noHouse, holder.noHouseTitle, "1", mData.house_status, mData.rent_status);

                payRentStatus(holder, mData);
            } else if (mData.ordertype.equals("2")) {
                mDan.orderType = "2";
                holder.orderType.setText(getString(R.string.type_apartment_txt));
                holder.icon_houseType.setImageResource(R.drawable.icon_order_apart);
                if (!StringUtils.isKong(mData.house_status) && !StringUtils.isKong(mData.house_status) && !"0".equals(mData.hid))
                    mApp.setRentStatus(holder.noHouse, holder.noHouseTitle, "1", mData.house_status, mData.rent_status);

                payRentStatus(holder, mData);
            } else if (mData.ordertype.equals("9")) {
                mDan.orderType = "9";
                holder.orderType.setText(getString(R.string.pay_rent_str));
                holder.icon_houseType.setImageResource(R.drawable.icon_order_service);
                if (!StringUtils.isKong(mData.house_status) && !StringUtils.isKong(mData.house_status) && !"0".equals(mData.hid))
                    mApp.setRentStatus(holder.noHouse, holder.noHouseTitle, mData.typeid, mData.house_status, mData.rent_status);

                payRentStatus(holder, mData);
            }

            // The room line shows only with a non-empty roomtitle and a status other than "102";
            // it was already hidden above for every other case.
            if (!TextUtils.isEmpty(mData.roomtitle) && !"102".equals(mData.status)) {
                holder.houseType.setVisibility(View.VISIBLE);
                if (MyConstants.isZh) {
                    holder.houseType.setText(getString(R.string.house_type) + "：" + mData.roomtitle);
                } else {
                    holder.houseType.setText(getString(R.string.house_type) + "：" + mData.roomtitle);
                }
            } else {
                holder.houseType.setVisibility(View.GONE);
            }


            // 判断当前按钮是否可用，不可用时显示为灰色效果
            setPayClickble(holder.lijizhifu, holder.bt_now_order, mData.typeid, mData.house_status, mData.rent_status);

            holder.lijizhifu.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A non-empty sub_unpay_orderid is sent as "orderId" in place of orderid.
                    Intent intent2 = new Intent(mContext, FinalPayActivity.class);
                    if (!StringUtils.isKong(mData.sub_unpay_orderid)) {
                        intent2.putExtra("orderId", mData.sub_unpay_orderid);
                    } else {
                        intent2.putExtra("orderId", mData.orderid);
                    }
                    startActivity(intent2);
                }
            });

            holder.commentbtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // HouseEvaluationActivity reads three fields of mData.comments, so this click
                    // needs comments to be non-null.
                    Intent intent2 = new Intent(mContext, HouseEvaluationActivity.class);
                    intent2.putExtra("orderId", mData.orderid);
                    intent2.putExtra("imgUrl", mData.thumburl);
                    intent2.putExtra("houseName", mData.housename);
                    intent2.putExtra("ordertype", mData.ordertype);
                    intent2.putExtra("hid", mData.hid);
                    intent2.putExtra("status", mData.status);
                    intent2.putExtra("houseCommentStatus", mData.comments.house_comment_status);
                    intent2.putExtra("serviceCommentStatus", mData.comments.service_comment_status);
                    intent2.putExtra("shareStatus", mData.comments.share_status);
                    startActivity(intent2);

                }
            });

            holder.bt_now_order.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // bt_now_order is visible only for status "102" and books again through
                    // toBooking, the same path a tap on a "102" row takes.
                    toBooking(mData);
                }
            });

            // Row tap routing: "100" and "101" open AdvisoryDetailActivity with opp_sf_id, and
            // "102" goes to toBooking. Every other status opens MeOrderXQActivity for ordertypes
            // 2, 4 and 9, otherwise MeHStayCustomOrderXQActivity, passing orderid and
            // mDan.orderType.
            convertView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("100".equals(mData.status) || "101".equals(mData.status) || "102".equals(mData.status)) {
                        if ("102".equals(mData.status)) {//再次订购
                            toBooking(mData);
                        } else {
                            Intent intent = new Intent(mActivity, AdvisoryDetailActivity.class);
                            intent.putExtra("object", mData.opp_sf_id);
                            startActivity(intent);
                        }
                    } else {
                        Intent intent;
                        if (mData.ordertype.equals("4") || mData.ordertype.equals("2") || mData.ordertype.equals("9")) {
                            intent = new Intent(mActivity, MeOrderXQActivity.class);
                        } else {
                            intent = new Intent(mActivity, MeHStayCustomOrderXQActivity.class);
                        }
                        intent.putExtra("object", mData.orderid);
                        intent.putExtra("object1", mDan.orderType);
                        startActivity(intent);
                    }
                }
            });


            return convertView;
        }

        /**
         * Runs for ordertypes 2, 4 and 9 after the main status ladder, so a non-empty
         * payrent_status replaces the status text set in getView with payrent_desc; an empty one
         * hides all pay-rent controls and sets the text colour to red.
         */
        private void payRentStatus(final ViewHolder holder, final DataEntity mData) {
            // 代付房租状态标志位,为空时隐藏代付相关控件
            if (!StringUtils.isKong(mData.payrent_status)) {
                // iszhifu is forced visible and lijizhifu hidden here; of the branches below, only
                // payrent_status "3" shows lijizhifu again.
                holder.des.setVisibility(View.GONE);

                holder.iszhifu.setVisibility(View.VISIBLE);
                holder.lijizhifu.setVisibility(View.GONE);

                // 有时间说明时与状态文字一并显示
                if (!StringUtils.isKong(mData.payrent_time_desc)) {
                    // For example, payrent_desc "A" with payrent_time_desc "B" shows "A，B", joined
                    // by a full-width comma.
                    holder.iszhifu.setText(mData.payrent_desc + "，" + mData.payrent_time_desc);
                } else {
                    holder.iszhifu.setText(mData.payrent_desc);
                }
                // Statuses "2" and "5" give red text and no pay controls, "3" gives red text with
                // the pay button, "4" uses uz_step_color, and "1" is handled below. Any other
                // non-empty value leaves the colour and pay controls as the recycled row had them.
                if ("2".equals(mData.payrent_status)) {
                    holder.iszhifu.setTextColor(getResources().getColor(R.color.uz_txt_red));
                    holder.bt_pay_rent.setVisibility(View.GONE);
                    holder.ll_service_pay_rent.setVisibility(View.GONE);
                } else if ("1".equals(mData.payrent_status)) {
                    holder.iszhifu.setTextColor(getResources().getColor(R.color.uz_txt_red));
                    // When is_comments is "1", the combined pay-rent/rating strip replaces both
                    // the standalone pay-rent button and tv_rating1; otherwise only the standalone
                    // button shows.
                    if ("1".equals(mData.is_comments)) {
                        holder.bt_pay_rent.setVisibility(View.GONE);
                        holder.ll_service_pay_rent.setVisibility(View.VISIBLE);
                        holder.tv_rating1.setVisibility(View.GONE);
                        holder.tv_pay_rent.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mActivity, SelectRentTimeActivity.class);
                                intent.putExtra("object", mData.orderid);
                                startActivity(intent);
                            }
                        });
                        holder.tv_service.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mActivity, ServiceRatingActivity.class);
                                intent.putExtra("oppSfId", mData.opp_sf_id);
                                intent.putExtra("orderid", mData.orderid);
                                intent.putExtra("school", mData.school);
                                intent.putExtra("img", mData.sf_user_profileimgurl);
                                intent.putExtra("name", mData.sf_user_name);
                                intent.putExtra("status", mData.status);
                                startActivity(intent);
                            }
                        });
                    } else {
                        holder.bt_pay_rent.setVisibility(View.VISIBLE);
                        holder.ll_service_pay_rent.setVisibility(View.GONE);
                    }
                } else if ("3".equals(mData.payrent_status)) {
                    holder.iszhifu.setTextColor(getResources().getColor(R.color.uz_txt_red));
                    holder.lijizhifu.setVisibility(View.VISIBLE);
                    holder.bt_pay_rent.setVisibility(View.GONE);
                    holder.ll_service_pay_rent.setVisibility(View.GONE);
                } else if ("4".equals(mData.payrent_status)) {
                    holder.iszhifu.setTextColor(getResources().getColor(R.color.uz_step_color));
                    holder.bt_pay_rent.setVisibility(View.GONE);
                    holder.ll_service_pay_rent.setVisibility(View.GONE);
                } else if ("5".equals(mData.payrent_status)) {
                    holder.iszhifu.setTextColor(getResources().getColor(R.color.uz_txt_red));
                    holder.bt_pay_rent.setVisibility(View.GONE);
                    holder.ll_service_pay_rent.setVisibility(View.GONE);
                }
            } else {
                holder.bt_pay_rent.setVisibility(View.GONE);
                holder.iszhifu.setTextColor(getResources().getColor(R.color.uz_txt_red));
                holder.ll_service_pay_rent.setVisibility(View.GONE);
            }
            // Attached on every call, visible or not, and opens the same SelectRentTimeActivity as
            // tv_pay_rent with the order id.
            holder.bt_pay_rent.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mActivity, SelectRentTimeActivity.class);
                    intent.putExtra("object", mData.orderid);
                    startActivity(intent);
                }
            });
        }

        /**
         * Returns the live list, not a copy.
         */
        public List<DataEntity> getmList() {
            return mList;
        }

        public void setmList(List<DataEntity> mList) {
            // Stores the caller's list by reference and refreshes the rows immediately.
            this.mList = mList;
            notifyDataSetChanged();
        }

        /**
         * Caches one row's views so each lookup happens once per inflated row; every id must exist
         * in activity_me_dingdan_list_item, or findViewById returns null for that field.
         */
        public class ViewHolder {
            public final View root;
            public final MySimpleDraweeView bg;
            public final TextView house_name;
            public final TextView address;
            public final TextView dingdannum;
            public final TextView des;
            public final TextView needmoney;
            public final TextView iszhifu;
            public final Button lijizhifu;
            public final TextView houseType;
            public final TextView orderType;
            public final ImageView icon_houseType;
            public final LinearLayout noHouse;
            public final Button commentbtn;
            public final TextView noHouseTitle;

            public final LinearLayout ll_property_order;
            public final TextView tv_rating1;
            public final LinearLayout ll_advisory_order;
            public final TextView tv_advisory_school;
            public final TextView tv_advisory_time;
            public final TextView tv_advisory_status;
            public final RelativeLayout rl_rating2;
            public final TextView tv_rating2;
            public final LinearLayout ll_order_money;
            public final Button bt_now_order;   //立即预订按钮
            public final Button bt_pay_rent;
            public final LinearLayout ll_service_pay_rent;  //去评价，去代付局部控件
            public final TextView tv_service;//去评价
            public final TextView tv_pay_rent;//去代付
            public final FrameLayout fl_order_room_img;//订单房源图片
            public final View view_divide;//分割线

            public ViewHolder(View root) {
                iszhifu = (TextView) root.findViewById(R.id.iszhifu);
                bg = (MySimpleDraweeView) root.findViewById(R.id.bg);
                house_name = (TextView) root.findViewById(R.id.house_name);
                address = (TextView) root.findViewById(R.id.address);
                dingdannum = (TextView) root.findViewById(R.id.dingdan_num);
                des = (TextView) root.findViewById(R.id.des);
                needmoney = (TextView) root.findViewById(R.id.need_money);
                lijizhifu = (Button) root.findViewById(R.id.liji_zhifu);
                houseType = (TextView) root.findViewById(R.id.houseType);
                orderType = (TextView) root.findViewById(R.id.orderType);
                icon_houseType = (ImageView) root.findViewById(R.id.icon_houseType);
                noHouse = (LinearLayout) root.findViewById(R.id.noHouse);
                noHouseTitle = (TextView) root.findViewById(R.id.noHouseTitle);
                commentbtn = (Button) root.findViewById(R.id.comment_btn);

                ll_property_order = (LinearLayout) root.findViewById(R.id.ll_property_order);
                ll_advisory_order = (LinearLayout) root.findViewById(R.id.ll_advisory_order);
                ll_order_money = (LinearLayout) root.findViewById(R.id.ll_order_money);
                tv_rating1 = (TextView) root.findViewById(R.id.tv_rating1);
                tv_advisory_school = (TextView) root.findViewById(R.id.tv_advisory_school);
                tv_advisory_time = (TextView) root.findViewById(R.id.tv_advisory_time);
                tv_advisory_status = (TextView) root.findViewById(R.id.tv_advisory_status);
                tv_rating2 = (TextView) root.findViewById(R.id.tv_rating2);
                rl_rating2 = (RelativeLayout) root.findViewById(R.id.rl_rating2);

                bt_now_order = (Button) root.findViewById(R.id.bt_now_order);

                bt_pay_rent = (Button) root.findViewById(R.id.bt_pay_rent);
                ll_service_pay_rent = (LinearLayout) root.findViewById(R.id.ll_service_pay_rent);
                tv_service = (TextView) root.findViewById(R.id.tv_service);
                tv_pay_rent = (TextView) root.findViewById(R.id.tv_pay_rent);
                fl_order_room_img = (FrameLayout) root.findViewById(R.id.fl_order_room_img);
                view_divide = (View) root.findViewById(R.id.view_divide);
                this.root = root;
            }
        }
    }

    /**
     * EventBus calls this on the main thread, so check() may touch views. Five event types reload
     * the list; LogoutEvent and PayResultEvent do nothing here, and other events are ignored. When
     * logged out, check() returns before making any request.
     */
    @Override
    public void onEventMainThread(IEvent event) {
        if (event instanceof LogoutEvent) {
            // 退出登录时不刷新
        } else if (event instanceof AddAndDelEvent) {
            check();
        } else if (event instanceof ServiceCommentedEvent) { // 服务评论后刷新
            check();
        } else if (event instanceof HousingEvalutedEvent) {
            check();
        } else if (event instanceof SharePhotoEvent) {
            check();
        } else if (event instanceof PayResultEvent) {
            // 支付结果不在此刷新
        } else if (event instanceof RefreshOrderListEvent) {
            check();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView; after this the bound fields no
        // longer refer to the old views.
        unbinder.unbind();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled. With isFinish set, FinishActivityEvent is posted to
        // EventBus subscribers first, and the host activity is finished in both cases.
        if (v == back) {
            if (isFinish) {
                EventBus.getDefault().post(new FinishActivityEvent());
            }
            getActivity().finish();
        }
    }

    /**
     * Styles the span from the first digit to the last digit, including any commas or dots in
     * between, as bold in uz_black_color at 1.2 times the view's current text size. For example,
     * "¥1,200.50" at 30px styles "1,200.50" at 36px.
     */
    private void setPrice(TextView textView, String orderStr) {
        ColorStateList xxxList = getResources().getColorStateList(R.color.uz_black_color);

        SpannableStringBuilder builder = new SpannableStringBuilder(orderStr);
        //获取文本中的数字的位置
        int start = -1;
        int end = -1;
        // The first digit fixes start; each later digit moves end forward, so end ends on the last
        // digit in the string.
        for (int i = 0; i < orderStr.length(); i++) {
            if (Character.isDigit(orderStr.charAt(i))) {
                if (start != -1) { // 说明最后一个数字
                    end = i;

                } else {
                    start = i;
                }
            }
        }
        // Both indexes are needed; with no digit, or only one, end stays -1 and the string is
        // shown unstyled.
        if (start != -1 && end != -1) {
            TextAppearanceSpan redSpan = new TextAppearanceSpan(null, Typeface.BOLD, (int) (textView.getPaint().getTextSize() * 1.2), xxxList, null);
            // setSpan's end is exclusive, hence end + 1 to include the last digit.
            builder.setSpan(redSpan, start, end + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            textView.setText(builder);
        } else {
            // 没有找到数字?
            textView.setText(orderStr);
        }
    }

    /**
     * Only ordertypes "2" and "4" lead anywhere; any other type returns without starting a screen.
     * hid "0" restarts the custom request flow; any other hid opens a booking for the same house.
     */
    private void toBooking(DataEntity mData) {
        if (mData.ordertype.equals("2") || mData.ordertype.equals("4")) {
            // hid "0" opens CustomActivity with isSkipOne set, prefilled with the order's country,
            // city, start date and opp_sf_id.
            if ("0".equals(mData.hid)) {
                Intent intent12 = new Intent(mActivity, CustomActivity.class);
                intent12.putExtra("oppSfId", mData.opp_sf_id);
                intent12.putExtra("isSkipOne", true);
                intent12.putExtra("countryid", mData.country_id);
                intent12.putExtra("cityid", mData.city_id);
                intent12.putExtra("fromdate", mData.fromdate);
                startActivity(intent12);
            } else {
                HouseDetailResult mObject = new HouseDetailResult();
                // Without rooms or house_apply_info, the booking is built from the flat order
                // fields. The title follows MyConstants.isZh, and the price joins sign and price,
                // e.g. "£" and "300" give "£300".
                if (mData.rooms == null || mData.house_apply_info == null) {
                    mObject.description = mData.abstractX;
                    if (MyConstants.isZh) {
                        mObject.title = mData.title;
                    } else {
                        mObject.title = mData.title_en;
                    }
                    mObject.price = mData.sign + mData.price;
                    mObject.rentunit = mData.rentunit;
                    if (!StringUtils.isKong(mData.renttime_max)) {
                        // maxrenttime is parsed only when renttime_max is non-empty; a non-numeric
                        // value throws NumberFormatException, which nothing in this method
                        // catches.
                        mObject.maxrenttime = Integer.parseInt(mData.renttime_max);
                    }
                    mObject.thumburl = mData.thumburl;
                } else {
                    // With room data present, title, price, rent unit and limits come from rooms
                    // instead of the flat order fields.
                    mObject.description = mData.rooms.description;
                    mObject.title = mData.rooms.title;
                    mObject.price = mData.rooms.amount_string;
                    mObject.rentunit = mData.rooms.rentunit;
                    // rent_time is parsed without an emptiness check, so it must hold an integer
                    // here.
                    mObject.maxrenttime = Integer.parseInt(mData.rooms.rent_time);
                    mObject.roomId = mData.rooms.id;
                    // The first image becomes the thumbnail; a null or empty list, or a blank
                    // first entry, gives "".
                    if (mData.rooms.imglist == null || mData.rooms.imglist.size() <= 0 || StringUtils.isKong(mData.rooms.imglist.get(0))) {
                        mObject.thumburl = "";
                    } else {
                        mObject.thumburl = mData.rooms.imglist.get(0);
                    }
                }
                mObject.sku = mData.sku;
                mObject.housetype = mData.housetype;
                mObject.apartment_type = mData.apartment_type;
                mObject.hid = mData.hid;
                mObject.schoolId = mData.school_id;
                mObject.typeid = mData.typeid;
                mObject.oppSfId = mData.opp_sf_id;
                mObject.fromdate = mData.fromdate;
                // The booking object always gets orderType "2", whether the order was type "2" or
                // "4".
                mObject.orderType = "2";
                Intent intent = new Intent(mActivity, RentHouseBookingActivity.class);
                intent.putExtra("object", mObject);
                startActivity(intent);
            }
        }
    }

    /**
     * 设置去支付按钮是否可以点击
     * 条件：house_status为空或2才可以点击，且typeId与rent_status不构成已支付/已入住组合
     *
     * @param view1
     * @param view2
     * @param typeId
     * @param house_status
     * @param rent_status
     */
    public void setPayClickble(Button view1, Button view2, String typeId, String house_status,String rent_status) {

        try {
            // Both buttons are enabled only when house_status is empty or "2" and none of the
            // typeId/rent_status pairs below match: "2" or "4" with "1", "1" with "1", "3" with
            // "3". For example, house_status "2", typeId "3", rent_status "1" enables them, while
            // typeId "1" with rent_status "1" disables them.
            if ((StringUtils.isKong(house_status) || "2".equals(house_status))
                    && !((typeId.equals("2") || typeId.equals("4")) && "1".equals(rent_status))
                    && !(typeId.equals("1") && "1".equals(rent_status) )
                    && !(typeId.equals("3") && "3".equals(rent_status) )) {
                view1.setEnabled(true);
                view2.setEnabled(true);
            } else {
                view1.setEnabled(false);
                view2.setEnabled(false);
            }
        } catch (Exception e) {
            // Any exception here, such as a null typeId reaching equals, leaves both buttons
            // enabled.
            e.printStackTrace();
            view1.setEnabled(true);
            view2.setEnabled(true);
        }

    }
}

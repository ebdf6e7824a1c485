/*
 * Adds two sections to the shared house detail page, cash-back offers and rooms, each rendered by
 * its own BaseAdapter. initView finds the two LinearLayouts, creates both adapters and starts the
 * load. When the detail arrives, showDetail lets the parent fill the common views, then refills
 * each adapter's mList and inflates every row straight into its layout through fill. The rows sit
 * in a plain LinearLayout rather than a ListView, so nothing is recycled and each section is
 * rebuilt on every showDetail. Room price rows read the page's mResult for the currency sign.
 */
package com.braredex.uhouzzbuy.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.events.UpdateFavoriteEvent;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.RentHouseDetailResult;
import com.braredex.uhouzzbuy.model.bean.Room;
import com.braredex.uhouzzbuy.utils.StringUtils;
import com.braredex.uhouzzbuy.model.bean.ShareItem;
import com.braredex.uhouzzbuy.share.ShareManager;
import com.google.gson.Gson;
import com.umeng.socialize.media.UMImage;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The apartment detail page: the shared detail of HouseDetailActivity, the cash-back offers
 * (CashBackAdapter) and the rooms (RoomAdapter), whose book buttons (RoomClickListener) check the
 * user's open application before the apply form opens.
 */
public class XQApartmentActivity extends HouseDetailActivity {

    /**
     * Both adapters are created in initView before the request starts, so they exist by the time
     * showDetail fills them.
     */
    public RoomAdapter roomAdapter;
    public CashBackAdapter cashBackAdapter;
    public LinearLayout cashBackLayout;
    public LinearLayout roomLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoudId() {
        return R.layout.activity_xq_apartment;
    }

    @Override
    public String getTitleString() {
        return getString(R.string.xq_apartment_title);
    }

    @Override
    public void initView() {
        initDetailViews();
        cashBackLayout = (LinearLayout) findViewById(R.id.cash_back_layout);
        roomLayout = (LinearLayout) findViewById(R.id.room_layout);
        roomAdapter = new RoomAdapter(this);
        cashBackAdapter = new CashBackAdapter(this);
        firstRequest(FIRST);
    }

    /** Fills the page; the rooms of every room type form one list. */
    @Override
    public void showDetail(RentHouseDetailResult.DataBean data) {
        super.showDetail(data);
        // Clearing first makes a second load replace the offers instead of appending to them. A
        // null cashback list leaves the section empty, and fill then hides it.
        cashBackAdapter.mList.clear();
        if (data.cashback != null) {
            cashBackAdapter.mList.addAll(data.cashback);
        }
        fill(cashBackLayout, cashBackAdapter);
        roomAdapter.mList.clear();
        if (data.rooms != null) {
            // Room types are flattened, so two types holding 2 and 3 rooms give 5 rows in one list
            // with no type headings. A type whose rooms list is null adds nothing.
            for (Room room : data.rooms) {
                if (room.rooms != null) {
                    roomAdapter.mList.addAll(room.rooms);
                }
            }
        }
        fill(roomLayout, roomAdapter);
    }

    /**
     * Calls getView with a null convertView for each position, so every row is freshly inflated
     * and added in adapter order. An adapter with no items hides the whole layout.
     */
    private static void fill(LinearLayout layout, BaseAdapter adapter) {
        layout.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            layout.addView(adapter.getView(i, null, layout));
        }
        layout.setVisibility(adapter.getCount() == 0 ? View.GONE : View.VISIBLE);
    }

    /** The cash-back offers of the apartment. */
    public static class CashBackAdapter extends BaseAdapter {
        /**
         * Used both to inflate rows and to read the joined-count string resource.
         */
        public final XQApartmentActivity activity;
        public List<RentHouseDetailResult.CashBack> mList = new ArrayList<>();

        public CashBackAdapter(XQApartmentActivity activity) {
            this.activity = activity;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public RentHouseDetailResult.CashBack getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.item_xq_apartment_cash_back, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            RentHouseDetailResult.CashBack item = getItem(position);
            holder.tvPrice.setText(item.price);
            holder.tvTitle.setText(item.title);
            holder.tvDesc.setText(item.description);
            // An empty join_num is shown as "0" in the joined text.
            holder.tvJoin.setText(activity.getString(R.string.xq_apartment_cash_back_joined, StringUtils.isKong(item.join_num) ? "0" : item.join_num));
            return convertView;
        }

        static class ViewHolder {
            TextView tvPrice;
            TextView tvJoin;
            TextView tvTitle;
            TextView tvDesc;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /** The rooms of the apartment; a free room's book button is a RoomClickListener. */
    public static class RoomAdapter extends BaseAdapter {
        /**
         * Both fields refer to the same page. activity is typed for reaching mResult, and
         * mActivity is a plain Activity used for inflating.
         */
        public final XQApartmentActivity activity;
        public final Activity mActivity;
        public List<Room.RoomsBean> mList = new ArrayList<>();

        public RoomAdapter(XQApartmentActivity activity) {
            this.activity = activity;
            this.mActivity = activity;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Room.RoomsBean getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_xq_rent_room, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            Room.RoomsBean item = getItem(position);
            holder.name.setText(item.title);
            holder.measure.setText(StringUtils.isKong(item.area) ? "" : item.area);
            ImageLoader.getInstance().displayImage(item.thumburl, holder.icon);
            holder.rentTime.setText(StringUtils.isKong(item.rent_time) ? "" : item.rent_time);
            // For example, amount "3000" with rentunit "month" gives the sign followed by
            // "3000/month". An empty rentunit drops the slash, giving the sign followed by "3000".
            String unit = StringUtils.isKong(item.rentunit) ? "" : "/" + item.rentunit;
            // mResult is read only when amount is non-empty, so a row without an amount stays
            // blank without touching the loaded detail.
            holder.price.setText(StringUtils.isKong(item.amount) ? "" : sign(activity.mResult.data) + item.amount + unit);
            holder.originPrice.setText(StringUtils.isKong(item.origin_amount) ? "" : item.origin_amount);
            // A room that is no longer free ("status" other than "1") cannot be booked.
            boolean free = "1".equals(item.status);
            // A booked room gets a disabled button and a null listener. A reused row view
            // therefore never keeps an earlier room's click handler.
            holder.yuding.setEnabled(free);
            holder.yuding.setText(free ? R.string.xq_rent_book : R.string.xq_rent_booked);
            holder.yuding.setOnClickListener(free ? new RoomClickListener(this, item) : null);
            return convertView;
        }

        static class ViewHolder {
            TextView name;
            TextView measure;
            ImageView icon;
            TextView rentTime;
            TextView price;
            TextView originPrice;
            Button yuding;
            View rlAll;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}

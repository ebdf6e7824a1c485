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

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.events.UpdateFavoriteEvent;
import com.braredex.uhouzzbuy.dialog.MultiChoiceDialog;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The rent house detail page: the shared detail of HouseDetailActivity, and the rooms with their
 * book buttons (XQRentActivity$RoomAdapter$2), an apply button (XQRentActivity$24) and a contact
 * menu (XQRentActivity$1: phone, online support, apply, chat with the landlord).
 * The listeners of this class are lambdas and named classes only: the hand-written
 * XQRentActivity$1, $24 and $RoomAdapter$2 hold the names javac would give anonymous classes.
 */
public class XQRentActivity extends HouseDetailActivity implements View.OnClickListener {

    public RoomAdapter roomAdapter;
    public LinearLayout roomLayout;
    public TextView tvContact;
    public Button btnApply;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoudId() {
        return R.layout.activity_xq_rent;
    }

    @Override
    public String getTitleString() {
        return getString(R.string.xq_rent_title);
    }

    @Override
    public void initView() {
        initDetailViews();
        roomLayout = (LinearLayout) findViewById(R.id.room_layout);
        tvContact = (TextView) findViewById(R.id.tv_contact);
        btnApply = (Button) findViewById(R.id.btn_apply);
        tvContact.setOnClickListener(this);
        btnApply.setOnClickListener(new XQRentActivity$24(this));
        roomAdapter = new RoomAdapter(this);
        firstRequest(FIRST);
    }

    /** Fills the page from the loaded detail; the rooms of every room type form one list. */
    @Override
    public void showDetail(RentHouseDetailResult.DataBean data) {
        super.showDetail(data);
        roomAdapter.mList.clear();
        if (data.rooms != null) {
            for (Room room : data.rooms) {
                if (room.rooms != null) {
                    roomAdapter.mList.addAll(room.rooms);
                }
            }
        }
        roomLayout.removeAllViews();
        for (int i = 0; i < roomAdapter.getCount(); i++) {
            roomLayout.addView(roomAdapter.getView(i, null, roomLayout));
        }
    }

    @Override
    public void onClick(View v) {
        if (v == tvContact) {
            String[] items = getResources().getStringArray(R.array.xq_rent_contact_items);
            new MultiChoiceDialog(mActivity, items, new XQRentActivity$1(this)).show();
        }
    }

    /**
     * The rooms of the house, one row each (name, area, picture, lease, price, original price and
     * a book button handled by XQRentActivity$RoomAdapter$2). Static, with the page in this$0,
     * so that the hand-written $2 listener can reach it under that name.
     */
    public static class RoomAdapter extends BaseAdapter {
        public final XQRentActivity this$0;
        public final Activity mActivity;
        public List<Room.RoomsBean> mList = new ArrayList<>();

        public RoomAdapter(XQRentActivity activity) {
            this.this$0 = activity;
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
            String unit = StringUtils.isKong(item.rentunit) ? "" : "/" + item.rentunit;
            holder.price.setText(StringUtils.isKong(item.amount) ? "" : sign(this$0.mResult.data) + item.amount + unit);
            holder.originPrice.setText(StringUtils.isKong(item.origin_amount) ? "" : item.origin_amount);
            // A room that is no longer free ("status" other than "1") cannot be booked.
            boolean free = "1".equals(item.status);
            holder.yuding.setEnabled(free);
            holder.yuding.setText(free ? R.string.xq_rent_book : R.string.xq_rent_booked);
            holder.yuding.setOnClickListener(free ? new XQRentActivity$RoomAdapter$2(this, item) : null);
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

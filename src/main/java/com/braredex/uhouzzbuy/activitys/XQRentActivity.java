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
 * The rent house detail page (extra "hid", optional "schoolId"): cover, title, price, address,
 * description and the rooms with their book buttons (XQRentActivity$RoomAdapter$2), an apply
 * button (XQRentActivity$24) and a contact menu (XQRentActivity$1: phone, online support, apply,
 * chat with the landlord), the favourite switch (ZZApplication.setFavouriteHouse; the page reloads on
 * UpdateFavoriteEvent) and the links to AboutApartmentActivity and the school's AboutSchoolActivity; the house's tags, the
 * cover opening the photos (ViewPicActivity), the address opening the map (MapBrowserActivity) and
 * the share board for the house's page, and the house's reviews.
 * The listeners of this class are lambdas and named classes only: the hand-written
 * XQRentActivity$1, $24 and $RoomAdapter$2 hold the names javac would give anonymous classes.
 */
public class XQRentActivity extends BaseActivity implements View.OnClickListener {

    public String hid;
    public String schoolId;
    public RentHouseDetailResult mResult;
    public RoomAdapter roomAdapter;
    public ImageView ivCover;
    public TextView tvTitle;
    public TextView tvPrice;
    public TextView tvAddress;
    public TextView tvDes;
    public TextView tvFavourite;
    public TextView tvAbout;
    public TagFlowLayout tagLayout;
    public TextView tvShare;
    public TextView tvComments;
    public ShareManager shareManager;
    public TextView tvSchool;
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
    public void initData() {
        hid = getIntent().getStringExtra("hid");
        schoolId = getIntent().getStringExtra("schoolId");
    }

    @Override
    public void initView() {
        ivCover = (ImageView) findViewById(R.id.iv_cover);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        tvAddress = (TextView) findViewById(R.id.tv_address);
        tvDes = (TextView) findViewById(R.id.tv_des);
        tvFavourite = (TextView) findViewById(R.id.tv_favourite);
        tvAbout = (TextView) findViewById(R.id.tv_about);
        tagLayout = (TagFlowLayout) findViewById(R.id.tag_layout);
        tvShare = (TextView) findViewById(R.id.tv_share);
        tvComments = (TextView) findViewById(R.id.tv_comments);
        // As in the user's comment list: an apartment's reviews on LiuXuePingJiaActivity, others'
        // on NewHousePingJiaActivity.
        tvComments.setOnClickListener(v -> {
            String typeId = mResult == null ? getIntent().getStringExtra("typeid") : mResult.data.typeid;
            Intent intent = new Intent(mActivity, "3".equals(typeId) ? LiuXuePingJiaActivity.class : NewHousePingJiaActivity.class);
            intent.putExtra("object", hid);
            startActivity(intent);
        });
        tvShare.setOnClickListener(v -> {
            if (shareManager != null) {
                shareManager.open();
            }
        });
        ivCover.setOnClickListener(v -> {
            if (mResult == null || mResult.data.pics == null || mResult.data.pics.isEmpty()) {
                return;
            }
            Intent intent = new Intent(mActivity, ViewPicActivity.class);
            intent.putStringArrayListExtra("object", new ArrayList<>(mResult.data.pics));
            intent.putExtra("object1", 0);
            startActivity(intent);
        });
        tvAddress.setOnClickListener(v -> {
            if (mResult == null) {
                return;
            }
            Bundle location = new Bundle();
            location.putDouble("latitude", coordinate(mResult.data.rg_posy));
            location.putDouble("longitude", coordinate(mResult.data.rg_posx));
            location.putString("address", mResult.data.address);
            Intent intent = new Intent(mActivity, MapBrowserActivity.class);
            intent.putExtra("location", location);
            startActivity(intent);
        });
        tvSchool = (TextView) findViewById(R.id.tv_school);
        tvAbout.setOnClickListener(v -> {
            Intent intent = new Intent(mActivity, AboutApartmentActivity.class);
            intent.putExtra("object", hid);
            startActivity(intent);
        });
        tvSchool.setOnClickListener(v -> {
            Intent intent = new Intent(mActivity, AboutSchoolActivity.class);
            intent.putExtra("sid", schoolId);
            startActivity(intent);
        });
        tvFavourite.setOnClickListener(v -> {
            if (mApp.isLogin()) {
                mApp.setFavouriteHouse(hid);
            } else {
                mApp.toLoginView(mActivity);
            }
        });
        roomLayout = (LinearLayout) findViewById(R.id.room_layout);
        tvContact = (TextView) findViewById(R.id.tv_contact);
        btnApply = (Button) findViewById(R.id.btn_apply);
        tvContact.setOnClickListener(this);
        btnApply.setOnClickListener(new XQRentActivity$24(this));
        roomAdapter = new RoomAdapter(this);
        firstRequest(FIRST);
    }

    @Override
    public void firstRequest(int page) {
        HashMap<String, String> params = new HashMap<>(10);
        params.put("hid", hid);
        showDialog();
        mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.househub.example/app6.5/index.php/wechatapp/House/houseDetail", params,
                response -> {
                    LogUtils.v(response.toString());
                    try {
                        RentHouseDetailResult result = new Gson().fromJson(response.toString(), RentHouseDetailResult.class);
                        if (result.code == 0 && result.data != null) {
                            mResult = result;
                            if (StringUtils.isKong(schoolId)) {
                                schoolId = result.data.schoolid;
                            }
                            showDetail(result.data);
                        } else {
                            ToastUtils.showShort(result.message);
                        }
                    } catch (Exception e) {
                        showNetError(1);
                    } finally {
                        cancelDialog();
                    }
                }, error -> {
                    showNetError(1);
                    cancelDialog();
                }));
    }

    /** A coordinate of the house as a number (0 when the detail has none). */
    private static double coordinate(String value) {
        try {
            return Double.parseDouble(value);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** A favourite set or taken away: the detail is loaded again to show the server's state. */
    public void onEventMainThread(UpdateFavoriteEvent event) {
        firstRequest(REFRESH);
    }

    /** Fills the page from the loaded detail; the rooms of every room type form one list. */
    public void showDetail(RentHouseDetailResult.DataBean data) {
        ImageLoader.getInstance().displayImage(data.thumburl, ivCover);
        tvTitle.setText(data.title);
        String unit = StringUtils.isKong(data.rentunit) ? "" : "/" + data.rentunit;
        tvPrice.setText(StringUtils.isKong(data.price) ? "" : (data.sign == null ? "" : data.sign) + data.price + unit);
        tvAddress.setText(data.address);
        mApp.setLabel(tagLayout, data.housetag, mInflater);
        ShareItem shareItem = new ShareItem();
        shareItem.title = data.title;
        shareItem.shareContent = data.description;
        shareItem.targetUrl = "http://www.househub.example/houses/detail-house?hid=" + hid;
        shareItem.umImage = StringUtils.isKong(data.thumburl) ? new UMImage(mActivity, R.drawable.icon_share) : new UMImage(mActivity, data.thumburl);
        shareManager = new ShareManager(mActivity, shareItem, false);
        tvDes.setText(data.description);
        tvFavourite.setSelected(data.is_favourite == 1);
        tvSchool.setText(data.schoolname);
        tvSchool.setVisibility(StringUtils.isKong(data.schoolname) ? View.GONE : View.VISIBLE);
        tvFavourite.setText(data.is_favourite == 1 ? R.string.xq_favourite_remove : R.string.xq_favourite_add);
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
            holder.price.setText(StringUtils.isKong(item.amount) ? "" : item.amount + unit);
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

/*
 * Shows a rent house's detail with its rooms, and lets the user book a room, apply for the house
 * or contact someone about it. showDetail receives the loaded detail, flattens the rooms of every
 * room type into RoomAdapter's list and inflates one row per room into roomLayout. When the user
 * is logged in, the book buttons, the apply button and the contact menu's apply item each ask
 * order/haveSfOpportunity; otherwise they send the user to login. The reply either shows a notice
 * or opens ApplyHouseActivity for this house. The nested listeners are static and reach the page
 * through the references they hold, reading its hid, schoolId and loaded mResult.
 */
package com.braredex.uhouzzbuy.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.avoscloud.leanchatlib.activity.AVChatActivity;
import com.avoscloud.leanchatlib.utils.ChatConstants;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.db.GreenDaoUtil;
import com.braredex.uhouzzbuy.db.ThirdPartUser;
import com.braredex.uhouzzbuy.events.UpdateFavoriteEvent;
import com.braredex.uhouzzbuy.dialog.MultiChoiceDialog;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.HaveSfOpportunityResult;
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

import org.json.JSONObject;

/**
 * The rent house detail page: the shared detail of HouseDetailActivity, and the rooms with their
 * book buttons (RoomAdapter.BookClickListener), an apply button (ApplyClickListener) and a contact
 * menu (ContactMenuListener: phone, online support, apply, chat with the landlord).
 */
public class XQRentActivity extends HouseDetailActivity implements View.OnClickListener {

    /**
     * Holds the room list that showDetail refills. getView reads prices through the page's
     * mResult.
     */
    public RoomAdapter roomAdapter;
    /**
     * Holds one inflated row per room. It is a plain LinearLayout, so every row is laid out at
     * once instead of being recycled.
     */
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

    /**
     * Binds the shared detail views first, then this page's own views, and only then starts the
     * load.
     */
    @Override
    public void initView() {
        initDetailViews();
        roomLayout = (LinearLayout) findViewById(R.id.room_layout);
        tvContact = (TextView) findViewById(R.id.tv_contact);
        btnApply = (Button) findViewById(R.id.btn_apply);
        tvContact.setOnClickListener(this);
        btnApply.setOnClickListener(new ApplyClickListener(this));
        // The adapter is created before firstRequest so that showDetail, which writes into
        // roomAdapter.mList, finds it in place.
        roomAdapter = new RoomAdapter(this);
        firstRequest(FIRST);
    }

    /** Fills the page from the loaded detail; the rooms of every room type form one list. */
    @Override
    public void showDetail(RentHouseDetailResult.DataBean data) {
        super.showDetail(data);
        // The list is cleared first so that showing the detail again replaces the rooms instead of
        // appending to them.
        roomAdapter.mList.clear();
        if (data.rooms != null) {
            // Room types without a rooms list are skipped. For example, types with 2, null and 3
            // rooms give 5 rows, in the order of the types.
            for (Room room : data.rooms) {
                if (room.rooms != null) {
                    roomAdapter.mList.addAll(room.rooms);
                }
            }
        }
        // The old rows are removed before the new ones are added. Each row gets a null
        // convertView, so getView inflates a fresh view for every room.
        roomLayout.removeAllViews();
        for (int i = 0; i < roomAdapter.getCount(); i++) {
            roomLayout.addView(roomAdapter.getView(i, null, roomLayout));
        }
    }

    @Override
    public void onClick(View v) {
        if (v == tvContact) {
            // The menu items come from a string array whose order must match the indices that
            // ContactMenuListener.onclick switches on.
            String[] items = getResources().getStringArray(R.array.xq_rent_contact_items);
            new MultiChoiceDialog(mActivity, items, new ContactMenuListener(this)).show();
        }
    }

    /**
     * The rooms of the house, one row each (name, area, picture, lease, price, original price and
     * a book button handled by BookClickListener). Static, with the page in activity.
     */
    public static class RoomAdapter extends BaseAdapter {
        /**
         * activity and mActivity refer to the same page. The first gives access to the page's
         * fields and requests, the second is the plain Activity needed for inflating views and
         * building intents.
         */
        public final XQRentActivity activity;
        public final Activity mActivity;
        public List<Room.RoomsBean> mList = new ArrayList<>();

        public RoomAdapter(XQRentActivity activity) {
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
            // A new view is inflated only when none is given, and the ViewHolder is kept in the
            // view's tag so a reused view skips the ButterKnife binding.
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
            // The unit gets a leading slash only when it is present. With amount "500" and
            // rentunit "month", the price reads sign(...) + "500/month"; with an empty rentunit it
            // reads sign(...) + "500".
            String unit = StringUtils.isKong(item.rentunit) ? "" : "/" + item.rentunit;
            holder.price.setText(StringUtils.isKong(item.amount) ? "" : sign(activity.mResult.data) + item.amount + unit);
            holder.originPrice.setText(StringUtils.isKong(item.origin_amount) ? "" : item.origin_amount);
            // A room that is no longer free ("status" other than "1") cannot be booked.
            boolean free = "1".equals(item.status);
            holder.yuding.setEnabled(free);
            holder.yuding.setText(free ? R.string.xq_rent_book : R.string.xq_rent_booked);
            // Setting the listener to null on a taken room keeps a reused row from booking the
            // room it showed before.
            holder.yuding.setOnClickListener(free ? new BookClickListener(this, item) : null);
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

        /**
         * Remembers which room was tapped, so that the reply can pass that room's id on to
         * ApplyHouseActivity.
         */
        static class BookClickListener implements View.OnClickListener {
            final RoomAdapter adapter;
            final Room.RoomsBean item;

            BookClickListener(RoomAdapter adapter, Room.RoomsBean roomsBean) {
                this.adapter = adapter;
                this.item = roomsBean;
            }

            @Override
            public void onClick(View v) {
                try {
                    if (this.adapter.activity.mApp.isLogin()) {
                        // The map stays empty, so the request sends no fields of its own. The
                        // progress dialog is shown here and is closed by the reply or error
                        // listener.
                        HashMap<String, String> params = new HashMap(10);
                        this.adapter.activity.showDialog();
                        this.adapter.activity.mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.househub.example/app6.5/index.php/wechatapp/order/haveSfOpportunity", params, new BookReplyListener(this), new BookErrorListener(this)));
                    } else {
                        // A guest is sent to login and no request is made. Any exception on this
                        // path is only printed.
                        this.adapter.activity.mApp.toLoginView(this.adapter.mActivity);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        static class BookReplyListener implements Response.Listener<JSONObject> {
            final BookClickListener listener;

            BookReplyListener(BookClickListener listener) {
                this.listener = listener;
            }

            @Override
            public void onResponse(JSONObject response) {
                LogUtils.v(response.toString());
                try {
                    // A fresh Gson parses the reply. A code other than 0 shows nothing, and the
                    // finally block still closes the dialog.
                    HaveSfOpportunityResult result = new Gson().fromJson(response.toString(), HaveSfOpportunityResult.class);
                    if (result.code == 0) {
                        // A value of 1 means the apply_des notice is shown instead of applying. A
                        // "go to see" button that opens MyOrderActivity is added only when
                        // opp_sf_id is present; without it the dialog only has the confirm button.
                        if (result.data.have_sf_opportunity == 1) {
                            if (StringUtils.isKong(result.data.opp_sf_id)) {
                                new MaterialDialog.Builder(this.listener.adapter.mActivity).content(R.string.apply_des).negativeText(R.string.payrent_dialog_confirm_str).onNegative(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    }
                                }).show();
                            } else {
                                new MaterialDialog.Builder(this.listener.adapter.mActivity).content(R.string.apply_des).positiveText(R.string.gotosee).negativeText(R.string.payrent_dialog_confirm_str).onNegative(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    }
                                }).onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        listener.adapter.activity.startActivity(new Intent(listener.adapter.mActivity, MyOrderActivity.class));
                                    }
                                }).show();
                            }
                        } else {
                            // When the notice does not apply, ApplyHouseActivity opens for this
                            // house with the page's schoolId field and the tapped room's id.
                            Intent intent = new Intent(this.listener.adapter.mActivity, ApplyHouseActivity.class);
                            intent.putExtra("hid", this.listener.adapter.activity.hid);
                            intent.putExtra("schoolId", this.listener.adapter.activity.schoolId);
                            intent.putExtra("roomId", this.listener.item.id);
                            this.listener.adapter.activity.startActivity(intent);
                        }
                    }
                } catch (Exception e) {
                    // Parse failures and missing objects, such as a null data, are reported through
                    // showNetError(REFRESH).
                    this.listener.adapter.activity.showNetError(REFRESH);
                } finally {
                    this.listener.adapter.activity.cancelDialog();
                }
            }
        }

        static class BookErrorListener implements Response.ErrorListener {
            final BookClickListener listener;

            BookErrorListener(BookClickListener listener) {
                this.listener = listener;
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error is reported the same way as a bad reply, and the dialog is
                // closed.
                this.listener.adapter.activity.showNetError(REFRESH);
                this.listener.adapter.activity.cancelDialog();
            }
        }
    }

    static class ContactMenuListener implements MultiChoiceDialog.OnClickListener {
        final XQRentActivity activity;

        ContactMenuListener(XQRentActivity activity) {
            this.activity = activity;
        }

        // 0: phone, 1: online support, 2: apply for the house, 3: chat with the landlord
        @Override
        public void onclick(int index) {
            // params is shared by cases 1, 2 and 3, each of which fills it in its own way.
            HashMap params;
            switch (index) {
                case 0:
                    this.activity.mApp.showPhoneDialog(this.activity.mActivity);
                    return;
                case 1:
                    params = new HashMap(10);
                    // Case 1 sends four labelled values to onlineSupportURL: the house title, its
                    // sku, the web link for hid and this page's title. The title and sku are empty
                    // strings while mResult is null, but the link and page title are always sent.
                    params.put("\u623f\u6e90\u540d\u79f0", this.activity.mResult == null ? "" : this.activity.mResult.data.title);
                    params.put("\u623f\u6e90\u7f16\u53f7", this.activity.mResult == null ? "" : this.activity.mResult.data.sku);
                    params.put("\u623f\u6e90\u94fe\u63a5", "http://www.househub.example/houses/detail-house?hid=" + this.activity.hid);
                    params.put("\u6765\u6e90", this.activity.getTitleString());
                    this.activity.mApp.onlineSupportURL(params, this.activity.mActivity);
                    return;
                case 2:
                    if (this.activity.mApp.isLogin()) {
                        params = new HashMap(10);
                        this.activity.showDialog();
                        // Case 2 makes the same haveSfOpportunity check as the apply button. When
                        // the notice applies, it only shows apply_des as a toast, without the
                        // dialog or the order link.
                        this.activity.mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.househub.example/app6.5/index.php/wechatapp/order/haveSfOpportunity", params, new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                LogUtils.v(response.toString());
                                try {
                                    HaveSfOpportunityResult result = new Gson().fromJson(response.toString(), HaveSfOpportunityResult.class);
                                    if (result.code == 0) {
                                        if (result.data.have_sf_opportunity == 1) {
                                            ToastUtils.showShort(R.string.apply_des);
                                        } else {
                                            Intent intent = new Intent(activity.mActivity, ApplyHouseActivity.class);
                                            intent.putExtra("hid", activity.hid);
                                            // This reads mResult. If the detail is not loaded, the
                                            // exception is caught and reported through
                                            // showNetError(REFRESH).
                                            intent.putExtra("schoolId", activity.mResult.data.schoolid);
                                            // An empty roomId marks an application for the house
                                            // as a whole, not for one room.
                                            intent.putExtra("roomId", "");
                                            activity.startActivity(intent);
                                        }
                                    }
                                } catch (Exception e) {
                                    activity.showNetError(REFRESH);
                                } finally {
                                    activity.cancelDialog();
                                }
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                activity.showNetError(REFRESH);
                                activity.cancelDialog();
                            }
                        }));
                        return;
                    } else {
                        this.activity.mApp.toLoginView(this.activity.mActivity);
                        return;
                    }
                case 3:
                    // Unlike case 1, this case needs the loaded detail, so it does nothing while
                    // mResult is null. The landlord is cached locally before the chat intent is
                    // built.
                    if (this.activity.mResult == null) {
                        return;
                    }
                    // The landlord's id, name and avatar are taken from nestUserInfo of the loaded
                    // detail.
                    GreenDaoUtil.cacheUser(new ThirdPartUser(this.activity.mResult.data.nestUserInfo.custid, this.activity.mResult.data.nestUserInfo.username, null, this.activity.mResult.data.nestUserInfo.profileimgurl, 0));
                    Intent newIntent = new Intent(this.activity.mActivity, AVChatActivity.class);
                    newIntent.putExtra("TITLE", this.activity.mResult.data.nestUserInfo.username);
                    // The chat extras start from the page's houseCard() map with the landlord's
                    // nestID added, and are sent under "attr". The member id is the landlord's
                    // custid.
                    params = this.activity.houseCard();
                    params.put("nestID", this.activity.mResult.data.nestUserInfo.nestid);
                    newIntent.putExtra("attr", params);
                    newIntent.putExtra(ChatConstants.MEMBER_ID, this.activity.mResult.data.nestUserInfo.custid);
                    // The chat intent is passed to mApp.toLoginView instead of being started here.
                    this.activity.mApp.toLoginView(this.activity.mActivity, newIntent);
                    return;
                default:
                    return;
            }
        }
    }

    static class ApplyClickListener implements View.OnClickListener {
        final XQRentActivity activity;

        ApplyClickListener(XQRentActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // The apply button checks login first. A guest skips the request and reaches
            // toLoginView below.
            if (this.activity.mApp.isLogin()) {
                HashMap<String, String> params = new HashMap(10);
                this.activity.showDialog();
                this.activity.mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.househub.example/app6.5/index.php/wechatapp/order/haveSfOpportunity", params, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        LogUtils.v(response.toString());
                        try {
                            HaveSfOpportunityResult result = new Gson().fromJson(response.toString(), HaveSfOpportunityResult.class);
                            if (result.code == 0) {
                                if (result.data.have_sf_opportunity == 1) {
                                    if (StringUtils.isKong(result.data.opp_sf_id)) {
                                        new MaterialDialog.Builder(activity.mActivity).content(R.string.apply_des).negativeText(R.string.payrent_dialog_confirm_str).onNegative(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            }
                                        }).show();
                                    } else {
                                        new MaterialDialog.Builder(activity.mActivity).content(R.string.apply_des).positiveText(R.string.gotosee).negativeText(R.string.payrent_dialog_confirm_str).onNegative(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            }
                                        }).onPositive(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                activity.startActivity(new Intent(activity.mActivity, MyOrderActivity.class));
                                            }
                                        }).show();
                                    }
                                } else {
                                    // This path opens ApplyHouseActivity with the loaded detail's
                                    // schoolid and an empty roomId, whereas a room's book button
                                    // uses the page's schoolId field and that room's id.
                                    Intent intent = new Intent(activity.mActivity, ApplyHouseActivity.class);
                                    intent.putExtra("hid", activity.hid);
                                    // This reads mResult. An unloaded detail throws here and is
                                    // reported through showNetError(REFRESH).
                                    intent.putExtra("schoolId", activity.mResult.data.schoolid);
                                    intent.putExtra("roomId", "");
                                    activity.startActivity(intent);
                                }
                            }
                        } catch (Exception e) {
                            activity.showNetError(REFRESH);
                        } finally {
                            activity.cancelDialog();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        activity.showNetError(REFRESH);
                        activity.cancelDialog();
                    }
                }));
                // The return keeps a logged-in user from also being sent to login after the
                // request is queued.
                return;
            }
            this.activity.mApp.toLoginView(this.activity.mActivity);
        }
    }
}

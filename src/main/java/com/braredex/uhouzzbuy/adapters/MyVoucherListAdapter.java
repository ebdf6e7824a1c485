/*
 * Shows a user's vouchers in a RecyclerView and lets the user delete vouchers that can no longer
 * be used. onBindViewHolder fills each MyVoucherViewHolder from a ListBean, picks its colours and
 * status text from is_over and status, and attaches a long-press handler. For expired or used
 * vouchers, that handler opens a one-item dialog whose choice calls deleteVoucher. deleteVoucher
 * sends the id through the application's Volley queue. On a response with code 0 it posts a
 * RefreshMyVoucherEvent on the EventBus so that a subscriber can reload the list.
 */
package com.braredex.uhouzzbuy.adapters;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.ZZApplication;
import com.braredex.uhouzzbuy.events.RefreshMyVoucherEvent;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.DeleteVoucherResult;
import com.braredex.uhouzzbuy.model.MyVoucherListResult;
import com.braredex.uhouzzbuy.utils.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MyVoucherListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list is used directly, not copied, so changes made through either reference are
     * the same data.
     */
    public List<MyVoucherListResult.DataBean.ListBean> list;
    public Activity mActivity;
    public LayoutInflater mInflater;
    /**
     * Set from outside this class and read only by isEnd. It stays 0 until set.
     */
    public int allNum;

    public MyVoucherListAdapter(Activity mActivity, List<MyVoucherListResult.DataBean.ListBean> list) {
        this.list = list;
        this.mActivity = mActivity;
        mInflater = LayoutInflater.from(mActivity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed for layout params, but attachToRoot is false because RecyclerView
        // attaches the item itself.
        return new MyVoucherViewHolder(mInflater.inflate(R.layout.item_my_voucher_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyVoucherViewHolder) {
            MyVoucherViewHolder vh = (MyVoucherViewHolder) holder;
            // bean is final so the long-press and dialog listeners below can capture it. They read
            // it when tapped, not at bind time.
            final MyVoucherListResult.DataBean.ListBean bean = list.get(position);
            // The sign is hidden rather than blanked when StringUtils.isKong returns true for
            // currency. It is made visible again on each bind because a recycled holder may still
            // be GONE from an earlier row.
            if (!StringUtils.isKong(bean.currency)) {
                vh.priceSign.setVisibility(View.VISIBLE);
                vh.priceSign.setText(bean.currency);
            } else {
                vh.priceSign.setVisibility(View.GONE);
            }
            if (!StringUtils.isKong(bean.price)) {
                vh.priec.setText(bean.price);
            } else {
                // Explicit empty text clears a price left over from the voucher previously bound
                // to this recycled holder.
                vh.priec.setText("");
            }
            if (!StringUtils.isKong(bean.title)) {
                vh.tvTitle.setText(bean.title);
            }
            if (!StringUtils.isKong(bean.expiredate)) {
                vh.time.setText(mActivity.getString(R.string.str_validity_period, bean.expiredate));
            } else {
                vh.time.setText("");
            }
            // is_over selects the expiry display. 1 shows the soon-expired badge and 0 hides it. 2
            // hides the badge, greys the row and labels it expired.
            if (bean.is_over == 1) {
                vh.tvSoonExpired.setVisibility(View.VISIBLE);
            } else if (bean.is_over == 0) {
                vh.tvSoonExpired.setVisibility(View.GONE);
            } else if (bean.is_over == 2) {//已过期
                vh.tvSoonExpired.setVisibility(View.GONE);
                vh.setGrayColor();
                vh.tvUseStatus.setText(R.string.str_expired);
            }

            // status is checked after is_over, so its text and colour override the expiry branch.
            // For example, is_over 1 with status "1" ends with the used label in grey. Status "0"
            // with is_over 2 is excluded so that an expired voucher keeps its expired label and
            // grey colour.
            if ("0".equals(bean.status) && bean.is_over != 2) {//未使用
                vh.tvUseStatus.setText(R.string.str_voucher_unused);
                vh.setNomalColor();
            } else if ("1".equals(bean.status)) {//已经使用
                vh.tvUseStatus.setText(R.string.str_voucher_used);
                vh.setGrayColor();
            }

            // A new listener is set on every bind, replacing the one left by the previous voucher
            // shown in this holder.
            vh.llAll.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    LogUtils.v("点击了");
                    // Only expired (is_over 2) or used (status "1") vouchers offer deletion.
                    // Returning false for the others leaves the long press unconsumed.
                    if (bean.is_over == 2 || "1".equals(bean.status)) {
                        // The dialog lists a single delete item, so which is always 0 and is not
                        // read.
                        new android.support.v7.app.AlertDialog.Builder(mActivity, R.style.alertDialog)
                                .setItems(new String[]{mActivity.getString(R.string.delete)}, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The row is not removed here. The list changes only when
                                        // the server confirms and the refresh event is handled
                                        // elsewhere.
                                        deleteVoucher(bean.id);

                                    }
                                })
                                .create().show();
                        return true;
                    }
                    return false;
                }
            });

            //优惠券使用范围
            vh.tvUseRuls.setText(bean.coupon_desc);

        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public boolean isEnd() {
        // Example: with allNum 20 and 20 vouchers loaded, this returns true; with 15 loaded, it
        // returns false. Before allNum is set it is 0, so an empty list reads as the end.
        return getItemCount() == allNum;
    }

    /**
     * A non-static inner class, so that setGrayColor and setNomalColor can reach mActivity for
     * colour resources.
     */
    class MyVoucherViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.price_sign)
        TextView priceSign;
        @BindView(R.id.priec)
        TextView priec;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.tv_soon_expired)
        TextView tvSoonExpired;
        @BindView(R.id.tv_use_status)
        TextView tvUseStatus;
        @BindView(R.id.tv_use_ruls)
        TextView tvUseRuls;
        @BindView(R.id.ll_all)
        LinearLayout llAll;

        public MyVoucherViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Applies the single uz_txt_light colour to all eight text views. It is used for expired
         * and for used vouchers.
         */
        public void setGrayColor() {
            priceSign.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_light));
            priec.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_light));
            tvType.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_light));
            tvTitle.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_light));
            time.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_light));
            tvSoonExpired.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_light));
            tvUseStatus.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_light));
            tvUseRuls.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_light));
        }

        /**
         * Restores separate colours per view for an unused voucher. This is needed because a
         * recycled holder may still carry the grey of an earlier row.
         */
        public void setNomalColor() {
            priceSign.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_red));
            priec.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_red));
            tvType.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_content));
            tvTitle.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_title));
            time.setTextColor(mActivity.getResources().getColor(R.color.uz_text_unselect));
            tvSoonExpired.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_red));
            tvUseStatus.setTextColor(mActivity.getResources().getColor(R.color.uz_text_unselect));
            tvUseRuls.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_content));
        }
    }

    /**
     * Sends the delete request asynchronously. Results arrive in the listeners below, and the
     * adapter's own list is not touched here.
     */
    private void deleteVoucher(String couponId) {
        // Parameters handed to MyJsonObjectRequest. Only the voucher id is put in.
        final Map<String, String> map = new HashMap<String, String>(10);
        map.put("id", couponId);

        ZZApplication.getInstance().addToRequestQueue(new MyJsonObjectRequest("https://api.example/v6.5/index.php/Wechatapp/Distribution/deleteCoupon", map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                LogUtils.v(jsonObject.toString());
                try {
                    // The JSON is turned back into a string and parsed by Gson into
                    // DeleteVoucherResult. Code 0 triggers the refresh event, and message is
                    // toasted whatever the code. Any exception while parsing or toasting ends the
                    // handler silently.
                    DeleteVoucherResult result = new Gson().fromJson(jsonObject.toString(), DeleteVoucherResult.class);
                    if (result.code == 0) {
                        EventBus.getDefault().post(new RefreshMyVoucherEvent());
                    }
                    ToastUtils.showShort(result.message);
                } catch (Exception e) {

                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        }));
    }
}

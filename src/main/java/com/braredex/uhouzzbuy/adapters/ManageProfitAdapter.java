/*
 * Shows one of two lists in a RecyclerView, chosen by type: invitation entries when type is 0 and
 * money detail entries otherwise. getItemViewType returns type itself, so onCreateViewHolder
 * builds the holder kind that onBindViewHolder then casts to, and getItemCount reads the size of
 * that same list. Each row maps a status string to a text and a color. On click, a row opens a
 * detail activity with its keys as extras.
 */
package com.braredex.uhouzzbuy.adapters;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.activitys.InviteDetailActivity;
import com.braredex.uhouzzbuy.activitys.RewardDetailActivity;
import com.braredex.uhouzzbuy.model.MyInvitationListResult;
import com.braredex.uhouzzbuy.model.MyMoneyDetailListResult;
import com.braredex.uhouzzbuy.utils.StringUtils;
import com.braredex.uhouzzbuy.views.MySimpleDraweeView;

import java.util.List;

public class ManageProfitAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    public Activity mActivity;
    public int allNum;
    public int type;//0邀请  1明细
    /**
     * Both lists are kept by reference as passed in. Only the one matching type is ever read.
     */
    private List<MyInvitationListResult.DataBean.ListBean> inviteList;
    private List<MyMoneyDetailListResult.DataBean.ListBean> moneydetailList;
    public LayoutInflater mInflater;

    public ManageProfitAdapter(List<MyInvitationListResult.DataBean.ListBean> inviteList, List<MyMoneyDetailListResult.DataBean.ListBean> moneydetailList, Activity mActivity, int type) {
        this.inviteList = inviteList;
        this.moneydetailList = moneydetailList;
        this.type = type;
        this.mActivity = mActivity;
        mInflater = LayoutInflater.from(mActivity);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is always the current type, so any non-zero type gets a MoneyDetailViewHolder.
        if (viewType == 0) {
            return new InviteViewHolder(mInflater.inflate(R.layout.item_manage_profit_invite, parent, false));
        } else {
            return new MoneyDetailViewHolder(mInflater.inflate(R.layout.item_manage_profit_money_detail, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Branches on type, the same value that chose the holder, so the casts below match the
        // holder created for this row.
        if (type == 0) {
            InviteViewHolder inviteViewHolder = (InviteViewHolder) holder;
            final MyInvitationListResult.DataBean.ListBean inviteBean = inviteList.get(position);
            // An empty profile URL falls back to a fixed default picture address.
            if (!StringUtils.isKong(inviteBean.profileimgurl)) {
                inviteViewHolder.pic.setImageURI(Uri.parse(inviteBean.profileimgurl), 0);
            } else {
                inviteViewHolder.pic.setImageURI("http://pic.example/geren/default_photo.png", 0);
            }
            inviteViewHolder.name.setText(inviteBean.username);
            inviteViewHolder.tiem.setText(inviteBean.status_time);
            // Statuses "0" and "5" use the light text color, and "1" to "4" use the step color.
            // Any other value matches no branch and sets neither text nor color.
            if ("0".equals(inviteBean.status)) {
                inviteViewHolder.status.setText(R.string.str_invitation_un_register);
                inviteViewHolder.status.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_light));
            } else if ("1".equals(inviteBean.status)) {
                inviteViewHolder.status.setText(R.string.str_invitation_registerd);
                inviteViewHolder.status.setTextColor(mActivity.getResources().getColor(R.color.uz_step_color));
            } else if ("2".equals(inviteBean.status)) {
                inviteViewHolder.status.setText(R.string.str_invitation_follow_up);
                inviteViewHolder.status.setTextColor(mActivity.getResources().getColor(R.color.uz_step_color));
            } else if ("3".equals(inviteBean.status)) {
                inviteViewHolder.status.setText(R.string.str_invitation_booking);
                inviteViewHolder.status.setTextColor(mActivity.getResources().getColor(R.color.uz_step_color));
            } else if ("4".equals(inviteBean.status)) {
                inviteViewHolder.status.setText(R.string.str_invitation_living);
                inviteViewHolder.status.setTextColor(mActivity.getResources().getColor(R.color.uz_step_color));
            } else if ("5".equals(inviteBean.status)) {
                inviteViewHolder.status.setText(R.string.str_invitation_refund);
                inviteViewHolder.status.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_light));
            }
            inviteViewHolder.item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Rows with status "0" open nothing. Every other status opens
                    // InviteDetailActivity, keyed by country code and phone number.
                    if (!"0".equals(inviteBean.status)) {
                        Intent intent = new Intent(mActivity, InviteDetailActivity.class);
                        intent.putExtra("country_code", inviteBean.country_code);
                        intent.putExtra("phonenumber", inviteBean.phonenumber);

                        mActivity.startActivity(intent);
                    }
                }
            });
        } else {
            MoneyDetailViewHolder moneyDetailViewHolder = (MoneyDetailViewHolder) holder;
            final MyMoneyDetailListResult.DataBean.ListBean moneyBean = moneydetailList.get(position);

            // Title, time and description are written for every row, whatever its type and status.
            moneyDetailViewHolder.title.setText(moneyBean.house_title);
            moneyDetailViewHolder.time.setText(moneyBean.update_time);
            moneyDetailViewHolder.desc.setText(moneyBean.desc);

            moneyDetailViewHolder.item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mActivity, RewardDetailActivity.class);
                    intent.putExtra("id", moneyBean.id);
                    intent.putExtra("type", moneyBean.type);
                    intent.putExtra("status", moneyBean.status);
                    mActivity.startActivity(intent);

                }
            });


            //类型：0为获得，1为冻结
            if (moneyBean.type.equals("0")) {//获得

                // Under type "0", statuses "0" and "3" use red, "1" uses the step color, and "2"
                // and "4" use the light color. The amount is written only inside a matched branch,
                // in the same color as the status text.
                if ("0".equals(moneyBean.status)) {
                    moneyDetailViewHolder.status.setText(R.string.str_invitation_money_get);
                    moneyDetailViewHolder.money.setText(moneyBean.amount);
                    moneyDetailViewHolder.money.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_red));
                    moneyDetailViewHolder.status.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_red));
                } else if ("1".equals(moneyBean.status)) {
                    moneyDetailViewHolder.status.setText(R.string.str_invitation_status_withdraw);
                    moneyDetailViewHolder.money.setText(moneyBean.amount);
                    moneyDetailViewHolder.money.setTextColor(mActivity.getResources().getColor(R.color.uz_step_color));
                    moneyDetailViewHolder.status.setTextColor(mActivity.getResources().getColor(R.color.uz_step_color));
                } else if ("2".equals(moneyBean.status)) {
                    moneyDetailViewHolder.status.setText(R.string.str_invitation_canceled);
                    moneyDetailViewHolder.money.setText(moneyBean.amount);
                    moneyDetailViewHolder.money.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_light));
                    moneyDetailViewHolder.status.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_light));
                } else if ("3".equals(moneyBean.status)) {
                    moneyDetailViewHolder.status.setText(R.string.str_invitation_withdraw_appling);
                    moneyDetailViewHolder.money.setText(moneyBean.amount);
                    moneyDetailViewHolder.money.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_red));
                    moneyDetailViewHolder.status.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_red));
                } else if ("4".equals(moneyBean.status)) {
                    moneyDetailViewHolder.status.setText(R.string.str_invitation_withdraw_applied);
                    moneyDetailViewHolder.money.setText(moneyBean.amount);
                    moneyDetailViewHolder.money.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_light));
                    moneyDetailViewHolder.status.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_light));
                }
            } else if (moneyBean.type.equals("1")) {//冻结

                // Under type "1", only statuses "1" to "3" are handled: "1" in red, "2" in the
                // step color and "3" in the light color. Status "0", or a type other than "0" and
                // "1", leaves money and status unset.
                if ("1".equals(moneyBean.status)) {
                    moneyDetailViewHolder.status.setText(mActivity.getString(R.string.frozen_str));
                    moneyDetailViewHolder.money.setText(moneyBean.amount);
                    moneyDetailViewHolder.money.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_red));
                    moneyDetailViewHolder.status.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_red));
                } else if ("2".equals(moneyBean.status)) {
                    moneyDetailViewHolder.status.setText(R.string.str_invitation_status_withdraw);
                    moneyDetailViewHolder.money.setText(moneyBean.amount);
                    moneyDetailViewHolder.money.setTextColor(mActivity.getResources().getColor(R.color.uz_step_color));
                    moneyDetailViewHolder.status.setTextColor(mActivity.getResources().getColor(R.color.uz_step_color));
                } else if ("3".equals(moneyBean.status)) {
                    moneyDetailViewHolder.status.setText(mActivity.getString(R.string.withdraw_str));
                    moneyDetailViewHolder.money.setText(moneyBean.amount);
                    moneyDetailViewHolder.money.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_light));
                    moneyDetailViewHolder.status.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_light));
                }
            }

        }
    }

    @Override
    public int getItemCount() {
        // Reads the list chosen by type, the same one onBindViewHolder indexes, so bound positions
        // stay inside it.
        if (type == 0) {
            return inviteList.size();
        } else {
            return moneydetailList.size();
        }
    }

    /**
     * True once the shown list holds exactly allNum rows, for example 20 rows loaded with allNum
     * 20. A list shorter or longer than allNum gives false.
     */
    public boolean isEnd() {
        return getItemCount() == allNum;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row of the adapter shares one view type, the current value of type.
        return type;
    }

    /**
     * Invitation row. ButterKnife.bind in the constructor fills the annotated fields from the row
     * view through its _ViewBinding class.
     */
    class InviteViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pic)
        MySimpleDraweeView pic;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.tiem)
        TextView tiem;
        @BindView(R.id.status)
        TextView status;
        @BindView(R.id.item)
        LinearLayout item;

        public InviteViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Money detail row, bound the same way as InviteViewHolder. Its money and status views are
     * colored per row in onBindViewHolder.
     */
    class MoneyDetailViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.desc)
        TextView desc;
        @BindView(R.id.money)
        TextView money;
        @BindView(R.id.status)
        TextView status;
        @BindView(R.id.item)
        LinearLayout item;

        public MoneyDetailViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }





}

/*
 * Screen that lists the user's bound withdrawal accounts and leads into the flows that bind or
 * unbind them. On every resume it fetches the account list from the server. The result switches
 * the screen between an empty-state panel and a scrolling list, and posts a BandBankStatusEvent
 * when the list is empty. Tapping the bank or alipay card goes to password verification when
 * is_pwd is 1, and to password setup otherwise. is_pwd comes from the launching intent and becomes
 * 1 when a SetWithdrawPswEvent arrives. The inner adapter draws each account row and opens
 * UnbandBankActivity when a row is tapped.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.ZZApplication;
import com.braredex.uhouzzbuy.events.BandBankStatusEvent;
import com.braredex.uhouzzbuy.events.IEvent;
import com.braredex.uhouzzbuy.events.SetWithdrawPswEvent;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.BandBankListResult;
import com.braredex.uhouzzbuy.utils.ImageUrlUtils;
import com.braredex.uhouzzbuy.utils.ViewHeight;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class AddBankCardActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.cardView_bank)
    CardView cardViewBank;
    @BindView(R.id.cardView_alipay)
    CardView cardViewAlipay;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    /**
     * Same list instance as the adapter's, so refilling it here changes what the adapter shows
     * once notified.
     */
    private List<BandBankListResult.DataBean> list;
    private BandBankListAdapter adapter;
    /**
     * Only the value 1 sends card taps to verification; the default 0, or any other value, sends
     * them to password setup.
     */
    private int is_pwd;

    @Override
    protected int getLayoudId() {
        return R.layout.activity_add_bankcard;
    }

    @Override
    public String getTitleString() {
        return getString(R.string.str_add_band_card_title);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Without the extra, is_pwd keeps its field default 0.
            if (intent.hasExtra("is_pwd")) {
                is_pwd = intent.getIntExtra("is_pwd", 0);
            }
        }
    }

    @Override
    public void initView() {
        cardViewBank.setOnClickListener(this);
        cardViewAlipay.setOnClickListener(this);
        list = new ArrayList<>();
        adapter = new BandBankListAdapter(list);
        listView.setAdapter(adapter);
        listView.setDividerHeight(0);
        tvAdd.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        // Reloads on every resume, so returning from a bind or unbind screen shows the current
        // accounts; the request is queued before super.onResume runs.
        getBankList();
        super.onResume();
    }

    @Override
    public void firstRequest(int mState) {

    }

    @Override
    public void onClick(View v) {
        // Shows the same panel an empty list shows and hides the list.
        if (v == tvAdd) {
            llNoData.setVisibility(View.VISIBLE);
            scrollview.setVisibility(View.GONE);
        } else if (v == cardViewAlipay) {
            // The "object" extra tells the verification screen which binding flow follows; the
            // setup screen gets "2" from both cards.
            if (is_pwd == 1) {
                Intent intent = new Intent(this, VertificationPwdActivity.class);
                intent.putExtra("object", "BAND_ALI_PAY");
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, MeYuEPasswordSettingActivity.class);
                intent.putExtra("object", "2");
                startActivity(intent);
            }
        } else if (v == cardViewBank) {
            if (is_pwd == 1) {
                Intent intent = new Intent(this, VertificationPwdActivity.class);
                intent.putExtra("object", "BAND_BANK_CARD");
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, MeYuEPasswordSettingActivity.class);
                intent.putExtra("object", "2");
                startActivity(intent);

            }
        }
    }

    /**
     * 所有的绑定的银行卡
     */
    private void getBankList() {
        showDialog();
        // No parameters are put in the map; the request goes out with an empty parameter set.
        HashMap<String, String> map = new HashMap<>(10);
        MyJsonObjectRequest jsonObjectRequest = new MyJsonObjectRequest("https://api.househub.example/app6.5/index.php/Wechatapp/Distribution/capitalCardList", map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject object) {
                cancelDialog();
                LogUtils.v(object.toString());
                try {
                    BandBankListResult bandCardResult = new Gson().fromJson(object.toString(), BandBankListResult.class);
                    // A non-zero code leaves both panels as they were; the dialog is already
                    // closed above.
                    if (bandCardResult.code == 0) {
                        // Null and empty data are handled alike. The adapter's list is not cleared
                        // here, so earlier rows stay in the now-hidden list.
                        if (bandCardResult.data == null || bandCardResult.data.size() == 0) {
                            BandBankStatusEvent event = new BandBankStatusEvent();
                            event.is_card = 0;
                            mEventBus.post(event);

                            llNoData.setVisibility(View.VISIBLE);
                            scrollview.setVisibility(View.GONE);

                        } else {

                            llNoData.setVisibility(View.GONE);
                            scrollview.setVisibility(View.VISIBLE);

                            List<BandBankListResult.DataBean> data = bandCardResult.data;
                            // Refills the existing list instead of replacing it, so the adapter's
                            // reference stays valid.
                            list.clear();
                            list.addAll(data);

                            adapter.notifyDataSetChanged();
                            // Runs after notifyDataSetChanged so the helper sees the new rows.
                            ViewHeight.setListViewHeightBasedOnChildren(listView);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A network error only closes the dialog; the panels keep their previous state.
                cancelDialog();
            }
        });
        mApp.addToRequestQueue(jsonObjectRequest);
    }

    @Override
    public void onEventMainThread(IEvent event) {

        if (event instanceof SetWithdrawPswEvent) {
            // Once a withdrawal password has been set elsewhere, later card taps go to
            // verification instead of setup.
            is_pwd = 1;
        }
    }

    class BandBankListAdapter extends BaseAdapter {

        private List<BandBankListResult.DataBean> list;

        public BandBankListAdapter(List<BandBankListResult.DataBean> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Inflates a row only when no recycled view is offered, and keeps its holder as the
            // tag so reused rows skip the id lookups.
            if (convertView == null) {
                convertView = View.inflate(parent.getContext(), R.layout.item_band_bank_list, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final BandBankListResult.DataBean bankInfor = list.get(position);
            // A fresh off-screen ImageView receives the background image; when loading completes,
            // its drawable becomes the row's background.
            final ImageView imageView = new ImageView(mActivity);
            final ViewHolder finalHolder = holder;

            ImageLoader.getInstance().displayImage(ImageUrlUtils.getInstance().getPicUrlString(bankInfor.bg_img, 6), imageView, ZZApplication.options_gray_background, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    Drawable drawable = imageView.getDrawable();
                    finalHolder.llItem.setBackground(drawable);
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            });

            ImageLoader.getInstance().displayImage(ImageUrlUtils.getInstance().getPicUrlString(bankInfor.short_img, 6),
                    holder.ivBankIcon,
                    ZZApplication.options_gray_background);
            holder.tvAccount.setText(bankInfor.cardno);

            // The listener is set on every call, so a recycled row opens the item it currently
            // shows, not the one it was inflated for.
            holder.llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mActivity, UnbandBankActivity.class);
                    intent.putExtra("bankInfor", bankInfor);
                    startActivity(intent);
                }
            });

            // A withdrawtype of "2" shows the alipay label and hides the type text. Any other
            // value, null included, shows bankname and the card-type label.
            if ("2".equals(bankInfor.withdrawtype)) {
                holder.withdrawType.setVisibility(View.GONE);
                holder.tvBank.setText(R.string.str_alipay);
            } else {
                holder.tvBank.setText(bankInfor.bankname);
                holder.withdrawType.setVisibility(View.VISIBLE);
                holder.withdrawType.setText(R.string.str_stype_band_card);
            }
            return convertView;
        }

        /**
         * Row views are filled by ButterKnife from the row's generated binding class.
         */
        class ViewHolder {
            @BindView(R.id.iv_bank_icon)
            ImageView ivBankIcon;
            @BindView(R.id.tv_bank)
            TextView tvBank;
            @BindView(R.id.tv_account)
            TextView tvAccount;
            @BindView(R.id.ll_item)
            LinearLayout llItem;
            @BindView(R.id.withdraw_type)
            TextView withdrawType;

            ViewHolder(View view) {
                // The returned Unbinder is not kept, so these row bindings are never cleared
                // explicitly.
                ButterKnife.bind(this, view);
            }
        }
    }
}

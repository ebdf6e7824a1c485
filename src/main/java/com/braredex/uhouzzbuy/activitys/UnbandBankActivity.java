/*
 * Shows one saved bank card or Alipay account passed in through the Intent and lets the user
 * unbind it after confirming. initData reads the record into bean, and initView, which expects
 * that to have run first, fills the views and attaches the unbind listener. A tap opens a
 * confirmation dialog whose positive button posts the record's id to the delete-card endpoint on
 * the application's Volley queue. The server's message is toasted, and the screen closes only on
 * result code 0.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.ZZApplication;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.BandBankListResult;
import com.braredex.uhouzzbuy.model.NoDataResult;
import com.braredex.uhouzzbuy.utils.ImageUrlUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UnbandBankActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_bank_icon)
    ImageView ivBankIcon;
    @BindView(R.id.tv_bank)
    TextView tvBank;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.ll_item)
    LinearLayout llItem;
    @BindView(R.id.tv_unband)
    TextView tvUnband;
    @BindView(R.id.tv_withdraw_type)
    TextView tvWithdrawType;

    /**
     * Record from the "bankInfor" extra. It stays null when the extra is absent, and then initView
     * leaves the views empty and the unbind button without a listener.
     */
    private BandBankListResult.DataBean bean;

    /**
     * No request is made on first load, because everything shown comes from the Intent.
     */
    @Override
    public void firstRequest(int requestCode) {

    }

    @Override
    protected int getLayoudId() {
        return R.layout.activity_unband_bank;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("bankInfor")) {
            bean = intent.getParcelableExtra("bankInfor");
        }
    }

    @Override
    public void initView() {
        if (bean != null) {
            // The card background goes onto a LinearLayout rather than an ImageView, so it is
            // loaded as a Bitmap and wrapped in a BitmapDrawable using the activity's resources.
            // The icon below passes the same size argument, 6, to getPicUrlString.
            ImageLoader.getInstance().loadImage(ImageUrlUtils.getInstance().getPicUrlString(bean.bg_img, 6), ZZApplication.options_gray_background, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    // A null bitmap leaves the layout's existing background in place.
                    if (loadedImage != null) {
                        Drawable ivheadbgDrawable = new BitmapDrawable(getResources(), loadedImage);
                        llItem.setBackground(ivheadbgDrawable);
                    }
                }
            });
            ImageLoader.getInstance().displayImage(ImageUrlUtils.getInstance().getPicUrlString(bean.short_img, 6), ivBankIcon, ZZApplication.options_gray_background);
            tvAccount.setText(bean.cardno);
            // A withdrawtype of "2" is shown as Alipay: the label comes from a string resource and
            // the card-type line is hidden. Any other value, including null, which "2".equals
            // tolerates, shows the bank name and the bank-card type label.
            if("2".equals(bean.withdrawtype)){
                tvWithdrawType.setVisibility(View.GONE);
                tvBank.setText(R.string.str_alipay);
            }else{
                tvBank.setText(bean.bankname);
                tvWithdrawType.setVisibility(View.VISIBLE);
                tvWithdrawType.setText(R.string.str_stype_band_card);
            }

            // The listener is attached only inside the bean != null branch, so onClick can
            // dereference bean without a check.
            tvUnband.setOnClickListener(this);
        }
    }

    @Override
    public String getTitleString() {
        return getString(R.string.str_unbind_card_title);
    }

    @Override
    public void onClick(View view) {
        if (view == tvUnband) {
            // The dialog wording uses the Alipay variant for withdrawtype "2" and the bank-card
            // variant for anything else.
            unBandDialog("2".equals(bean.withdrawtype) ?getString(R.string.str_unbind_band_card_dialog2):getString(R.string.str_unbind_band_card_dialog));
        }
    }

    /**
     * Shows the progress dialog, then sends the record's id as "cardId". The result arrives
     * asynchronously in one of the two listeners below.
     */
    private void unBandBank(){
        showDialog();
        Map<String,String> maps = new HashMap<>(10);
        maps.put("cardId",bean.id);
        MyJsonObjectRequest bannerlistRequest = new MyJsonObjectRequest("https://api.app-backend.example/index.php/Wechatapp/Distribution/deleteCard", maps, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The progress dialog is cancelled first on both the success and error paths, so
                // it never stays on screen after a reply.
                cancelDialog();
                LogUtils.v(response.toString());
                try {
                    // Parse failures are only printed, and the activity stays open with no toast.
                    NoDataResult result = new Gson().fromJson(response.toString(), NoDataResult.class);
                    ToastUtils.showShort(result.message);
                    // Only code 0 closes the screen; any other code shows the server's message and
                    // leaves the card displayed.
                    if(result.code == 0){
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure only dismisses the progress dialog and gives the user no
                // message.
                cancelDialog();
            }
        });

        mApp.addToRequestQueue(bannerlistRequest);
    }

    /**
     * 解绑银行卡Dialog*/
    private void unBandDialog(String message){
        // Only the positive button triggers the request; cancel just closes the dialog.
        new MaterialDialog.Builder(mActivity).content(
                message)
                .positiveText(R.string.confirm).negativeText(R.string.cancel).onPositive(
                new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog,
                                        @NonNull DialogAction which) {
                        unBandBank();
                    }
                }).show();
    }
}

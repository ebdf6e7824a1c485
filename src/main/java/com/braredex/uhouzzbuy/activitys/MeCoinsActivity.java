/*
 * Shows the user's gold coin total with an animated counter and a preview of at most three coin
 * records. firstRequest posts an empty parameter map and keeps the parsed GoldBean in mResult. It
 * then sizes and plays the number, refills the adapter's list in place and toggles the button that
 * opens the full record screen. The adapter is created in initView and the response handler writes
 * into it, so initView has to have run before a response arrives. Unlike the balance page, this
 * class does not override onRestart.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.adapters.GoldAdapter;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.bean.GoldBean;
import com.braredex.uhouzzbuy.views.RunningTextView;
import com.braredex.uhouzzbuy.views.ZZFrameLayout;

import java.util.HashMap;

import org.json.JSONObject;

public class MeCoinsActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.tv_gold_rules)
    TextView mTvGoldRules;
    @BindView(R.id.tv_gold_num)
    RunningTextView mTvGoldNum;
    @BindView(R.id.list_my_gold)
    ListView mListMyGold;
    @BindView(R.id.zzFrameLayout)
    ZZFrameLayout mZzFrameLayout;
    @BindView(R.id.btn_more_datails)
    Button mBtnMoreDatails;
    @BindView(R.id.backBtn)
    ImageButton mBackBtn;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.previewBtn)
    TextView mPreviewBtn;
    @BindView(R.id.rightBtn)
    ImageButton mRightBtn;
    @BindView(R.id.ll_gold)
    LinearLayout mLlGold;

    /**
     * Last parsed response, replaced by each successful parse.
     */
    private GoldBean mResult;
    private GoldAdapter mGoldAdapter;

    @Override
    protected int getLayoudId() {
        return R.layout.activity_me_gold;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CheckFirstRequest(FIRST);

    }


    @Override
    public void initView() {

        mTvGoldRules.setOnClickListener(this);
        mBtnMoreDatails.setOnClickListener(this);

        mGoldAdapter = new GoldAdapter(mActivity);
        mListMyGold.setAdapter(mGoldAdapter);



    }

    @Override
    public String getTitleString() {
        return getString(R.string.my_gold);
    }

    @Override
    public void initData() {

    }



    @Override
    public void firstRequest(final int state) {

        final String url = "https://api.shop.example/v6.5/index.php/goldCoin/myList";
        HashMap<String, String> params = new HashMap<>(10);
        mApp.addToRequestQueue(new MyJsonObjectRequest(url, params
                , new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtils.v(response.toString());
                try {
                    mResult = new Gson().fromJson(response.toString(), GoldBean.class);
                    if (0 == mResult.code) {
                        // Totals below 10000 use size 36 and larger ones 22, so 9999 shows large
                        // and 10000 small.
                        if (mResult.data.coinNumberAll < 10000) {
                            mTvGoldNum.setTextSize(36);
                        } else {
                            mTvGoldNum.setTextSize(22);
                        }
                        mTvGoldNum.playNumber(mResult.data.coinNumberAll);
                        // The list is cleared before refilling so a repeated load does not append
                        // duplicates to earlier rows.
                        mGoldAdapter.mList.clear();
                        int size = mResult.data.data.size();
                        // The loop bound is the smaller of size and 3: with 5 records items 0 to 2
                        // are added, with 2 records both are, and with none the list stays empty.
                        for (int i = 0; i < (size > 3 ? 3 : size); i++) {
                            mGoldAdapter.mList.add(mResult.data.data.get(i));
                        }
                        mGoldAdapter.notifyDataSetChanged();
                        // The more-details button appears only when records were left out of the
                        // preview, that is with four or more.
                        if (size > 3) {
                            mBtnMoreDatails.setVisibility(View.VISIBLE);
                        } else {
                            mBtnMoreDatails.setVisibility(View.GONE);
                        }
                        showData(1);
                    } else {
                        // Unlike the balance page, a non-zero code here shows both the error state
                        // and the server message.
                        showNetError(state);
                        ToastUtils.showShort(mResult.message);
                    }
                } catch (Exception e) {
                    // Any exception, including a missing data field, falls back to the error state
                    // for the requested state.
                    e.printStackTrace();
                    showNetError(state);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showNetError(state);
            }
        }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onClick(View view) {
        if (mTvGoldRules == view) {
            // The rules are a fixed web page shown through mApp.showWebView.
            mApp.showWebView(mActivity, "https://api.shop.example/index.php/Market/Goldcoin/appRule");
        } else if (mBtnMoreDatails == view) {
            startActivity(new Intent(this, MeGoldDetailsActivity.class));
        }
    }
}

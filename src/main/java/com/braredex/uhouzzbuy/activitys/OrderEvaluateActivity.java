/*
 * Lets the user rate a finished order and submits that rating to the server. initData reads the
 * order id, image URL and house name from the launching intent, and initView needs them already
 * set. The star bar holds the recommendation, and a range seek bar copies its upper value into
 * mTvServiceNum as the service score. When the submit button is clicked, onClick reads both values
 * and posts them. On a zero response code it posts a ServiceCommentedEvent and closes the screen.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.events.ServiceCommentedEvent;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.NoDataResult;
import com.braredex.uhouzzbuy.views.MySimpleDraweeView;
import com.braredex.uhouzzbuy.views.RangeSeekBar;
import com.braredex.uhouzzbuy.views.ZZFrameLayout;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class OrderEvaluateActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.evaluate_pic)
    MySimpleDraweeView mEvaluatePic;
    @BindView(R.id.evaluate_title)
    TextView mEvaluateTitle;
    @BindView(R.id.evaluate_score)
    TextView mEvaluateScore;
    @BindView(R.id.recommend_score)
    TextView mRecommendScore;
    @BindView(R.id.recommend_ratingBar)
    RatingBar mRecommendRatingBar;
    @BindView(R.id.recommend_comment)
    TextView mRecommendComment;
    @BindView(R.id.evaluate_submit)
    TextView mEvaluateSubmit;
    @BindView(R.id.zzFrameLayout)
    ZZFrameLayout mZzFrameLayout;
    @BindView(R.id.backBtn)
    ImageButton mBackBtn;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.rightBtn)
    ImageButton mRightBtn;
    @BindView(R.id.previewBtn)
    TextView mPreviewBtn;
    @BindView(R.id.tv_service_num)
    TextView mTvServiceNum;
    @BindView(R.id.SeekBarlayout)
    LinearLayout mSeekBarlayout;
    /**
     * Set in initData from the "orderId" extra and sent back unchanged as the "orderId" request
     * parameter.
     */
    private String mOrderId;
    private String mImgUrl;
    private String mHouseName;
    /**
     * Holds the most recent parsed submit response; it stays null until a response parses.
     */
    public NoDataResult mData;

    @Override
    protected int getLayoudId() {
        return R.layout.activity_order_evaluate;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Left empty: this screen sends no request on open and only talks to the server on submit.
     */
    @Override
    public void firstRequest(int method) {
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        mOrderId = intent.getStringExtra("orderId");
        mImgUrl = intent.getStringExtra("imgUrl");
        mHouseName = intent.getStringExtra("houseName");
    }

    @Override
    public void initView() {
        // Loads the image from the URL taken from the intent; the 4 is passed straight to
        // MySimpleDraweeView.
        mEvaluatePic.setImageURI(mImgUrl, 4);
        mEvaluateTitle.setText(mHouseName);
        mEvaluateSubmit.setOnClickListener(this);
        mRecommendRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The rating is truncated to a whole star, so 3.5 becomes 3 and shows the
                // three-star text.
                int ra = (int) rating;
                switch (ra){
                    // A rating that drops to zero is pushed back to one star, and the one-star
                    // text is shown.
                    case 0:
                        mRecommendRatingBar.setRating(1);
                        mRecommendComment.setText(R.string.Recommend_one_star);
                        break;
                    case 1:
                        mRecommendComment.setText(R.string.Recommend_one_star);
                        break;
                    case 2:
                        mRecommendComment.setText(R.string.Recommend_two_star);
                        break;
                    case 3:
                        mRecommendComment.setText(R.string.Recommend_three_star);
                        break;
                    case 4:
                        mRecommendComment.setText(R.string.Recommend_four_star);
                        break;
                    case 5:
                        mRecommendComment.setText(R.string.Recommend_five_star);
                        break;
                }
            }
        });

        //创建滑动条
        mSeekBarlayout.removeAllViews();
        // Range runs from 1 to 10. With mShowLeft off, only the upper value is used, and it
        // becomes the service score.
        RangeSeekBar<Integer> seekBar = new RangeSeekBar<Integer>(1,10,mActivity);
        seekBar.mShowLeft = false;
        seekBar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>() {
            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, Integer minValue, Integer maxValue) {
                // Only the upper value is kept, as text. onClick later reads that text back as the
                // "service_score" parameter.
                mTvServiceNum.setText(String.valueOf(maxValue));
            }
        });
        mSeekBarlayout.addView(seekBar);
    }


    @Override
    public String getTitleString() {
        return getString(R.string.evaluate);
    }

    @Override
    public void onClick(View v) {
        if (v == mEvaluateSubmit) {
            // The score is taken from the label, not the seek bar, so it is whatever value the
            // listener last wrote there.
            String score = (String) mTvServiceNum.getText();
            float ratingBar = mRecommendRatingBar.getRating();
            // A zero rating stops the submit with a toast, and no request is sent.
            if (ratingBar == 0) {
                ToastUtils.showShort(getString(R.string.evaluate_not_empty));
                return;
            }

            Map<String, String> params = new HashMap<>(10);
            params.put("orderId", mOrderId);
            params.put("service_score", score);
            // The float rating is sent as text, so four stars goes out as "4.0".
            params.put("recommend_star", String.valueOf(ratingBar));
            // The dialog opened here is closed by both the success and the error callbacks.
            showDialog();
            mApp.addToRequestQueue(new MyJsonObjectRequest(
                    "https://api.shop.example/app6.5/index.php/wechatapp/order/serviceComment",
                    params,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            LogUtils.v(response.toString());
                            // Closes the dialog before parsing, so it goes away even if parsing
                            // throws below.
                            cancelDialog();
                            try {
                                mData = new Gson().fromJson(response.toString(), NoDataResult.class);
                                // A zero code counts as success: the server message is shown,
                                // listeners get the event, and the screen closes. Any other code
                                // only shows the message and keeps the screen open.
                                if (mData.code == 0) {
                                    ToastUtils.showShort(mData.message);
                                    mEventBus.post(new ServiceCommentedEvent());
                                    finish();
                                } else ToastUtils.showShort(mData.message);
                            } catch (Exception e) {
                                // A parse failure is only logged. The user sees no message, and
                                // the screen stays open.
                                LogUtils.v(mActivity + ":" + e.toString());
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            cancelDialog();
                            // Network errors are only logged after the dialog closes, so the user
                            // can submit again.
                            LogUtils.v(mActivity + ":" + error.toString());
                        }
                    }
            ));
        }
    }

}

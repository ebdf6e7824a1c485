/*
 * Collects a four-part star rating and a text comment for one booked house and submits them as a
 * review. initData copies the order, house and display values from the launching Intent into
 * fields, and initView relies on those fields when it shows the picture and name, so it needs
 * initData to have run first. The rating bars' listeners push any change to zero back up to one
 * star. onClick validates the inputs, builds the form map and queues a request; a success response
 * posts HousingEvalutedEvent and closes the screen.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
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
import com.braredex.uhouzzbuy.events.HousingEvalutedEvent;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.HousingEvalutionResult;
import com.braredex.uhouzzbuy.utils.StringUtils;
import com.braredex.uhouzzbuy.views.MySimpleDraweeView;
import com.braredex.uhouzzbuy.views.ZZFrameLayout;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 住房评价
 */
public class HousingEvaluationActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.evaluate_pic)
    MySimpleDraweeView mEvaluatePic;
    @BindView(R.id.evaluate_title)
    TextView mEvaluateTitle;
    @BindView(R.id.cleanliness_ratingBar)
    RatingBar mCleanlinessRatingBar;
    @BindView(R.id.transportation_ratingBar)
    RatingBar mTransportationRatingBar;
    @BindView(R.id.accurate_ratingBar)
    RatingBar mAccurateRatingBar;
    @BindView(R.id.et_house_evalution_comment)
    EditText mEtHouseEvalutionComment;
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
    @BindView(R.id.check_in_ratingBar)
    RatingBar mCheckInRatingBar;
    /**
     * Set only from the launching Intent and sent unchanged as the orderId, hid and type form
     * values; a missing extra stays null.
     */
    private String mOrderId;
    private String mHid;
    private String mHouseType;

    /**
     * Holds the most recently parsed submit response; it is written inside the response callback.
     */
    public HousingEvalutionResult mData;
    private String mImgUrl;
    private String mHouseName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        // Every value is a string extra; an extra the caller did not put comes back as null.
        Intent intent = getIntent();
        mOrderId = intent.getStringExtra("orderId");
        mHid = intent.getStringExtra("hid");
        mHouseType = intent.getStringExtra("houseType");
        mImgUrl = intent.getStringExtra("imgUrl");
        mHouseName = intent.getStringExtra("houseName");
    }

    @Override
    public void initView() {
        // Uses mImgUrl and mHouseName, so these are only filled if initData ran before this
        // method.
        mEvaluatePic.setImageURI(mImgUrl, 4);
        mEvaluateTitle.setText(mHouseName);
        mEvaluateSubmit.setOnClickListener(this);

        // Each of the four listeners follows the same rule: when a bar reports 0, the listener
        // sets it back to 1, so once touched a bar can't be slid down to no stars.
        mCleanlinessRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                if (v == 0) {
                    mCleanlinessRatingBar.setRating(1);
                }
            }
        });

        mTransportationRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                if (v == 0) {
                    mTransportationRatingBar.setRating(1);
                }
            }
        });

        mAccurateRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                if (v == 0) {
                    mAccurateRatingBar.setRating(1);
                }
            }
        });

        mCheckInRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                if (v == 0) {
                    mCheckInRatingBar.setRating(1);
                }
            }
        });

    }

    /**
     * Left empty, so nothing is fetched when the screen opens; the only request this screen makes
     * is the submit in onClick.
     */
    @Override
    public void firstRequest(int startsition) {

    }


    @Override
    public String getTitleString() {
        return getString(R.string.house_evaluation);
    }

    @Override
    protected int getLayoudId() {
        return R.layout.activity_housing_evaluation;
    }

    @Override
    public void onClick(View view) {

        if (view == mEvaluateSubmit) {
            float cleanliness = mCleanlinessRatingBar.getRating();
            float transportion = mTransportationRatingBar.getRating();
            float accurate = mAccurateRatingBar.getRating();
            float checkIn = mCheckInRatingBar.getRating();
            // Any bar still reading exactly 0 stops submission with a toast before the comment is
            // checked.
            if (cleanliness == 0 || transportion == 0 || accurate == 0 || checkIn == 0) {
                ToastUtils.showShort(getString(R.string.evaluate_not_empty));
                return;
            }
            String comment = mEtHouseEvalutionComment.getText().toString();
            // An empty comment is rejected even when all four ratings are set.
            if (StringUtils.isEmpty(comment)) {
                ToastUtils.showShort(getString(R.string.enter_effective_evalution));
                return;
            }
            // 房源类型为 "3" 时 type 传 "1"，否则传 "0"
            String houseType = "0";
            if (StringUtils.isEquals(mHouseType, "3")) {
                houseType = "1";
            }
            // Ratings go out as float text from String.valueOf, so 4 stars becomes "4.0" and three
            // and a half becomes "3.5".
            Map<String, String> params = new HashMap(10);
            params.put("hid", mHid);             // 房子ID
            params.put("comment", comment);      // 评论内容
            params.put("accurateStar", String.valueOf(accurate));   // 准确度
            params.put("cleanStar", String.valueOf(cleanliness));  //     卫生
            params.put("checkinStar", String.valueOf(checkIn));     //     入住
            params.put("positionStar", String.valueOf(transportion)); //     位置
            params.put("orderId", mOrderId);     // 订单ID
            params.put("type", houseType);
            // The dialog opened here is closed on every outcome: in the finally block on a
            // response and in the error listener on a failed request.
            showDialog();

            mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.lodging.example/app6.5/index.php/wechatapp/house/toComment", params, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jsonObject) {
                    LogUtils.v(jsonObject.toString());
                    try {
                        // The whole JSON object is turned back into a string and parsed into
                        // HousingEvalutionResult; a code of 0 means success.
                        mData = new Gson().fromJson(jsonObject.toString(), HousingEvalutionResult.class);
                        if (mData.code == 0) {
                            ToastUtils.showShort(mData.message);
                            // Posting the event before finish lets listeners react to the new
                            // review while this screen closes.
                            mEventBus.post(new HousingEvalutedEvent());
                            finish();
                        } else {
                            ToastUtils.showShort(mData.message);
                        }
                    } catch (Exception e) {
                        // A parse failure, or any other exception thrown while the response is
                        // handled, lands here, and its text is shown as a toast.
                        LogUtils.e(e);
                        ToastUtils.showShort(e.toString());
                    } finally {
                        cancelDialog();
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // Only the dialog is dismissed, with no message, so the user stays on the form
                    // and can submit again.
                    cancelDialog();
                }
            }));

        }
    }

}

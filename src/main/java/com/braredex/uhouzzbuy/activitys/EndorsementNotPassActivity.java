/*
 * Shows the result screen for an endorsement application that did not pass. initData reads a hint
 * string from the launching Intent's "object" extra, and initView shows that hint in mTvHint.
 * Tapping the resubmit text opens EndorsementActivity with a fixed "url" extra and closes this
 * screen. initView reads mHint, so initData must have run before it for the hint to appear.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.utils.StringUtils;
import com.braredex.uhouzzbuy.views.ZZFrameLayout;

/**
 * 代言申请未通过
 *
 */
public class EndorsementNotPassActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.iv_not_pass)
    ImageView mIvNotPass;
    @BindView(R.id.tv_not_pass)
    TextView mTvNotPass;
    @BindView(R.id.tv_resubmit_your_request)
    TextView mTvResubmitYourRequest;
    @BindView(R.id.zzFrameLayout)
    ZZFrameLayout mZzFrameLayout;
    @BindView(R.id.backBtn)
    ImageButton mBackBtn;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.previewBtn)
    TextView mPreviewBtn;
    @BindView(R.id.rightBtn)
    ImageButton mRightBtn;
    @BindView(R.id.tv_hint)
    TextView mTvHint;

    /**
     * Hint text taken from the Intent; it stays null when the extra is absent.
     */
    private String mHint;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoudId() {
        return R.layout.activity_endorsement_not_pass;
    }

    @Override
    public void initData() {
        mHint = getIntent().getStringExtra("object");
    }

    @Override
    public void initView() {
        mTvResubmitYourRequest.setOnClickListener(this);
        // When StringUtils.isEmpty reports the hint empty, the literal placeholder "NULL" is shown
        // instead of a blank label.
        if (StringUtils.isEmpty(mHint)) {
            mTvHint.setText("NULL");
        } else {
            mTvHint.setText(mHint);
        }
    }

    @Override
    public String getTitleString() {
        return getString(R.string.endorsement_result);
    }

    @Override
    public void firstRequest(int reqStatus) {

    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity, so a click from any other view does nothing.
        if (v == mTvResubmitYourRequest) {
            Intent intent = new Intent(this, EndorsementActivity.class);
            intent.putExtra("url", "https://www.app-host.example/daiyan?from=uhouzzapp");
            startActivity(intent);
            // finish removes this screen, so going back from EndorsementActivity does not return
            // to the rejection result.
            finish();
        }
    }


}

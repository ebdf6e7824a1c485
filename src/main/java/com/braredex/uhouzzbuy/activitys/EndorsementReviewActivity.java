package com.braredex.uhouzzbuy.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.utils.StringUtils;
import com.braredex.uhouzzbuy.views.ZZFrameLayout;

/**
 * 代言申请审核中
 *
 */
public class EndorsementReviewActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.tv_i_know)
    TextView mTvIKnow;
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
     * Hint from the launching Intent; it stays null when the extra is missing.
     */
    private String mHint;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoudId() {
        return R.layout.activity_endorsement_review;
    }

    @Override
    public void initData() {
        mHint = getIntent().getStringExtra("object");
    }

    @Override
    public void initView() {
        mTvIKnow.setOnClickListener(this);
        // A hint that StringUtils.isEmpty reports empty is shown as the literal "NULL".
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
        // The only action here is closing the screen; nothing is returned to the caller.
        if (v == mTvIKnow) {
            finish();
        }
    }

}

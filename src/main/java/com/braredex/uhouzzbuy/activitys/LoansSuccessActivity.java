/*
 * Confirmation screen shown after a loan application succeeds. initData reads the "loanId" extra,
 * initView wires the finish button and scrolls to the top, and pressing that button closes the
 * screen.
 */
package com.braredex.uhouzzbuy.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;

public class LoansSuccessActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.wangcheng)
    Button wangcheng;
    @BindView(R.id.mScrollView)
    ScrollView mScrollView;
    private String loanId;

    @Override
    protected int getLayoudId() {
        return R.layout.activity_oversea_loans_success;
    }

    @Override
    public String getTitleString() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        // Set from the "loanId" extra that LoansApplyActivity adds when the server returns code 0.
        loanId = getIntent().getStringExtra("loanId");
    }

    @Override
    public void firstRequest(int currentType) {

    }

    @Override
    public void initView() {
        // Layout views are used here, so ButterKnife.bind in onCreate must have run first.
        wangcheng.setOnClickListener(this);
        mScrollView.scrollTo(0, 0);
    }

    @Override
    public void onClick(View v) {
        if (v == wangcheng) {
            // Closing this screen returns to whatever screen is below it in the back stack.
            finish();
        }

    }
}

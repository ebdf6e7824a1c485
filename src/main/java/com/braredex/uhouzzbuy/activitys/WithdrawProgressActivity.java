/*
 * Shows the result screen after a withdrawal request: the amount and card type passed in the
 * intent, plus a two-step vertical progress. Leaving the screen, by the complete button or the
 * back key, posts CloseWithdrawPageEvent and RefreshMyWalletEvent on the event bus instead of
 * finishing directly. The activity finishes only when onEventMainThread receives
 * CloseWithdrawPageEvent.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.events.CloseWithdrawPageEvent;
import com.braredex.uhouzzbuy.events.IEvent;
import com.braredex.uhouzzbuy.events.RefreshMyWalletEvent;
import com.braredex.uhouzzbuy.views.VerticalStepView;

import java.util.Arrays;
import java.util.List;

public class WithdrawProgressActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.previewBtn)
    TextView previewBtn;
    @BindView(R.id.verticalStepView)
    VerticalStepView verticalStepView;
    @BindView(R.id.tv_withdraw_amount)
    TextView tvWithdrawAmount;
    @BindView(R.id.tv_withdraw_card_type)
    TextView tvWithdrawCardType;

    /**
     * Both stay null when the intent lacks the matching extra, and the text views are then given
     * null.
     */
    private String amount;
    private String cardType;

    @Override
    protected int getLayoudId() {
        return R.layout.activity_withdraw_progress;
    }

    @Override
    public void firstRequest(int type) {
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("amount")) {
                amount = intent.getStringExtra("amount");
            }
            if (intent.hasExtra("cardType")) {
                cardType = intent.getStringExtra("cardType");
            }
        }
    }

    @Override
    public void initView() {
        previewBtn.setVisibility(View.VISIBLE);
        previewBtn.setText(getString(R.string.complete));
        previewBtn.setTextColor(getResources().getColor(R.color.uz_txt_title));
        tvWithdrawAmount.setText(amount);
        tvWithdrawCardType.setText(cardType);
        previewBtn.setOnClickListener(this);
        // The back arrow is hidden, so the only ways out are the complete button and the back key,
        // and both post the close events.
        backBtn.setVisibility(View.GONE);
        List<String> steps = Arrays.asList(getString(R.string.str_apply_withdraw_title), getString(R.string.str_apply_withdrawing));
        // descs and times line up with steps by position: the first step has an empty description
        // and time, and the second gets the progress description.
        List<String> descs = Arrays.asList("", getString(R.string.str_apply_progress_desc));
        List<String> times = Arrays.asList("", "");
        verticalStepView.setSteps(steps, times, descs);
        verticalStepView.selectedStep(2);
    }

    @Override
    public String getTitleString() {
        return getString(R.string.str_withdraw_progress_title);
    }

    @Override
    public void onClick(View view) {
        if (view == previewBtn) {
            mEventBus.post(new CloseWithdrawPageEvent());
            mEventBus.post(new RefreshMyWalletEvent());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mEventBus.post(new CloseWithdrawPageEvent());
            mEventBus.post(new RefreshMyWalletEvent());
            // Returning true consumes the back key, so the activity closes only through the posted
            // CloseWithdrawPageEvent.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onEventMainThread(IEvent event) {
        if (event instanceof CloseWithdrawPageEvent) {
            finish();
        }
    }
}

/*
 * Collects a phone number and a country code and passes both to the verification-code login
 * screen. initView wires the listeners, makes the next-step button unclickable and schedules the
 * soft keyboard to appear a second later. textWatcher then turns that button on or off as the
 * field becomes non-blank or blank. The country code starts as +86 and is replaced whenever a
 * QuHaoEvent reaches onEventMainThread, so the value sent is the one set last.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.avoscloud.leanchatlib.utils.SoftInputUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.events.IEvent;
import com.braredex.uhouzzbuy.events.QuHaoEvent;
import com.braredex.uhouzzbuy.model.QuHaoData;
import com.braredex.uhouzzbuy.utils.StringUtils;
import com.braredex.uhouzzbuy.views.PhoneTextWatcher;

import java.util.Timer;
import java.util.TimerTask;

public class PhoneActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_select_country_code)
    TextView tvSelectCountryCode;
    @BindView(R.id.et_input_number)
    EditText etInputNumber;
    @BindView(R.id.tv_next_step)
    TextView tvNextStep;

    /**
     * Sent as the phoneCode extra; only onEventMainThread replaces it.
     */
    private String countryCode = "+86";
    private PhoneTextWatcher phoneTextWatcher;

    @Override
    protected int getLayoudId() {
        return R.layout.activity_phone;
    }

    @Override
    public void initData() {

    }

    @Override
    public String getTitleString() {
        return null;
    }


    @Override
    public void initView() {
        showKeyInput();
        tvNextStep.setOnClickListener(this);
        tvSelectCountryCode.setOnClickListener(this);
        tvSelectCountryCode.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // Starts unclickable; only textWatcher turns it back on, once the field holds non-blank
        // text.
        tvNextStep.setClickable(false);
        phoneTextWatcher = new PhoneTextWatcher(etInputNumber);
        etInputNumber.addTextChangedListener(phoneTextWatcher);
        // textWatcher is a field set at construction, so it is already non-null here even though
        // it is declared below this method.
        etInputNumber.addTextChangedListener(textWatcher);
        etInputNumber.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        etInputNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Action id 6 hides the keyboard and returns true to consume the action; any other
                // id returns false so the default handling still runs.
                switch (actionId) {
                    case 6:
                        SoftInputUtils.hideSoftInput(mActivity, etInputNumber);
                        return true;
                }
                return false;
            }
        });
    }
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {


        }

        @Override
        public void afterTextChanged(Editable s) {
            // Trimmed, so text of only spaces such as "   " counts as empty and keeps the button
            // off with the uz_line colour; any other text enables it with uz_txt_red.
            if (!StringUtils.isEmpty(s.toString().trim())) {
                tvNextStep.setClickable(true);
                tvNextStep.setBackgroundColor(getResources().getColor(R.color.uz_txt_red));
            } else {
                tvNextStep.setClickable(false);
                tvNextStep.setBackgroundColor(getResources().getColor(R.color.uz_line));
            }

        }
    };

    /**
     * 延时1s弹出软件盘
     */
    private void showKeyInput() {
        // A one-shot Timer fires after 1000 ms, and cancelling it inside run ends the timer's
        // thread once the keyboard request is made. The task runs on that timer thread, not the UI
        // thread.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) etInputNumber.getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(etInputNumber, 0);
                timer.cancel();
            }

        }, 1000);
    }

    @Override
    public void firstRequest(int requestType) {

    }

    @Override
    public void onClick(View v) {
        if (v == tvNextStep) {
            // Spaces are removed first, so "138 0000 0000" is sent as "13800000000"; this check
            // still runs even though the button is off for blank input.
            String number = etInputNumber.getText().toString().replace(" ", "");
            if (StringUtils.isKong(number)) {
                ToastUtils.showShort(getString(R.string.registerone_str4));
                return;
            }
            Intent intent = new Intent(this, VertifiCodeLoginActivity.class);
            intent.putExtra("phoneNum", number);
            intent.putExtra("phoneCode", countryCode);
            startActivity(intent);
        } else if (v == tvSelectCountryCode) {
            // Opened with plain startActivity: the chosen code comes back through
            // onEventMainThread, not through an activity result.
            startActivity(new Intent(this, PhoneQuhaoActivity.class));
        }
    }

    @Override
    public void onEventMainThread(IEvent iEvent) {
        if (iEvent instanceof QuHaoEvent) {
            // The label, its tag and countryCode all receive the chosen code; onClick reads only
            // countryCode.
            QuHaoData.ListEntity listEntity = ((QuHaoEvent) iEvent).listEntity;
            tvSelectCountryCode.setText(listEntity.country_code);
            tvSelectCountryCode.setTag(listEntity.country_code);
            countryCode = listEntity.country_code;
        }
    }
}

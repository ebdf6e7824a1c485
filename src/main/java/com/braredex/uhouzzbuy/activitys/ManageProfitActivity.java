/*
 * Shows the profit-management screen. Two tabs, with titles from string resources, drive a
 * ViewPager of fragments, and the tab strip and pager keep each other in sync. A fragment reports
 * the total and withdrawable amounts through sendMessageValue, which fills the amount views and
 * turns the withdraw button on or off. Clicking withdraw opens ApplyWithdrawActivity with the
 * withdrawable amount when a bank card is bound; otherwise a dialog leads to AddBankCardActivity.
 * The card and withdraw-password flags start from Intent extras and are updated by bus events,
 * which can also close the screen.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.adapters.ManageProfitTypePagerAdapter;
import com.braredex.uhouzzbuy.events.BandBankStatusEvent;
import com.braredex.uhouzzbuy.events.CloseWithdrawPageEvent;
import com.braredex.uhouzzbuy.events.IEvent;
import com.braredex.uhouzzbuy.events.SetWithdrawPswEvent;
import com.braredex.uhouzzbuy.fragments.ManageProfitFragment;
import com.braredex.uhouzzbuy.model.bean.TabEntity;
import com.braredex.uhouzzbuy.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ManageProfitActivity extends BaseActivity implements View.OnClickListener, ManageProfitFragment.CallBackValue {

    @BindView(R.id.type_layout)
    CommonTabLayout typeLayout;
    @BindView(R.id.type_viewpager)
    ViewPager typeViewpager;
    @BindView(R.id.tv_apply_withdraw)
    TextView tvApplyWithdraw;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_all_amount)
    TextView tvAllAmount;

    private ManageProfitTypePagerAdapter pagerAdapter;
    private int currentPosition;
    /**
     * Indexed by tab position, so both arrays must be at least as long as titleList. A third title
     * without a third icon would throw ArrayIndexOutOfBoundsException.
     */
    private int[] mIconUnselectIds = {
            R.drawable.icon_launcher, R.drawable.icon_launcher};
    private int[] mIconSelectIds = {
            R.drawable.icon_launcher, R.drawable.icon_launcher};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    /**
     * Last withdrawable amount from sendMessageValue; null until a fragment reports one.
     */
    private String allowAmount;
    /**
     * is_card == 1 is read as a bound card. Both flags stay 0 when their extras are missing.
     */
    private int is_card, is_pwd;

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("is_card")) {
                is_card = intent.getIntExtra("is_card", 0);
            }
            if (intent.hasExtra("is_pwd")) {
                is_pwd = intent.getIntExtra("is_pwd", 0);
            }
        }
    }

    @Override
    public void initView() {
        currentPosition = 0;

        List<String> titleList = new ArrayList<>();
        titleList.add(getString(R.string.str_my_invitation_list));
        titleList.add(getString(R.string.str_my_get_moeny_list));

        for (int i = 0; i < titleList.size(); i++) {
            mTabEntities.add(new TabEntity(titleList.get(i), mIconSelectIds[i], mIconUnselectIds[i]));
        }
        typeLayout.setTabData(mTabEntities);
        // Tab taps scroll the pager smoothly, and the page listener below selects the matching
        // tab, so either control can be used.
        typeLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                typeViewpager.setCurrentItem(position, true);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        pagerAdapter = new ManageProfitTypePagerAdapter(getSupportFragmentManager(), titleList);
        typeViewpager.setAdapter(pagerAdapter);
        // The offscreen limit is one less than the size of the adapter's mList; an mList of two
        // entries gives a limit of 1.
        typeViewpager.setOffscreenPageLimit(pagerAdapter.mList.size() - 1);
        typeViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                typeLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        // Starts on the first tab, since currentPosition is reset to 0 on every initView.
        typeViewpager.setCurrentItem(currentPosition);
    }

    @Override
    public String getTitleString() {
        return getString(R.string.str_profit_manage);
    }

    @Override
    protected int getLayoudId() {
        return R.layout.activity_manage_profit;
    }

    @Override
    public void onClick(View v) {
        // The click listener is attached only while sendMessageValue holds a non-zero amount, so
        // this branch runs only with a withdrawable amount.
        if (v == tvApplyWithdraw) {
            // is_card is read at click time, so a BandBankStatusEvent received earlier decides
            // which branch runs.
            if (is_card == 1) {
                Intent intent = new Intent(ManageProfitActivity.this, ApplyWithdrawActivity.class);
                intent.putExtra("amount", allowAmount);
                startActivity(intent);
            } else {
                new MaterialDialog.Builder(mActivity).content(R.string.str_unbind_band_card_tips)
                        .positiveText(R.string.str_go_to_bind_bank_card)
                        .negativeText(R.string.cancel)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                Intent intent = new Intent(ManageProfitActivity.this, AddBankCardActivity.class);
                                // Passes on the password flag as last set by the extra or by a
                                // SetWithdrawPswEvent.
                                intent.putExtra("is_pwd", is_pwd);
                                startActivity(intent);
                            }
                        }).show();
            }
        }
    }


    @Override
    public void firstRequest(int mState) {

    }

    /**
     * 这个方法定义的事件会在主线程中被调用
     */
    @Override
    public void onEventMainThread(IEvent event) {
        // A password event always sets is_pwd to 1. A card event copies its own is_card value,
        // which can also clear it. A close event finishes this screen.
        if (event instanceof SetWithdrawPswEvent) {
            is_pwd = 1;
        } else if (event instanceof BandBankStatusEvent) {
            is_card = ((BandBankStatusEvent) event).is_card;
        } else if (event instanceof CloseWithdrawPageEvent) {
            finish();
        }
    }

    @Override
    public void sendMessageValue(String totalAmount, String allowAmount) {
        this.allowAmount = allowAmount;
        // Only an amount that StringUtils.isKong accepts, or the exact text "0", turns withdrawing
        // off; "0.00", for example, counts as an amount and turns the button on.
        if (StringUtils.isKong(allowAmount) || "0".equals(allowAmount)) {
            tvAmount.setText("0");
            tvApplyWithdraw.setSelected(false);
            // Removing the listener, not just clearing the selected state, is what stops onClick
            // from firing.
            tvApplyWithdraw.setOnClickListener(null);
        } else {
            tvAmount.setText(allowAmount);
            tvApplyWithdraw.setSelected(true);
            tvApplyWithdraw.setOnClickListener(this);
        }

        // The total line is hidden when isKong holds for totalAmount; otherwise totalAmount is
        // formatted into str_invitation_all_amount_str.
        if (!StringUtils.isKong(totalAmount)) {
            tvAllAmount.setVisibility(View.VISIBLE);
            tvAllAmount.setText(getString(R.string.str_invitation_all_amount_str, totalAmount));
        } else {
            tvAllAmount.setVisibility(View.GONE);
        }
    }
}

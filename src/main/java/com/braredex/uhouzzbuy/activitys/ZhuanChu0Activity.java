/*
 * Lets the user pick one of two payout options by toggling the selected state of two icons, then
 * opens ZhuanChu1Activity. The confirm button sends "object" as "1" when zhifubaoIcon is selected
 * and "2" otherwise, and passes the balance through unchanged as "object1". initView makes the
 * zhifubao option the default.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;

public class ZhuanChu0Activity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.zhifubao_icon)
    ImageView zhifubaoIcon;
    @BindView(R.id.zhifubao_layout)
    RelativeLayout zhifubaoLayout;
    @BindView(R.id.yinghangka_icon)
    ImageView yinghangkaIcon;
    @BindView(R.id.yinghangka_layout)
    RelativeLayout yinghangkaLayout;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    /**
     * Taken from the "object" extra and forwarded as-is; it is null when that extra is missing.
     */
    private String balance;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initData() {

        if (null != getIntent()) {
            balance = getIntent().getStringExtra("object");
        }

    }

    @Override
    public void onClick(View view) {
        // Selection is exclusive: each layout click selects its own icon and clears the other.
        if (zhifubaoLayout == view) {
            zhifubaoIcon.setSelected(true);
            yinghangkaIcon.setSelected(false);
        } else if (yinghangkaLayout == view) {
            zhifubaoIcon.setSelected(false);
            yinghangkaIcon.setSelected(true);

        } else if (btnConfirm == view) {
            Intent intent = new Intent(mActivity, ZhuanChu1Activity.class);
            // Only zhifubaoIcon's state is read, so any state other than it being selected maps to
            // "2".
            if (zhifubaoIcon.isSelected()) {
                intent.putExtra("object", "1");
                intent.putExtra("object1", balance);
            } else {
                intent.putExtra("object", "2");
                intent.putExtra("object1", balance);

            }
            startActivity(intent);
        }

    }

    @Override
    public String getTitleString() {
        return getString(R.string.zhuanchu_text_activity_me_yue);
    }

    @Override
    public void initView() {

        // Starts with the first option selected, so confirming without a tap sends "1".
        zhifubaoIcon.setSelected(true);
        yinghangkaIcon.setSelected(false);
        zhifubaoLayout.setOnClickListener(this);
        yinghangkaLayout.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);

    }

    @Override
    public void firstRequest(int page) {

    }

    @Override
    protected int getLayoudId() {
        return R.layout.actibity_zhuanchu0;
    }


}

/*
 * Shows a result screen with two buttons. One reopens the order detail screen for the order id and
 * type passed in; the other starts an online consultation through mApp. The order button forwards
 * the orderId and orderType read in initData.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.views.ZZFrameLayout;

import java.util.HashMap;
import java.util.Map;

public class JdPayStateActivity extends BaseActivity implements View.OnClickListener{

    private String orderId;
    private String orderType;

    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rightBtn)
    ImageButton rightBtn;
    @BindView(R.id.previewBtn)
    TextView previewBtn;
    @BindView(R.id.imageView4)
    ImageView imageView4;
    @BindView(R.id.textView18)
    TextView textView18;
    @BindView(R.id.viewOrderBtn)
    Button viewOrderBtn;
    @BindView(R.id.onlineZiXun)
    Button onlineZiXun;
    @BindView(R.id.zzFrameLayout)
    ZZFrameLayout zzFrameLayout;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {

        // Both come from the "object" and "object1" extras and are forwarded unchanged, null
        // included if the caller left them out.
        orderId = getIntent().getStringExtra("object");
        orderType = getIntent().getStringExtra("object1");
    }

    @Override
    public void initView() {
        // Both listeners point at this activity, and onClick tells the two buttons apart by
        // reference.
        viewOrderBtn.setOnClickListener(this);
        onlineZiXun.setOnClickListener(this);
    }

    @Override
    public void firstRequest(int requestCode) {

    }

    @Override
    protected int getLayoudId() {
        return R.layout.jdpay_state_layout;
    }

    @Override
    public String getTitleString() {
        return getString(R.string.jd_baitiao_txt);
    }

    @Override
    public void onClick(View v) {
        if ( viewOrderBtn == v){
            // 查看订单
            Intent intent = new Intent(mActivity,MeOrderXQActivity.class);
            intent.putExtra("object",orderId);
            intent.putExtra("object1",orderType);
            // Closes every activity above an existing MeOrderXQActivity in the task, so the order
            // screen is not stacked a second time above this one.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }else if (onlineZiXun == v){
            // 在线咨询
            Map<String, String> hashmap = new HashMap<String, String>(10) ;
            // The map carries two fixed labels, a consultation type and its source, which
            // mApp.onlineSupportURL receives along with this activity.
            hashmap.put("咨询类型", "京东白条");
            hashmap.put("来源", "京东白条申请");
            mApp.onlineSupportURL(hashmap,mActivity);
        }
    }
}

/*
 * Shows five text sections about an apartment, fetched from the server by the house id passed in
 * the Intent extra object. Every section body starts hidden; after a successful response fills the
 * non-empty sections, tapping a section title shows that section and hides the other four, so at
 * most one is open. A response with a non-zero code only shows a toast, while a parse failure or a
 * network error shows the network error screen.
 */
package com.braredex.uhouzzbuy.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.AboutApartmentResult;
import com.braredex.uhouzzbuy.utils.StringUtils;
import com.braredex.uhouzzbuy.views.ZZFrameLayout;

import java.util.HashMap;
import java.util.Map;

public class AboutApartmentActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.fyjs_title)
    TextView fyjsTitle;
    @BindView(R.id.fyjs)
    TextView fyjs;
    @BindView(R.id.wzhjt_title)
    TextView wzhjtTitle;
    @BindView(R.id.wzhjt)
    TextView wzhjt;
    @BindView(R.id.zbss_title)
    TextView zbssTitle;
    @BindView(R.id.zbss)
    TextView zbss;
    @BindView(R.id.yjzjsm_title)
    TextView yjzjsmTitle;
    @BindView(R.id.yjzjsm)
    TextView yjzjsm;
    @BindView(R.id.zysx_title)
    TextView zysxTitle;
    @BindView(R.id.zysx)
    TextView zysx;
    @BindView(R.id.scrollView3)
    ScrollView scrollView3;
    @BindView(R.id.zzFrameLayout)
    ZZFrameLayout zzFrameLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CheckFirstRequest(FIRST);
    }

    /**
     * House id from the extra object, sent as hid; it is null when the extra is missing.
     */
    private String id;

    @Override
    public void initData() {
        if (getIntent() != null) {
            id = getIntent().getStringExtra("object");
        }
    }

    @Override
    public String getTitleString() {
        return getString(R.string.about_apartment);
    }

    @Override
    public void initView() {
        // All five bodies start hidden, so none shows until a title is tapped.
        fyjs.setVisibility(View.GONE);
        wzhjt.setVisibility(View.GONE);
        zbss.setVisibility(View.GONE);
        yjzjsm.setVisibility(View.GONE);
        zysx.setVisibility(View.GONE);
    }


    @Override
    protected int getLayoudId() {
        return R.layout.activity_about_apartment;
    }

    @Override
    public void firstRequest(final int loadType) {
        // The capacity only sizes the map; hid is the single key sent.
        Map params = new HashMap<>(10);
        params.put("hid", id);
        mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.service.example/api6.5/index.php/wechatapp/House/houseAbout", params, response -> {
            LogUtils.v(response.toString());
            try {
                AboutApartmentResult result = new Gson().fromJson(response.toString(), AboutApartmentResult.class);
                // A non-zero code only shows the server message. Any exception while parsing or
                // filling the views is logged and shows the error screen; showData is not called.
                if (result.code == 0) {
                    // An empty field leaves its view with the layout's text; a filled one is
                    // prefixed with the indent string.
                    if (!StringUtils.isKong(result.data.about)) {
                        AboutApartmentActivity.this.fyjs.setText("　　" + result.data.about);
                    }
                    if (!StringUtils.isKong(result.data.transportation)) {
                        AboutApartmentActivity.this.wzhjt.setText("　　" + result.data.transportation);
                    }
                    if (!StringUtils.isKong(result.data.nearbyfacilities)) {
                        AboutApartmentActivity.this.zbss.setText("　　" + result.data.nearbyfacilities);
                    }
                    if (!StringUtils.isKong(result.data.depositnotice)) {
                        AboutApartmentActivity.this.yjzjsm.setText("　　" + result.data.depositnotice);
                    }
                    if (!StringUtils.isKong(result.data.generalnotice)) {
                        AboutApartmentActivity.this.zysx.setText("　　" + result.data.generalnotice);
                    }
                    // Title clicks are wired only after a successful response, so before data
                    // arrives or after a failed load tapping a title does nothing.
                    AboutApartmentActivity.this.fyjsTitle.setOnClickListener(AboutApartmentActivity.this);
                    AboutApartmentActivity.this.wzhjtTitle.setOnClickListener(AboutApartmentActivity.this);
                    AboutApartmentActivity.this.zbssTitle.setOnClickListener(AboutApartmentActivity.this);
                    AboutApartmentActivity.this.yjzjsmTitle.setOnClickListener(AboutApartmentActivity.this);
                    AboutApartmentActivity.this.zysxTitle.setOnClickListener(AboutApartmentActivity.this);
                    showData(1, "");
                } else {
                    ToastUtils.showShort(result.message);
                }
            } catch (Exception e) {
                LogUtils.e(e);
                showNetError(loadType);
            }
        }, error -> showNetError(loadType)));
    }

    @Override
    public void onClick(View v) {
        // Tapping the title of the section already open keeps it open; the other four are hidden
        // on every branch.
        if (v == fyjsTitle) {
            fyjs.setVisibility(View.VISIBLE);
            wzhjt.setVisibility(View.GONE);
            zbss.setVisibility(View.GONE);
            yjzjsm.setVisibility(View.GONE);
            zysx.setVisibility(View.GONE);
        } else if (v == wzhjtTitle) {
            fyjs.setVisibility(View.GONE);
            wzhjt.setVisibility(View.VISIBLE);
            zbss.setVisibility(View.GONE);
            yjzjsm.setVisibility(View.GONE);
            zysx.setVisibility(View.GONE);
        } else if (v == zbssTitle) {
            fyjs.setVisibility(View.GONE);
            wzhjt.setVisibility(View.GONE);
            zbss.setVisibility(View.VISIBLE);
            yjzjsm.setVisibility(View.GONE);
            zysx.setVisibility(View.GONE);
        } else if (v == yjzjsmTitle) {
            fyjs.setVisibility(View.GONE);
            wzhjt.setVisibility(View.GONE);
            zbss.setVisibility(View.GONE);
            yjzjsm.setVisibility(View.VISIBLE);
            zysx.setVisibility(View.GONE);
        } else if (v == zysxTitle) {
            fyjs.setVisibility(View.GONE);
            wzhjt.setVisibility(View.GONE);
            zbss.setVisibility(View.GONE);
            yjzjsm.setVisibility(View.GONE);
            zysx.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

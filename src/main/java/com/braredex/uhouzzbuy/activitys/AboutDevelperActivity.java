/*
 * Shows a developer's Chinese name, an HTML description and a background image, all taken from
 * string extras of the launching Intent, with no network request. initData copies the extras into
 * fields and initView reads those fields, so initData has to run before initView. The description
 * follows MyConstants.isZh. Outside Chinese, the English text falls back to the Chinese one when
 * it is empty.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.MyConstants;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.utils.StringUtils;
import com.braredex.uhouzzbuy.views.MySimpleDraweeView;
import com.braredex.uhouzzbuy.views.ZZFrameLayout;

/**
 * <p>
 * 类的描述：关于开发商界面
 * </P>
 */
public class AboutDevelperActivity extends BaseActivity implements View.OnClickListener {

    /** 中文名字 */
    private String chinesename = "";

    /**
     * Passed to bg.setImageURI as the image address; when it is empty or null, no image is set.
     */
    private String imgjson = "";

    /** 简介 */
    private String description = "";

    private String description_en = "";

    @BindView(R.id.backBtn)
    ImageButton backBtn;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.rightBtn)
    ImageButton rightBtn;

    @BindView(R.id.previewBtn)
    TextView previewBtn;

    @BindView(R.id.name)
    TextView name;

    @BindView(R.id.bg)
    MySimpleDraweeView bg;

    @BindView(R.id.des)
    TextView des;

    @BindView(R.id.scrollView1)
    ScrollView scrollView1;

    @BindView(R.id.zzFrameLayout)
    ZZFrameLayout zzFrameLayout;

    @Override
    protected int getLayoudId() {
        return R.layout.activity_about_kaifashang;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // getStringExtra returns null for a missing extra, so each field can end up null
            // instead of keeping its empty default.
            chinesename = intent.getStringExtra("chinesename");
            description = intent.getStringExtra("description");
            description_en = intent.getStringExtra("description_en");
            imgjson = intent.getStringExtra("imgjson");
        }
    }

    @Override
    public String getTitleString() {
        return getString(R.string.guanyukaifashang);
    }

    @Override
    public void initView() {
        name.setText(chinesename);
        // Example: with isZh false, an empty description_en and a non-empty description, the
        // Chinese text is shown. With isZh true and an empty description, des keeps whatever the
        // layout gave it.
        if (MyConstants.isZh) {
            if (!StringUtils.isEmpty(description)) {
                des.setText(Html.fromHtml(description));
            }
        } else {
            if (!StringUtils.isEmpty(description_en)) {
                des.setText(Html.fromHtml(description_en));
            } else {
                if (!StringUtils.isEmpty(description)) {
                    des.setText(Html.fromHtml(description));
                }
            }
        }
        if (!TextUtils.isEmpty(imgjson)) {
            // Passes 0 as the second argument, where the school screen passes 5.
            bg.setImageURI(imgjson, 0);
        }
    }

    @Override
    public void firstRequest(int mState) {
    }


    @Override
    public void onClick(View v) {
    }
}

/*
 * Loads one school's details from the backend and shows its Chinese and English names, an HTML
 * description and an image. initData takes the school id from the Intent's sid extra, onCreate
 * asks for the first load with the FIRST state, and firstRequest sends the id and fills the views
 * from the JSON reply. Success ends in showData(1). A non-zero code, a parse or binding exception,
 * or a network error ends in showNetError with the state firstRequest received. initView is empty
 * because the views are only filled once the reply arrives.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.MyConstants;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.SchoolDetailResult;
import com.braredex.uhouzzbuy.utils.StringUtils;
import com.braredex.uhouzzbuy.views.MySimpleDraweeView;
import com.braredex.uhouzzbuy.views.ZZFrameLayout;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * <p>
 * 关于学校
 * </p>
 */
public class AboutSchoolActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.name)
    TextView name;

    @BindView(R.id.name_es)
    TextView nameEs;

    @BindView(R.id.bg)
    MySimpleDraweeView bg;

    @BindView(R.id.des)
    TextView des;

    @BindView(R.id.scrollView1)
    ScrollView scrollView1;

    @BindView(R.id.zzFrameLayout)
    ZZFrameLayout zzFrameLayout;

    @BindView(R.id.title)
    TextView title;

    /**
     * 学校id
     */
    private String sid = "";

    @Override
    protected int getLayoudId() {
        return R.layout.activity_about_school;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the load only after super.onCreate has run the base setup.
        CheckFirstRequest(FIRST);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            sid = intent.getStringExtra("sid");
        }
    }

    @Override
    public void firstRequest(final int mState) {
        // The capacity of 10 is only a sizing hint; just sid is sent, and it is null if the extra
        // was missing.
        Map<String, String> params = new HashMap<String, String>(10);
        params.put("sid", sid);// 学校id

        mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.app-backend.example/api6.5/index.php/wechatapp/School/detail", params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // If the reply has no data object, the first result.data access throws
                            // and the catch below shows the error view.
                            SchoolDetailResult result = new Gson().fromJson(response.toString(),
                                    SchoolDetailResult.class);
                            // Only code 0 fills the views and calls showData(1). A non-zero code,
                            // or an exception while parsing or binding, shows the error view.
                            if (result.code == 0) {
                                // 根据语言规则显示信息
                                name.setText(result.data.chinesename);
                                nameEs.setText(result.data.englishname);
                                // Unlike the developer screen, there is no fallback. A non-Chinese
                                // locale with an empty description_en leaves des unchanged even
                                // when description has text.
                                if (MyConstants.isZh) {
                                    // 中文环境,簡介
                                    if (!StringUtils.isEmpty(result.data.description)) {
                                        des.setText(Html.fromHtml(result.data.description));
                                    }
                                } else {
                                    // 其他环境,英文簡介
                                    if (!StringUtils.isEmpty(result.data.description_en)) {
                                        des.setText(Html.fromHtml(result.data.description_en));
                                    }
                                }
                                if (!TextUtils.isEmpty(result.data.imgjson)) {
                                    // Uses 5 as the second argument, against 0 on the developer
                                    // screen.
                                    bg.setImageURI(result.data.imgjson, 5);
                                }
                                showData(1);
                            } else {
                                // Passes on the same state firstRequest was called with, as the
                                // other two error paths do.
                                showNetError(mState);
                            }
                        } catch (Exception e) {
                            showNetError(mState);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley network and HTTP failures end here, with the same state as the other
                // error paths.
                showNetError(mState);
            }
        }));
    }

    @Override
    public String getTitleString() {
        return getString(R.string.about_school);
    }

    @Override
    public void initView() {

    }

    @Override
    public void onClick(View v) {

    }
}

/*
 * Shows one invited customer's progress and rental details. initData reads the country code and
 * phone number from the intent; initView creates three parallel lists and, only if both values are
 * non-blank, calls getDetail. getDetail posts both values through the app's request queue with a
 * progress dialog shown, then parses the response with Gson. The parsed data fills the avatar, the
 * name, a vertical status timeline and the optional rental rows.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.InvitationDetailResult;
import com.braredex.uhouzzbuy.utils.StringUtils;
import com.braredex.uhouzzbuy.views.MySimpleDraweeView;
import com.braredex.uhouzzbuy.views.VerticalStepView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class InviteDetailActivity extends BaseActivity {

    @BindView(R.id.pic)
    MySimpleDraweeView pic;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.verticalStepView)
    VerticalStepView verticalStepView;
    /**
     * Three parallel lists: index i of each holds the title, time and description of status step
     * i.
     */
    private List<String> descList;
    private List<String> timeList;
    private List<String> titleList;

    @BindView(R.id.ll_all_infor)
    LinearLayout llAllInfor;

    @BindView(R.id.ll_rent_infor)
    LinearLayout llRentInfor;

    @BindView(R.id.tv_rent_infor)
    TextView tvRentInfor;

    @BindView(R.id.ll_rent_lease_period)
    LinearLayout llRentLeasePeriod;
    @BindView(R.id.tv_rent_lease_period)
    TextView tvRentLeasePeriod;

    @BindView(R.id.ll_reward_amount)
    LinearLayout llRewardAmount;
    @BindView(R.id.tv_reward_amount)
    TextView tvRewardAmount;

    /**
     * Passed from the intent and sent as the query key together with phonenumber.
     */
    private String country_code; //用户手机国家区号
    private String phonenumber;//用户手机号

    @Override
    protected int getLayoudId() {
        return R.layout.activity_invite_detail;
    }

    @Override
    public String getTitleString() {
        return getString(R.string.str_invitation_detail);
    }

    @Override
    public void initData() {
        Intent intent=getIntent();
        if(intent!=null){
            if(intent.hasExtra("country_code")){
                country_code=intent.getStringExtra("country_code");
            }
            if(intent.hasExtra("phonenumber")){
                phonenumber=intent.getStringExtra("phonenumber");
            }
        }
    }

    @Override
    public void initView() {
        // Created before the request because the response handler appends to them.
        titleList = new ArrayList<String>();
        descList = new ArrayList<String>();
        timeList = new ArrayList<String>();

        // Without both a country code and a phone number no request is sent and the layout keeps
        // its default contents.
        if(!StringUtils.isKong(country_code)&&!StringUtils.isKong(phonenumber))
            getDetail();
    }

    //获取邀请详情
    private void getDetail() {
        showDialog();
        Map<String, String> map = new HashMap<>(10);
        map.put("country_code", country_code);
        map.put("phonenumber", phonenumber);
        MyJsonObjectRequest jsonRequest = new MyJsonObjectRequest("https://api.houseapp.example/app6.5/index.php/Wechatapp/Distribution/customerDetail", map,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject data) {
                        // The dialog is closed before parsing, so it still closes if parsing
                        // throws.
                        cancelDialog();
                        LogUtils.v(data.toString());
                        // Any exception while parsing or filling views is caught and printed;
                        // views already set by then keep their values.
                        try {
                            InvitationDetailResult detailResult = new Gson().fromJson(data.toString(), InvitationDetailResult.class);
                            // Only code 0 with a non-null data object updates the screen; any
                            // other response changes nothing.
                            if (detailResult.code == 0) {
                                if (detailResult.data != null) {
                                    InvitationDetailResult.DataBean dataBean = detailResult.data;
                                    if (!StringUtils.isKong(dataBean.profileimgurl)) {
                                        pic.setImageURI(Uri.parse(dataBean.profileimgurl), 0);
                                    }
                                    if (!StringUtils.isKong(dataBean.username))
                                        tvUserName.setText(dataBean.username);
                                    if (dataBean.status_list != null && dataBean.status_list.size() != 0) {
                                        List<InvitationDetailResult.DataBean.StatusListBean> statusListBeans = dataBean.status_list;
                                        for (int i = 0; i < statusListBeans.size(); i++) {
                                            InvitationDetailResult.DataBean.StatusListBean listBean = statusListBeans.get(i);
                                            // A blank time is stored as "" so the time list keeps
                                            // one entry per status.
                                            if(!StringUtils.isKong(listBean.time)){
                                                timeList.add(listBean.time);
                                            }else {
                                                timeList.add("");
                                            }

                                            // Statuses 0 to 5 each map to a title string; any
                                            // other value adds no title.
                                            if(listBean.status==0){
                                                //未注册
                                                titleList.add(getString(R.string.str_invitation_un_register));
                                            }else if(listBean.status==1){
                                                //已注册
                                                titleList.add(getString(R.string.str_invitation_registerd));
                                            }else if(listBean.status==2){
                                                //跟进中
                                                titleList.add(getString(R.string.str_invitation_follow_up));
                                            }else if(listBean.status==3){
                                                //长租预定
                                                titleList.add(getString(R.string.str_invitation_booking));
                                            }else if(listBean.status==4){
                                                //住户
                                                titleList.add(getString(R.string.str_invitation_living));
                                            }else if(listBean.status==5){
                                                //退租
                                                titleList.add(getString(R.string.str_invitation_refund));
                                            }
                                            // Descriptions are always empty; the entry is added
                                            // only so descList stays the same length as the
                                            // others.
                                            descList.add("");
                                        }

                                        verticalStepView.setSteps(titleList, timeList, descList);
                                        // Receives the number of statuses, for example
                                        // selectedStep(3) for three entries.
                                        verticalStepView.selectedStep(statusListBeans.size());
                                    }

                                    // The whole information block is hidden only when house title,
                                    // rent and price are all blank; otherwise each row below is
                                    // shown or hidden on its own.
                                    if(StringUtils.isKong(dataBean.house_title)&&StringUtils.isKong(dataBean.rent)&&StringUtils.isKong(dataBean.price)){
                                        llAllInfor.setVisibility(View.GONE);
                                    }else {
                                        llAllInfor.setVisibility(View.VISIBLE);
                                    }
                                    if(!StringUtils.isKong(dataBean.house_title)){
                                        llRentInfor.setVisibility(View.VISIBLE);
                                        tvRentInfor.setText(dataBean.house_title);
                                    }else {
                                        llRentInfor.setVisibility(View.GONE);
                                    }
                                    if(!StringUtils.isKong(dataBean.rent)){
                                        llRentLeasePeriod.setVisibility(View.VISIBLE);
                                        tvRentLeasePeriod.setText(dataBean.rent);
                                    }else {
                                        llRentLeasePeriod.setVisibility(View.GONE);
                                    }
                                    if(!StringUtils.isKong(dataBean.price)){
                                        llRewardAmount.setVisibility(View.VISIBLE);
                                        tvRewardAmount.setText(dataBean.price);
                                    }else {
                                        llRewardAmount.setVisibility(View.GONE);
                                    }

                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network error only the dialog closes; the screen keeps its default
                        // contents.
                        cancelDialog();
                    }
                });
        // The request runs on the application's shared queue, and the listeners above are called
        // back when it finishes.
        mApp.addToRequestQueue(jsonRequest);
    }

    @Override
    public void firstRequest(int type) {

    }
}

package com.braredex.uhouzzbuy.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.avoscloud.leanchatlib.activity.ChatMsgListActivity;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonSyntaxException;
import com.braredex.uhouzzbuy.BaseFragment;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.activitys.CustomWelActivity;
import com.braredex.uhouzzbuy.activitys.FyListActivity;
import com.braredex.uhouzzbuy.activitys.MeSettingActivity;
import com.braredex.uhouzzbuy.activitys.MeWalletActivity;
import com.braredex.uhouzzbuy.activitys.MyContractListActivity;
import com.braredex.uhouzzbuy.activitys.MyFollowActivity;
import com.braredex.uhouzzbuy.activitys.MyOrderActivity;
import com.braredex.uhouzzbuy.activitys.MyRentApplyWebViewActivity;
import com.braredex.uhouzzbuy.activitys.PayRentListActivity;
import com.braredex.uhouzzbuy.activitys.SeekHelpActivity;
import com.braredex.uhouzzbuy.activitys.UserInfoPageActivity;
import com.braredex.uhouzzbuy.db.GreenDaoUtil;
import com.braredex.uhouzzbuy.db.TRoom;
import com.braredex.uhouzzbuy.events.BangDingEvent;
import com.braredex.uhouzzbuy.events.IEvent;
import com.braredex.uhouzzbuy.events.LogoutEvent;
import com.braredex.uhouzzbuy.events.NewSystemMessageEvent;
import com.braredex.uhouzzbuy.events.RefreshUserInfoEvent;
import com.braredex.uhouzzbuy.events.RegisterBaseInforEvent;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.UserInfoPageResult;
import com.braredex.uhouzzbuy.utils.StatisticsManager;
import com.braredex.uhouzzbuy.utils.StringUtils;
import com.braredex.uhouzzbuy.views.MySimpleDraweeView;
import com.braredex.uhouzzbuy.views.ObservableScrollView;
import com.braredex.uhouzzbuy.views.ScrollViewListener;
import com.braredex.uhouzzbuy.views.UploadImageView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MeFragmentPage extends BaseFragment implements View.OnClickListener, ScrollViewListener {

    @BindView(R.id.help_btn)
    ImageView helpBtn;
    @BindView(R.id.setting_btn)
    ImageView settingBtn;
    @BindView(R.id.register_activity)
    LinearLayout registerActivity;
    @BindView(R.id.register_in)
    Button registerIn;
    @BindView(R.id.go_in)
    TextView goIn;
    @BindView(R.id.release_house)
    TextView releaseHouse;
    @BindView(R.id.noLoginView)
    FrameLayout noLoginView;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.pic)
    MySimpleDraweeView pic;
    @BindView(R.id.meBtn)
    LinearLayout meBtn;
    @BindView(R.id.my_wallet)
    LinearLayout myWallet;
    @BindView(R.id.my_follow)
    LinearLayout myFollow;
    @BindView(R.id.my_order)
    LinearLayout myOrder;
    @BindView(R.id.my_house)
    LinearLayout myHouse;
    @BindView(R.id.setting)
    LinearLayout setting;
    @BindView(R.id.seek_help)
    LinearLayout seekHelp;

    @BindView(R.id.loginView)
    RelativeLayout loginView;

    @BindView(R.id.msgNum)
    TextView msgNum;
    @BindView(R.id.msgLayout)
    FrameLayout msgLayout;
    @BindView(R.id.ll_custome_service)
    LinearLayout llCustomeService;
    @BindView(R.id.ll_my_contract)
    LinearLayout llMyContract;
    @BindView(R.id.testImage)
    UploadImageView testImage;
    @BindView(R.id.scrollview)
    ObservableScrollView scrollview;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.view_empty)
    View viewEmpty;

    @BindView(R.id.ll_my_apply)
    LinearLayout llMyApply;

    private UserInfoPageResult mUserInfoPageResult;

    private View rootView;
    private Unbinder unbinder;
    @BindView(R.id.ll_pay_rent)
    LinearLayout llPayRent;
    @BindView(R.id.tv_wallet_desc)
    TextView tvWalletDesc;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_me, null);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void initView() {
        if (mApp.isLogin()) {
            loginView.setVisibility(View.VISIBLE);
            noLoginView.setVisibility(View.GONE);
            settingBtn.setOnClickListener(this);
            helpBtn.setOnClickListener(this);
            meBtn.setOnClickListener(this);
            msgLayout.setOnClickListener(this);
            myWallet.setOnClickListener(this);
            myHouse.setOnClickListener(this);
            myOrder.setOnClickListener(this);
            myFollow.setOnClickListener(this);
            setting.setOnClickListener(this);
            llCustomeService.setOnClickListener(this);
            llMyContract.setOnClickListener(this);
            llMyApply.setOnClickListener(this);
            llPayRent.setOnClickListener(this);
            pic.setImageURI(Uri.parse(mApp.getUserInfo().profileimgurl),0);
            name.setText(mApp.getUserInfo().username);
            seekHelp.setOnClickListener(this);
            firstRequest(FIRST);
            scrollview.setScrollViewListener(this);
            if (!StringUtils.isKong(mApp.getUserInfo().my_activity_num)
                    && !"0".equals(mApp.getUserInfo().my_activity_num)) {
                tvWalletDesc.setVisibility(View.VISIBLE);
                tvWalletDesc.setText(getString(R.string.joined_activity_num_str, mApp.getUserInfo().my_activity_num));
            } else {
                tvWalletDesc.setVisibility(View.GONE);
            }
        } else {
            noLoginView.setVisibility(View.VISIBLE);
            loginView.setVisibility(View.GONE);
            goIn.setOnClickListener(this);
            releaseHouse.setOnClickListener(this);
            helpBtn.setOnClickListener(this);
            settingBtn.setOnClickListener(this);
        }
    }

    @Override
    public void firstRequest(final int page) {
        Map<String, String> params = new HashMap<String, String>(
                10);
        params.put("userId", mApp.getUserInfo().id);
        MyJsonObjectRequest jsonRequest = new MyJsonObjectRequest(Request.Method.GET,
                "https://api.rental-app.example/v6.5/index.php/wechatapp/manage/personalHomepage", params,
                new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject arg0) {
                LogUtils.v(arg0.toString());
                try {
                    mUserInfoPageResult = mGson.fromJson(arg0
                            .toString(), UserInfoPageResult.class);
                    if (mUserInfoPageResult.code == 0 && pic != null) {
                        if(mUserInfoPageResult.data!=null){
                            pic.setImageURI(Uri.parse(mUserInfoPageResult.data.profileimgurl),0);
                            name.setText(mUserInfoPageResult.data.username);
                            showData(1);
                        }

                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError arg0) {
            }
        });

        mApp.addToRequestQueue(jsonRequest);
    }

    @Override
    public void onClick(View v) {
        if (v == meBtn) {
            Intent intent = new Intent(mActivity, UserInfoPageActivity.class);
            intent.putExtra("object", mApp.getUserInfo().id);
            startActivity(intent);
        } else if (v == myWallet) {
            StatisticsManager.onEvent(mActivity, "my_wealth_total");
            Intent intent = new Intent(mActivity, MeWalletActivity.class);
            startActivity(intent);
        } else if (v == myHouse) {
            StatisticsManager.onEvent(mActivity, "my_uploadhouse_total");
            Intent intent = new Intent(mActivity, FyListActivity.class);
            mApp.toLoginView(mActivity, intent);
        } else if (v == myOrder) {
            StatisticsManager.onEvent(mActivity, "my_myorder_total");
            Intent intent = new Intent(mActivity, MyOrderActivity.class);
            startActivity(intent);
        } else if (v == myFollow) {
            StatisticsManager.onEvent(mActivity, "my_browse_total");
            Intent intent = new Intent(mActivity, MyFollowActivity.class);
            startActivity(intent);
        } else if (v == setting) {
            StatisticsManager.onEvent(mActivity, "my_set_total");
            Intent intent = new Intent(mActivity, MeSettingActivity.class);
            startActivity(intent);
        } else if (v == seekHelp) {
            StatisticsManager.onEvent(mActivity, "my_help_total");
            Intent intent = new Intent(mActivity, SeekHelpActivity.class);
            startActivity(intent);
        } else if (v == helpBtn) {
            String url = "https://www.rental-app.example/general-pages/helps-rent-purchase?from=app";
            mApp.showWebView(mActivity, url);
        } else if (v == settingBtn) {
            Intent intent = new Intent(mActivity, MeSettingActivity.class);
            startActivity(intent);
        } else if (v == goIn) {
            mApp.toLoginView(mActivity);
        } else if (v == releaseHouse) {
            Intent intent = new Intent(mActivity, FyListActivity.class);
            mApp.toLoginView(mActivity, intent);
        } else if (v == msgLayout) {
            Intent intent = new Intent(mActivity, ChatMsgListActivity.class);
            startActivity(intent);
        } else if (v == llCustomeService) {
            Intent intent = new Intent(mActivity, CustomWelActivity.class);
            startActivity(intent);

        } else if (v == llMyContract) {
            Intent intent = new Intent(mActivity, MyContractListActivity.class);
            startActivity(intent);
        } else if (v == llMyApply) {
            Intent intent = new Intent(mActivity, MyRentApplyWebViewActivity.class);
            intent.putExtra("url", "https://m.rental-app.example/profile/apply?u_from=app");
            startActivity(intent);
        } else if (v == llPayRent) {
            Intent intent = new Intent(mActivity, PayRentListActivity.class);
            mApp.toLoginView(mActivity, intent);
        }
    }

    @Override
    public void onEventMainThread(IEvent event) {
        if (event instanceof LogoutEvent) {
            initView();
        } else if (event instanceof RefreshUserInfoEvent) {
            //用户更新资料
            initView();
        } else if (event instanceof NewSystemMessageEvent) {
            //收到新消息提示
            NewSystemMessageEvent event1 = (NewSystemMessageEvent) event;
        } else if (event instanceof RoommateFragmentPage.OthersNewsEvent) {
            if (mApp.isLogin()) {
                //记录聊天信息未读消息一共多少条
                int unReadAll = 0;
                //获取聊天缓存中的所有缓存
                for (TRoom temp : GreenDaoUtil.getCachedRooms()) {
                    unReadAll += temp.getUnreadCount();
                }
                unReadAll += mApp.order_unread;
                unReadAll += mApp.goodRoom_unread;
                unReadAll += mApp.notification_unread;
                if (unReadAll <= 0) {
                    msgNum.setVisibility(View.GONE);
                } else {
                    msgNum.setVisibility(View.VISIBLE);
                }
                msgNum.setText(unReadAll > 99 ? "99+" : String.valueOf(unReadAll));
                SPUtils.getInstance().put("mMsgNum", unReadAll);
            }

        } else if (event instanceof RegisterBaseInforEvent) {
            //登录信息
            RegisterBaseInforEvent event1 = (RegisterBaseInforEvent) event;
            pic.setImageURI(Uri.parse(event1.profileImgUrl), 0);
            name.setText(event1.name);
        } else if (event instanceof BangDingEvent) {
            BangDingEvent event1 = (BangDingEvent) event;
            if (event1.type.equals("wxsession") && event1.code == 0) {
                initView();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    int maxy = 180;

    @Override
    public void onScrollChanged(ObservableScrollView observableScrollView, int i, int i1, int i2, int i3) {
        if (i1 <= maxy) {
            float num = (float) i1 / (float) maxy;
            title.setAlpha(num);
            viewEmpty.setAlpha(num);
        } else {
            title.setAlpha(1.0f);
            viewEmpty.setAlpha(1.0f);
        }
    }
}

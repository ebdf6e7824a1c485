/*
 * Shows a discovery screen with a contacts-friends entry and up to two recommended users, one from
 * school_cust and one from city_cust, loaded by firstRequest from the discoverFriend endpoint and
 * reloaded with REFRESH when a FindFriendsUpdateEvent arrives. Tapping a follow button starts a
 * three-step chain: getConversation finds or creates a single chat with that user, beFriend posts
 * the friend link with the conversation id, and updateGuanZhu posts the follow flag and shows the
 * server message. The AVIMClient and the follow buttons' original text and colors are captured in
 * initView and shared by these steps.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMConversationQuery;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationQueryCallback;
import com.avoscloud.leanchatlib.controller.ConversationHelper;
import com.avoscloud.leanchatlib.model.ConversationType;
import com.avoscloud.leanchatlib.utils.ChatConstants;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.ZZApplication;
import com.braredex.uhouzzbuy.adapters.DiaryImageAdapter;
import com.braredex.uhouzzbuy.db.GreenDaoUtil;
import com.braredex.uhouzzbuy.db.ThirdPartUser;
import com.braredex.uhouzzbuy.events.FindFriendsUpdateEvent;
import com.braredex.uhouzzbuy.events.IEvent;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.MyGuanZhuResult;
import com.braredex.uhouzzbuy.model.RecomendFriendsResult;
import com.braredex.uhouzzbuy.utils.ScreenUtils;
import com.braredex.uhouzzbuy.utils.StringUtils;
import com.braredex.uhouzzbuy.views.MyGridView;
import com.braredex.uhouzzbuy.views.MySimpleDraweeView;
import com.braredex.uhouzzbuy.views.ZZFrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 发现好友
 */

public class FindFriendsActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.image1)
    ImageView image1;
    @BindView(R.id.previewBtn)
    TextView previewBtn;
    @BindView(R.id.rightBtn)
    ImageButton rightBtn;
    @BindView(R.id.zzFrameLayout)
    ZZFrameLayout zzFrameLayout;
    @BindView(R.id.tv_contact_friends_num)
    TextView tvContactFriendsNum;
    @BindView(R.id.rl_contacts_friends)
    RelativeLayout rlContactsFriends;
    @BindView(R.id.friend_pic1)
    MySimpleDraweeView friendPic1;
    @BindView(R.id.friend_name1)
    TextView friendName1;
    @BindView(R.id.friend_grid_view1)
    MyGridView friendGridView1;
    @BindView(R.id.friend_from1)
    TextView friendFrom1;
    @BindView(R.id.friend_guanzhu_btn1)
    Button friendGuanzhuBtn1;
    @BindView(R.id.ll_friend_item1)
    LinearLayout llFriendItem1;
    @BindView(R.id.friend_pic2)
    MySimpleDraweeView friendPic2;
    @BindView(R.id.friend_name2)
    TextView friendName2;
    @BindView(R.id.friend_grid_view2)
    MyGridView friendGridView2;
    @BindView(R.id.friend_from2)
    TextView friendFrom2;
    @BindView(R.id.friend_guanzhu_btn2)
    Button friendGuanzhuBtn2;
    @BindView(R.id.ll_friend_item2)
    LinearLayout llFriendItem2;
    /**
     * Client for the id in ChatConstants.clientId; set in initView and used by getConversation to
     * query and create conversations.
     */
    private AVIMClient mAVIMClient;
    /**
     * Follow buttons' text as inflated from the layout, kept so a refresh can put back the
     * not-followed look after a button was switched to the followed text.
     */
    private CharSequence mGuanzhuText1, mGuanzhuText2;
    /**
     * Follow buttons' original text colors, restored together with the saved text for users whose
     * focus status is not 1.
     */
    private ColorStateList mGuanzhuColors1, mGuanzhuColors2;

    @Override
    protected int getLayoudId() {
        return R.layout.activity_find_friends;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        // Must run before any follow tap, since getConversation reads mAVIMClient without a null
        // check.
        mAVIMClient = AVIMClient.getInstance(ChatConstants.clientId);
        // Captured before any response changes the buttons; reading them later could save the
        // followed text instead of the original.
        mGuanzhuText1 = friendGuanzhuBtn1.getText();
        mGuanzhuColors1 = friendGuanzhuBtn1.getTextColors();
        mGuanzhuText2 = friendGuanzhuBtn2.getText();
        mGuanzhuColors2 = friendGuanzhuBtn2.getTextColors();

        // Default label until a response supplies a contact count.
        tvContactFriendsNum.setText(getString(R.string.title_YqylActivity));
        // Starts the first load with the FIRST state.
        CheckFirstRequest(FIRST);
    }

    @Override
    public void onEventMainThread(IEvent event) {
        // Other event types are ignored; this one reloads the page with the REFRESH state.
        if (event instanceof FindFriendsUpdateEvent) {
            CheckFirstRequest(REFRESH);
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public String getTitleString() {
        return getString(R.string.find_friends);
    }

    @Override
    public void firstRequest(final int mState) {
        // No parameters are added, so the discover request is sent with an empty map.
        HashMap<String, String> requestParams = new HashMap<>(10);

        mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.app.example/api6.5/index.php/wechatapp/discover/discoverFriend",
                requestParams, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtils.v(response.toString());
                try {
                    // Outcomes: code 0 with data binds the cards and calls showData(1); code 0
                    // without data calls showData(0); any other code calls showNetError and toasts
                    // message; a parse or binding exception also ends in showNetError.
                    final RecomendFriendsResult mResult = new Gson().fromJson(response.toString(), RecomendFriendsResult.class);
                    if (mResult.code == 0) {
                        if (mResult.data != null) {
                            // The contacts row becomes clickable only once a response with data
                            // has arrived, so onClick cannot open it before then.
                            rlContactsFriends.setOnClickListener(FindFriendsActivity.this);
                            if (mResult.data != null && !StringUtils.isEmpty(mResult.data.contactNum)) {
                                // friends_num is a format string filled with contactNum as text;
                                // an empty or missing count falls back to the default label.
                                tvContactFriendsNum.setText(String.format(getString(R.string.friends_num), mResult.data.contactNum));
                            } else {
                                tvContactFriendsNum.setText(getString(R.string.title_YqylActivity));
                            }

                            // A null school_cust hides the first card; otherwise every view in it
                            // is rebound on each load, so refreshed data replaces the earlier
                            // values.
                            if (mResult.data.school_cust != null) {
                                llFriendItem1.setVisibility(View.VISIBLE);
                                // When the url fails the isKong check the default photo url is
                                // used; the second argument 0 is passed through to
                                // MySimpleDraweeView.
                                friendPic1.setImageURI(!StringUtils.isKong(mResult.data.school_cust.profileimgurl) ?
                                        mResult.data.school_cust.profileimgurl : "http://pic.app.example/geren/default_photo.png", 0);
                                if (!StringUtils.isKong(mResult.data.school_cust.username)) {
                                    friendName1.setVisibility(View.VISIBLE);
                                    friendName1.setText(mResult.data.school_cust.username);
                                } else {
                                    friendName1.setVisibility(View.GONE);
                                }
                                friendPic1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent1 = new Intent(mActivity, UserInfoPageActivity.class);
                                        // The profile page receives cust_id under the key object
                                        // and is opened through toLoginView rather than
                                        // startActivity.
                                        intent1.putExtra("object", mResult.data.school_cust.cust_id);
                                        mApp.toLoginView(mActivity, intent1);
                                    }
                                });
                                if (mResult.data.school_cust.img_url_list != null) {
                                    // The width is changed on the grid's own LayoutParams object,
                                    // not on a copy.
                                    ViewGroup.LayoutParams layoutParams = friendGridView1.getLayoutParams();
                                    // four images are shown as a 2x2 grid
                                    if (mResult.data.school_cust.img_url_list.size() == 4) {
                                        friendGridView1.setNumColumns(2);
                                        int widht = ScreenUtils.getScreenW(mActivity);
                                        // Example: if the screen is 1080 px wide and dp2px gives
                                        // 624 for 208 and 1032 for 344, the width is 624 + (1080 -
                                        // 1032) / 2 = 648 px.
                                        layoutParams.width =  ScreenUtils.dp2px(mActivity, 208) + (widht - ScreenUtils.dp2px(mActivity, 344)) / 2;
                                    } else {
                                        friendGridView1.setNumColumns(3);
                                        // Any other count, including zero, uses three columns with
                                        // a content-sized width.
                                        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                                    }
                                    DiaryImageAdapter mAdapter = new DiaryImageAdapter(mActivity);
                                    mAdapter.mList = mResult.data.school_cust.img_url_list;
                                    friendGridView1.setAdapter(mAdapter);
                                } else {
                                    // Without a list the grid still gets a fresh adapter, so
                                    // images from an earlier load are dropped; its mList keeps
                                    // whatever the adapter starts with.
                                    DiaryImageAdapter mAdapter = new DiaryImageAdapter(mActivity);
                                    friendGridView1.setAdapter(mAdapter);
                                }
                                if (!StringUtils.isEmpty(mResult.data.school_cust.desc)) {
                                    friendFrom1.setVisibility(View.VISIBLE);
                                    friendFrom1.setText(mResult.data.school_cust.desc);
                                } else {
                                    friendFrom1.setVisibility(View.GONE);
                                }
                                // Status 1 shows the followed text in the content color with the
                                // listener cleared, so a refresh does not leave an old click
                                // handler on the button.
                                if (mResult.data.school_cust.user_focus_status == 1) {
                                    friendGuanzhuBtn1.setOnClickListener(null);
                                    friendGuanzhuBtn1.setText(R.string.yi_guanzhu);
                                    friendGuanzhuBtn1.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_content));
                                } else {
                                    // Any other status restores the saved original text and colors
                                    // before wiring the click.
                                    friendGuanzhuBtn1.setText(mGuanzhuText1);
                                    friendGuanzhuBtn1.setTextColor(mGuanzhuColors1);
                                    friendGuanzhuBtn1.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Clearing the listener first keeps a second tap from
                                            // starting another conversation and follow chain; the
                                            // text changes at once, before any server reply.
                                            friendGuanzhuBtn1.setOnClickListener(null);
                                            friendGuanzhuBtn1.setText(R.string.yi_guanzhu);
                                            ThirdPartUser contact = new ThirdPartUser(
                                                    mResult.data.school_cust.cust_id, mResult.data.school_cust.username, null,
                                                    mResult.data.school_cust.profileimgurl, 0);
                                            // The user is cached before getConversation, which
                                            // looks cached users up by cust_id when building the
                                            // users attribute.
                                            GreenDaoUtil.cacheUser(contact);
                                            getConversation(mResult.data.school_cust.cust_id, contact);
                                        }
                                    });
                                }
                            } else {
                                llFriendItem1.setVisibility(View.GONE);
                            }

                            // The second card repeats the first card's binding, using city_cust
                            // and the second set of views.
                            if (mResult.data.city_cust != null) {
                                llFriendItem2.setVisibility(View.VISIBLE);
                                friendPic2.setImageURI(!StringUtils.isKong(mResult.data.city_cust.profileimgurl) ?
                                        mResult.data.city_cust.profileimgurl : "http://pic.app.example/geren/default_photo.png", 0);
                                if (!StringUtils.isKong(mResult.data.city_cust.username)) {
                                    friendName2.setVisibility(View.VISIBLE);
                                    friendName2.setText(mResult.data.city_cust.username);
                                } else {
                                    friendName2.setVisibility(View.GONE);
                                }
                                friendPic2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent1 = new Intent(mActivity, UserInfoPageActivity.class);
                                        intent1.putExtra("object", mResult.data.city_cust.cust_id);
                                        mApp.toLoginView(mActivity, intent1);
                                    }
                                });
                                if (mResult.data.city_cust.img_url_list != null) {
                                    ViewGroup.LayoutParams layoutParams = friendGridView2.getLayoutParams();
                                    // four images are shown as a 2x2 grid
                                    if (mResult.data.city_cust.img_url_list.size() == 4) {
                                        friendGridView2.setNumColumns(2);
                                        int widht = ScreenUtils.getScreenW(mActivity);
                                        layoutParams.width = ScreenUtils.dp2px(mActivity, 208) + (widht - ScreenUtils.dp2px(mActivity, 344)) / 2;
                                    } else {
                                        friendGridView2.setNumColumns(3);
                                        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                                    }
                                    DiaryImageAdapter mAdapter = new DiaryImageAdapter(mActivity);
                                    mAdapter.mList = mResult.data.city_cust.img_url_list;
                                    friendGridView2.setAdapter(mAdapter);
                                } else {
                                    DiaryImageAdapter mAdapter = new DiaryImageAdapter(mActivity);
                                    friendGridView2.setAdapter(mAdapter);
                                }
                                if (!StringUtils.isEmpty(mResult.data.city_cust.desc)) {
                                    friendFrom2.setVisibility(View.VISIBLE);
                                    friendFrom2.setText(mResult.data.city_cust.desc);
                                } else {
                                    friendFrom2.setVisibility(View.GONE);
                                }
                                if (mResult.data.city_cust.user_focus_status == 1) {
                                    friendGuanzhuBtn2.setOnClickListener(null);
                                    friendGuanzhuBtn2.setText(R.string.yi_guanzhu);
                                    friendGuanzhuBtn2.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_content));
                                } else {
                                    friendGuanzhuBtn2.setText(mGuanzhuText2);
                                    friendGuanzhuBtn2.setTextColor(mGuanzhuColors2);
                                    friendGuanzhuBtn2.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            friendGuanzhuBtn2.setOnClickListener(null);
                                            friendGuanzhuBtn2.setText(R.string.yi_guanzhu);
                                            LogUtils.v("关注：" + mResult.data.city_cust.cust_id);
                                            // Same steps as the first button, except two separate
                                            // ThirdPartUser objects with the same values are
                                            // built, one for the cache and one for
                                            // getConversation.
                                            GreenDaoUtil.cacheUser(new ThirdPartUser(mResult.data.city_cust.cust_id, mResult.data.city_cust.username, null, mResult.data.city_cust.profileimgurl, 0));
                                            getConversation(mResult.data.city_cust.cust_id, new ThirdPartUser(mResult.data.city_cust.cust_id, mResult.data.city_cust.username, null, mResult.data.city_cust.profileimgurl, 0));
                                        }
                                    });
                                }
                            } else {
                                llFriendItem2.setVisibility(View.GONE);
                            }
                            // Reached whether or not either card is shown.
                            showData(1);
                        } else {
                            showData(0);
                        }
                    } else {
                        // A nonzero code is handled like a network failure, with the server's
                        // message also shown as a toast.
                        showNetError(mState);
                        ToastUtils.showShort(mResult.message);
                    }
                } catch (Exception ex) {
                    // Any exception while parsing or binding, such as a null field in the result,
                    // lands here.
                    showNetError(mState);
                    LogUtils.v(ex.toString());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Transport errors report the same state as a failed parse.
                showNetError(mState);
                LogUtils.v(error.toString());
            }
        }));
    }

    @Override
    public void onClick(View v) {
        // Only the contacts row is registered with this listener.
        if (v == rlContactsFriends) {
            startActivity(new Intent(this, FindContactsFriendsActivity.class));
        }
    }

    /**
     * Set only when getConversation reuses an existing conversation; a newly created one is passed
     * straight to beFriend without being stored.
     */
    AVIMConversation mConversation;

    /**
     * Finds or creates a single chat with clientId and hands it to beFriend together with
     * clientId, which later becomes the user_id of the follow request.
     */
    private void getConversation(final String clientId, final ThirdPartUser thirdPartUser) {
        AVIMConversationQuery query = mAVIMClient.getQuery();
        // Matches conversations whose members include clientId; the true flag is passed to the SDK
        // unchanged.
        query.withMembers(Collections.singletonList(clientId), true);
        query.findInBackground(new AVIMConversationQueryCallback() {
            @Override
            public void done(List<AVIMConversation> list, AVIMException e) {
                // reuse an existing single chat with this member if there is one
                if (!ObjectUtils.isEmpty(list)) {
                    // Only the first result is checked; if its type is not Single, a new
                    // conversation is created instead.
                    mConversation = mAVIMClient.getConversation(list.get(0).getConversationId());
                    if (ConversationHelper.typeOfConversation(mConversation) == ConversationType.Single) {
                        beFriend(mConversation, clientId);
                        return;
                    }
                }
                // A query error is only logged; creation is still attempted.
                if (null != e) {
                    LogUtils.v(e.getMessage());
                }
                if (null != list) {
                    LogUtils.v(list.toString());
                }
                Map<String, Object> attrs = new HashMap<String, Object>(10);
                // type marks the new conversation as Single, the same type the reuse check above
                // looks for.
                attrs.put("type", ConversationType.Single.getValue());
                List<ThirdPartUser.ThirdPartUser1> arrayList = new ArrayList<>();
                ThirdPartUser cachedUser = GreenDaoUtil.getCachedUser(clientId);
                ThirdPartUser cachedUser1 = GreenDaoUtil.getCachedUser(ChatConstants.clientId);
                // Both cached records are needed to use the cache; otherwise the friend comes from
                // the passed thirdPartUser and the current user from the application fields.
                // Either way the list holds the friend first, then the current user.
                if (cachedUser != null && cachedUser1 != null) {
                    arrayList.add(new ThirdPartUser.ThirdPartUser1(cachedUser.cust_id,
                            cachedUser.username, cachedUser.profile_img_url));
                    arrayList.add(new ThirdPartUser.ThirdPartUser1(cachedUser1.cust_id,
                            cachedUser1.username, cachedUser1.profile_img_url));
                } else {
                    arrayList.add(new ThirdPartUser.ThirdPartUser1(thirdPartUser.cust_id,
                            thirdPartUser.username, thirdPartUser.profile_img_url));
                    arrayList.add(new ThirdPartUser.ThirdPartUser1(ZZApplication.getInstance().userId,
                            ZZApplication.getInstance().userName, ZZApplication.getInstance().userImage));
                }
                attrs.put("users", arrayList);

                // Members are given as just clientId with an empty name; the two boolean flags are
                // passed to the SDK unchanged.
                mAVIMClient.createConversation(Arrays.asList(clientId), "", attrs, false, true,
                        new AVIMConversationCreatedCallback() {

                            @Override
                            public void done(AVIMConversation conversation, AVIMException e) {
                                // beFriend runs only when the callback returns a conversation.
                                if (null == conversation) {
                                    if (null != e) {
                                        LogUtils.v(e.getMessage());
                                    }
                                    return;
                                }
                                beFriend(conversation, clientId);
                            }
                        });
            }
        });
    }

    /**
     * Links the two users on the server, then calls updateGuanZhu only when a response arrives;
     * errors are dropped, so no follow request is sent when this one fails.
     */
    public void beFriend(final AVIMConversation conversation, final String clientId) {
        HashMap<String, String> requestParams = new HashMap<>(10);
        // friend_id is the member other than the local client as worked out by ConversationHelper,
        // not the clientId argument.
        requestParams.put("friend_id", ConversationHelper.otherIdOfConversation(conversation));
        requestParams.put("conv_id", conversation.getConversationId());

        // Queued through ZZApplication.getInstance(), while the other requests in this class use
        // mApp.
        ZZApplication.getInstance().addToRequestQueue(new MyJsonObjectRequest("https://api.app.example/api6.5/index.php/roommate/beFriend",
                requestParams, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The response body is not inspected, so any delivered response, including one
                // that reports a failure, goes on to the follow request.
                updateGuanZhu(clientId, conversation);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }));
    }

    /**
     * Sends is_focus 1 for user_id with the conversation id and toasts the server's message;
     * errors and parse failures are only logged, and the button keeps its followed text either
     * way.
     */
    public void updateGuanZhu(String clientId, AVIMConversation conversation) {
        HashMap<String, String> requestParams = new HashMap<>(10);
        requestParams.put("user_id", clientId);
        requestParams.put("is_focus", "1");
        requestParams.put("conv_id", conversation.getConversationId());

        mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.app.example/api6.5/index.php/focus/setfocus",
                requestParams, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtils.v(response.toString());
                try {
                    // Parses with the shared mGson, while firstRequest builds a new Gson for each
                    // response.
                    MyGuanZhuResult mResult = mGson.fromJson(response.toString(), MyGuanZhuResult.class);
                    ToastUtils.showShort(mResult.message);
                } catch (Exception ex) {
                    LogUtils.v(ex.toString());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtils.v(error.toString());
            }
        }));
    }
}

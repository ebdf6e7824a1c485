/*
 * Shows a one-to-one conversation's details screen: the other user's avatar and name, a switch
 * that blocks or unblocks that user, a switch for how this conversation notifies, and entries to
 * report, invite to a group or open a profile. initData reads the user id, conversation id and
 * optional name and avatar from the starting intent, and initView needs those fields to fill the
 * views, look up the conversation and start the identity request that sets is_pass. Blocking saves
 * a conversation attribute, then sends a transient message, then asks the server to reject or
 * accept the other user, then posts a refresh event. The notify switch only edits the
 * application's shared collection of conversation ids.
 */
package com.avoscloud.leanchatlib.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.avoscloud.leanchatlib.controller.ConversationHelper;
import com.avoscloud.leanchatlib.utils.ChatConstants;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.ZZApplication;
import com.braredex.uhouzzbuy.activitys.CreateGroupActivity;
import com.braredex.uhouzzbuy.activitys.MeIdentityAuthenticationActivity;
import com.braredex.uhouzzbuy.activitys.UserInfoPageActivity;
import com.braredex.uhouzzbuy.db.ThirdPartUserUtils;
import com.braredex.uhouzzbuy.events.RefreshFindMateList;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.BaseData;
import com.braredex.uhouzzbuy.model.UserInfoPageResult;
import com.braredex.uhouzzbuy.utils.StringUtils;
import com.braredex.uhouzzbuy.views.MySimpleDraweeView;
import com.braredex.uhouzzbuy.views.MyToggleButton;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 私聊
 */
public class SingleChatDetailActivity extends AvBaseActivity implements View.OnClickListener {
    @BindView(R.id.img_icon)
    MySimpleDraweeView imgIcon;
    @BindView(R.id.iv_invite)
    ImageView ivInvite;
    @BindView(R.id.btn_refuse_msg)
    MyToggleButton btnRefuseMsg;
    @BindView(R.id.tv_jubao)
    TextView tvJubao;
    @BindView(R.id.rl_jubao)
    RelativeLayout rlJubao;
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(com.taobao.weex.R.id.title)
    TextView title;
    @BindView(R.id.rightBtn)
    ImageButton rightBtn;
    @BindView(R.id.txt_icon)
    TextView txtIcon;
    @BindView(R.id.rl_refuse_msg)
    RelativeLayout rlRefuseMsg;
    @BindView(R.id.btn_msg_type)
    MyToggleButton btnMsgType;
    @BindView(R.id.rl_msg_type)
    RelativeLayout rlMsgType;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    /**
     * Other user's id from the "object1" extra; used for the database lookups, the report, the
     * group invite and the profile page.
     */
    private String userId;
    private String conversionId = "";
    /**
     * Identity status from identityTest; "" means no answer yet, "2" only shows a dialog, "0" or
     * "3" opens verification, and any other value opens group creation.
     */
    private String is_pass = "";
    /**
     * Looked up by conversionId in initView; it may be null, and the notify switch and pullBlack
     * check for that.
     */
    private AVIMConversation mConversation;
    private String name;
    private String url;
    private AVIMClient mAVIMClient;

    @Override
    protected int getLayoudId() {
        return R.layout.activity_single_chat_detail;
    }

    @Override
    public void initData() {
        // getStringExtra gives null for a missing extra, so both ids can be null and the ""
        // default of conversionId is replaced here.
        userId = getIntent().getStringExtra("object1");
        conversionId = getIntent().getStringExtra("object");

        // name and url are set only when their extras exist; otherwise they stay null and initView
        // falls back to the local database.
        if (getIntent().hasExtra("username"))
            name = getIntent().getStringExtra("username");

        if (getIntent().hasExtra("userimage"))
            url = getIntent().getStringExtra("userimage");
    }

    @Override
    public void initView() {
        // The same client id is sent as the user in identityTest, so it stands for the current
        // user.
        mAVIMClient = AVIMClient.getInstance(ChatConstants.clientId);

        // If either the name or the avatar extra is empty, that value is reread from the local
        // database; a supplied value is kept.
        if (StringUtils.isKong(name) || StringUtils.isKong(url)) {
            //从本地数据库读取好友头像和昵称
            if (StringUtils.isKong(url))
                url = ThirdPartUserUtils.getInstance().getUserAvatar(userId);
            if (StringUtils.isKong(name))
                name = ThirdPartUserUtils.getInstance().getUserName(userId);

            // After the lookup, an empty url still falls back to a fixed default image and an
            // empty name shows as blank text.
            imgIcon.setImageURI(StringUtils.isKong(url) ? "http://pic.housing.example/geren/default_photo.png" : url, 0);
            txtIcon.setText(StringUtils.isKong(name) ? "" : name);
        }else {
            imgIcon.setImageURI(StringUtils.isKong(url) ? "http://pic.housing.example/geren/default_photo.png" : url, 0);
            txtIcon.setText(StringUtils.isKong(name) ? "" : name);
        }

        // Nothing is done if this returns null; later code treats a null conversation as having no
        // id.
        mConversation = mAVIMClient.getConversation(conversionId);
        rlJubao.setOnClickListener(this);
        ivInvite.setOnClickListener(this);
        llInfo.setOnClickListener(this);

        // The switch starts from the block attribute stored on the conversation, not from any
        // server state.
        if (ConversationHelper.isBlockOther(mConversation))
            btnRefuseMsg.setToggleOn();
        else
            btnRefuseMsg.setToggleOff();

        btnRefuseMsg.setOnToggleChanged(new MyToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                // The toggle's new state is ignored; pullBlack flips the block attribute stored on
                // the conversation and sets both back if the save fails.
                pullBlack(mConversation);
            }
        });

        // The switch starts on when this conversation's id is in the application's
        // msgBothConversationId collection; a null conversation is checked as "".
        if (mApp.msgBothConversationId.contains(mConversation == null ? "" : mConversation.getConversationId()))
            btnMsgType.toggleOn();
        else
            btnMsgType.toggleOff();

        btnMsgType.setOnToggleChanged(new MyToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                //改变该会话的消息通知方式
                String convId = "";
                if (null != mConversation) {
                    convId = mConversation.getConversationId();
                }
                // Without a conversation id the switch moves but nothing is recorded.
                if (StringUtils.isKong(convId))
                    return;

                // Membership is flipped rather than set from the new state, so the collection is
                // the only record: tapping once adds the id, tapping again removes it.
                if (mApp.msgBothConversationId.contains(convId))
                    mApp.msgBothConversationId.remove(convId);
                else
                    mApp.msgBothConversationId.add(convId);
            }
        });

        // Asked up front so is_pass is usually known by the time the invite button is tapped.
        identityTest();
    }

    @Override
    public String getTitleString() {
        return getString(R.string.chat_details_str);
    }

    @Override
    public void onClick(View v) {
        if (v == rlJubao)
            report(userId);
        else if (v == ivInvite) {
            // is_pass stays "" until identityTest answers; while it is "" the check is asked
            // again.
            if (StringUtils.isKong(is_pass)) {
                identityTest();
            } else if ("2".equals(is_pass)) {
                showIsCreatePower();
            } else if ("0".equals(is_pass) || "3".equals(is_pass)) {// 未认证
                startActivity(new Intent(SingleChatDetailActivity.this, MeIdentityAuthenticationActivity.class));
            } else {
                //创建群
                Intent intent = new Intent(SingleChatDetailActivity.this, CreateGroupActivity.class);
                intent.putExtra("from", "SingleChatDetailActivity");
                // The name passed on is reread from the local database for userId, not the name
                // shown on this screen.
                intent.putExtra("name", ThirdPartUserUtils.getInstance().getUserName(userId));
                intent.putExtra("memberId", userId);
                startActivity(intent);
            }
        } else if (v == llInfo) {
            // The profile opens only when a user id came in the intent.
            if (!StringUtils.isKong(userId)) {
                Intent intent = new Intent(this, UserInfoPageActivity.class);
                intent.putExtra("object", userId);
                startActivity(intent);
            }
        }
    }

    @Override
    public void firstRequest(int taskCode) {

    }

    /**
     * 举报用户
     *
     * @param friend_id
     */
    private void report(final String friend_id) {
        // Reports the given user by sending friend_id; the server's message is toasted whatever
        // code it returns.
        String url = "https://api.housing.example/v6.5/index.php/roommate/reportFriend";
        Map<String, String> params = new HashMap<>(10);
        params.put("friend_id", friend_id);

        MyJsonObjectRequest request = new MyJsonObjectRequest(url, params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        LogUtils.v(response.toString());
                        // A reply that cannot be parsed into BaseData is only printed, so the user
                        // sees no toast.
                        try {
                            BaseData baseData = new Gson().fromJson(response.toString(), BaseData.class);
                            if (baseData.code == 0) {
                                ToastUtils.showShort(baseData.message);
                            } else {
                                ToastUtils.showShort(baseData.message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }
        );

        // The request runs on the application's shared queue; the listener above gets the reply.
        ZZApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * 拉黑|与取消拉黑
     *
     * @param conv
     */
    private void pullBlack(final AVIMConversation conv) {
        // Flips the block attribute, saves it, and only after a successful save sends the
        // transient message; only after that send succeeds is the server told to reject or accept
        // the other user.
        if (null != conv) {
            //切换拉黑属性并保存
            ConversationHelper.changeConversationBlockOtherAttr(conv);
            // The save is asynchronous; its callback either undoes the change or goes on to the
            // message.
            conv.updateInfoInBackground(new AVIMConversationCallback() {
                @Override
                public void done(AVIMException e) {
                    // If the save fails, nothing is sent and the server is not told; the attribute
                    // changed in memory and the switch are set back.
                    if (e != null) {
                        e.printStackTrace();
                        // Calling the same change a second time flips the attribute back to its
                        // value before the tap, and the switch is then redrawn from it.
                        ConversationHelper.changeConversationBlockOtherAttr(conv);
                        if (ConversationHelper.isBlockOther(conv))
                            btnRefuseMsg.setToggleOn();
                        else
                            btnRefuseMsg.setToggleOff();
                        return;
                    }

                    try {
                        //透传消息，发送需要更新扩展属性的消息
                        AVIMTextMessage msg = new AVIMTextMessage();
                        // The message carries these two attributes and no text.
                        Map<String, Object> attr = new HashMap<>(10);
                        attr.put("needUpdate", "1");
                        attr.put("isTransient", "1");
                        msg.setAttrs(attr);
                        // 16：透传消息标志
                        conv.sendMessage(msg, 16, new AVIMConversationCallback() {
                            @Override
                            public void done(AVIMException e) {
                                // A failed send ends the chain here: the attribute stays saved but
                                // the server is not called.
                                if (e == null) {
                                    //通知服务器拒绝或接受对方
                                    Map<String, String> params = new HashMap<>(10);

                                    // The address is picked from the attribute as saved: if it now
                                    // says blocked, rejectFriend is called, so turning blocking on
                                    // ends in a reject and turning it off ends in an accept.
                                    String url = ConversationHelper.isBlockOther(conv) ? "https://api.housing.example/v6.5/index.php/roommate/rejectFriend"
                                            : "https://api.housing.example/v6.5/index.php/roommate/acceptFriend";

                                    // The friend id comes from the conversation's other member,
                                    // not from the userId extra.
                                    String other_id = ConversationHelper.otherIdOfConversation(conv);
                                    params.put("friend_id", other_id);

                                    MyJsonObjectRequest request3 = new MyJsonObjectRequest(url, params, new Response.Listener<JSONObject>() {
                                        @Override
                                        public void onResponse(JSONObject response) {
                                            LogUtils.v("拒绝结果：" + response.toString());
                                            //通知刷新找室友列表
                                            EventBus.getDefault().post(new RefreshFindMateList());
                                        }
                                    }, new Response.ErrorListener() {
                                        @Override
                                        public void onErrorResponse(VolleyError error) {

                                        }
                                    });

                                    // A failed request has no handler, so the refresh event is
                                    // posted only after a reply.
                                    ZZApplication.getInstance().addToRequestQueue(request3);
                                }
                            }
                        });
                    } catch (Exception ee) {
                        ee.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Dialog shown for identity status "2": one message and a confirm button that only closes it.
     */
    private void showIsCreatePower() {
        new MaterialDialog.Builder(mActivity)
                .content(R.string.identify_yanzheng_str)
                .positiveText(R.string.confirm)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                        materialDialog.dismiss();
                    }
                }).show();
    }

    private void identityTest() {
        Map<String, String> params = new HashMap<>(10);
        String url = "https://api.housing.example/v6.5/index.php/wechatapp/manage/personalHomepage";
        // The userId sent is the current user's client id, not the other user's, since the check
        // concerns who may create a group.
        params.put("userId", ChatConstants.clientId);

        MyJsonObjectRequest request = new MyJsonObjectRequest(Request.Method.GET, url, params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        LogUtils.v(response.toString());
                        UserInfoPageResult result = null;
                        try {
                            result = mGson.fromJson(response.toString(), UserInfoPageResult.class);
                            // is_pass changes only on code 0 with data; any other reply or a parse
                            // error leaves it as before, so while it is "" the next invite tap
                            // asks again.
                            if (result.code == 0 && null != result.data) {
                                is_pass = result.data.is_auth;
                            }
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }
        );

        // Sent on the application's shared request queue; the listener updates is_pass later.
        mApp.addToRequestQueue(request);
    }
}

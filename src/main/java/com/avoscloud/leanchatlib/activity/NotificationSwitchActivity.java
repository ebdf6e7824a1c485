/*
 * Shows the user's message-notification switches, loads their current states from the server once
 * on creation, and sends each later change back to the server. The status response sets every
 * toggle and shows or hides the child panel to match the master switch. Only after that are the
 * toggle listeners attached by switchState(). From then on, each flip posts a single key through
 * switchMsg(), and turning the master switch off first asks for confirmation in editAllMessage().
 */
package com.avoscloud.leanchatlib.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.avoscloud.leanchatlib.bean.MsgSwitchResult;
import com.avoscloud.leanchatlib.bean.MsgSwitchStateResult;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.ZZApplication;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.views.MyToggleButton;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class NotificationSwitchActivity extends Activity {

    /**
     * Read once in onCreate with no parameters; its response decides the starting position of each
     * toggle.
     */
    private static final String SETTING_REMIND_STATUS = "https://api.rental-app.example/v6.5/index.php/wechatapp/message/remindSwitchStatus";
    /**
     * Receives exactly one key per request, valued "1" for on or "2" for off.
     */
    private static final String SETTING_REMIND_SWITCH = "https://api.rental-app.example/v6.5/index.php/wechatapp/message/remindSwitch";

    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(com.taobao.weex.R.id.title)
    TextView title;
    @BindView(R.id.rightBtn)
    ImageButton rightBtn;
    @BindView(R.id.previewBtn)
    TextView previewBtn;
    /**
     * Master switch; its state also decides whether llAllchildSwitch, the panel holding the
     * per-category switches, is shown.
     */
    @BindView(R.id.all_msg_switch)
    MyToggleButton allMsgSwitch;
    @BindView(R.id.jingxuan_switch)
    MyToggleButton jingxuanSwitch;
    @BindView(R.id.u_like_switch)
    MyToggleButton uLikeSwitch;
    @BindView(R.id.roommate_switch)
    MyToggleButton roommateSwitch;
    @BindView(R.id.invite_group_switch)
    MyToggleButton inviteGroupSwitch;
    @BindView(R.id.ll_allchild_switch)
    LinearLayout llAllchildSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_notification_switch);
        // Must run right after setContentView and before any bound field is touched, or title and
        // backBtn would still be null here.
        ButterKnife.bind(this);
        title.setText(getString(R.string.new_msg_switch_str));
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ZZApplication.getInstance().addToRequestQueue(new MyJsonObjectRequest(
                SETTING_REMIND_STATUS, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    LogUtils.v(jsonObject.toString());
                    Gson gson = new Gson();
                    MsgSwitchStateResult result = gson.fromJson(jsonObject.toString(),
                            MsgSwitchStateResult.class);
                    // A code of 0 means success; any other code shows the server's message and
                    // leaves the toggles untouched.
                    if (result.code == 0) {
                        if (result.data != null) {
                            // Only the value 1 counts as on; any other number, for example 2 or 0,
                            // turns the toggle off.
                            if (result.data.group_switch == 1) {
                                inviteGroupSwitch.toggleOn();
                            } else {
                                inviteGroupSwitch.toggleOff();
                            }
                            if (result.data.dynamic_switch == 1) {
                                roommateSwitch.toggleOn();
                            } else {
                                roommateSwitch.toggleOff();
                            }
                            if (result.data.home_switch == 1) {
                                uLikeSwitch.toggleOn();
                            } else {
                                uLikeSwitch.toggleOff();
                            }
                            // With the master switch off, the child panel is hidden, so the other
                            // switches cannot be reached.
                            if (result.data.all_switch == 1) {
                                allMsgSwitch.toggleOn();
                                llAllchildSwitch.setVisibility(View.VISIBLE);
                            } else {
                                allMsgSwitch.toggleOff();
                                llAllchildSwitch.setVisibility(View.GONE);
                            }

                            // Listeners are registered only on this success path. If the request
                            // fails, the code is non-zero or data is null, the toggles never get
                            // listeners and flipping them sends nothing.
                            switchState();
                        }
                    } else {
                        ToastUtils.showShort(result.message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        }));
    }

    /**
     * Called when the user has already flipped the master toggle off; nothing is sent until the
     * dialog is confirmed.
     */
    private void editAllMessage() {
        new MaterialDialog.Builder(this).content("\u5173\u95ed\u540e\uff0c\u624b\u673a\u5c06\u4e0d\u518d\u63a5\u6536\u6240\u4ee5\u7684\u65b0\u6d88\u606f\u901a\u77e5\u3002\uff08\u9664\u8ba2\u5355\u548c\u53d1\u5e03\u623f\u6e90\u6d88\u606f\uff09")
                .positiveText(R.string.confirm).negativeText(R.string.cancel).onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                // The child panel is hidden only after confirmation, not when the toggle is
                // flipped.
                llAllchildSwitch.setVisibility(View.GONE);
                // "2" is the off value, matching the encoding the child switches use.
                switchMsg("allSwitch", "2");

            }
        }).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                // Declining puts the toggle back on because the user's flip already turned it off;
                // no request is sent.
                allMsgSwitch.toggleOn();
                dialog.dismiss();
            }
        }).cancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Dismissing without a button also puts the toggle back on.
                allMsgSwitch.toggleOn();
            }
        }).show();
    }

    private void switchMsg(String param, String isSwitch) {
        // Holds a single entry, so each request changes exactly one setting.
        Map<String, String> map = new HashMap<>(10);
        map.put(param, isSwitch);
        ZZApplication.getInstance().addToRequestQueue(new MyJsonObjectRequest(
                SETTING_REMIND_SWITCH, map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    LogUtils.v(jsonObject.toString());
                    Gson gson = new Gson();
                    MsgSwitchResult result = gson.fromJson(jsonObject.toString(),
                            MsgSwitchResult.class);
                    // Success gives no visible feedback; only a non-zero code produces a toast.
                    if (result.code != 0) {
                        ToastUtils.showShort(result.message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtils.showShort(volleyError.toString());
            }
        }));
    }

    private void switchState() {
        // Turning the master switch on shows the panel and posts at once; turning it off goes
        // through the confirmation dialog instead.
        allMsgSwitch.setOnToggleChanged(new MyToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                if (on) {
                    llAllchildSwitch.setVisibility(View.VISIBLE);
                    switchMsg("allSwitch", "1");
                } else {
                    editAllMessage();
                }
            }
        });
        jingxuanSwitch.setOnToggleChanged(new MyToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {

            }
        });
        // Each child switch posts its own key with "1" for on and "2" for off, independent of the
        // master switch.
        uLikeSwitch.setOnToggleChanged(new MyToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                if (on) {
                    switchMsg("homeSwitch", "1");
                } else {
                    switchMsg("homeSwitch", "2");
                }
            }
        });
        roommateSwitch.setOnToggleChanged(new MyToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                if (on) {
                    switchMsg("dynamicSwitch", "1");
                } else {
                    switchMsg("dynamicSwitch", "2");
                }
            }
        });
        inviteGroupSwitch.setOnToggleChanged(new MyToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                if (on) {
                    switchMsg("groupSwitch", "1");
                } else {
                    switchMsg("groupSwitch", "2");
                }
            }
        });
    }
}

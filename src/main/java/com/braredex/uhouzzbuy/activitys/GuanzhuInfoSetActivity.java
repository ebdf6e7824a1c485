package com.braredex.uhouzzbuy.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.db.GreenDaoUtil;
import com.braredex.uhouzzbuy.db.ThirdPartUser;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.BaseData;
import com.braredex.uhouzzbuy.utils.StringUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Sets the name shown for a followed user or a group.
 * <ul>
 * <li>From UserInfoPageActivity: "object" the memo name (or the username), "object1" the user's id
 * (and "object4" the avatar, not needed here). Saving sends focus/setMemoName and keeps the memo name in the local user
 * cache, so the chat shows it.</li>
 * <li>From GroupsDetailActivity: "object2" = 2, "object3" the group id, "object" the group name.
 * Saving sends group/updateGroupInfo and returns the new name under "object" with RESULT_OK.</li>
 * </ul>
 */
public class GuanzhuInfoSetActivity extends BaseActivity implements View.OnClickListener {
    /** The value of "object2" when the group name is edited. */
    private static final int TYPE_GROUP = 2;

    EditText etName;
    TextView previewBtn;

    private String mName;
    private int mType;
    private String mGroupId;
    private String mCustId;

    @Override
    protected int getLayoudId() {
        return R.layout.activity_guanzhu_info_set;
    }

    @Override
    public String getTitleString() {
        return getString(mType == TYPE_GROUP ? R.string.title_group_name_set : R.string.title_GuanzhuInfoSetActivity);
    }

    @Override
    public void initData() {
        mName = getIntent().getStringExtra("object");
        mType = getIntent().getIntExtra("object2", 0);
        mGroupId = getIntent().getStringExtra("object3");
        mCustId = getIntent().getStringExtra("object1");
    }

    @Override
    public void initView() {
        etName = (EditText) findViewById(R.id.et_name);
        previewBtn = (TextView) findViewById(R.id.previewBtn);
        previewBtn.setVisibility(View.VISIBLE);
        previewBtn.setText(R.string.save);
        previewBtn.setOnClickListener(this);
        if (!StringUtils.isKong(mName)) {
            etName.setText(mName);
            etName.setSelection(etName.getText().length());
        }
    }

    @Override
    public void onClick(View v) {
        if (v == previewBtn) {
            firstRequest(FIRST);
        }
    }

    /** Saves the name; here this is the save action. */
    @Override
    public void firstRequest(int page) {
        final String name = etName.getText().toString().trim();
        Map<String, String> map = new HashMap<String, String>(10);
        String url;
        if (mType == TYPE_GROUP) {
            if (StringUtils.isKong(name)) {
                ToastUtils.showShort(getString(R.string.group_name_cant_be_empty));
                return;
            }
            map.put("groupId", mGroupId);
            map.put("name", name);
            url = "https://api.groupchat.example/v6.5/index.php/wechatapp/group/updateGroupInfo";
        } else {
            // An empty memo name clears it.
            map.put("custId", mCustId);
            map.put("memoname", name);
            url = "https://api.rentapp.example/v6.5/index.php/focus/setMemoName";
        }
        showDialog();
        mApp.addToRequestQueue(new MyJsonObjectRequest(url, map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtils.v(response.toString());
                cancelDialog();
                try {
                    BaseData result = mGson.fromJson(response.toString(), BaseData.class);
                    if (result.code == 0) {
                        if (mType != TYPE_GROUP) {
                            ThirdPartUser user = GreenDaoUtil.getCachedUser(mCustId);
                            if (user != null) {
                                user.memoname = name;
                                GreenDaoUtil.cacheUser(user);
                            }
                        }
                        ToastUtils.showShort(getString(R.string.update_successful));
                        setResult(RESULT_OK, getIntent().putExtra("object", name));
                        finish();
                    } else {
                        ToastUtils.showShort(result.message);
                    }
                } catch (Exception e) {
                    LogUtils.v(e.toString());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                cancelDialog();
                LogUtils.v(error.toString());
            }
        }));
    }
}

/*
 * Shows the groups the current user created and joined, and decides what the create-group button
 * does from the user's real-name status. The lists are first filled from a disk-cached copy of the
 * last successful response. A network request then replaces them on every resume, on
 * pull-to-refresh, and when a RefreshChatMsgListEvent arrives. A successful response is cached
 * under CACHE_TAG and rebuilt into the adapter's createList and joinedList. Its conversation ids
 * are then stored on the application object and a DiaryNewDataEvent is posted. A second request
 * fills is_pass, which onClick reads to show a notice, open authentication, open group creation or
 * ask again.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.avoscloud.leanchatlib.event.RefreshChatMsgListEvent;
import com.avoscloud.leanchatlib.utils.ChatConstants;
import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.adapters.MyGroupAdapter;
import com.braredex.uhouzzbuy.events.DiaryNewDataEvent;
import com.braredex.uhouzzbuy.events.IEvent;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.GroupsListResult;
import com.braredex.uhouzzbuy.model.UserInfoPageResult;
import com.braredex.uhouzzbuy.model.bean.GroupEntity;
import com.braredex.uhouzzbuy.utils.StringUtils;
import com.braredex.uhouzzbuy.views.RecycleViewDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 我的圈子
 */

public class MyGroupActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Filled by MyGroupActivity_ViewBinding from views found by id and set back to null on unbind,
     * so none of these fields may be used outside that window.
     */
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rightBtn)
    ImageButton rightBtn;
    @BindView(R.id.mRecyclerView)
    XRecyclerView mRecyclerView;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    /**
     * Key under which refersh stores the raw JSON of a successful response and initOldData reads
     * it back on the next start.
     */
    private static final String CACHE_TAG = "my_group_list";
    private MyGroupAdapter adapter;
    private GroupsListResult mGroupsListResult;
    /**
     * Holds the server's is_auth value. It stays "" until identityTest() succeeds, and onClick
     * treats "" like any unlisted value, so it requests the status again instead of opening
     * CreateGroupActivity.
     */
    private String is_pass = "";

    @Override
    protected int getLayoudId() {
        return R.layout.activity_mygroup;
    }

    @Override
    public void initView() {
        // The title bar's right button becomes the create-group entry, handled in onClick.
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setImageResource(R.drawable.create_group_icon);
        rightBtn.setOnClickListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mActivity, LinearLayoutManager.VERTICAL));
        // Pull-to-refresh reloads the whole list, while load-more only marks the list as finished,
        // so every group must come from the one request.
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refersh();
            }

            @Override
            public void onLoadMore() {
                mRecyclerView.setNoMore(true);
            }
        });
        adapter = new MyGroupAdapter(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        // Order matters for display only: the cached list fills the screen at once, and the
        // network reload in onResume later replaces it.
        identityTest();
        initOldData();
    }

    /**
     * Rebuilds the adapter from the cached JSON with the same rules refersh uses, but it does not
     * touch mApp.joinedGroupId and posts no event. A missing or empty cache leaves the list as it
     * is. Parse and other exceptions are only printed, and the cache entry is kept.
     */
    private void initOldData() {
        String cacheData = CacheDiskUtils.getInstance().getString(CACHE_TAG);
        if (!StringUtils.isKong(cacheData)) {
            try {
                mGroupsListResult = new Gson().fromJson(cacheData, GroupsListResult.class);
                if (mGroupsListResult.code == 0) {
                    adapter.clear();
                    if (mGroupsListResult.data != null && mGroupsListResult.data.chatGroupList != null) {
                        if (mGroupsListResult.data.chatGroupList.size() > 0) {
                            for (int i = 0; i < mGroupsListResult.data.chatGroupList.size(); i++) {
                                // Created groups with an empty conv_id are dropped. The count
                                // shown still comes from chatGroupNums, so if three groups arrive,
                                // one has no conv_id, and chatGroupNums is 3, createList holds 2
                                // while my_create_num is 3.
                                if (!StringUtils.isKong(mGroupsListResult.data.chatGroupList.get(i).conv_id)) {
                                    adapter.createList.add(mGroupsListResult.data.chatGroupList.get(i));
                                }
                            }
                            adapter.my_create_num = mGroupsListResult.data.chatGroupNums;
                        }
                    }
                    if (mGroupsListResult.data != null && mGroupsListResult.data.addedGroupList != null) {
                        if (mGroupsListResult.data.addedGroupList.size() > 0) {
                            adapter.joinedList.addAll(mGroupsListResult.data.addedGroupList);
                            adapter.add_num = mGroupsListResult.data.addedGroupNums;
                        }
                    }
                    // The empty-state view depends only on the two server counts, not on how many
                    // rows were actually added.
                    if (mGroupsListResult.data.addedGroupNums == 0 && mGroupsListResult.data.chatGroupNums == 0) {
                        llNoData.setVisibility(View.VISIBLE);
                    } else {
                        llNoData.setVisibility(View.GONE);
                    }
                    mRecyclerView.refreshComplete();
                    adapter.notifyDataSetChanged();
                } else {
                    mRecyclerView.refreshComplete();
                    ToastUtils.showShort(mGroupsListResult.message);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    private void refersh() {
        // The request has no parameters. Both result paths end the refresh spinner and close any
        // dialog, so a pull-to-refresh never stays stuck.
        mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.groupapp.example/api6.5/index.php/wechatapp/group/myGroup", null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtils.v(response.toString());
                try {
                    mGroupsListResult = new Gson().fromJson(response.toString(), GroupsListResult.class);
                    if (mGroupsListResult.code == 0) {
                        // The response is cached only when code is 0, so a failed call never
                        // overwrites the last good list.
                        CacheDiskUtils.getInstance().put(CACHE_TAG, response.toString());
                        // Clearing first means the adapter holds only this response's groups and
                        // not a mix with cached or earlier ones.
                        adapter.clear();
                        List<String> group_id_list = new ArrayList<>();
                        if (mGroupsListResult.data != null && mGroupsListResult.data.chatGroupList != null) {
                            if (mGroupsListResult.data.chatGroupList.size() > 0) {
                                for (int i = 0; i < mGroupsListResult.data.chatGroupList.size(); i++) {
                                    if (!StringUtils.isKong(mGroupsListResult.data.chatGroupList.get(i).conv_id)) {
                                        adapter.createList.add(mGroupsListResult.data.chatGroupList.get(i));
                                    }
                                }
                                // Collects the ids of the created groups that were kept. The loop
                                // below adds every joined group's id without the empty check, so
                                // the combined list can hold created and joined ids side by side.
                                for (GroupEntity entity : adapter.createList) {
                                    group_id_list.add(entity.conv_id);
                                }
                                adapter.my_create_num = mGroupsListResult.data.chatGroupNums;
                            }
                        }
                        if (mGroupsListResult.data != null && mGroupsListResult.data.addedGroupList != null) {
                            if (mGroupsListResult.data.addedGroupList.size() > 0) {
                                adapter.joinedList.addAll(mGroupsListResult.data.addedGroupList);
                                for (GroupEntity entity : adapter.joinedList) {
                                    group_id_list.add(entity.conv_id);
                                }
                                adapter.add_num = mGroupsListResult.data.addedGroupNums;
                            }
                        }
                        if (mGroupsListResult.data.addedGroupNums == 0 && mGroupsListResult.data.chatGroupNums == 0) {
                            llNoData.setVisibility(View.VISIBLE);
                        } else {
                            llNoData.setVisibility(View.GONE);
                        }
                        // The id list replaces the application-wide value wholesale. If both lists
                        // were empty it is an empty list, not null.
                        mApp.joinedGroupId = group_id_list;
                        mRecyclerView.refreshComplete();
                        adapter.notifyDataSetChanged();
                        // Posted only after a successful load, so listeners hear nothing when the
                        // request fails or the code is not 0.
                        mEventBus.post(new DiaryNewDataEvent(false));
                    } else {
                        mRecyclerView.refreshComplete();
                        ToastUtils.showShort(mGroupsListResult.message);
                    }
                } catch (Exception e) {
                    mRecyclerView.refreshComplete();
                } finally {
                    cancelDialog();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                cancelDialog();
                mRecyclerView.refreshComplete();
            }
        }));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so group changes made elsewhere show up without a
        // manual refresh. The auth check is repeated so is_pass reflects any status change made on
        // the authentication screen.
        refersh();
        identityTest();
    }

    @Override
    public void initData() {

    }

    @Override
    public void firstRequest(int page) {

    }

    @Override
    public String getTitleString() {
        return getString(R.string.my_group_str);
    }

    @Override
    public void onClick(View v) {
        if (v == rightBtn) {
            // Values follow the is_auth comment in identityTest(). "2" only shows a notice, "0"
            // and "3" go to authentication, "1" opens group creation, and anything else,
            // including "", requests the status again.
            if ("2".equals(is_pass)) {    //实名认证中
                showIsCreatePower();
            } else if ("0".equals(is_pass) || "3".equals(is_pass)) {
                startActivity(new Intent(this, MeIdentityAuthenticationActivity.class));
            } else if ("1".equals(is_pass)) {
                Intent intent = new Intent(this, CreateGroupActivity.class);
                intent.putExtra("from", "MyGroupActivity");
                startActivity(intent);
            } else {
                identityTest();
            }
        }
    }

    @Override
    public void onEventMainThread(IEvent event) {
        // Only RefreshChatMsgListEvent triggers a reload here. Every other event type is ignored.
        if (event instanceof RefreshChatMsgListEvent) {
            refersh();
        }
    }

    /**
     * A one-button notice whose confirm button only dismisses it, leaving is_pass and the screen
     * unchanged.
     */
    private void showIsCreatePower() {
        new MaterialDialog.Builder(mActivity)
                .content(R.string.identify_yanzheng_str)
                .positiveText(R.string.confirm)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * 实名认证
     */
    private void identityTest() {
        // Looks up the user's homepage record with GET and userId set to ChatConstants.clientId,
        // and keeps only its is_auth value.
        Map<String, String> params = new HashMap<>(10);
        params.put("userId", ChatConstants.clientId);
        mApp.addToRequestQueue(new MyJsonObjectRequest(Request.Method.GET, "https://api.groupapp.example/api6.5/index.php/wechatapp/manage/personalHomepage", params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtils.v(response.toString());
                try {
                    UserInfoPageResult result = mGson.fromJson(response.toString(), UserInfoPageResult.class);
                    // is_pass changes only on code 0 with non-null data. Any other result, a
                    // network error or a JsonSyntaxException leaves the earlier value in place.
                    if (result.code == 0) {
                        if (result.data != null) {
                            is_pass = result.data.is_auth;  //0 未实名认证   2 实名认证中  1 实名认证 3 实名认证未通过
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }));
    }
}

/*
 * Lists the group's other members, each with a tick, and sends the ticked ids for removal.
 * initData fills mMembers from the group detail JSON and skips the current client. MemberAdapter
 * draws mMembers and reads and toggles mSelectedIds, the only state shared between the rows and
 * the delete button. The button runs firstRequest, which joins the ticked ids and posts them with
 * the group id, holding a progress dialog until the reply arrives. Success posts events and closes
 * the screen; failure leaves the ticks in place.
 */
package com.braredex.uhouzzbuy.activitys;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.avos.avoscloud.im.v2.AVIMClient;
import com.avoscloud.leanchatlib.event.GroupDeleteMemberEvent;
import com.avoscloud.leanchatlib.utils.ChatConstants;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.events.GroupsFreshEvent;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.GroupsDataResult;
import com.braredex.uhouzzbuy.model.NoDataResult;
import com.braredex.uhouzzbuy.model.bean.GroupMemberListBean;
import com.braredex.uhouzzbuy.utils.StringUtils;
import com.braredex.uhouzzbuy.views.MySimpleDraweeView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The group owner removes members. The caller (GroupsDetailActivity) passes the group id in
 * "object", the group/groupDetail answer as JSON in "object1" and the group conversation id in
 * "object2". The owner ticks members (not himself) and confirms; on success the group detail
 * reloads (GroupsFreshEvent) and the open chat shows a hint (GroupDeleteMemberEvent).
 */
public class DeleteGroupMemberActivity extends BaseActivity implements View.OnClickListener {
    TextView previewBtn;
    ListView lvGroupsNumber;

    private String mGroupsId;
    private String mConversationId;
    /**
     * Holds only the members other than the current client, in the order the JSON gives them.
     */
    private List<GroupMemberListBean> mMembers = new ArrayList<>();
    /**
     * Holds the cust_id values of ticked rows in tick order; the toggle below keeps each id in the
     * list at most once.
     */
    private List<String> mSelectedIds = new ArrayList<>();
    private MemberAdapter mAdapter;

    @Override
    protected int getLayoudId() {
        return R.layout.activity_delete_group_member;
    }

    @Override
    public String getTitleString() {
        return getString(R.string.title_DeleteGroupMemberActivity);
    }

    @Override
    public void initData() {
        mGroupsId = getIntent().getStringExtra("object");
        mConversationId = getIntent().getStringExtra("object2");
        try {
            // Gson returns null for a null string, so a missing extra ends in an empty list
            // through the check below.
            GroupsDataResult result = mGson.fromJson(getIntent().getStringExtra("object1"), GroupsDataResult.class);
            if (result != null && result.data != null && result.data.groupMembers != null) {
                for (GroupMemberListBean bean : result.data.groupMembers) {
                    // The owner cannot remove himself.
                    if (!bean.cust_id.equals(ChatConstants.clientId)) {
                        mMembers.add(bean);
                    }
                }
            }
        } catch (Exception e) {
            // Malformed JSON is only logged; the screen then opens with whatever members were
            // added, possibly none.
            LogUtils.v(e.toString());
        }
    }

    @Override
    public void initView() {
        previewBtn = (TextView) findViewById(R.id.previewBtn);
        lvGroupsNumber = (ListView) findViewById(R.id.lv_groups_number);
        previewBtn.setVisibility(View.VISIBLE);
        previewBtn.setText(R.string.delete);
        previewBtn.setOnClickListener(this);
        mAdapter = new MemberAdapter();
        lvGroupsNumber.setAdapter(mAdapter);
        // Passes the member count after the adapter is set; the count is 0 when the owner is
        // alone.
        showData(mMembers.size());
    }

    @Override
    public void onClick(View v) {
        if (v == previewBtn) {
            // With nothing ticked no request is sent; only a toast is shown.
            if (mSelectedIds.isEmpty()) {
                ToastUtils.showShort(getString(R.string.select_delete_member));
                return;
            }
            // firstRequest does not read its page argument.
            firstRequest(FIRST);
        }
    }

    /** Sends group/deleteGroupMember with the ticked members' ids, comma separated. */
    @Override
    public void firstRequest(int page) {
        // Joins the ids in tick order: ticking 12 and then 7 sends custIds "12,7".
        StringBuilder ids = new StringBuilder();
        for (String id : mSelectedIds) {
            if (ids.length() > 0) ids.append(",");
            ids.append(id);
        }
        Map<String, String> map = new HashMap<String, String>(10);
        map.put("groupId", mGroupsId);
        map.put("custIds", ids.toString());
        // Both response paths below cancel this dialog, including a reply that fails to parse.
        showDialog();
        mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.groupchat.example/v6.5/index.php/wechatapp/group/deleteGroupMember",
                map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                LogUtils.v(jsonObject.toString());
                cancelDialog();
                try {
                    NoDataResult result = mGson.fromJson(jsonObject.toString(), NoDataResult.class);
                    if (result.code == 0) {
                        // Sent before finish so the group detail screen can reload its member
                        // list.
                        mEventBus.post(new GroupsFreshEvent());
                        // The chat event is skipped when StringUtils.isKong holds for the
                        // conversation id.
                        if (!StringUtils.isKong(mConversationId)) {
                            GroupDeleteMemberEvent event = new GroupDeleteMemberEvent();
                            // The conversation comes from the AVIMClient for the current clientId,
                            // the same id that initData used to leave the owner out.
                            event.conversation = AVIMClient.getInstance(ChatConstants.clientId).getConversation(mConversationId);
                            mEventBus.post(event);
                        }
                        ToastUtils.showShort(result.message);
                        finish();
                    } else {
                        // On a nonzero code the screen stays open with the ticks kept, so the user
                        // can retry.
                        ToastUtils.showShort(result.message);
                    }
                } catch (Exception e) {
                    LogUtils.v(e.toString());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors close the dialog and are only logged; the user sees no message.
                cancelDialog();
                LogUtils.v(error.toString());
            }
        }));
    }

    /** The member rows with a tick that toggles on a tap. */
    class MemberAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mMembers.size();
        }

        @Override
        public GroupMemberListBean getItem(int position) {
            return mMembers.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are fully rebound below, including a fresh click listener, so a reused
            // view never acts on its previous member.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_group_member, parent, false);
            }
            final GroupMemberListBean bean = getItem(position);
            TextView name = (TextView) convertView.findViewById(R.id.name);
            MySimpleDraweeView pic = (MySimpleDraweeView) convertView.findViewById(R.id.pic);
            // memoname wins when it is set; otherwise the username is shown.
            name.setText(!StringUtils.isKong(bean.memoname) ? bean.memoname : bean.username);
            pic.setImageURI(bean.profileimgurl, 0);
            // The tick state is read from mSelectedIds each time rather than kept in the view, so
            // it is correct for recycled rows.
            convertView.findViewById(R.id.iv_select).setSelected(mSelectedIds.contains(bean.cust_id));
            convertView.findViewById(R.id.ll_fans_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mSelectedIds.contains(bean.cust_id)) {
                        // List.remove(Object) matches by equals, so this removes the String id,
                        // not an index.
                        mSelectedIds.remove(bean.cust_id);
                    } else {
                        mSelectedIds.add(bean.cust_id);
                    }
                    // Redraws all rows so the tapped row's tick shows the new selection.
                    notifyDataSetChanged();
                }
            });
            return convertView;
        }
    }
}

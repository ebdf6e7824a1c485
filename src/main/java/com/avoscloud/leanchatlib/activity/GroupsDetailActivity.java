/*
 * Shows a group's details: it loads the group from a remote detail endpoint, caches the group and
 * its members locally, and fills the title, nickname, announcement, member count and member grid.
 * Intent extras set the starting mode, joined or not and owner or not, which initAddOrUnadd turns
 * into the bottom button's text and the silent-room switch. The bottom button either joins and
 * then opens the group chat, or exits and then clears local conversation state; both paths post
 * refresh events and finish. The grid adapter appends action cells after the members, and the
 * position of a tap picks invite, delete or profile.
 */
package com.avoscloud.leanchatlib.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.avoscloud.leanchatlib.controller.ConversationHelper;
import com.avoscloud.leanchatlib.controller.MessageHandler;
import com.avoscloud.leanchatlib.utils.ChatConstants;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.activitys.CreateGroupActivity;
import com.braredex.uhouzzbuy.activitys.DeleteGroupMemberActivity;
import com.braredex.uhouzzbuy.activitys.GroupMembersListActivity;
import com.braredex.uhouzzbuy.activitys.GuanzhuInfoSetActivity;
import com.braredex.uhouzzbuy.activitys.SetGroupNoticeActivity;
import com.braredex.uhouzzbuy.activitys.UserInfoPageActivity;
import com.braredex.uhouzzbuy.db.GreenDaoUtil;
import com.braredex.uhouzzbuy.db.TRoom;
import com.braredex.uhouzzbuy.db.ThirdPartGroup;
import com.braredex.uhouzzbuy.db.ThirdPartUser;
import com.braredex.uhouzzbuy.events.AddOrExitGroupRefreshEvent;
import com.braredex.uhouzzbuy.events.GroupsFreshEvent;
import com.braredex.uhouzzbuy.events.IEvent;
import com.braredex.uhouzzbuy.events.QuitGroupEvent;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.ApplyJoinGroupsResult;
import com.braredex.uhouzzbuy.model.GroupsDataResult;
import com.braredex.uhouzzbuy.model.HouseResult;
import com.braredex.uhouzzbuy.model.SearchRoommateResult;
import com.braredex.uhouzzbuy.model.bean.GroupEntity;
import com.braredex.uhouzzbuy.model.bean.GroupMemberListBean;
import com.braredex.uhouzzbuy.utils.StringUtils;
import com.braredex.uhouzzbuy.views.MySimpleDraweeView;
import com.braredex.uhouzzbuy.views.MyToggleButton;
import com.braredex.uhouzzbuy.views.ZZFrameLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class GroupsDetailActivity extends AvBaseActivity implements View.OnClickListener {

    @BindView(R.id.backBtn)
    ImageButton mBackBtn;
    @BindView(com.taobao.weex.R.id.title)
    TextView                    mTitle;
    @BindView(R.id.rightBtn)
    ImageButton                 mRightBtn;
    @BindView(R.id.previewBtn)
    TextView                    mPreviewBtn;
    @BindView(R.id.tv_group_nick_name)
    TextView                    tvGroupNickName;
    @BindView(R.id.rl_group_name)
    RelativeLayout              rlGroupName;
    @BindView(R.id.rl_group_notice)
    TextView                    rlGroupNotice;
    @BindView(R.id.tv_announcement)
    TextView                    mTvAnnouncement;
    @BindView(R.id.tv_all_groups_numbers)
    TextView                    mTvAllGroupsNumbers;
    @BindView(R.id.gv_groups_menber_data)
    GridView                    mGvGroupsMenberData;
    @BindView(R.id.tv_quit_groups)
    TextView                    mTvQuitGroups;
    @BindView(R.id.zzFrameLayout)
    ZZFrameLayout               mZzFrameLayout;
    @BindView(R.id.silent_switch) MyToggleButton silentSwitch;
    @BindView(R.id.silent_layout) RelativeLayout silentLayout;

    /**
     * Group id from the "object" extra. The detail and exit requests send it as groupId, and it is
     * passed on to the name, notice, invite and delete screens.
     */
    private String              mGroupsId;
    private GroupsNumberAdapter mGroupsNumberAdapter;
    /**
     * Last parsed detail response. It is null until the first load succeeds, and quitGroups reads
     * the conversation id from it.
     */
    private GroupsDataResult    mResult;
    /**
     * Raw detail JSON, empty until loaded. It is handed as-is to the member list and delete-member
     * screens.
     */
    private String              mResultStr = "";
    /**
     * Every member's cust_id, each prefixed by a comma, so ids 7 and 9 give ",7,9".
     */
    private StringBuffer        mStringBuffer;
    private String              mUserId;
    /**
     * True shows the join button and hides the silent switch; a successful join sets it false and
     * a successful exit sets it true.
     */
    private boolean             mUnAddGroups = false;//false为自己的，true为别人的
    /**
     * Parcelable group bean from the "object1" extra. It can be one of three shapes, which
     * initData normalizes into mGroupItem.
     */
    private Object              mUnAddGroupsItem;
    /**
     * Starts from the extra; firstRequest flips it to true when the first returned member is the
     * current client.
     */
    private boolean             is_group_owner = false;
    /**
     * Group fields used by the join request and the chat jump. They stay null if the extra matched
     * none of the known shapes.
     */
    private GroupItem           mGroupItem;
    private String conversationId="";//群会话id
    /**
     * Name of the calling screen. On a successful join, two specific values also post
     * AddOrExitGroupRefreshEvent.
     */
    private String from="";

    @Override
    protected int getLayoudId() {
        return R.layout.activity_groups_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public String getTitleString() {
        return null;
    }

    @Override
    public void initData() {
        // All extras are optional: a missing string extra overwrites the "" defaults with null,
        // and the booleans default to false.
        mGroupsId = getIntent().getStringExtra("object");
        // Current IM user id, taken from the login session.
        mUserId = mApp.getLogin().im.userId;
        mUnAddGroups = getIntent().getBooleanExtra("UnAddGroups", false);
        is_group_owner = getIntent().getBooleanExtra("is_group_owner", false);
        conversationId = getIntent().getStringExtra("conversationid");//群会话id
        mUnAddGroupsItem = getIntent().getParcelableExtra("object1");
        from = getIntent().getStringExtra("from");//判断从哪里进入这个页面

        // Copies the same five fields from whichever of the three bean types the caller sent, so
        // the join flow only needs GroupItem.
        mGroupItem = new GroupItem();
        /**
         * 兼容从不同的界面进入群详情
         */
        if (mUnAddGroupsItem instanceof GroupEntity) {

            GroupEntity item = (GroupEntity) mUnAddGroupsItem;
            mGroupItem.group_id = item.group_id;
            mGroupItem.name = item.name;
            mGroupItem.profileimgurl = item.profileimgurl;
            mGroupItem.conv_id = item.conv_id;
            mGroupItem.cust_num = item.cust_num;

        } else if (mUnAddGroupsItem instanceof SearchRoommateResult.DataEntityXXX.GroupEntity.DataEntityXX) {

            SearchRoommateResult.DataEntityXXX.GroupEntity.DataEntityXX item = (SearchRoommateResult.DataEntityXXX.GroupEntity.DataEntityXX) mUnAddGroupsItem;
            mGroupItem.group_id = item.group_id;
            mGroupItem.name = item.name;
            mGroupItem.profileimgurl = item.profileimgurl;
            mGroupItem.conv_id = item.conv_id;
            mGroupItem.cust_num = item.cust_num;

        } else if (mUnAddGroupsItem instanceof HouseResult.DataBean.GroupInfo) {

            HouseResult.DataBean.GroupInfo item = (HouseResult.DataBean.GroupInfo) mUnAddGroupsItem;
            mGroupItem.group_id = item.group_id;
            mGroupItem.name = item.name;
            mGroupItem.profileimgurl = item.profileimgurl;
            mGroupItem.conv_id = item.conv_id;
            mGroupItem.cust_num = item.cust_num;

        }
    }

    @Override
    public void initView() {
        // The adapter starts with one blank placeholder member, so the grid has a cell before the
        // detail arrives; firstRequest clears it.
        mGroupsNumberAdapter = new GroupsNumberAdapter(mActivity, mUnAddGroups, is_group_owner);
        GroupMemberListBean item=new GroupMemberListBean();
        item.username="";
        item.profileimgurl="";
        mGroupsNumberAdapter.mList.add(item);
        mGvGroupsMenberData.setAdapter(mGroupsNumberAdapter);
        mTvQuitGroups.setOnClickListener(this);
        mTvAllGroupsNumbers.setOnClickListener(this);
        rlGroupName.setOnClickListener(this);
        rlGroupNotice.setOnClickListener(this);
        // Applies the mode from the extras now; firstRequest re-runs this only if it detects
        // ownership.
        initAddOrUnadd();
        // Starts the detail load through the base class in the FIRST state.
        CheckFirstRequest(FIRST);

    }

    /**
     * Maps mUnAddGroups and is_group_owner to the UI. Outside the group the silent row is hidden
     * and the button becomes a join request; inside it the row is clickable and the text depends
     * on ownership. Called again after ownership is detected, after a join and after an exit.
     */
    private void initAddOrUnadd() {
        if (mUnAddGroups) {
            silentLayout.setVisibility(View.GONE);//如果不在群里，隐藏小黑屋Layout
            mTvQuitGroups.setText(R.string.apply_join_groups_btn);
        } else {
            silentLayout.setVisibility(View.VISIBLE);//如果在群里，保留小黑屋
            silentLayout.setOnClickListener(this);
            silentSwitch.setEnabled(true);//在群里才能开启关闭
            if (is_group_owner) {
                mTvQuitGroups.setText(R.string.destory_and_quit_group);
            } else {
                mTvQuitGroups.setText(R.string.quit_groups);
            }
        }
    }

    @Override
    public void  firstRequest(final int mState){
        showLoading(FIRST);
        Map<String,String> map=new HashMap<String, String>(10);
        map.put("groupId",mGroupsId);
        mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.groupchat.example/v6.5/index.php/wechatapp/group/groupDetail",
                map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                LogUtils.v(jsonObject.toString());

                try {

                    // Keeps the raw JSON before parsing so that child screens can parse it
                    // themselves.
                    mResultStr=jsonObject.toString();

                    Gson mGson=new Gson();
                    mResult=mGson.fromJson(jsonObject.toString(), GroupsDataResult.class);
                    // Any nonzero code shows the error state and the server message. A parse or
                    // null error inside this try is only logged, which leaves the loading state in
                    // place.
                    if(mResult.code==0){
                        // Caches the group under its conversation id together with its group id,
                        // name and avatar.
                        GreenDaoUtil.cacheGroup(new ThirdPartGroup(mResult.data.conv_id,mResult.data
                                .group_id,mResult.data.name,mResult.data.profileimgurl));
                        mTitle.setText(mResult.data.name);
                        tvGroupNickName.setText(mResult.data.name);//设置群昵称
                        mTvAnnouncement.setText(mResult.data.announcement);
                        // The count text uses the full member list, even though the grid is capped
                        // below.
                        mTvAllGroupsNumbers.setText(String.format(getString(R.string.all_groups_num),mResult.data.groupMembers.size()+""));

                        List<GroupMemberListBean> mMemberDatas = new LinkedList<GroupMemberListBean>();
                        /**数据量过多时，只展示15个成员*/
                        if(mResult.data.groupMembers.size()>15){
                            // With 20 members, indexes 0 to 14 are copied. With 15 or fewer, the
                            // server list itself is used rather than a copy.
                            for(int i=0;i<15;i++){
                                mMemberDatas.add(mResult.data.groupMembers.get(i));
                            }
                        }else {
                            mMemberDatas = mResult.data.groupMembers;
                        }


                        //缓存用户信息
                        for(int i=0;i<mResult.data.groupMembers.size();i++){
                            GreenDaoUtil.cacheUser(new ThirdPartUser(mResult.data.groupMembers.get(i).cust_id,mResult
                                            .data.groupMembers.get(i).username,mResult.data.groupMembers.get(i)
                                            .memoname,
                                    mResult.data.groupMembers.get(i).profileimgurl,mResult.data.groupMembers.get(i).uhouzz_identity_flag));
                        }

                        mStringBuffer=new StringBuffer();
                        for(int i=0;i<mResult.data.groupMembers.size();i++){
                            mStringBuffer.append(","+mResult.data.groupMembers.get(i).cust_id);
                        }

                        // Clearing also drops the placeholder added in initView.
                        mGroupsNumberAdapter.mList.clear();
                        mGroupsNumberAdapter.mList.addAll(0,mMemberDatas);
                        /**判断自己是不是群主*/
                        if(mGroupsNumberAdapter.mList.get(0).cust_id.equals(ChatConstants.clientId)){
                            mGroupsNumberAdapter.isOwner=true;
                            is_group_owner = true;
                            // Re-runs the UI mapping so the button switches to the owner text.
                            initAddOrUnadd();
                        }

                        mGroupsNumberAdapter.notifyDataSetChanged();
                        //判断此群是不是小黑屋
                        if (MessageHandler.silentConversationId.contains(mResult.data.conv_id)) {
                            silentSwitch.toggleOn();
                        }
                        //设置小黑屋开关监听
                        silentSwitch.setOnToggleChanged(new MyToggleButton.OnToggleChanged() {

                            @Override
                            public void onToggle(boolean silent) {
                                if (silent) {
                                    //打开小黑屋
                                    MessageHandler.silentConversationId.add(mResult.data.conv_id);
                                } else {
                                    //关闭小黑屋
                                    MessageHandler.silentConversationId.remove(mResult.data.conv_id);
                                }
                                SPUtils.getInstance().put("silentConversationId", new Gson().toJson(MessageHandler
                                        .silentConversationId));
                            }
                        });
                        // Switches the page from loading to its content.
                        showData(1);
                    }else {
                        showNetError(mState );
                        ToastUtils.showShort(mResult.message);
                    }

                } catch (Exception e) {
                    LogUtils.v(e.toString());
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure shows the same error state as a nonzero code, but without a
                // toast.
                showNetError(mState );
                LogUtils.v(error.toString());

            }
        }));
    }

    @Override
    public void onClick(View v) {
       // One button serves two actions, chosen by the current membership flag; the owner's destroy
       // text still calls the same exit request.
       if(v==mTvQuitGroups){
           if(mUnAddGroups){
               applyJoinGroups(mGroupItem);
           }else {
               quitGroups();
           }
       }else if(v== mTvAllGroupsNumbers){
           // Passes the raw JSON string, which is empty if the detail has not loaded yet.
           Intent intent=new Intent(mActivity,GroupMembersListActivity.class);
           intent.putExtra("object",mResultStr);
           startActivity(intent);
       } else if (v == silentLayout) {//保险措施，即使开关覆盖在layout上，点击layout一样切换小黑屋
           silentSwitch.toggle();
       } else if (v == rlGroupName) {//群昵称
           // Request code 0 pairs with the name branch of onActivityResult, which shows the
           // returned name.
           Intent intent = new Intent(mActivity, GuanzhuInfoSetActivity.class);
           intent.putExtra("object2", 2);
           intent.putExtra("object3", mGroupsId);
           intent.putExtra("object", tvGroupNickName.getText().toString());
           startActivityForResult(intent, 0);
       } else if (v == rlGroupNotice) {//群公告
           if (is_group_owner) {//只有群主能修改群公告
               // Request code 1 pairs with the announcement branch of onActivityResult.
               Intent intent = new Intent(mActivity, SetGroupNoticeActivity.class);
               intent.putExtra("object1", mGroupsId);
               intent.putExtra("object", mTvAnnouncement.getText().toString());
               startActivityForResult(intent, 1);
           } else {
               ToastUtils.showShort(getString(R.string.is_edit_notice));
           }
       }
    }

    /**
     * Sends a join request for item.group_id with an empty remark; this id comes from the launch
     * bean, not from mGroupsId.
     */
    private void applyJoinGroups(final GroupItem item) {
        showDialog();
        Map<String,String> map=new HashMap<String, String>(10);
        map.put("remark","");
        map.put("groupId",item.group_id);
        mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.groupchat.example/v6.5/index.php/wechatapp/group/addGroupMember",
                map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                cancelDialog();
                LogUtils.v(jsonObject.toString());

                try {

                    Gson mGson=new Gson();
                    ApplyJoinGroupsResult result=mGson.fromJson(jsonObject.toString(), ApplyJoinGroupsResult.class);
                    // On success the screen switches to member mode, asks group lists to refresh,
                    // and opens the chat, which finishes this screen.
                    if(result.code==0){
                        mUnAddGroups=false;
                        initAddOrUnadd();
                        mEventBus.post(new GroupsFreshEvent());
                        if(!StringUtils.isKong(from)){
                            if("XQApartmentActivity".equals(from) || "HomeFragmentPage".equals(from)){
                                mEventBus.post(new AddOrExitGroupRefreshEvent());
                            }
                        }
                        ToastUtils.showShort(result.message);
                        // The title is the name plus the member count; for example, name "A" with
                        // cust_num "12" gives "A(12)".
                        jumpToGroupChat(item.conv_id,item.name+"("+item.cust_num+")");

                    }else{
                        ToastUtils.showShort(result.message);
                    }

                } catch (Exception e) {
                    LogUtils.v(e.toString());
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
               // A failed request only closes the dialog and shows no message.
               cancelDialog();

            }
        }));
    }

    /**
     * Opens the chat for conversation fullId and finishes this screen. If the app does not yet
     * hold that room, a room row with zero, false and the current time is cached first.
     */
    private void jumpToGroupChat(String fullId, String title) {
        //如果此群聊还没被缓存
        if (!mApp.roomsHasCon(fullId))
            GreenDaoUtil.cacheRoom(new TRoom(fullId, 0, false, new Date()));
        Intent intent = new Intent(GroupsDetailActivity.this, AVChatActivity.class);
        intent.putExtra("TITLE", title);
        intent.putExtra(ChatConstants.CONVERSATION_ID, fullId);

        startActivity(intent);
        finish();
    }

    /**
     * Sends the exit request for mGroupsId. On success it updates the UI mode, posts refresh and
     * quit events, marks the local room deleted, deletes the conversation, and removes the id from
     * the joined and silent sets.
     */
    private void quitGroups() {
        showDialog();
        Map<String,String> map=new HashMap<String, String>(10);
        map.put("groupId",mGroupsId);
        mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.groupchat.example/v6.5/index.php/wechatapp/group/exitGroup",
                map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
               cancelDialog();
                LogUtils.v(jsonObject.toString());

                try {

                    Gson mGson=new Gson();
                    ApplyJoinGroupsResult result=mGson.fromJson(jsonObject.toString(), ApplyJoinGroupsResult.class);
                    if(result.code==0){
                        mUnAddGroups=true;
                        initAddOrUnadd();
                        mEventBus.post(new GroupsFreshEvent());
                        // Takes the conversation id from the loaded detail, so this cleanup relies
                        // on mResult having been filled by firstRequest.
                        mEventBus.post(new QuitGroupEvent(mResult.data.conv_id));
                        mEventBus.post(new AddOrExitGroupRefreshEvent());
                        GreenDaoUtil.setRoomDelete(mResult.data.conv_id);//标记本地会话已删除
                        //删除本地会话
                        ConversationHelper.delConversation(mApp.mAVIMClient.getConversation(mResult.data.conv_id));
                        mApp.joinedGroupId.remove(mResult.data.conv_id);//移除已加的群

                        // Preferences are rewritten only when the id was actually in the silent
                        // set.
                        if (MessageHandler.silentConversationId.remove(mResult.data.conv_id)) {
                            SPUtils.getInstance().put("silentConversationId", new Gson().toJson(MessageHandler.silentConversationId));
                        }

                        ToastUtils.showShort(result.message);
                        finish();
                    }else{
                        ToastUtils.showShort(result.message);
                    }

                } catch (Exception e) {
                    LogUtils.v(e.toString());
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtils.v(error.toString());
                cancelDialog();

            }
        }));
    }

    @Override
    public void onDestroy() {
        // Closes a dialog that may still be showing from a pending join or exit request.
        cancelDialog();
        mZZFrameLayout.showDataView();
        super.onDestroy();
    }

    @Override
    public void onEventMainThread(IEvent event) {
        // A GroupsFreshEvent re-runs the detail load in the REFRESH state; join and exit post that
        // same event.
        if(event instanceof GroupsFreshEvent){
            CheckFirstRequest(REFRESH);
        }
    }

    /**
     * Holds one grid cell's avatar, name and tvUhouzz views, filled by the generated binding.
     */
    class ViewHolder {

        @BindView(R.id.img_icon)
        MySimpleDraweeView mImgIcon;
        @BindView(R.id.txt_icon)
        TextView         mTxtIcon;
        @BindView(R.id.tv_uhouzz)
        TextView tvUhouzz;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Member grid adapter. The first mList.size() positions are members, followed by two action
     * cells for an owner, one for a joined member and none for an outsider. unjoin is fixed at
     * construction, which suffices because both join and exit finish the screen; isOwner is public
     * so firstRequest can flip it.
     */
    private class GroupsNumberAdapter extends BaseAdapter {

        public  List<GroupMemberListBean> mList = new ArrayList<GroupMemberListBean>();
        public      Activity                  mActivity;
        public LayoutInflater mInflater;
        private boolean       unjoin;
        public boolean isOwner;

        public GroupsNumberAdapter(Activity mActivity, boolean unjoin, boolean isOwner) {
            this.mActivity = mActivity;
            mInflater = LayoutInflater.from(mActivity);
            this.unjoin = unjoin;
            this.isOwner = isOwner;
        }

        @Override
        public int getCount() {
            // For example, with 3 members an owner sees 5 cells, a joined member 4 and an outsider
            // 3.
            if (mList == null) {//默认显示1个
                return 1;
            }
            if (isOwner){
                return mList.size() + 2;
            }
            return unjoin ? mList.size() : mList.size() + 1;
        }

        @Override
        public GroupMemberListBean getItem(int position) {
            // Positions just past the members return new blank beans, so action cells still have a
            // bean to read fields from.
            if (position == mList.size()) {
                return new GroupMemberListBean("", "", "", "", "", 0);
            }

            if (position == mList.size() + 1) {
                return new GroupMemberListBean("", "", "", "", "", 0);
            }
            return mList.get(position);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            // Cells are recycled through the ViewHolder stored in each view's tag.
            ViewHolder holder;
            if (view == null) {
                view = mInflater.inflate(R.layout.item_groups_numbers_data, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            final GroupMemberListBean bean = getItem(position);
            //成员节点显示名字和头像，后面的节点显示操作图标
            if (mList != null && position < mList.size()) {
                if (!StringUtils.isKong(bean.memoname)) {//优先显示备注
                    holder.mTxtIcon.setVisibility(View.VISIBLE);
                    holder.mTxtIcon.setText(bean.memoname);
                } else if (!StringUtils.isKong(bean.username)) {
                    holder.mTxtIcon.setVisibility(View.VISIBLE);
                    holder.mTxtIcon.setText(bean.username);
                } else {
                    holder.mTxtIcon.setVisibility(View.GONE);
                }
                holder.mImgIcon.setImageURI(bean.profileimgurl, 0);
            } else {
                // For an owner, the second-to-last cell invites and the last deletes; with 3
                // members, position 3 invites and position 4 deletes. A joined non-owner has only
                // the invite cell.
                if (isOwner) {
                    if (position == getCount() - 2) {
                        holder.mImgIcon.setImageResource(R.drawable.invite_friend_to_groups);
                    } else {
                        holder.mImgIcon.setImageResource(R.drawable.delete_group_member_icon);
                    }
                } else {
                    holder.mImgIcon.setImageResource(R.drawable.invite_friend_to_groups);
                }
                // Clears any name a recycled member cell left behind.
                holder.mTxtIcon.setText("");
            }
            // tvUhouzz shows only when the identity flag is 1, and it is set on every bind so
            // recycled cells do not keep the old state.
            if (bean.uhouzz_identity_flag == 1) {
                holder.tvUhouzz.setVisibility(View.VISIBLE);
            } else {
                holder.tvUhouzz.setVisibility(View.GONE);
            }
            holder.mImgIcon.setVisibility(View.VISIBLE);

            // Each bind installs a new listener that captures this position and bean, so a
            // recycled view acts for its current cell.
            holder.mImgIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //群主权限
                    if (isOwner) {
                        if (position == getCount() - 2) {//添加人，创建群
                            // The invite screen gets the group id and the current member list,
                            // along with from_flag 1 and the caller's name.
                            Intent intent = new Intent(mActivity, CreateGroupActivity.class);
                            intent.putExtra("object", mGroupsId);
                            intent.putParcelableArrayListExtra("object1", (ArrayList<GroupMemberListBean>) mList);
                            intent.putExtra("from_flag", 1);
                            intent.putExtra("from","GroupsDetailActivity");
                            startActivity(intent);
                        } else if (position == getCount() - 1){
                            //删除人
                            Intent intent = new Intent(mActivity, DeleteGroupMemberActivity.class);
                            // The delete screen receives the raw detail JSON and the conversation
                            // id from the launch extras.
                            intent.putExtra("object", mGroupsId);
                            intent.putExtra("object1", mResultStr);
                            intent.putExtra("object2", conversationId);
                            startActivity(intent);
                        } else {
                            //跳转个人
                            Intent intent = new Intent(mActivity, UserInfoPageActivity.class);
                            intent.putExtra("object", bean.cust_id);

                            startActivity(intent);
                        }
                        //普通人
                    } else {
                        // An outsider has no action cells, so every tap opens a profile.
                        if (unjoin) {
                            Intent intent = new Intent(mActivity, UserInfoPageActivity.class);
                            intent.putExtra("object", bean.cust_id);

                            startActivity(intent);
                        } else {
                            // For a joined non-owner, only the last cell is an action, the invite.
                            if (position == getCount() - 1) {//+
                                Intent intent = new Intent(mActivity, CreateGroupActivity.class);
                                intent.putExtra("object", mGroupsId);
                                intent.putParcelableArrayListExtra("object1", (ArrayList<GroupMemberListBean>) mList);
                                intent.putExtra("from_flag", 1);
                                intent.putExtra("from","GroupsDetailActivity");
                                startActivity(intent);
                            } else {

                                Intent intent = new Intent(mActivity, UserInfoPageActivity.class);
                                intent.putExtra("object", bean.cust_id);

                                startActivity(intent);
                            }
                        }
                    }
                }
            });

            return view;
        }


    }

    /**
     * Common shape for the three launch bean types, read by applyJoinGroups and jumpToGroupChat.
     */
    public class GroupItem {
        public String group_id;
        public String name;
        public String profileimgurl;
        public String conv_id;
        public String cust_num;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && resultCode == RESULT_OK) {
            String newname_str = data.getStringExtra("object");
            if (!StringUtils.isKong(newname_str)) {
                tvGroupNickName.setText(newname_str);
                mTitle.setText(newname_str);
            }
        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            String announcement = data.getStringExtra("object");
            if (!StringUtils.isKong(announcement)) {
                mTvAnnouncement.setText(announcement);
            }
        }
    }
}

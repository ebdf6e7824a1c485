/*
 * Lets the user pick people either to start a group chat or to invite into an existing group.
 * Candidates collect in selectMember in two stages. refreshConversation adds the other party of
 * each cached single chat and then calls CheckFirstRequest. firstRequest, once it runs, merges the
 * followed-users list, drops current members or the chat partner, and gives a de-duplicated copy
 * to CreateGroupAdapter. Tapping a row toggles that person in finalList, custBean and the chip
 * strip, while initConfirm keeps the confirm button in step. Confirm then does one of three
 * things: it invites the chosen ids, opens a one-to-one chat when only one person is chosen, or
 * creates the group, finds its conversation through refershMyGroup, opens it and sends a hint
 * message.
 */
package com.braredex.uhouzzbuy.activitys;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMConversationQuery;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationQueryCallback;
import com.avoscloud.leanchatlib.activity.AVChatActivity;
import com.avoscloud.leanchatlib.controller.ConversationHelper;
import com.avoscloud.leanchatlib.message.AVIMHintMessage;
import com.avoscloud.leanchatlib.model.ConversationType;
import com.avoscloud.leanchatlib.utils.ChatConstants;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.db.GreenDaoUtil;
import com.braredex.uhouzzbuy.db.TRoom;
import com.braredex.uhouzzbuy.db.ThirdPartUser;
import com.braredex.uhouzzbuy.db.ThirdPartUserUtils;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.CreateGroupResult;
import com.braredex.uhouzzbuy.model.GroupsListResult;
import com.braredex.uhouzzbuy.model.InviteFriendResult;
import com.braredex.uhouzzbuy.model.MyFansResult;
import com.braredex.uhouzzbuy.model.bean.CreateGroupMemberBean;
import com.braredex.uhouzzbuy.model.bean.GroupHintBean;
import com.braredex.uhouzzbuy.model.bean.GroupMemberListBean;
import com.braredex.uhouzzbuy.utils.StringUtils;
import com.braredex.uhouzzbuy.views.ClearEditText;
import com.braredex.uhouzzbuy.views.HorizontalListView;
import com.braredex.uhouzzbuy.views.MySimpleDraweeView;
import com.braredex.uhouzzbuy.views.ZZFrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CreateGroupActivity extends BaseActivity implements View.OnClickListener {
	@BindView(R.id.horizontalListView)
	HorizontalListView horizontalListView;//横向滚动，已选的用户头像、姓名

	@BindView(R.id.rl_search_group)
	RelativeLayout rlSearchGroup;

	@BindView(R.id.title)
	TextView title;
	@BindView(R.id.zzFrameLayout)
	ZZFrameLayout zzFrameLayout;
	@BindView(R.id.backBtn)
	ImageButton backBtn;
	@BindView(R.id.previewBtn)
	public TextView previewBtn;
	@BindView(R.id.lv_select_friend)
	ListView lvSelectFriend;
	@BindView(R.id.search_text)
	ClearEditText searchText;


	private CreateGroupAdapter adapter;
	private GroupsListResult mGroupsListResult;
	private InviteListAdapter mSelectrdAdapter;
	private ArrayList<ThirdPartUser> thirdPartUsers;

	/**
	 * Customer ids of the ticked rows, in tap order. Its size is the count shown on the confirm
	 * button, and each row's selection mark is read from it.
	 */
	public List<String> finalList=new ArrayList<String>();
	/**
	 * Id and name pairs for the same selection, kept in step with finalList by the row click
	 * listener. It is read only when confirming group creation.
	 */
	private List<GroupHintBean> custBean=new ArrayList<GroupHintBean>();
	/**
	 * Rebuilt on each group confirm with the current user first, then the chosen people;
	 * createHintMessage sends it as the member list.
	 */
	private List<GroupHintBean> sendBean=new ArrayList<GroupHintBean>();
	private String name="";//对方名字
    private String memberId="";//对方custId
	private int from_flag = 2;//判断是创建群还是邀请朋友入群 1:邀请朋友入群
	private String groupId="";
	private String from="";
	/**
	 * Candidate pool filled by both loaders. The search filter reads it directly, and firstRequest
	 * copies it into the adapter.
	 */
	private List<CreateGroupMemberBean> selectMember=new ArrayList<>();
	private List<GroupMemberListBean> mlist = new ArrayList<>();
	/**
	 * Ids of people already in the group, taken from the object1 extra. In invite mode
	 * firstRequest hides these people.
	 */
	private ArrayList<String> mAddedId = new ArrayList<String>();
	private AVIMClient mAVIMClient;

	@Override
	protected int getLayoudId() {
		return R.layout.activity_create_group;
	}

	@Override
	public void initData() {
		mAVIMClient = AVIMClient.getInstance(ChatConstants.clientId);
		adapter = new CreateGroupAdapter(this);
		lvSelectFriend.setAdapter(adapter);

		from=getIntent().getStringExtra("from");
		//单聊详情页面进入时：对方名字、id
		name = getIntent().getStringExtra("name");
        memberId = getIntent().getStringExtra("memberId");
		//from_flag=1（邀请朋友），from_flag=2（创建群）
		from_flag=getIntent().getIntExtra("from_flag",2);
		//群组id
		groupId=getIntent().getStringExtra("object");
		//群组详情页面传过来的Parcel
		mlist = getIntent().getParcelableArrayListExtra("object1");
		thirdPartUsers = new ArrayList<>();
		// Each member passed in becomes a ThirdPartUser only so its cust_id can be collected into
		// mAddedId below. With no object1 extra the list stays empty and nobody is excluded.
		if(mlist!=null && mlist.size()!=0){
			for(int i=0;i<mlist.size();i++){
				ThirdPartUser thirdPartUser = new ThirdPartUser(mlist.get(i).cust_id,mlist.get(i).username,mlist.get(i).memoname,mlist.get(i).profileimgurl,0);
				thirdPartUsers.add(thirdPartUser);
			}
		}
		if(thirdPartUsers!=null && thirdPartUsers.size()!=0){
			for(ThirdPartUser user : thirdPartUsers){
				mAddedId.add(user.cust_id);
			}
		}
	}

	@Override
	public void initView() {
		previewBtn.setOnClickListener(this);
		// finalList is still empty here, so the button starts with a count of 0, greyed and not
		// clickable.
		initConfirm();
		rlSearchGroup.setOnClickListener(this);

		// adapter is created in initData, so initData has to have run before this or the list gets
		// a null adapter.
		lvSelectFriend.setAdapter(adapter);

		mSelectrdAdapter = new InviteListAdapter(mActivity);
		horizontalListView.setAdapter(mSelectrdAdapter);

		searchText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				// Each keystroke filters the full candidate list. An empty query reloads everything
				// through refreshConversation.
				String key=charSequence.toString();
				if(!StringUtils.isKong(key)){
					List<CreateGroupMemberBean> member=new ArrayList<>();
					// Matching uses getName only, not the memo name shown in the row, and
					// String.contains is case-sensitive: "an" matches "Dana" but not "Anna". The
					// LinkedHashSet drops repeats while keeping order.
					for(CreateGroupMemberBean um:new LinkedHashSet<CreateGroupMemberBean>(selectMember)){
						if(um.getName().contains(key)){
							member.add(um);
						}
					}
					// This replaces the adapter's list object, so later clear and addAll calls in
					// firstRequest act on this new list.
					adapter.member=member;
					adapter.notifyDataSetChanged();
				}else{
					refreshConversation();
				}
			}

			@Override
			public void afterTextChanged(Editable editable) {

			}
		});
		// The list fills only after the background conversation query, and later the follow list,
		// come back.
		refreshConversation();
	}

	/**
	 * Syncs the confirm button with the selection. With 3 ids in finalList it shows the confirm
	 * text followed by （3） in red and is clickable; with none it is grey and ignores taps. It has
	 * to be called after every change to finalList.
	 */
	public void initConfirm(){
		previewBtn.setVisibility(View.VISIBLE);
		previewBtn.setText(getString(R.string.confirm)+"（"+finalList.size()+"）");
		if (finalList.size()==0){
			previewBtn.setTextColor(getResources().getColor(R.color.a0a0a0));
			previewBtn.setClickable(false);
		}else {
			previewBtn.setTextColor(getResources().getColor(R.color.uz_txt_red));
			previewBtn.setClickable(true);
		}
	}

	@Override
	public String getTitleString() {
		//from_flag=1（邀请朋友），from_flag=2（创建群）
		if (from_flag == 1){
			//邀请朋友进群
			return getString(R.string.invite_to_group);
		}else {
			return getString(R.string.launch_group_str);
		}
	}

	/**
	 * Loads up to 200 followed users (page 1, type 1) for the logged-in IM user and merges them
	 * into selectMember. It then publishes the filtered pool to the adapter. A non-zero code, a
	 * parse exception or a network error each end in showNetError(mState).
	 */
	@Override
	public void firstRequest(final int mState) {
		showLoading(mState);
		Map<String, String> mapParam = new HashMap<>(10);
		mapParam.put("user_id", mApp.getLogin().im.userId);
		mapParam.put("type", "1");
		mapParam.put("num", "200");
		mapParam.put("page", "1");

		MyJsonObjectRequest request = new MyJsonObjectRequest("https://api.shopapp.example/v6.5/index.php/focus/focuslist", mapParam, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				String result = response.toString();
				LogUtils.v(result);
				try {
					MyFansResult fansResult = new Gson().fromJson(result, MyFansResult.class);
					if (fansResult.code == 0) {
						for (MyFansResult.DataEntity dataEntity : fansResult.data) {
							CreateGroupMemberBean member = new CreateGroupMemberBean();
							member.setName(dataEntity.username);
							member.setImg_url(dataEntity.profileimgurl);
							member.setCus_id(dataEntity.cust_id);
							// An entry already in the pool with the same cust id, such as one from
							// a recent chat, is removed so that the followed-user record replaces
							// it.
							for (int i = 0; i < selectMember.size(); i++) {
								CreateGroupMemberBean groupMember=selectMember.get(i);
								if (groupMember.getCus_id().equals(dataEntity.cust_id)){
									selectMember.remove(i);
								}
							}
							String memoname = dataEntity.memoname;
							if(!StringUtils.isKong(memoname)){
								member.setMemoname(memoname);
							}else{
								member.setMemoname("");
							}
							selectMember.add(member);
						}
						LogUtils.v("最近聊天列表：" + selectMember.toString());
						//from_flag=1（邀请朋友），from_flag=2（创建群）
						if (from_flag == 1) {
							// In invite mode the pool is rebuilt without anyone whose id is in
							// mAddedId, so current group members cannot be picked again.
							List<CreateGroupMemberBean> deMember = new ArrayList<>();
							for (int i = 0;i < selectMember.size();i++){
								CreateGroupMemberBean memberBean = selectMember.get(i);
								//剔除已在群内的成员
								if (!mAddedId.contains(memberBean.getCus_id())) {
									deMember.add(selectMember.get(i));
								}
							}
							selectMember.clear();
							selectMember.addAll(deMember);
						}
						//从单聊详情进入时，去掉对方
						if("SingleChatDetailActivity".equals(from)){
							// memberId is the partner of the single chat that opened this screen.
							// onClick adds that id back on confirm, so the partner is hidden from
							// the list.
							for (int i = 0; i < selectMember.size(); i++) {
								CreateGroupMemberBean MemberBean=selectMember.get(i);
								if (MemberBean.getCus_id().equals(memberId)){
									selectMember.remove(i);
								}
							}
						}
						//防止添加重复用户selectMember集合中的重复数据
						LinkedHashSet set=new LinkedHashSet(selectMember);
						// Duplicates are dropped according to CreateGroupMemberBean's own
						// equality. The adapter's list receives the elements, not the selectMember
						// list itself.
						adapter.member.clear();
						adapter.member.addAll(set);
						adapter.notifyDataSetChanged();
						showData(1);
					} else {
						showNetError(mState);
						ToastUtils.showShort(fansResult.message);
					}
				} catch (Exception e) {
					showNetError(mState);
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				showNetError(mState);
			}
		});
		mApp.addToRequestQueue(request);
	}

	/**
	 * Fetches up to 300 IM conversations with refreshed last messages and caches any new ones as
	 * TRoom rows. It then walks all cached rooms, newest first, and adds the other party of each
	 * single chat to selectMember. When conversations is null, only the existing cache is read.
	 */
	void refreshConversation() {
		AVIMConversationQuery conversationQuery = mAVIMClient.getQuery();
		conversationQuery.setLimit(300);
		conversationQuery.setWithLastMessagesRefreshed(true);
		conversationQuery.findInBackground(new AVIMConversationQueryCallback() {
			@Override
			public void done(List<AVIMConversation> conversations, AVIMException e) {
				List<TRoom> rooms = GreenDaoUtil.getCachedRooms();
				//GreenDaoUtil存的会话ID集合idsList
				List<String> idsList = new ArrayList<>();
				for (TRoom troom : rooms) {
					idsList.add(troom.getConversationId());
				}
				//去掉已缓存、无效、已删除的会话以及没有消息的单聊，其余的缓存起来
				if (conversations != null) {
					Iterator<AVIMConversation> it = conversations.iterator();
					while (it.hasNext()) {
						AVIMConversation conversation = it.next();
						// A conversation survives only if it is not cached yet, is valid, is not
						// marked deleted, and is either not of type Single or a Single chat with a
						// last message. Every other conversation is removed, so only new,
						// non-empty chats are cached.
						if (!idsList.contains(conversation.getConversationId()) &&
								ConversationHelper.isValidConversation(conversation) &&
								!GreenDaoUtil.isRoomDelete(conversation.getConversationId())) {
							if (ConversationHelper.typeOfConversation(conversation) == ConversationType.Single) {
								if (conversation.getLastMessage() != null) {
									continue;
								}
							} else {
								continue;
							}
						}
						it.remove();
					}
					List<TRoom> temp = new ArrayList<>();
					for (AVIMConversation conv : conversations) {
						TRoom tRoom = new TRoom(conv.getConversationId(), 0, false, null);
						temp.add(tRoom);
					}
					GreenDaoUtil.cacheRooms(temp);
				}
				// Re-read so the list includes the rooms cached just above.
				rooms = GreenDaoUtil.getCachedRooms();
				List<TRoom> sortList = sortRooms(rooms);
				if (sortList != null) {
					for (int i = 0; i < sortList.size(); i++) {
						TRoom room = sortList.get(i);
						AVIMConversation conversation = mAVIMClient.getConversation(room.getConversationId());
						CreateGroupMemberBean member = new CreateGroupMemberBean();
						String id = ConversationHelper.otherIdOfConversation(conversation);
						ConversationType conversationType = ConversationHelper.typeOfConversation(conversation);
						// Only single chats add a candidate; other conversation types are skipped.
						// Avatar and memo name come from ThirdPartUserUtils, keyed by the other
						// party's id.
						if (conversationType == ConversationType.Single) {
							member.setCus_id(id);
							String avatar = ThirdPartUserUtils.getInstance().getUserAvatar(id);
							member.setImg_url(avatar);
							String name = ConversationHelper.nameOfConversation(conversation);
							member.setName(name);
							String memoname = ThirdPartUserUtils.getInstance().getUserMemoName(id);
							if(!StringUtils.isKong(memoname)){
								member.setMemoname(memoname);
							}else{
								member.setMemoname("");
							}
							selectMember.add(member);
						}
					}
					// sortRooms never returns null, so this is reached after every completed
					// query.
					CheckFirstRequest(FIRST);
				}
			}
		});
	}
	//最近会话聊天列表排序
	private List<TRoom> sortRooms(List<TRoom> rooms) {
		// Sorts a copy by last message time, newest first. With times 100 and 200, diff = -100 +
		// 200 = 100 > 0, so the room at 100 goes after the one at 200. Returning the sign instead
		// of diff avoids casting a long to int. Rooms with no conversation or no message score 0
		// and fall to the end.
		List<TRoom> sortList = new ArrayList<>();
		if (rooms != null) {
			sortList.addAll(rooms);
			Collections.sort(sortList, new Comparator<TRoom>() {
				@Override
				public int compare(TRoom r1, TRoom r2) {
					long value1 = getLastSendMessageTime(mAVIMClient.getConversation(r1.getConversationId()));
					long value2 = getLastSendMessageTime(mAVIMClient.getConversation(r2.getConversationId()));
					long diff = -value1 + value2;
					if (diff > 0) {
						return 1;
					} else if (diff < 0) {
						return -1;
					} else {
						return 0;
					}
				}
			});
		}
		return sortList;
	}

	@Override
	public void onClick(View view) {
		// Tapping the search bar swaps it for the text field; the filtering itself runs in the
		// TextWatcher.
		if (view == rlSearchGroup) {
			//显示搜索框
			rlSearchGroup.setVisibility(View.GONE);
			searchText.setVisibility(View.VISIBLE);
			return;
		}
		if (view == previewBtn) {
			// The chosen ids, plus the single-chat partner if any, are joined with commas. The
			// HashSet removes repeats but gives no fixed order. For {a, b} the loop builds "a,b,"
			// and the trailing comma is deleted, giving "a,b".
			HashSet set=new HashSet(finalList);
			if (!StringUtils.isKong(memberId)){
				set.add(memberId);
			}
			StringBuffer sb=new StringBuffer();
			Iterator<String> it=set.iterator();
			while (it.hasNext()){
				String userId=it.next();
				sb.append(userId+",");
			}
			if (sb.length()>0){
				sb.deleteCharAt(sb.length()-1);
			}
			LogUtils.v("创建群组成员id="+sb.toString());

			//from_flag=1（邀请朋友），from_flag=2（创建群）
			if (from_flag==1){
				//邀请新用户加入群组
				inviteFriend(sb);
			}else{
				// sendBean gets the current user first, then each chosen person, plus the
				// single-chat partner when both name and memberId are set.
				HashSet set2=new HashSet(custBean);
				GroupHintBean hintBean=new GroupHintBean(mApp.getUserInfo().id,mApp.getUserInfo().username);
				if (!StringUtils.isKong(name)){
					if (!StringUtils.isKong(memberId)) {
						set2.add(new GroupHintBean(memberId, name));
					}
				}
				sendBean.clear();
				sendBean.add(hintBean);
				sendBean.addAll(set2);
				LogUtils.v("创建群组成员bean="+sendBean.toString());
				//只选了一个人时，跳转到单聊界面
				if(custBean.size()==1&&sendBean.size()==2){
					Intent intent = new Intent(mActivity, AVChatActivity.class);
					intent.putExtra("TITLE", custBean.get(0).getUsername());
					intent.putExtra(ChatConstants.MEMBER_ID,custBean.get(0).getCust_id());
					startActivity(intent);
					finish();
				}else{
					//调用创建群组接口请求
					createGroup(sb);
				}
			}
			// Disabled after every confirm path, so a second tap cannot send another request. Only
			// initConfirm, on the next selection change, makes it clickable again.
			previewBtn.setClickable(false);
		}
	}
	/**
	 * Posts the comma-joined ids to create the group, and on code 0 passes the returned group_id
	 * to refershMyGroup. The dialog closes in finally once this response is handled, whatever the
	 * outcome.
	 */
	private void createGroup(StringBuffer sb){
		showDialog();
		Map<String, String> mapParam = new HashMap<>(10);
		mapParam.put("custIds", sb.toString());
		MyJsonObjectRequest request = new MyJsonObjectRequest("https://api.shopapp.example/v6.5/index.php/wechatapp/group/createGroup", mapParam, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				String result = response.toString();
				LogUtils.v(result);
				try {
					CreateGroupResult groupResult = new Gson().fromJson(result,CreateGroupResult.class);
					if(groupResult.code==0){
						ToastUtils.showShort(groupResult.message);
						//接口没返回conv_id，调用接口myGroup刷新群组列表拿到conv_id,然后跳转到会话页面
						refershMyGroup(groupResult.data.group_id);
					}else{
						ToastUtils.showShort(groupResult.message);
					}
				} catch (Exception e) {
					LogUtils.v(e.toString());
				}finally {
					cancelDialog();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				LogUtils.v(error.toString());
				cancelDialog();
			}
		});
		mApp.addToRequestQueue(request);
	}

	/**
	 * Returns the last message's timestamp, or 0 when the conversation or its last message is
	 * missing. sortRooms uses it as the sort key.
	 */
	public long getLastSendMessageTime(AVIMConversation conv) {
		if (conv != null) {
			AVIMMessage message = conv.getLastMessage();
			if (message != null) {
				if (message.getTimestamp() == 0) {
					return 0;
				}
				return message.getTimestamp();
			}
		}
		return 0;
	}

	//接口没返回conv_id，调用接口myGroup刷新群组列表拿到conv_id,然后跳转到会话页面
	private void refershMyGroup(final String group_id) {
		// Loads the user's groups and takes conv_id, name and member count from the entry whose
		// group_id matches. With several matches the last one wins; with none, all three stay
		// empty strings.
		MyJsonObjectRequest myGroupRequest = new MyJsonObjectRequest("https://api.shopapp.example/v6.5/index.php/wechatapp/group/myGroup", null, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				String result = response.toString();
				LogUtils.v(result);
				try {
					mGroupsListResult = new Gson().fromJson(result, GroupsListResult.class);
					if (mGroupsListResult.code == 0) {
						String cust_num ="";
						String groupname ="";
						String conv_id="";
						if(mGroupsListResult.data!=null && mGroupsListResult.data.chatGroupList !=null && mGroupsListResult.data.chatGroupList.size()>0){
							for (int g = 0; g < mGroupsListResult.data.chatGroupList.size(); g++) {
								if(group_id.equals(mGroupsListResult.data.chatGroupList.get(g).group_id)){
									conv_id = mGroupsListResult.data.chatGroupList.get(g).conv_id;
									groupname = mGroupsListResult.data.chatGroupList.get(g).name;
									cust_num = mGroupsListResult.data.chatGroupList.get(g).cust_num;
								}
							}
						}
						// The new room is cached with the current date before the chat opens. The
						// intent marks the user as group owner and tags the source as creategroup.
						GreenDaoUtil.cacheRoom(new TRoom(conv_id, 0, false, new Date()));
						Intent intent = new Intent(mActivity, AVChatActivity.class);
						//群组标题+人数
						intent.putExtra("TITLE", groupname + "(" + cust_num + ")");
						intent.putExtra(ChatConstants.CONVERSATION_ID, conv_id);
						intent.putExtra("is_group_owner",true);
						intent.putExtra("from","creategroup");
						mApp.toLoginView(mActivity, intent);

						//自定义消息发送
						createHintMessage(conv_id);
						finish();
					}
				} catch (Exception e) {
				} finally {
					cancelDialog();
				}

			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				cancelDialog();
			}
		});
		mApp.addToRequestQueue(myGroupRequest);
	}

	//创建群组成功后，群主发送自定义消息
	private void createHintMessage(String cname) {
		// cname is a conversation id. The hint carries sendBean as it was built at confirm time,
		// and the send result is ignored.
		AVIMConversation conversation = mAVIMClient.getConversation(cname);
		final AVIMHintMessage message = new AVIMHintMessage();
		Map<String, Object> attributes = new HashMap<>(10);
		//群成员列表 sendBean 群成员对象集合
		attributes.put("createdGroupMessage", sendBean);
		//群消息"6"
		attributes.put("type", "6");
		message.setAttrs(attributes);
		conversation.sendMessage(message, new AVIMConversationCallback() {
			@Override
			public void done(AVIMException e) {
			}
		});
	}

	//邀请更多人加入群组
	private void inviteFriend(final StringBuffer sb) {
		// Sends the ids and groupId as a GET. On code 0 the screen closes. Otherwise the server
		// message is shown and the screen stays, with confirm still disabled from onClick.
		showDialog();
		Map<String, String> mapParam = new HashMap<>(10);
		mapParam.put("custIds", sb.toString());
		mapParam.put("groupId", groupId);
		MyJsonObjectRequest request = new MyJsonObjectRequest(Request.Method.GET,"https://api.shopapp.example/v6.5/index.php/wechatapp/group/inviteFriends", mapParam, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				String result = response.toString();
				LogUtils.v(result);
				try {
					InviteFriendResult groupResult = new Gson().fromJson(result,InviteFriendResult.class);
					if(groupResult.code==0){
						ToastUtils.showShort(groupResult.message);
						finish();
					}else{
						ToastUtils.showShort(groupResult.message);
					}
				} catch (Exception e) {
					LogUtils.v(e.toString());
				}finally {
					cancelDialog();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				LogUtils.v(error.toString());
				cancelDialog();
			}
		});
		mApp.addToRequestQueue(request);
	}
	/**
	 * Holder for the header row at position 0; it binds followLayout, but getView sets no data on
	 * it.
	 */
	class ViewHolder0 {
		@BindView(R.id.follow_layout)
		RelativeLayout followLayout;

		ViewHolder0(View view) {
			ButterKnife.bind(this, view);
		}
	}
	/**
	 * Holder for a candidate row: picture, displayed name, the clickable row area and the
	 * selection mark.
	 */
	class ViewHolder {
		@BindView(R.id.pic)
		MySimpleDraweeView mPic;
		@BindView(R.id.name)
		TextView mName;
		@BindView(R.id.ll_fans_item)
		LinearLayout mLlFansItem;
		@BindView(R.id.iv_select)
		ImageView mIvSelect;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
	/**
	 * Lists candidates behind one extra header row, so positions are shifted by one. getCount is
	 * member.size() + 1, and getItem(3) returns member.get(2).
	 */
	public class CreateGroupAdapter extends BaseAdapter {
		public Activity mActivity;
		public LayoutInflater mInflater;
		public List<CreateGroupMemberBean> member;

		public CreateGroupAdapter(Activity activity) {
			this.mActivity = activity;
			mInflater = LayoutInflater.from(mActivity);
			member =new ArrayList<>();
		}

		@Override
		public int getViewTypeCount() {
			// Two view types keep header and candidate rows from being recycled into each other.
			return 2;
		}

		@Override
		public int getItemViewType(int position) {
			return position==0?0:1;
		}

		@Override
		public int getCount() {
			return member.size() + 1;
		}

		@Override
		public CreateGroupMemberBean getItem(int position) {
			return member.get(position - 1);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, final ViewGroup parent) {
			// The header row is inflated once, then reused from its tag; no data is bound to it.
			if(getItemViewType(position)==0){
				if(convertView==null){
					convertView = View.inflate(parent.getContext(),R.layout.conversation_item_follow, null);
					ViewHolder0 viewHolder = new ViewHolder0(convertView);
					convertView.setTag(viewHolder);
				}else{
					ViewHolder0 viewHolder = (ViewHolder0) convertView.getTag();
				}
			}else{
				final ViewHolder viewHolder;
				if (convertView == null) {
					//用户昵称显示，用户头像显示
					convertView =View.inflate(parent.getContext(), R.layout.invite_friend_list_item, null);
					viewHolder = new ViewHolder(convertView);
					convertView.setTag(viewHolder);
				}else{
					viewHolder = (ViewHolder) convertView.getTag();
				}
				final CreateGroupMemberBean userInfo = getItem(position);
				//有备注名时显示备注名
				if(!StringUtils.isKong(userInfo.getMemoname())){
					viewHolder.mName.setText(userInfo.getMemoname());
				}else{
					viewHolder.mName.setText(userInfo.getName());
				}
				viewHolder.mPic.setImageURI(userInfo.getImg_url(),0);
				// bean is rebuilt on every bind, so removing it from custBean relies on
				// GroupHintBean.equals rather than on object identity.
				final GroupHintBean bean=new GroupHintBean(userInfo.getCus_id(),userInfo.getName());
				// The mark is recomputed from finalList on each bind, so a recycled row shows the
				// right state.
				viewHolder.mIvSelect.setSelected(finalList.contains(userInfo.getCus_id()));
				final String finalUserId = userInfo.getCus_id();
				// The listener is replaced on each bind and captures this row's user, so it
				// toggles the person currently shown.
				viewHolder.mLlFansItem.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Toggling keeps finalList, custBean and the chip strip in step, then
						// refreshes the marks and the confirm button. The strip is hidden once its
						// list is empty.
						if(finalList.contains(finalUserId)) {
							finalList.remove(finalUserId);
							custBean.remove(bean);
							notifyDataSetChanged();
							initConfirm();
							//删除胶囊样式的已选头像
							mSelectrdAdapter.mInviteDateList.remove(userInfo);
							horizontalListView.setVisibility(mSelectrdAdapter.mInviteDateList.size() > 0 ? View.VISIBLE : View.GONE);
							mSelectrdAdapter.notifyDataSetChanged();
						}else {
							finalList.add(finalUserId);
							custBean.add(bean);
							notifyDataSetChanged();
							initConfirm();
							//添加胶囊样式的已选头像
							mSelectrdAdapter.mInviteDateList.add(userInfo);
							horizontalListView.setVisibility(mSelectrdAdapter.mInviteDateList.size() > 0 ? View.VISIBLE : View.GONE);
							mSelectrdAdapter.notifyDataSetChanged();
						}
					}
				});
			}

			return convertView;
		}
	}
	/**
	 * Feeds the horizontal strip of chosen people. CreateGroupAdapter's row listener edits
	 * mInviteDateList directly and then calls notifyDataSetChanged.
	 */
	public class InviteListAdapter extends BaseAdapter {
		public Activity mActivity;
		public LayoutInflater mInflater;
		//成员userInfo集合
		public LinkedList<CreateGroupMemberBean> mInviteDateList = new LinkedList<>();

		public InviteListAdapter(Activity activity) {
			this.mActivity = activity;
			mInflater = LayoutInflater.from(mActivity);
		}

		@Override
		public int getCount() {
			return mInviteDateList.size();
		}

		@Override
		public CreateGroupMemberBean getItem(int position) {
			return mInviteDateList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.invite_list_item, parent, false);
				viewHolder = new ViewHolder(convertView);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			//胶囊样式的已选头像
			CreateGroupMemberBean dataEntity = getItem(position);
			// The chip shows getName, never the memo name used in the main list.
			if(!StringUtils.isKong(dataEntity.getName())){
				viewHolder.mInviteName.setVisibility(View.VISIBLE);
				viewHolder.mInviteName.setText(dataEntity.getName());
			}else{
				viewHolder.mInviteName.setVisibility(View.GONE);
			}
			viewHolder.mInvitePic.setImageURI(dataEntity.getImg_url(),0);

			return convertView;
		}

		class ViewHolder {

			@BindView(R.id.invite_pic)
			MySimpleDraweeView mInvitePic;
			@BindView(R.id.invite_name)
			TextView mInviteName;

			ViewHolder(View view) {
				ButterKnife.bind(this, view);
			}
		}
	}

}

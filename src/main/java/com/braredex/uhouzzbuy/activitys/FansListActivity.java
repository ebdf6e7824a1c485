/*
 * Shows a paged, pull-to-refresh list of a user's fans and lets the viewer follow a fan straight
 * from a row. The user id comes from the starting intent, and initData must run before initView
 * because initView attaches the adapter that initData creates. Each load goes through
 * firstRequest, whose response either replaces or extends the adapter's list and decides which
 * pull directions stay open. Tapping a row's follow button changes the row at once, then finds or
 * creates a one-to-one chat conversation, registers the friendship, and finally sets the follow on
 * the server. If either of the first two steps fails, the button is restored.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.ZZApplication;
import com.braredex.uhouzzbuy.db.GreenDaoUtil;
import com.braredex.uhouzzbuy.db.ThirdPartUser;
import com.braredex.uhouzzbuy.events.GuanZhuUpdateEvent;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.MyFansResult;
import com.braredex.uhouzzbuy.model.MyGuanZhuResult;
import com.braredex.uhouzzbuy.utils.StringUtils;
import com.braredex.uhouzzbuy.views.MySimpleDraweeView;
import com.braredex.uhouzzbuy.views.ZZFrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class FansListActivity extends BaseActivity implements View.OnClickListener {
	@BindView(R.id.backBtn)
	ImageButton mBackBtn;
	@BindView(R.id.title)
	TextView mTitle;
	@BindView(R.id.previewBtn)
	TextView mPreviewBtn;
	@BindView(R.id.rightBtn)
	ImageButton mRightBtn;
	@BindView(R.id.zzFrameLayout)
	ZZFrameLayout mZzFrameLayout;
	@BindView(R.id.pull_refresh_list)
	PullToRefreshListView mListMyFansDetails;
	
	private FansListAdapter mFansListAdapter;
	private boolean mIsOther = false;//用来判断是不是自己的粉丝，其他人的粉丝
	/**
	 * Id of the user whose fans are listed, read from the "object" extra and sent as user_id in
	 * every page request.
	 */
	private String mCustId;
	/**
	 * The logged-in user's id; rows whose cust_id equals it hide the follow button.
	 */
	private String mUserId;
	private AVIMClient mAVIMClient;
	/**
	 * Last conversation found by getConversation; it is shared by all rows, so a later tap
	 * overwrites it.
	 */
	AVIMConversation mConversation;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// Asks for a FIRST load through CheckFirstRequest on every resume, not just the first
		// start.
		CheckFirstRequest(FIRST);
	}
	
	@Override
	public void initData() {
		mAVIMClient = AVIMClient.getInstance(ChatConstants.clientId);
		mCustId = getIntent().getStringExtra("object");
		mUserId = mApp.mUserInfo.id;
		// The list counts as someone else's when nobody is logged in or the viewed id differs from
		// the own id. For example, logged in as "5" and viewing "5" gives false, so the title uses
		// the own-fans string.
		mIsOther = !mApp.isLogin() || !TextUtils.equals(mUserId, mCustId);
		mFansListAdapter = new FansListAdapter(this);
	}
	
	
	@Override
	public void initView() {
		mListMyFansDetails.setAdapter(mFansListAdapter);
		// Starts with both pull directions open; each successful response narrows this to
		// pull-down only when a page comes back short.
		mListMyFansDetails.setMode(PullToRefreshBase.Mode.BOTH);
		mListMyFansDetails.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Requests queued under this screen's tag are cancelled before a refresh is asked
				// for; pull-up does not do this.
				mApp.cancelRequestQueue(TAG);
				CheckFirstRequest(REFRESH);
			}
			
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				CheckFirstRequest(MORE);
			}
		});
		
	}
	
	@Override
	public String getTitleString() {
		if (mIsOther) {
			return getString(R.string.his_fans);
		} else {
			return getString(R.string.my_fans);
		}
	}
	
	@Override
	protected int getLayoudId() {
		return R.layout.activity_fans_list;
	}
	
	@Override
	public void onClick(View v) {
	
	}
	
	/**
	 * 1-based page of the last successful load; 0 until the first load.
	 */
	int page;
	/**
	 * Page size sent with each request, and also the threshold for allowing pull-up: a page
	 * holding at least this many rows may have more after it.
	 */
	int num = 10;
	
	@Override
	public void firstRequest(final int mState) {//我的粉丝
		// States 0 and 1 restart at page 1. Anything else asks for the page after the last one
		// loaded.
		final int reqPage;
		if (mState == FIRST || mState == REFRESH) {
			reqPage = 1;
		} else {
			reqPage = page + 1;
		}
		HashMap<String, String> params = new HashMap<>(10);
		params.put("user_id", mCustId);
		params.put("type", String.valueOf(2));
		params.put("page", String.valueOf(reqPage));
		params.put("num", String.valueOf(num));
		MyJsonObjectRequest request = new MyJsonObjectRequest("https://api.housing.example/app6.5/index.php/focus/focuslist", params, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				LogUtils.v(response.toString());
				// The spinner is stopped before parsing, so it ends alike on success, on a
				// non-zero code and on a parse failure.
				mListMyFansDetails.onRefreshComplete();
				try {
					MyFansResult result = mGson.fromJson(response.toString(), MyFansResult.class);
					if (result.code == 0) {
						// page advances only on code 0, so a failed MORE retries the same page.
						// With page at 2, a failure leaves it at 2 and the next pull asks for 3
						// again.
						page = reqPage;
						// A full page keeps pull-up on, and a short or empty page turns it off.
						// With num 10, a page of 10 rows allows another MORE, while 7 rows or none
						// leaves only pull-down.
						if (!ObjectUtils.isEmpty(result.data) && result.data.size() >= num) {
							mListMyFansDetails.setMode(PullToRefreshBase.Mode.BOTH);
						} else {
							mListMyFansDetails.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
						}
						// FIRST and REFRESH replace the rows and MORE appends them. On a replace
						// with null data the old rows stay in place, but showData is told zero.
						if (mState == FIRST || mState == REFRESH) {
							if (result.data != null) {
								mFansListAdapter.mList.clear();
								mFansListAdapter.mList.addAll(result.data);
								mFansListAdapter.notifyDataSetChanged();
								mListMyFansDetails.requestLayout();
								showData(result.data.size());
							} else {
								showData(0);
							}
						} else if (mState == MORE) {
							if (result.data != null) {
								mFansListAdapter.mList.addAll(result.data);
								mFansListAdapter.notifyDataSetChanged();
							}
							// showData gets 1 after a MORE load however many rows arrived, even
							// none.
							showData(1);
						}
					} else {
						// A non-zero code takes the same error path as a network failure and also
						// shows the server's message.
						showNetError(mState);
						ToastUtils.showShort(result.message);
					}
				} catch (Exception e) {
					e.printStackTrace();
					// Any exception while parsing or updating the list, such as a body that does
					// not fit MyFansResult, is handled as a load error.
					showNetError(mState);
					LogUtils.v(e.toString());
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				showNetError(mState);
				LogUtils.v(error.toString());
			}
		});
		// Tagged with TAG, the tag the pull-down handler cancels by.
		mApp.addToRequestQueue(request, TAG);
	}
	
	/**
	 * Adapter over the fans list. firstRequest writes mList directly and calls
	 * notifyDataSetChanged, and the follow flow edits entries in place before redrawing.
	 */
	public class FansListAdapter extends BaseAdapter {
		public Context mContext;
		public LayoutInflater mInflater;
		public List<MyFansResult.DataEntity> mList = new LinkedList<>();
		
		public FansListAdapter(Context context) {
			this.mContext = context;
			mInflater = LayoutInflater.from(mContext);
		}
		
		@Override
		public int getCount() {
			return mList.size();
		}
		
		@Override
		public MyFansResult.DataEntity getItem(int position) {
			return mList.get(position);
		}
		
		@Override
		public long getItemId(int position) {
			// Ids are plain positions, so they change whenever rows are replaced on refresh.
			return position;
		}
		
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final ViewHolder holder;
			// Rows are recycled: a row is inflated and its ViewHolder stored as the tag only when
			// no view is passed in. Otherwise the cached holder is reused, so every view state
			// below is set in both branches of each condition.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.fans_list_item, parent, false);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			final MyFansResult.DataEntity entity = getItem(position);
			// The age badge hides only when the age is not positive and the sex is blank or "-1".
			// Age "0" with sex "1" still shows the badge, with no text and the girl icon.
			if (StringUtils.toInt(entity.age) <= 0 && (StringUtils.isKong(entity.sex) || "-1".equals(entity.sex))) {
				holder.mAge.setVisibility(View.GONE);
			} else {
				holder.mAge.setVisibility(View.VISIBLE);
			}
			// Icon-to-text padding is applied only when there is age text to separate.
			if (StringUtils.toInt(entity.age) > 0) {
				holder.mAge.setText(entity.age + "");
				holder.mAge.setCompoundDrawablePadding(2);
			} else {
				holder.mAge.setText("");
				holder.mAge.setCompoundDrawablePadding(0);
			}
			// Sex "0" gets the boy icon and "1" the girl icon. Null, empty or any other value gets
			// the orange background with no icon.
			if (entity.sex == null || StringUtils.isEmpty(entity.sex)) {
				holder.mAge.setBackgroundResource(R.color.uz_orange_color);
				holder.mAge.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			} else if (ObjectUtils.equals("0", entity.sex)) {
				holder.mAge.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_white_boy, 0, 0, 0);
				holder.mAge.setBackgroundResource(R.color.age_man_bg);
			} else if (ObjectUtils.equals("1", entity.sex)) {
				holder.mAge.setBackgroundResource(R.color.uz_txt_red);
				holder.mAge.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_white_girl, 0, 0, 0);
			} else {
				holder.mAge.setBackgroundResource(R.color.uz_orange_color);
				holder.mAge.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			}
			
			// The identity label shows only for a non-blank description other than the three
			// states compared here. Its background is identity_color parsed as a color string.
			if (StringUtils.isKong(entity.identity_desc) || StringUtils.isEquals(entity.identity_desc, getString(R.string.authentication_not_certified)) || StringUtils.isEquals(entity.identity_desc, getString(R.string.identiting)) || StringUtils.isEquals(entity.identity_desc, getString(R.string.identity_failed))) {
				holder.mUhouzzIdentity.setVisibility(View.GONE);
			} else {
				holder.mUhouzzIdentity.setVisibility(View.VISIBLE);
				holder.mUhouzzIdentity.setText(entity.identity_desc);
				holder.mUhouzzIdentity.setBackgroundColor(Color.parseColor(entity.identity_color));
			}
			if (!StringUtils.isKong(entity.username)) {
				holder.mName.setVisibility(View.VISIBLE);
				holder.mName.setText(entity.username);
			} else {
				holder.mName.setVisibility(View.GONE);
			}
			if (!StringUtils.isKong(entity.follower_num)) {
				holder.mTvFansNum.setVisibility(View.VISIBLE);
				holder.mTvFansNum.setText(getString(R.string.fans) + ":" + entity.follower_num);
			} else {
				holder.mTvFansNum.setVisibility(View.GONE);
			}
			if (!StringUtils.isKong(entity.school)) {
				holder.mSchool.setVisibility(View.VISIBLE);
				holder.mSchool.setText(entity.school);
			} else {
				holder.mSchool.setVisibility(View.GONE);
			}
			// The avatar falls back to a fixed default image when the row has no URL.
			String pic = "http://pic.housing.example/geren/default_photo.png";
			if (!StringUtils.isKong(entity.profileimgurl)) {
				pic = entity.profileimgurl;
			}
			holder.mPic.setImageURI(pic, 0);
			// No follow button on the viewer's own row.
			if (StringUtils.isEquals(mUserId, entity.cust_id)) {
				holder.mTvGuanzhu.setVisibility(View.GONE);
			} else {
				holder.mTvGuanzhu.setVisibility(View.VISIBLE);
			}
			// focus_status 3 is the only clickable state. 1 and 2 show the followed and mutual
			// labels, and both clear the listener so a recycled row does not keep an earlier row's
			// handler.
			if (entity.focus_status == 3) {
				holder.mTvGuanzhu.setText(R.string.add_guanzhu);
				holder.mTvGuanzhu.setTextColor(mContext.getResources().getColor(R.color.uz_txt_red));
				holder.mTvGuanzhu.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The new state comes from user_focus_status: 0 gives focus_status 1 and 1
						// gives 2. The label changes before any request is made, and revertFollow
						// puts it back on failure.
						if (entity.user_focus_status == 0) {
							entity.focus_status = 1;
							holder.mTvGuanzhu.setOnClickListener(null);
							holder.mTvGuanzhu.setText(R.string.yi_guanzhu);
							holder.mTvGuanzhu.setTextColor(mContext.getResources().getColor(R.color.uz_txt_content));
						} else if (entity.user_focus_status == 1) {
							entity.focus_status = 2;
							holder.mTvGuanzhu.setOnClickListener(null);
							holder.mTvGuanzhu.setText(R.string.huxiang_guanzhu);
							holder.mTvGuanzhu.setTextColor(mContext.getResources().getColor(R.color.uz_txt_content));
						}
						// Posted right after the local change, before any server step has run.
						mEventBus.post(new GuanZhuUpdateEvent());//更新关注状态
						
						//缓存当前条目的用户数据
						GreenDaoUtil.cacheUser(new ThirdPartUser(entity.cust_id, entity.username, null, entity.profileimgurl,0));
						// Caching first lets getConversation find this fan in the local cache when
						// it builds the conversation's user list.
						getConversation(entity.cust_id, new ThirdPartUser(entity.cust_id, entity.username, null, entity.profileimgurl, 0));
					}
				});
			} else if (entity.focus_status == 1) {
				holder.mTvGuanzhu.setOnClickListener(null);
				holder.mTvGuanzhu.setText(R.string.yi_guanzhu);
				holder.mTvGuanzhu.setTextColor(mContext.getResources().getColor(R.color.uz_txt_content));
			} else if (entity.focus_status == 2) {
				holder.mTvGuanzhu.setOnClickListener(null);
				holder.mTvGuanzhu.setText(R.string.huxiang_guanzhu);
				holder.mTvGuanzhu.setTextColor(mContext.getResources().getColor(R.color.uz_txt_content));
			}
			
			// A row tap opens the user page, passing cust_id under the same "object" key this
			// screen reads its own id from.
			holder.mLlFansItem.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, UserInfoPageActivity.class);
					intent.putExtra("object", entity.cust_id);
					mContext.startActivity(intent);
				}
			});
			
			return convertView;
		}
		
		/**
		 * Holds one row's views; the constructor binds the annotated fields from the inflated row.
		 */
		class ViewHolder {
			@BindView(R.id.pic)
			MySimpleDraweeView mPic;
			@BindView(R.id.name)
			TextView mName;
			@BindView(R.id.age)
			TextView mAge;
			@BindView(R.id.group_label_layout)
			TextView mUhouzzIdentity;
			@BindView(R.id.ageLayout)
			LinearLayout mAgeLayout;
			@BindView(R.id.ll_fans_item)
			LinearLayout mLlFansItem;
			@BindView(R.id.school)
			TextView mSchool;
			@BindView(R.id.tv_fans_num)
			TextView mTvFansNum;
			@BindView(R.id.tv_guanzhu)
			TextView mTvGuanzhu;
			
			ViewHolder(View view) {
				ButterKnife.bind(this, view);
			}
		}
		
		/**
		 * First step of a follow. It reuses a conversation found with this member if that
		 * conversation is one-to-one, otherwise it creates one, then hands the conversation to
		 * beFriend. Its callbacks run later, after getView has returned.
		 */
		private void getConversation(final String memberId, final ThirdPartUser entity) {
			
			AVIMConversationQuery query = mAVIMClient.getQuery();
			query.withMembers(Collections.singletonList(memberId), true);
			query.findInBackground(new AVIMConversationQueryCallback() {
				@Override
				public void done(List<AVIMConversation> list, AVIMException e) {
					// Only the first match is checked. If it is not a single chat, a new
					// conversation is created, just as when the query fails or finds nothing.
					if (!ObjectUtils.isEmpty(list)) {
						mConversation = mAVIMClient.getConversation(list.get(0).getConversationId());
						if (ConversationHelper.typeOfConversation(mConversation) == ConversationType.Single) {
							beFriend(mConversation, memberId);
							return;
						}
					}
					
					if (e != null) {
						LogUtils.v(e.getMessage());
					}
					if (list != null) {
						LogUtils.v(list.toString());
					}
					
					/**
					 * 参数说明：
					 * members 对话成员的 clientId
					 * name 对话名称
					 * attributes 存放附加属性
					 * transient 是否是暂态会话
					 * callback 回调
					 */
					Map<String, Object> attributes = new HashMap<>(10);
					attributes.put("type", ConversationType.Single.getValue());
					List<ThirdPartUser.ThirdPartUser1> users = new ArrayList<ThirdPartUser.ThirdPartUser1>();
					// Both users come from the local cache when both are cached. Otherwise the
					// passed entity and the application's own user fields are used, so the list
					// always holds two entries, with the fan first.
					ThirdPartUser thirdPartUser = GreenDaoUtil.getCachedUser(memberId);
					ThirdPartUser myUser = GreenDaoUtil.getCachedUser(ChatConstants.clientId);
					if (thirdPartUser != null && myUser != null) {
						users.add(new ThirdPartUser.ThirdPartUser1(thirdPartUser.cust_id, thirdPartUser.username, thirdPartUser.profile_img_url));
						users.add(new ThirdPartUser.ThirdPartUser1(myUser.cust_id, myUser.username, myUser.profile_img_url));
					} else {
						users.add(new ThirdPartUser.ThirdPartUser1(entity.cust_id, entity.username, entity.profile_img_url));
						users.add(new ThirdPartUser.ThirdPartUser1(ZZApplication.getInstance().userId, ZZApplication.getInstance().userName, ZZApplication.getInstance().userImage));
					}
					attributes.put("users", users);
					// The members list holds only memberId, with an empty name and the
					// conversation not transient. A failure or a null conversation restores the
					// row's follow button.
					mAVIMClient.createConversation(Arrays.asList(memberId), "", attributes, false, true, new AVIMConversationCreatedCallback() {
						@Override
						public void done(AVIMConversation avimConversation, AVIMException e) {
							if (e != null || avimConversation == null) {
								LogUtils.v(String.valueOf(e));
								revertFollow(memberId);
								return;
							}
							beFriend(avimConversation, memberId);
						}
					});
				}
			});
		}
		
		/**
		 * Registers the friendship for the conversation's other member. Only a reply, of any
		 * content, goes on to set the follow. Errors end the chain and restore the row's follow button.
		 */
		public void beFriend(final AVIMConversation conversation, final String memberId) {
			HashMap<String, String> params = new HashMap<>(10);
			// The friend id is taken from the conversation's other member, not from memberId.
			// memberId is only carried on to updateGuanZhu and revertFollow.
			params.put("friend_id", ConversationHelper.otherIdOfConversation(conversation));
			params.put("conv_id", conversation.getConversationId());
			MyJsonObjectRequest request = new MyJsonObjectRequest("https://api.housing.example/app6.5/index.php/roommate/beFriend", params, new Response.Listener<JSONObject>() {
				@Override
				public void onResponse(JSONObject response) {
					updateGuanZhu(memberId,conversation);
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					LogUtils.v(String.valueOf(error));
					revertFollow(memberId);
				}
			});
			// Queued without the screen's tag, unlike the page loads.
			ZZApplication.getInstance().addToRequestQueue(request);
		}
		
		/**
		 * Sets every row with this cust_id back to 3 and redraws, so the button shows the follow
		 * label and becomes clickable again. A fan listed twice across pages has both rows reset.
		 */
		private void revertFollow(String memberId) {
			for (MyFansResult.DataEntity item : mList) {
				if (StringUtils.isEquals(memberId, item.cust_id)) {
					item.focus_status = 3;
				}
			}
			notifyDataSetChanged();
		}
		
		/**
		 * Last step: records the follow with is_focus 1 and the conversation id. Code 0 posts
		 * GuanZhuUpdateEvent. Any other code, a parse failure or a network error is only logged,
		 * and the row keeps its followed label.
		 */
		private void updateGuanZhu(String guanzhuId,AVIMConversation conversation) {
			HashMap<String, String> params = new HashMap<>(10);
			params.put("user_id", guanzhuId);
			params.put("is_focus", String.valueOf(1));
			params.put("conv_id",conversation.getConversationId());
			MyJsonObjectRequest request = new MyJsonObjectRequest("https://api.housing.example/app6.5/index.php/focus/setfocus", params, new Response.Listener<JSONObject>() {
				@Override
				public void onResponse(JSONObject response) {
					LogUtils.v(response.toString());
					try {
						MyGuanZhuResult result = mGson.fromJson(response.toString(), MyGuanZhuResult.class);
						if (result.code == 0) {
							mEventBus.post(new GuanZhuUpdateEvent());
						} else {
							LogUtils.v(mActivity + ":" + result.message);
						}
					} catch (Exception e) {
						e.printStackTrace();
						LogUtils.v(mActivity + ":" + e.toString());
					}
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					LogUtils.v(mActivity + ":" + error.toString());
				}
			});
			mApp.addToRequestQueue(request);
		}
	}
	
}

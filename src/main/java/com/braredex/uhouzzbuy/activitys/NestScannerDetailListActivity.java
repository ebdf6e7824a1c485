/*
 * Shows a paged list of users for the id passed in the launching Intent, fetched ten rows at a
 * time, and lets the viewer follow any listed user from their row. firstRequest keeps a page
 * counter: FIRST and REFRESH reset it to 1, MORE advances it, and a failed MORE load steps it
 * back. Pull-down and pull-up on the list trigger these states. ScanListAdapter renders each row.
 * A follow tap updates the row at once, then finds or creates a single chat conversation with that
 * user, sends beFriend and, after its response, setfocus. initView attaches the adapter that
 * initData creates, so initData must already have run.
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
import com.braredex.uhouzzbuy.events.NestDetailUpdateEvent;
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

public class NestScannerDetailListActivity extends BaseActivity {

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
	private ScanListAdapter mScanListAdapter;
	/**
	 * Owner id from the object extra; it is compared with the logged-in IM user id to set
	 * mIsOther.
	 */
	private String mCustId;
	private boolean mIsOther = false;
	/**
	 * IM id of the logged-in user; rows whose cust_id equals it hide the follow button.
	 */
	private String mUserId;
	private AVIMClient mAVIMClient;
	/**
	 * Conversation found by the most recent follow tap's query; every row's listener writes this
	 * one shared field.
	 */
	AVIMConversation mConversation;
	/**
	 * Value sent as the id parameter of every list request, read from the object1 extra.
	 */
	private String mNestId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CheckFirstRequest(FIRST);
	}

	@Override
	protected int getLayoudId() {
		return R.layout.activity_diary_scanner_detail_list;
	}

	@Override
	public void initData() {
		mAVIMClient = AVIMClient.getInstance(ChatConstants.clientId);
		mCustId = getIntent().getStringExtra("object");
		mNestId = getIntent().getStringExtra("object1");
		mUserId = mApp.getLogin().im.userId;
		// True when nobody is logged in or the logged-in IM id differs from the owner id. For
		// example, both ids "42" with a login gives false.
		mIsOther = !mApp.isLogin() || !TextUtils.equals(mUserId, mCustId);
		mScanListAdapter = new ScanListAdapter(this);
	}

	@Override
	public void initView() {
		mListMyFansDetails.setAdapter(mScanListAdapter);
		// Both pull directions are enabled at first; each successful response then keeps or
		// narrows this.
		mListMyFansDetails.setMode(PullToRefreshBase.Mode.BOTH);
		mListMyFansDetails
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Drops the page requests queued under TAG first, so a pending next-page
						// response cannot append to the reloaded page 1.
						mApp.cancelRequestQueue(TAG);
						CheckFirstRequest(REFRESH);
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Loads the next page; firstRequest increments page before it sends.
						CheckFirstRequest(MORE);
					}
				});
	}

	@Override
	public String getTitleString() {
		if (mIsOther) {
			return getString(R.string.scan_list);
		} else {
			return getString(R.string.scan_list);
		}
	}

	/**
	 * 1-based index of the page last requested, shared by all requests and changed before the
	 * response arrives.
	 */
	int page;
	/**
	 * Page size; a response with fewer rows than this is treated as the last page.
	 */
	int num = 10;

	@Override
	public void firstRequest(final int mState) {
		// FIRST and REFRESH restart at page 1, and any other state advances. For example, after
		// pages 1 and 2 have loaded, the next pull-up sends page 3.
		if (mState == FIRST
				|| mState == REFRESH) {
			page = 1;
		} else {
			++page;
		}
		Map<String, String> params = new HashMap<>(10);
		params.put("id", mNestId);
		params.put("type", "1");
		params.put("page", "" + page);
		params.put("num", "" + num);
		// Queued under TAG, which is the tag the pull-down handler cancels.
		mApp.addToRequestQueue(new MyJsonObjectRequest(
				"https://api.service.example/v6.5/index.php/focus/viewList", params,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject rstJsonObject) {
						LogUtils.v(rstJsonObject.toString());
						// Stops the refresh indicator before parsing, so it ends even when parsing
						// throws.
						mListMyFansDetails.onRefreshComplete();
						try {
							final MyFansResult result = mGson.fromJson(
									rstJsonObject.toString(),
									MyFansResult.class);
							if (result.code == 0) {
								// A full page (10 rows or more) keeps pull-up enabled; a short or
								// empty page leaves only pull-down, so nothing is requested past
								// the end. For example, 7 rows on page 3 turns pull-up off.
								if (!ObjectUtils.isEmpty(result.data) && result.data.size() >= num) {
									mListMyFansDetails.setMode(PullToRefreshBase.Mode.BOTH);
								} else {
									mListMyFansDetails.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
								}
								// Cases 0 and 1 replace the whole list with this page, and case 2
								// appends to it.
								switch (mState) {
									case 0:
									case 1:
										if (result.data != null) {
											mScanListAdapter.mList.clear();
											mScanListAdapter.mList.addAll(result.data);
											mScanListAdapter.notifyDataSetChanged();
											mListMyFansDetails.requestLayout();
											// showData receives the row count of this page, so an
											// empty first page passes 0.
											showData(result.data.size());
										} else {
											showData(0);
										}
										break;
									case 2:
										if (result.data != null) {
											mScanListAdapter.mList.addAll(result.data);
											mScanListAdapter.notifyDataSetChanged();
										}
										showData(1);
										break;
								}
							} else {
								// A failed MORE load undoes the increment, so the next pull-up
								// asks for the same page again. For example, a failure on page 4
								// leaves page at 3.
								if (mState == MORE) {
									--page;
								}
								showNetError(mState);
								ToastUtils.showShort(result.message);
							}
						} catch (Exception e) {
							// Parse failures, including a missing result, are handled the same way
							// as a server error code.
							e.printStackTrace();
							if (mState == MORE) {
								--page;
							}
							showNetError(mState);
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError volleyError) {
						// Transport errors roll back the page in the same way as server errors.
						if (mState == MORE) {
							--page;
						}
						showNetError(mState);
					}
				}), TAG);
	}
	/**
	 * mList is filled and cleared directly by firstRequest, and every change there is followed by
	 * notifyDataSetChanged.
	 */
	public class ScanListAdapter extends BaseAdapter {
		public List<MyFansResult.DataEntity> mList = new LinkedList<>();
		public Context mContext;
		public LayoutInflater mInflater;

		public ScanListAdapter(Context context) {
			mContext = context;
			mInflater = LayoutInflater.from(context);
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
			// The row position serves as the id, so ids change when rows are reloaded.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup container) {
			final ViewHolder holder;
			// Recycled rows reuse the holder stored in the view's tag. Each property set below
			// must therefore also be reset in its other branch, or values from the row shown
			// earlier remain.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.fans_list_item,
						container, false);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			final MyFansResult.DataEntity entity = getItem(position);
			// The age badge is hidden only when age is not positive and sex is blank or "-1". For
			// example, age 0 with sex "1" still shows a badge carrying only the girl icon.
			if (StringUtils.toInt(entity.age) <= 0
					&& (StringUtils.isKong(entity.sex) || "-1"
							.equals(entity.sex))) {
				holder.mAge.setVisibility(View.GONE);
			} else {
				holder.mAge.setVisibility(View.VISIBLE);
			}
			// Drawable padding is 2 only when there is age text to separate from the icon.
			if (StringUtils.toInt(entity.age) > 0) {
				holder.mAge.setText("" + entity.age);
				holder.mAge.setCompoundDrawablePadding(2);
			} else {
				holder.mAge.setText("");
				holder.mAge.setCompoundDrawablePadding(0);
			}
			// Sex "0" and "1" pick the boy and girl icons; any other value shows no icon on the
			// age_man_bg background.
			if (ObjectUtils.equals("0", entity.sex)) {
				holder.mAge.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.icon_white_boy, 0, 0, 0);
				holder.mAge.setBackgroundResource(R.color.age_man_bg);
			} else if (ObjectUtils.equals("1", entity.sex)) {
				holder.mAge.setBackgroundResource(R.color.uz_txt_red);
				holder.mAge.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.icon_white_girl, 0, 0, 0);
			} else {
				holder.mAge.setBackgroundResource(R.color.age_man_bg);
				holder.mAge.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			}
			if (StringUtils.isKong(entity.identity_desc)) {
				holder.mUhouzzIdentity.setVisibility(View.GONE);
			} else {
				holder.mUhouzzIdentity.setVisibility(View.VISIBLE);
				holder.mUhouzzIdentity.setText(entity.identity_desc);
				// identity_color is parsed as a color string only when a description is present.
				holder.mUhouzzIdentity.setBackgroundColor(Color
						.parseColor(entity.identity_color));
			}
			if (!StringUtils.isKong(entity.username)) {
				holder.mName.setVisibility(View.VISIBLE);
				holder.mName.setText(entity.username);
			} else {
				holder.mName.setVisibility(View.GONE);
			}
			
			if (!StringUtils.isKong(entity.follower_num)) {
				holder.mTvFansNum.setVisibility(View.VISIBLE);
				holder.mTvFansNum.setText(getString(R.string.fans) + ":" +entity.follower_num);
			} else {
				holder.mTvFansNum.setVisibility(View.GONE);
			}
			
			if (!StringUtils.isKong(entity.school)) {
				holder.mSchool.setVisibility(View.VISIBLE);
				holder.mSchool.setText(entity.school);
			} else {
				holder.mSchool.setVisibility(View.GONE);
			}
			holder.mPic.setImageURI(entity.profileimgurl, 0);
			// 关注
			if (StringUtils.isEquals(mUserId, entity.cust_id)) {
				holder.mTvGuanzhu.setVisibility(View.GONE);
			} else {
				holder.mTvGuanzhu.setVisibility(View.VISIBLE);
			}
			// State 3 is the only one that gets a click listener: a tap turns it into 1 or 2, and
			// a failed beFriend puts it back to 3. States 1 and 2 clear the listener, so a
			// recycled view keeps none from an earlier row.
			if (entity.focus_status == 3) {
				holder.mTvGuanzhu.setText(R.string.add_guanzhu);
				holder.mTvGuanzhu.setTextColor(mContext.getResources().getColor(R.color.uz_txt_red));
				holder.mTvGuanzhu.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// user_focus_status 0 sets focus_status 1 with the yi_guanzhu text; 1 sets
						// 2 with huxiang_guanzhu. In both cases the listener is removed, so a
						// second tap cannot start the chain again.
						if (entity.user_focus_status == 0) {// 单向关注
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
						// Adds one fan locally. Example: follower_num "12" becomes and is displayed
						// as 13.
						entity.follower_num = String.valueOf(StringUtils.toInt(entity.follower_num) + 1);
						holder.mTvFansNum.setText(String.format(getString(R.string.fans_num), entity.follower_num));
						// Posted right after the local change, before any server call has
						// succeeded.
						mEventBus.post(new NestDetailUpdateEvent());
						
						// Caches the user so that getConversation can read it back with
						// getCachedUser.
						GreenDaoUtil.cacheUser(new ThirdPartUser(entity.cust_id,
								entity.username, null, entity.profileimgurl, 0));

						getConversation(entity.cust_id,
								new ThirdPartUser(entity.cust_id,
										entity.username, null,
										entity.profileimgurl, 0));
					}

					// Looks up conversations that include the tapped user. It reuses the first
					// match if it is a single chat and otherwise creates a new conversation;
					// either path ends in beFriend.
					private void getConversation(final String nestId,
							ThirdPartUser nestHomeUser) {
						AVIMConversationQuery query = mAVIMClient.getQuery();
						query.withMembers(Collections.singletonList(nestId),
								true);
						query.findInBackground(new AVIMConversationQueryCallback() {
							@Override
							public void done(
									List<AVIMConversation> list,
									AVIMException e) {
								// 如果单聊的会话已经存在，则直接加好友
								if (!ObjectUtils.isEmpty(list)) {
									// Only the first match is checked. If it is not a single chat,
									// a new conversation is created even though another match
									// might be one.
									String conversationId = list.get(0)
											.getConversationId();
									mConversation = mAVIMClient
											.getConversation(conversationId);
									if (ConversationHelper
											.typeOfConversation(mConversation) == ConversationType.Single) {
										beFriend(mConversation, nestId);
										return;
									}
								}
								// Query errors are only logged; the method still goes on to create
								// a conversation.
								if (e != null) { // 发生异常
									LogUtils.v(e.getMessage());
								}
								if (list != null) {
									LogUtils.v(list.toString());
								}
								Map<String, Object> attributes = new HashMap<>(
										10);
								attributes.put("type",
										ConversationType.Single.getValue());
								List<ThirdPartUser.ThirdPartUser1> nestUserList = new ArrayList<ThirdPartUser.ThirdPartUser1>();
								ThirdPartUser nestUser = GreenDaoUtil
										.getCachedUser(nestId);
								ThirdPartUser selfUser = GreenDaoUtil
										.getCachedUser(ChatConstants.clientId);
								// The member list stored in the attributes comes from the cache
								// when both users are cached. Otherwise it is built from the
								// tapped row's user and the application's own user fields.
								if (nestUser != null && selfUser != null) {
									nestUserList
											.add(new ThirdPartUser.ThirdPartUser1(
													nestUser.cust_id,
													nestUser.username,
													nestUser.profile_img_url));
									nestUserList
											.add(new ThirdPartUser.ThirdPartUser1(
													selfUser.cust_id,
													selfUser.username,
													selfUser.profile_img_url));
								} else {
									ThirdPartUser nestUserLocal = nestHomeUser;
									nestUserList
											.add(new ThirdPartUser.ThirdPartUser1(
													nestUserLocal.cust_id,
													nestUserLocal.username,
													nestUserLocal.profile_img_url));
									nestUserList
											.add(new ThirdPartUser.ThirdPartUser1(
													ZZApplication.getInstance().userId,
													ZZApplication.getInstance().userName,
													ZZApplication.getInstance().userImage));
								}
								attributes.put("users", nestUserList);
								// The tapped user is the only listed member, and the name is
								// empty. beFriend runs only when a conversation comes back; an
								// error is only logged.
								mAVIMClient
										.createConversation(
												Arrays.asList(nestId), "",
										attributes, false, true,
												new AVIMConversationCreatedCallback() {

													@Override
													public void done(
															AVIMConversation conversation,
															AVIMException e) {
														if (conversation != null) {
															beFriend(conversation, nestId);
														} else if (e != null) {
															LogUtils.v(e.getMessage());
														}
													}

												});
							}
						});
					}


					public void beFriend(final AVIMConversation mConversation,
										 String nestUserId2) {
						HashMap<String, String> params = new HashMap<>(10);
						// friend_id is derived from the conversation by ConversationHelper, not
						// taken from the second parameter.
						String friend_id = ConversationHelper.otherIdOfConversation(mConversation);
						params.put("friend_id", friend_id);
						params.put("conv_id", mConversation.getConversationId());
						ZZApplication.getInstance().addToRequestQueue(
								new MyJsonObjectRequest(
										"https://api.service.example/v6.5/index.php/roommate/beFriend", params,
										new Response.Listener<JSONObject>() {
											@Override
											public void onResponse(
													JSONObject rstJsonObject) {
												// setfocus is sent only after beFriend returns a
												// response. Its error listener puts the row back to
												// unfollowed, so a failure ends the chain there.
												updateGuanZhu(mConversation);
											}
										}, new Response.ErrorListener() {
											@Override
											public void onErrorResponse(
													VolleyError volleyError) {
												// Puts the row back to state 3 and removes the fan
												// added on tap (for example, 13 returns to 12). It
												// then redraws, so the follow button and its
												// listener reappear.
												entity.focus_status = 3;
												entity.follower_num = String.valueOf(StringUtils.toInt(entity.follower_num) - 1);
												ScanListAdapter.this.notifyDataSetChanged();
											}
										}));
					}

					// Sends setfocus with is_focus 1 for the row's user and the conversation id.
					// Success posts another NestDetailUpdateEvent; failures are only logged and
					// leave the row shown as followed.
					private void updateGuanZhu(AVIMConversation mConversation) {
						Map<String, String> params = new HashMap<String, String>(
								10);
						params.put("user_id", entity.cust_id);
						params.put("is_focus", "1");
						params.put("conv_id", mConversation.getConversationId());

						mApp.addToRequestQueue(new MyJsonObjectRequest(
                                "https://api.service.example/v6.5/index.php/focus/setfocus", params,
								new Response.Listener<JSONObject>() {
									@Override
									public void onResponse(
											JSONObject rstJsonObject) {
										LogUtils.v(rstJsonObject.toString());
										try {
											final MyGuanZhuResult result = mGson
													.fromJson(
															rstJsonObject
																	.toString(),
															MyGuanZhuResult.class);
											if (result.code == 0) {
                                                mEventBus.post(new NestDetailUpdateEvent());
                                            } else {
												LogUtils.v(mActivity + ":"
														+ result.message);
                                            }
                                        } catch (Exception e) {
											e.printStackTrace();
											LogUtils.v(mActivity + ":"
													+ e.toString());
                                        }
                                    }
								}, new Response.ErrorListener() {
									@Override
									public void onErrorResponse(
											VolleyError volleyError) {
										LogUtils.v(mActivity
												+ ":"
												+ volleyError.toString());
									}
								}));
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

			// 点击
			holder.mLlFansItem.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext,
							UserInfoPageActivity.class);
					intent.putExtra("object", entity.cust_id);
					mContext.startActivity(intent);
				}
			});

			return convertView;
		}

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
			
			/**
			 * ButterKnife.bind fills the annotated fields from this row's views, so it must run
			 * before getView reads any of them.
			 */
			ViewHolder(View view) {
				ButterKnife.bind(this, view);
			}
		}
	}
}

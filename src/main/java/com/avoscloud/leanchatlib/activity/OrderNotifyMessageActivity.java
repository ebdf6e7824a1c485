/*
 * Shows one kind of server message as a paged, pull-to-refresh list and sends a tapped message to
 * the matching screen. The list type and title come from the launching intent. firstRequest then
 * loads page 1 for a first load or refresh, or the next page on pull-up, into the adapter's
 * mListData; getView reads that list and the click handlers index into it. A long press offers
 * deletion, which on success reloads from page 1, as does a RefreshOrderMsgListEvent. The
 * on-screen back button and the system back key share one handler, which opens MainActivity first
 * when the task was not started from it.
 */
package com.avoscloud.leanchatlib.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.avoscloud.leanchatlib.utils.ChatConstants;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.ZZApplication;
import com.braredex.uhouzzbuy.activitys.AdvisoryDetailActivity;
import com.braredex.uhouzzbuy.activitys.FindRoommateHouseDetailActivity;
import com.braredex.uhouzzbuy.activitys.FyListActivity;
import com.braredex.uhouzzbuy.activitys.MainActivity;
import com.braredex.uhouzzbuy.activitys.MeHStayCustomOrderXQActivity;
import com.braredex.uhouzzbuy.activitys.MeOrderXQActivity;
import com.braredex.uhouzzbuy.activitys.RecommendActivity;
import com.braredex.uhouzzbuy.db.GreenDaoUtil;
import com.braredex.uhouzzbuy.db.TRoom;
import com.braredex.uhouzzbuy.db.ThirdPartGroup;
import com.braredex.uhouzzbuy.db.ThirdPartUser;
import com.braredex.uhouzzbuy.events.GroupsFreshEvent;
import com.braredex.uhouzzbuy.events.IEvent;
import com.braredex.uhouzzbuy.events.RefreshOrderMsgListEvent;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.ApplyJoinGroupsResult;
import com.braredex.uhouzzbuy.model.GroupsDataResult;
import com.braredex.uhouzzbuy.model.MyMessageResult;
import com.braredex.uhouzzbuy.model.NoDataResult;
import com.braredex.uhouzzbuy.model.bean.GroupMemberListBean;
import com.braredex.uhouzzbuy.receiver.CustomReceiver;
import com.braredex.uhouzzbuy.utils.StringUtils;
import com.braredex.uhouzzbuy.weexbase.WXPageActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 订单消息 房屋动态-推荐提醒 通知消息
 */
public class OrderNotifyMessageActivity extends AvBaseActivity {

	/**
	 * Set by OrderNotifyMessageActivity_ViewBinding from the pull_refresh_list id.
	 */
	@BindView(R.id.pull_refresh_list)
	PullToRefreshListView pullRefreshList;
	/**
	 * Built in initData; initView hands it to the list, so it has to exist by then. firstRequest
	 * replaces or extends its mListData.
	 */
	public MyAdapter adapter;
	/**
	 * 当前页
	 */
	public int currentPage;
	/**
	 * 显示的消息数
	 */
	public int limit = 10;
	/**
	 * 标题
	 */
	public String title;
	/**
	 * 消息类型
	 */
	public int type;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requests the first load once the base onCreate has run; the FIRST state makes
		// firstRequest start at page 1 and replace the list rather than append.
		CheckFirstRequest(FIRST);
	}

	@Override
	protected int getLayoudId() {
		return R.layout.activity_order_notify_message;
	}

	@Override
	public void initData() {
		Intent intent = getIntent();
		if (intent != null) {
			if (intent.hasExtra("title")) {
				title = intent.getStringExtra("title");
			}
			if (intent.hasExtra("type")) {
				// Without a type extra the field keeps 0, not 1. type is sent to the server with
				// every page request, and a value of 1 changes both the row layout and click
				// routing.
				type = intent.getIntExtra("type", 1);
			}
		}
		adapter = new MyAdapter();
	}

	@Override
	public void initView() {
		pullRefreshList.setAdapter(adapter);
		if (backBtn != null) {
			backBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Checks the base activity of the current task. If the task was started from
					// MainActivity, finishing is enough; otherwise MainActivity is started before
					// finishing, so the user lands on the main screen instead of leaving the app.
					ActivityManager mActivityManager = (ActivityManager) mActivity.getSystemService(Context.ACTIVITY_SERVICE);
					List<ActivityManager.RunningTaskInfo> rti = mActivityManager.getRunningTasks(10);
					if (rti != null) {
						if (TextUtils.equals(rti.get(0).baseActivity.getClassName(), "com.braredex.uhouzzbuy.activitys.MainActivity")) {
							finish();
						} else {
							Intent intent = new Intent(mActivity, MainActivity.class);
							mActivity.startActivity(intent);
							finish();
						}
					}
				}
			});
		}
		// 设置上拉刷新和下拉加载模式
		pullRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
		// Pull-down first calls mApp.cancelRequestQueue with TAG, the tag every list request is
		// queued under, and then reloads page 1. Pull-up asks for the next page.
		pullRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// 取消所有请求
				mApp.cancelRequestQueue(TAG);
				CheckFirstRequest(REFRESH);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				CheckFirstRequest(MORE);
			}
		});
		pullRefreshList.setDividerPadding(0);
	}

	@Override
	public String getTitleString() {
		return title;
	}

	@Override
	public void firstRequest(int mState) {
		// FIRST and REFRESH restart at page 1; any other state advances the page before the
		// request, and a failed MORE reply steps it back. Example: on page 2, a pull-up sends
		// currentPage=3; if that fails, currentPage returns to 2, so the next pull-up asks for 3
		// again.
		if (mState == FIRST || mState == REFRESH) {
			currentPage = 1;
		} else {
			currentPage++;
		}
		Map<String, String> pramas = new HashMap<>(10);
		pramas.put("currentPage", currentPage + "");
		pramas.put("limit", limit + "");
		pramas.put("type", type + "");
		mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.app.example/v6.5/index.php/manage/messageList",
				pramas, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				// Stops the refresh indicator before parsing, so it ends even when parsing throws.
				pullRefreshList.onRefreshComplete();
				LogUtils.v(response.toString());
				try {
					MyMessageResult result = mGson.fromJson(response.toString(), MyMessageResult.class);
					if (result.code == 0) {
						// A full page suggests more may follow, so pull-up stays enabled; a short
						// or empty page leaves only pull-down. With limit 10, a page of 10 items
						// keeps BOTH and a page of 7 switches to PULL_FROM_START.
						if (!ObjectUtils.isEmpty(result.data) && result.data.size() >= limit) {
							pullRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
						} else {
							pullRefreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
						}
						if (mState == FIRST || mState == REFRESH) {
							if (result.data != null) {
								// A first load or refresh replaces the whole list, then reports
								// the item count to showData.
								adapter.mListData.clear();
								adapter.mListData.addAll(result.data);
								adapter.notifyDataSetChanged();
								pullRefreshList.requestLayout();
								showData(result.data.size());
								// Click listeners are set here, after data arrives, and set again
								// on each refresh. position - 1 maps a list position onto
								// mListData, position 1 being index 0, because the list counts a
								// header row before the adapter's rows.
								pullRefreshList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
									@Override
									public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
										final MyMessageResult.DataEntity dataEntity = adapter.mListData.get(position - 1);
										onClikItem(dataEntity);
									}
								});
								pullRefreshList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
									@Override
									public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
										// The long press opens a one-item dialog, and choosing
										// delete sends that row's id to deleteMsg. Returning true
										// keeps the press from also firing the item click.
										new AlertDialog.Builder(mActivity, R.style.alertDialog).setItems(new String[]{getString(R.string.delete)},
												new DialogInterface.OnClickListener() {

													@Override
													public void onClick(DialogInterface dialog, int which) {
														MyMessageResult.DataEntity dataEntity = adapter.mListData.get(position - 1);
														deleteMsg(dataEntity.id);
													}
												}).create().show();
										return true;
									}
								});
							} else {
								showData(0);
							}
						} else if (mState == MORE) {
							if (result.data != null) {
								// A later page is appended instead of replacing the list. showData
								// receives 1 here however many rows the page added.
								adapter.mListData.addAll(result.data);
								adapter.notifyDataSetChanged();
							}
							showData(1);
						}
					} else {
						// A non-zero code undoes the page advance for MORE, as the error listener
						// does, and then shows the server's message.
						if (mState == MORE) {
							currentPage--;
						}
						showNetError(mState);
						ToastUtils.showShort(result.message);
					}
				} catch (Exception e) {
					e.printStackTrace();
					// Any parsing or binding exception is handled like a network error for the
					// same state.
					showNetError(mState);
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if (mState == MORE) {
					currentPage--;
				}
				showNetError(mState);
			}
		}), TAG);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to the screen, not only when it is created.
		CustomReceiver.cancelNotification(mActivity);
	}

	@Override
	public void onBackPressed() {
		// Sends the system back key through the same task check as the on-screen back button.
		backBtn.performClick();
	}

	/**
	 * Picks one destination per message. The branches are tested in order and the first match
	 * wins, so a later branch never sees a message an earlier one claimed. A msg_type 42 with a
	 * group_id opens a join dialog. Next, an order_id other than "0", with StringUtils.isKong
	 * holding for orderid, opens the orderDetail page. In a list whose type is not 1, any msg_type
	 * other than 10 and 11 goes to the nested checks, and unmatched types do nothing. After that,
	 * orderid with ordertype picks an order screen, and opp_sf_id opens the advisory detail.
	 */
	private void onClikItem(final MyMessageResult.DataEntity dataEntity) {
		if (TextUtils.equals(dataEntity.msg_type, "42") && !TextUtils.isEmpty(dataEntity.group_id)) {
			// A disbanded group still shows the dialog, but its positive button then does nothing,
			// because the join request below runs only when is_disband is 0.
			String content = (dataEntity.is_disband == 0) ? getString(R.string.joingroup_tip) : getString(R.string.group_disband_str);
			new MaterialDialog.Builder(mActivity).content(content)
					.positiveText(R.string.confirm)
					.negativeText(R.string.cancel)
					.onPositive(new MaterialDialog.SingleButtonCallback() {
						@Override
						public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
							if (dataEntity.is_disband == 0) {
								showDialog();
								// Joins with an empty remark. The showDialog here is paired with
								// cancelDialog on every reply and error path below.
								Map<String, String> params = new HashMap<>(10);
								params.put("remark", "");
								params.put("groupId", dataEntity.group_id);
								mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.app.example/v6.5/index.php/wechatapp/group/addGroupMember",
										params, new Response.Listener<JSONObject>() {
									@Override
									public void onResponse(JSONObject response) {
										LogUtils.v(response.toString());
										try {
											ApplyJoinGroupsResult mResult = new Gson().fromJson(response.toString(), ApplyJoinGroupsResult.class);
											if (mResult.code == 0) {
												// After a successful join, other screens are told to
												// refresh their group lists. The group detail is
												// then fetched to fill the local cache before chat
												// opens.
												mEventBus.post(new GroupsFreshEvent());
												Map<String, String> params = new HashMap<>(10);
												params.put("groupId", dataEntity.group_id);
												ZZApplication.getInstance().addToRequestQueue(new MyJsonObjectRequest("https://api.app.example/v6.5/index.php/wechatapp/group/groupDetail",
														params, new Response.Listener<JSONObject>() {
													@Override
													public void onResponse(JSONObject response) {
														LogUtils.v(response.toString());
														try {
															GroupsDataResult result = new Gson().fromJson(response.toString(), GroupsDataResult.class);
															if (result.code == 0) {
																// Caches the group, each of its members and a room
																// for conv_id stamped with the current time.
																// AVChatActivity is then started with the group name
																// and the conversation id.
																GreenDaoUtil.cacheGroup(new ThirdPartGroup(result.data.conv_id, result.data.group_id, result.data.name, result.data.profileimgurl));

																List<ThirdPartUser> thirdPartUserList = new ArrayList<>();
																for (int i = 0; i < result.data.groupMembers.size(); i++) {
																	GroupMemberListBean mGroupMemberListBean = result.data.groupMembers.get(i);
																	thirdPartUserList.add(new ThirdPartUser(mGroupMemberListBean.cust_id, mGroupMemberListBean.username, mGroupMemberListBean.memoname, mGroupMemberListBean.profileimgurl, 0));
																}
																GreenDaoUtil.cacheUsers(thirdPartUserList);
																GreenDaoUtil.cacheRoom(new TRoom(result.data.conv_id, 0, false, new Date()));
																Intent intent = new Intent(mActivity, AVChatActivity.class);
																intent.putExtra("TITLE", result.data.name);
																intent.putExtra(ChatConstants.CONVERSATION_ID, result.data.conv_id);
																startActivity(intent);
															} else {
																ToastUtils.showShort(result.message);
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
												}));
											} else {
												ToastUtils.showShort(mResult.message);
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
								}));
							}
						}
					}).show();

		} else if (StringUtils.isKong(dataEntity.orderid) && !StringUtils.isKong(dataEntity.order_id) && !"0".equals(dataEntity.order_id)) {
			// Opens the orderDetail page with order_id as its only argument.
			Map<String, Object> argume = new HashMap<>();
			argume.put("order_id", dataEntity.order_id);
			WXPageActivity.openPage(mActivity, "orderDetail", argume);
		} else if (!TextUtils.equals(dataEntity.msg_type, "10") && !TextUtils.equals(dataEntity.msg_type, "11") && type != 1) {
			// Reached only for a list whose type is not 1 and a msg_type other than 10 or 11; the
			// order checks below are never tried for these messages. 31 and 40 go to
			// FyListActivity and 54 to a chat with the sender, both through mApp.toLoginView,
			// while 53 and 55 start their screens directly. Any other msg_type ends here with no
			// action.
			if (TextUtils.equals(dataEntity.msg_type, "31") ||
					TextUtils.equals(dataEntity.msg_type, "40"))
			{
				Intent i = new Intent(mActivity, FyListActivity.class);
				mApp.toLoginView(mActivity, i);
			} else if (TextUtils.equals(dataEntity.msg_type, "54")) {
				Intent intent = new Intent(mActivity, AVChatActivity.class);
				intent.putExtra("TITLE", dataEntity.username);
				intent.putExtra(ChatConstants.MEMBER_ID, dataEntity.view_cust_id);
				mApp.toLoginView(mActivity, intent);
			} else if (TextUtils.equals(dataEntity.msg_type, "53")) {
				Intent intent = new Intent(mActivity, FindRoommateHouseDetailActivity.class);
				intent.putExtra("hid", dataEntity.hid);
				mActivity.startActivity(intent);
			} else if (TextUtils.equals(dataEntity.msg_type, "55")) {
				Intent intent = new Intent(mActivity, RecommendActivity.class);
				intent.putExtra("flag", 1);
				mActivity.startActivity(intent);
			}
		} else if (!StringUtils.isKong(dataEntity.orderid) && !StringUtils.isEmpty(dataEntity.ordertype)) {
			// ordertype 3 or 1 opens MeHStayCustomOrderXQActivity, any other value opens
			// MeOrderXQActivity. Both receive orderid as object and ordertype as object1. Example:
			// ordertype "2" leads to MeOrderXQActivity.
			if (StringUtils.isEquals("3", dataEntity.ordertype) || StringUtils.isEquals("1", dataEntity.ordertype)) {
				Intent intent = new Intent(this, MeHStayCustomOrderXQActivity.class);
				intent.putExtra("object", dataEntity.orderid);
				intent.putExtra("object1", dataEntity.ordertype);
				startActivity(intent);
			} else {
				Intent intent = new Intent(this, MeOrderXQActivity.class);
				intent.putExtra("object", dataEntity.orderid);
				intent.putExtra("object1", dataEntity.ordertype);
				startActivity(intent);
			}
		} else if (!StringUtils.isKong(dataEntity.opp_sf_id)) {
			Intent intent = new Intent(this, AdvisoryDetailActivity.class);
			intent.putExtra("object", dataEntity.opp_sf_id);
			startActivity(intent);
		}
	}

	/**
	 * 删除消息
	 * @param id message id
	 */
	private void deleteMsg(String id) {
		HashMap<String, String> params = new HashMap<>(10);
		params.put("id", id);
		mApp.addToRequestQueue(
				new MyJsonObjectRequest("https://api.app.example/v6.5/index.php/message/del", params, new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						NoDataResult result = new Gson().fromJson(response.toString(), NoDataResult.class);
						// On code 0 the list reloads from page 1, so the deleted row drops out;
						// otherwise only the server's message is shown.
						if (result.code == 0) {
							ToastUtils.showShort(result.message);
							CheckFirstRequest(REFRESH);
						} else {
							ToastUtils.showShort(result.message);
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
					}
				})
		);
	}

	/**
	 * event bus 回调
	 */
	@Override
	public void onEventMainThread(IEvent event) {
		// Only RefreshOrderMsgListEvent is acted on, by reloading from page 1; other events are
		// ignored.
		if (event instanceof RefreshOrderMsgListEvent) {
			CheckFirstRequest(REFRESH);
		}
	}

	/**
	 * Holds the rows in mListData. firstRequest replaces or extends that list, and the click
	 * handlers read it by position. Each change is followed by notifyDataSetChanged, which the
	 * list needs to redraw.
	 */
	class MyAdapter extends BaseAdapter {
		public List<MyMessageResult.DataEntity> mListData = new ArrayList<>();

		@Override
		public int getCount() {
			return mListData.size();
		}

		@Override
		public Object getItem(int position) {
			return mListData.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Row ids are plain positions, so an id changes whenever rows above it are removed.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			// Reuses recycled rows. The ViewHolder is stored in the view's tag, so each row's
			// views are looked up only once.
			if (convertView == null) {
				convertView = View.inflate(parent.getContext(), R.layout.item_msg_notification, null);
				viewHolder = new ViewHolder(convertView);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			final MyMessageResult.DataEntity dataEntity = mListData.get(position);
			// Every text is set on both branches because a recycled row still shows the previous
			// item's text. A missing time shows the placeholder 00-00 00:00.
			if (!StringUtils.isKong(dataEntity.create_time)) {
				viewHolder.tvItemTime.setText(dataEntity.create_time);
			} else {
				viewHolder.tvItemTime.setText("00-00 00:00");
			}
			if (!StringUtils.isKong(dataEntity.title)) {
				viewHolder.tvItemTitle.setText(dataEntity.title);
			} else {
				viewHolder.tvItemTitle.setText("");
			}
			if (!StringUtils.isKong(dataEntity.content)) {
				viewHolder.tvItemContent.setText(dataEntity.content);
			} else {
				viewHolder.tvItemContent.setText("");
			}

			// Types 10, 31, 11 and 40, or a list of type 1, show the detail block. Invites (42)
			// show the button instead. Other msg_types show the detail block.
			if ("10".equals(dataEntity.msg_type) ||
					"31".equals(dataEntity.msg_type) ||
					"11".equals(dataEntity.msg_type) || type == 1 || "40".equals(dataEntity.msg_type)) {
				// Each branch sets both views, since a recycled row keeps the previous item's
				// visibility.
				viewHolder.tvItemButton.setVisibility(View.GONE);
				viewHolder.llItemDeatil.setVisibility(View.VISIBLE);
			} else if ("42".equals(dataEntity.msg_type)) {
				viewHolder.tvItemButton.setVisibility(View.VISIBLE);
				viewHolder.llItemDeatil.setVisibility(View.GONE);
			} else {
				viewHolder.tvItemButton.setVisibility(View.GONE);
				viewHolder.llItemDeatil.setVisibility(View.VISIBLE);
			}

			// Applied after the msg_type checks, so entity types 7, 8 and 9 get the detail block,
			// overriding even a msg_type 42 invite.
			if ("8".equals(dataEntity.type) || "7".equals(dataEntity.type) || "9".equals(dataEntity.type)) {
				viewHolder.tvItemButton.setVisibility(View.GONE);
				viewHolder.llItemDeatil.setVisibility(View.VISIBLE);
			}
			return convertView;
		}


		class ViewHolder {
			@BindView(R.id.tv_item_time)
			TextView tvItemTime;
			@BindView(R.id.tv_item_title)
			TextView tvItemTitle;
			@BindView(R.id.tv_item_content)
			TextView tvItemContent;
			@BindView(R.id.tv_item_button)
			TextView tvItemButton;
			@BindView(R.id.ll_item_deatil)
			LinearLayout llItemDeatil;
			@BindView(R.id.card_order_info)
			CardView cardOrderInfo;

			ViewHolder(View view) {
				ButterKnife.bind(this, view);
			}
		}
	}
}

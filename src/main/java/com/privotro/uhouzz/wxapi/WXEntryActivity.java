/*
 * Receives callbacks from the WeChat OpenSDK: share messages opened from WeChat, and results of
 * requests this app sent, chiefly login authorization. onCreate and onNewIntent pass each incoming
 * intent to the IWXAPI, which calls back onReq or onResp on this activity. An opened message leads
 * to a diary, nest or house detail screen, or to the splash screen otherwise. An authorization
 * result starts a chain of Volley requests: swap the code for a token, fetch the WeChat profile,
 * then either bind WeChat to the signed-in account or log in with it, posting outcomes on
 * mEventBus. Most paths end by finishing the activity.
 */
package com.privotro.uhouzz.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.MyConstants;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.SplashActivity;
import com.braredex.uhouzzbuy.ZZApplication;
import com.braredex.uhouzzbuy.activitys.BangDingZhangHaoActivity;
import com.braredex.uhouzzbuy.activitys.MyDiaryDetailActivity;
import com.braredex.uhouzzbuy.activitys.MyNestDetailActivity;
import com.braredex.uhouzzbuy.events.BangDingEvent;
import com.braredex.uhouzzbuy.events.CheckUserSchoolOrFavorEvent;
import com.braredex.uhouzzbuy.events.InitMeChatEvent;
import com.braredex.uhouzzbuy.events.LoginFailEvent;
import com.braredex.uhouzzbuy.events.LoginSuccessEvent;
import com.braredex.uhouzzbuy.events.RefreshUserInfoEvent;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.MyLoginResult;
import com.braredex.uhouzzbuy.model.NestAndDiaryWXAPPMessageResult;
import com.braredex.uhouzzbuy.model.NoDataResult;
import com.braredex.uhouzzbuy.model.UserInfoResult;
import com.braredex.uhouzzbuy.model.bean.LoginUserInfo;
import com.braredex.uhouzzbuy.model.bean.PushResult;
import com.braredex.uhouzzbuy.utils.StatisticsManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The bound views come from activity_welcome and are filled by WXEntryActivity_ViewBinding. Only
 * the channel badges and the welcome container are changed here.
 */
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {
	@BindView(R.id.shimmer_view_container)
	ShimmerFrameLayout shimmerViewContainer;
	@BindView(R.id.qh360Shoufa)
	LinearLayout qh360Shoufa;
	@BindView(R.id.xiaomiShoufa)
	ImageView xiaomiShoufa;
	@BindView(R.id.shoufaLayout)
	FrameLayout shoufaLayout;
	@BindView(R.id.sample_content_fragment)
	FrameLayout sampleContentFragment;
	@BindView(R.id.welcome_layout)
	FrameLayout welcomeLayout;
	@BindView(R.id.baiduShoufa)
	ImageView baiduShoufa;
	/**
	 * Set up in onCreate. Both handleIntent calls rely on it being non-null.
	 */
	private IWXAPI api;

	/**
	 * Copied from the application in onCreate. It is only used to choose which launch badge is
	 * shown.
	 */
	private String channelName;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		channelName = mApp.channelName;

		// One badge matching the channel is made visible inside shoufaLayout. For an unknown or
		// null channel the whole badge container is hidden instead.
		if ("qh360".equals(channelName)) {
			//显示对应渠道的"首发"标志
			shoufaLayout.setVisibility(View.VISIBLE);
			qh360Shoufa.setVisibility(View.VISIBLE);
			xiaomiShoufa.setVisibility(View.INVISIBLE);
			baiduShoufa.setVisibility(View.INVISIBLE);
		} else if ("xiaomi".equals(channelName)) {
			//显示对应渠道的"首发"标志
			shoufaLayout.setVisibility(View.VISIBLE);
			qh360Shoufa.setVisibility(View.INVISIBLE);
			xiaomiShoufa.setVisibility(View.VISIBLE);
			baiduShoufa.setVisibility(View.INVISIBLE);
		} else if ("baidu".equals(channelName)) {
			//显示对应渠道的"首发"标志
			shoufaLayout.setVisibility(View.VISIBLE);
			qh360Shoufa.setVisibility(View.INVISIBLE);
			xiaomiShoufa.setVisibility(View.INVISIBLE);
			baiduShoufa.setVisibility(View.VISIBLE);
		} else {
			shoufaLayout.setVisibility(View.INVISIBLE);
		}
		welcomeLayout.setVisibility(View.VISIBLE);

		// 通过WXAPIFactory工厂，获取IWXAPI的实例
		api = WXAPIFactory.createWXAPI(getApplicationContext(), MyConstants
				.wxAppKey, false);
		// 将应用的appId注册到微信
		api.registerApp(MyConstants.wxAppKey);

		// Dispatches the launching intent to onReq or onResp on this activity.
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent keeps getIntent in step with the newest WeChat callback when
		// the running activity is reused.
		setIntent(intent);

		api.handleIntent(intent, this);
	}

	// 微信发送请求到第三方应用时，会回调到该方法
	@Override
	public void onReq(final BaseReq req) {
		// Only type 4, the show-message request, is handled. Any other type leaves the activity
		// open without navigating or finishing.
		switch (req.getType()) {
			// 微信展示消息请求
			case 4:
				if (req instanceof ShowMessageFromWX.Req) {
					ShowMessageFromWX.Req showReq = (ShowMessageFromWX.Req) req;
					WXMediaMessage wxMsg = showReq.message;

					// A payload containing view_cust_id takes the diary/nest route. Anything else,
					// including null, is tried as a house push payload.
					String messageExt = wxMsg.messageExt;

					Intent intent = null;
					//笔记和圈子跳转路径
					if (messageExt != null && messageExt.contains("view_cust_id")) {
						NestAndDiaryWXAPPMessageResult messageResult = null;
						try {
							LogUtils.v(messageExt);
							Gson gson = new Gson();
							// A malformed payload is only printed, leaving messageResult null, so
							// control falls through to the splash screen below.
							messageResult = gson.fromJson(messageExt, NestAndDiaryWXAPPMessageResult.class);
						} catch (JsonSyntaxException e) {
							e.printStackTrace();
						}
						if (messageResult != null) {
							// A diary id wins over a nest id. For example, diary_id "12" opens
							// MyDiaryDetailActivity with extra "object" = "12". If neither id is
							// set, intent stays null and the splash screen follows.
							if (!TextUtils.isEmpty(messageResult.diary_id)) {
								intent = new Intent(mActivity, MyDiaryDetailActivity.class);
								intent.putExtra("object", messageResult.diary_id);
							} else if (!TextUtils.isEmpty(messageResult.nest_id)) {
								intent = new Intent(mActivity, MyNestDetailActivity.class);
								intent.putExtra("object", messageResult.nest_id);
							}
							if (intent != null) {
								// Signed-out users are routed through the login screen with the
								// target intent passed along. Both branches break out of the
								// switch, which skips the splash fallback.
								if (mApp.isLogin()) {
									startActivity(intent);
									finish();
									break;
								} else {
									mApp.toLoginView(mActivity, intent);
									finish();
									break;
								}
							}
						}
					}
					//房源详情
					else {
						PushResult pushResult = null;
						try {
							LogUtils.v(messageExt);
							Gson gson = new Gson();
							pushResult = gson.fromJson(messageExt, PushResult.class);
						} catch (JsonSyntaxException e) {
							e.printStackTrace();
						}
						// Only linktype 1 opens a house detail. housetype is passed as its decimal
						// string, so 3 becomes "3".
						if (pushResult != null && pushResult.linktype == 1) {
							ZZApplication.getInstance().toHouseDetail(mActivity, String.valueOf(pushResult.housetype),
									pushResult.adlink, "");
							finish();
							break;
						}
					}
				}

				// Reached whenever nothing was opened above, so the app still lands on its splash
				// screen. Causes include an unparsed payload, no ids, a linktype other than 1, or
				// a request that is not a ShowMessageFromWX.Req.
				Intent intent = new Intent();
				intent.setClass(mActivity, SplashActivity.class);
				startActivity(intent);
				finish();
				break;

			default:
				break;
		}
	}

	// 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
	@Override
	public void onResp(BaseResp resp) {
		// Share results finish the activity whatever errCode holds. No event is posted for them.
		if (resp instanceof SendMessageToWX.Resp) {
			SendMessageToWX.Resp resp1 = (SendMessageToWX.Resp) resp;
			if (resp1.errCode == BaseResp.ErrCode.ERR_OK) {
				finish();
			} else {
				finish();
			}
		} else if (resp instanceof SendAuth.Resp) {
			final SendAuth.Resp mResp = (SendAuth.Resp) resp;
			// errCode 0 means the user granted authorization and mResp.code holds the code. Any
			// other value is reported as a login failure at once.
			if (mResp.errCode == 0) {
				// These are OAuth2 authorization_code exchange parameters. They are passed through
				// getUrlPath and appended to the token endpoint.
				Map<String, String> params = new HashMap<>(10);
				params.put("appid", MyConstants.wxAppKey);
				params.put("secret", MyConstants.wxAppSecret);
				params.put("code", mResp.code);
				params.put("grant_type", "authorization_code");
				JsonObjectRequest mWXAccessTokenRequest = new JsonObjectRequest
						("https://api.weixin" +
								".qq.com/sns/oauth2/access_token" + getUrlPath(params), new Response.Listener<JSONObject>() {
							@Override
							public void onResponse(JSONObject response) {
								LogUtils.v("https://api.weixin.qq.com/sns/oauth2/access_token");
								WXAccessToken mWXAccessToken = null;
								// requestUserInfo runs inside the try. An exception thrown while
								// it builds the next request, such as from a null parse result,
								// therefore also becomes a LoginFailEvent.
								try {
									Gson gson = new Gson();
									mWXAccessToken = gson.fromJson(response.toString(),
											WXAccessToken.class);

									requestUserInfo(mWXAccessToken, mResp);
								} catch (Exception e) {
									mEventBus.post(new LoginFailEvent());
									finish();
								}
							}
						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								mEventBus.post(new LoginFailEvent());
								finish();
							}
						});
				mApp.addToRequestQueue(mWXAccessTokenRequest);
			} else {
				mEventBus.post(new LoginFailEvent());
				finish();
			}
		}
	}

	/**
	 * Fetches the WeChat profile using the token and openid, then branches on whether a user is
	 * already signed in: signed in means binding WeChat to that account, otherwise logging in with
	 * it. The token and the auth response are both carried forward because later requests need
	 * unionid and the code.
	 */
	private void requestUserInfo(final WXAccessToken mWXAccessToken, final SendAuth.Resp mResp) {
		Map<String, String> params = new HashMap<>(10);
		params.put("access_token", mWXAccessToken.access_token);
		params.put("openid", mWXAccessToken.openid);
		JsonObjectRequest request = new JsonObjectRequest("https://api.weixin" +
				".qq.com/sns/userinfo" +
				getUrlPath(params), new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				LogUtils.v("https://api.weixin" +
						".qq.com/sns/userinfo");
				LogUtils.v(response.toString());
				try {
					Gson gson = new Gson();
					WXUserInfo result = gson.fromJson(response.toString(), WXUserInfo.class);

					if (mApp.isLogin()) {
						requestBangding(mWXAccessToken, mResp, result);
					} else {
						requestLogin(mWXAccessToken, mResp, result);
					}
				} catch (Exception e) {
					mEventBus.post(new LoginFailEvent());
					finish();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				mEventBus.post(new LoginFailEvent());
				finish();
			}
		});

		mApp.addToRequestQueue(request);
	}

	/**
	 * Binds WeChat to the signed-in account. The server receives the token's unionid as openid,
	 * the authorization code as access_token, and the profile's avatar URL and nickname. It ends
	 * with a "wxsession" BangDingEvent: code 0 on success, or -1 on any failure, and failures also
	 * post LoginFailEvent. Whenever the response parses, the server message is shown as a toast.
	 */
	private void requestBangding(WXAccessToken mWXAccessToken, SendAuth.Resp mResp, WXUserInfo result) {
		Map<String, String> params = new HashMap<String, String>(10);
		params.put("openid", mWXAccessToken.unionid);
		params.put("provider", "wxsession");
		params.put("access_token", mResp.code);
		params.put("url", result.headimgurl);
		params.put("nickname", result.nickname);
		MyJsonObjectRequest jsonObjectRequest = new MyJsonObjectRequest(
				"https://api.service.example/v6.5/index.php/wechatapp/Manage/bindThreePart", params, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				LogUtils.v(response.toString());

				try {
					Gson gson = new Gson();
					NoDataResult result = gson.fromJson(response.toString(), NoDataResult.class);
					if (result.code == 0) {
						ToastUtils.showShort(result.message);

						BangDingEvent openidBindEvent = new BangDingEvent();
						openidBindEvent.code = 0;
						openidBindEvent.type = "wxsession";
						mEventBus.post(openidBindEvent);
						finish();
					} else {
						ToastUtils.showShort(result.message);

						BangDingEvent openidBindEvent = new BangDingEvent();
						openidBindEvent.code = -1;
						openidBindEvent.type = "wxsession";
						mEventBus.post(openidBindEvent);
						mEventBus.post(new LoginFailEvent());
						finish();
					}
				} catch (Exception e) {
					BangDingEvent openidBindEvent = new BangDingEvent();
					openidBindEvent.code = -1;
					openidBindEvent.type = "wxsession";
					mEventBus.post(openidBindEvent);
					mEventBus.post(new LoginFailEvent());
					finish();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				BangDingEvent openidBindEvent = new BangDingEvent();
				openidBindEvent.code = -1;
				openidBindEvent.type = "wxsession";
				mEventBus.post(openidBindEvent);
				mEventBus.post(new LoginFailEvent());
				finish();
			}
		});
		mApp.addToRequestQueue(jsonObjectRequest);
	}

	/**
	 * Logs in with WeChat. A server code of 0 stores the login, then loads the app's user profile
	 * before announcing success. Any other code means no account is linked yet, so the
	 * bind-account screen opens with the WeChat details. Network and parse failures post
	 * LoginFailEvent.
	 */
	private void requestLogin(final WXAccessToken mWXToken, SendAuth.Resp mResp, final WXUserInfo wxUserInfo) {
		Map<String, String> params = new HashMap<>(10);
		params.put("openid", mWXToken.unionid);
		params.put("provider", "wxsession");
		params.put("access_token", mResp.code);
		LogUtils.v(wxUserInfo.toString());

		MyJsonObjectRequest requestLogin = new MyJsonObjectRequest(
				"https://api.service.example/index.php/buser/User/threePartLogin", params, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				LogUtils.v("/User/threePartLogin");
				LogUtils.v(response.toString());

				try {
					Gson gson = new Gson();
					MyLoginResult result = gson.fromJson(response.toString(), MyLoginResult.class);
					if (result.code == 0) {
						// Stored before the profile request is queued, so the login is already
						// saved while that request is in flight.
						mApp.saveLogin(result.data);

						Map<String, String> params1 = new HashMap<>(10);
						MyJsonObjectRequest userInfoRequest = new MyJsonObjectRequest(
								"https://api.service.example/v6.5/index.php/wechatapp/Manage/userInfo", params1, new Response.Listener<JSONObject>() {
							@Override
							public void onResponse(JSONObject response) {
								LogUtils.v(response.toString());

								UserInfoResult userInfoResult;
								Gson gson = new Gson();
								userInfoResult = gson.fromJson(response.toString(), UserInfoResult.class);
								// Events are posted only after saveUserInfo, so
								// RefreshUserInfoEvent carries the profile just stored. A non-zero
								// code shows the message and finishes without posting
								// LoginFailEvent.
								if (userInfoResult.code == 0) {
									mApp.saveUserInfo(userInfoResult.data);

									StatisticsManager.onEvent(mActivity, "login", "weixin");
									mEventBus.post(new LoginSuccessEvent());
									mEventBus.post(new RefreshUserInfoEvent(mApp.getUserInfo()));
									mEventBus.post(new CheckUserSchoolOrFavorEvent());
									mEventBus.post(new InitMeChatEvent());
									finish();
								} else {
									ToastUtils.showShort(userInfoResult.message);
									finish();
								}
							}
						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								mEventBus.post(new LoginFailEvent());
								finish();
							}
						});
						mApp.addToRequestQueue(userInfoRequest);
					}
					//没有绑定账号
					else {
						//打开用户绑定页面
						Intent intent = new Intent(mActivity, BangDingZhangHaoActivity.class);
						//使用之前获取到的用户信息
						LoginUserInfo loginUserInfo = new LoginUserInfo();
						// Here access_token holds the WeChat access token itself, while openid
						// holds the unionid, as in the server requests.
						loginUserInfo.access_token = mWXToken.access_token;
						loginUserInfo.url = wxUserInfo.headimgurl;
						loginUserInfo.provider = "wxsession";
						loginUserInfo.nickname = wxUserInfo.nickname;
						loginUserInfo.openid = mWXToken.unionid;
						intent.putExtra("object", loginUserInfo);
						startActivity(intent);
						//登陆窗口结束
						finish();
					}
				} catch (Exception e) {
					mEventBus.post(new LoginFailEvent());
					finish();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				mEventBus.post(new LoginFailEvent());
				cancelDialog();
				finish();
			}
		});
		mApp.addToRequestQueue(requestLogin);
	}


	@Override
	protected int getLayoudId() {
		return R.layout.activity_welcome;
	}

	@Override
	public String getTitleString() {
		return null;
	}

	/**
	 * Nothing to prepare here; all work happens in onCreate and the WeChat callbacks.
	 */
	@Override
	public void initView() {

	}

	@Override
	public void initData() {

	}

	@Override
	public void firstRequest(int requestCode) {

	}
}

/*
 * Renders a house-listing chat bubble from an AVIMHouseMessage's attribute map and turns taps into
 * navigation. initView adds the house layout to the inherited bubble container and styles it by
 * side. bindData fills the picture, title and summary, then sets the click listener. When a nestID
 * attribute is present, the tap fetches nest details through the application's Volley queue and,
 * depending on the returned status, opens either the house detail screen or MyNestDetailActivity.
 * Without a nestID it opens a Weex page by house id.
 */
package com.avoscloud.leanchatlib.viewholder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.avoscloud.leanchatlib.message.AVIMHouseMessage;
import com.avoscloud.leanchatlib.utils.Utils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.ZZApplication;
import com.braredex.uhouzzbuy.activitys.MyNestDetailActivity;
import com.braredex.uhouzzbuy.dialog.LoadingDialog;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.NestDetailResult;
import com.braredex.uhouzzbuy.views.MySimpleDraweeView;
import com.braredex.uhouzzbuy.weexbase.WXPageActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ChatItemHouseHolder extends ChatItemHolder {

	protected MySimpleDraweeView pic;
	protected TextView title;
	protected TextView about;

	protected AVIMHouseMessage message;

	public ChatItemHouseHolder(Context context, ViewGroup root, boolean isLeft) {
		super(context, root, isLeft);
	}

	@Override
	public void initView() {
		super.initView();
		conventLayout.addView(LayoutInflater.from(getContext()).inflate(R.layout.chat_item_house_layout, conventLayout, false));
		pic = (MySimpleDraweeView) itemView.findViewById(R.id.pic);
		title = (TextView) itemView.findViewById(R.id.title);
		about = (TextView) itemView.findViewById(R.id.about);

		// Padding is 8dp on three sides and 14dp on the tail side: the left for received bubbles
		// and the right for sent ones.
		int left14p = Utils.dpToPxInt(getContext(), 8);
		int readp = Utils.dpToPxInt(getContext(), 14);

		if (isLeft) {
			conventLayout.setBackgroundResource(R.drawable.bg_receivemessage_white);
			conventLayout.setPadding(readp, left14p, left14p, left14p);
		} else {
			conventLayout.setPadding(left14p, left14p, readp, left14p);
			conventLayout.setBackgroundResource(R.drawable.chat_right_qp);
		}
	}

	public void bindData(Object o) {
		super.bindData(o);

		if (o instanceof AVIMHouseMessage) {
			message = (AVIMHouseMessage) o;
			final Map<String, Object> attrs = message.getAttrs();
			if (null != attrs) {
				pic.setImageURI((String) attrs.get("thumburl"), 0);
				title.setText((String) attrs.get("title"));
				if (null == attrs.get("about")) {
					// Without an "about" attribute, sign and price are joined, e.g. "¥" and "3000"
					// give "¥3000"; a missing part shows as the text null through string
					// concatenation.
					about.setText((String) attrs.get("sign") + attrs.get("price"));
				} else {
					about.setText((String) attrs.get("about"));
				}
			}
			conventLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					String nestId = "";
					if (null != attrs) {
						nestId = (String) attrs.get("nestID");
					}
					if (!TextUtils.isEmpty(nestId)) {
						// Dismissing the dialog by back or an outside touch does not cancel the
						// request; both callbacks cancel the dialog again when the request ends.
						final LoadingDialog progressDialog = new LoadingDialog(
								getContext());
						progressDialog.setCancelable(true);
						progressDialog.setCanceledOnTouchOutside(true);
						progressDialog.show();
						Map<String, String> stringStringMap = new HashMap<>(10);
						stringStringMap.put("nestId", nestId);
						ZZApplication.getInstance().addToRequestQueue(
								new MyJsonObjectRequest(
										"https://api.nest-app.example/app6.5/index.php/wechatapp/nest/nestDetail",
										stringStringMap,
										new Response.Listener<JSONObject>() {
											@Override
											public void onResponse(JSONObject response) {
												LogUtils.v(response.toString());
												// Guarded so that a failure while cancelling cannot
												// stop the response from being parsed.
												try {
													progressDialog.cancel();
												} catch (Exception e) {
													e.printStackTrace();
												}
												// Failures such as a response without data or nest
												// are caught and only printed, so the tap then has
												// no further effect.
												try {
													Gson gson = new Gson();
													NestDetailResult nestDetailResult = gson.fromJson(response.toString(), NestDetailResult.class);
													if (nestDetailResult.code == 0) {

														// Status is compared as text, so a numeric 2 or the
														// string "2" opens the house detail with the nest's
														// hid; any other status opens the nest detail screen
														// with the nest id as the "object" extra.
														if (TextUtils.equals("2", "" + nestDetailResult.data.nest.status)) {
															ZZApplication.getInstance().toHouseDetail(getContext(), "1", nestDetailResult.data.nest.hid, "");
														} else {
															Intent intent = new Intent(
																	getContext(),
																	MyNestDetailActivity.class);
															intent.putExtra(
																	"object",
																	nestDetailResult.data.nest.id);
															getContext().startActivity(
																	intent);
														}
													} else {
														// A non-zero code shows the response's message field
														// as a toast.
														ToastUtils.showShort(nestDetailResult.message);
													}
												} catch (Exception e) {
													e.printStackTrace();
												}
											}
										},
										new Response.ErrorListener() {
											@Override
											public void onErrorResponse(VolleyError error) {
												error.printStackTrace();
												try {
													progressDialog.cancel();
												} catch (Exception e) {
													e.printStackTrace();
												}
											}
										}));
					} else {
						// house_id comes from the "id" attribute; when that attribute or the whole
						// attrs map is missing, the Weex page gets an empty map.
						Map<String, String> paramMap = new HashMap<>(10);
						if (null != attrs && attrs.containsKey("id")) {
							paramMap.put("house_id", (String) attrs.get("id"));
						}
						WXPageActivity.openPage(conventLayout.getContext(), "apartmentLayoutDetail", paramMap);
					}
				}
			});
		}

		// Only a failed status has an effect, and it shows a toast each time such a message is
		// bound.
		switch (message.getMessageStatus()) {
			case AVIMMessageStatusFailed:
				ToastUtils.showShort(R.string.house_message_send_failed);
				break;
		}
	}
}

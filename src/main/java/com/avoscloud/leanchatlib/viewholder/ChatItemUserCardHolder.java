/*
 * Renders a shared user card with avatar, name and mark taken from the message's attribute map,
 * and opens UserInfoPageActivity for the card's user on tap. The click listener is set once in
 * initView and reads the inherited message field when tapped, while bindData reads the object it
 * is given.
 */
package com.avoscloud.leanchatlib.viewholder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avoscloud.leanchatlib.message.AVIMUserCardMessage;
import com.avoscloud.leanchatlib.utils.Utils;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.activitys.UserInfoPageActivity;
import com.braredex.uhouzzbuy.views.MySimpleDraweeView;

public class ChatItemUserCardHolder extends ChatItemHolder {
	protected MySimpleDraweeView avatar;
	protected TextView name;
	protected TextView marker;

	public ChatItemUserCardHolder(Context context, ViewGroup root, boolean isLeft) {
		super(context, root, isLeft);
	}

	@Override
	public void initView() {
		super.initView();
		conventLayout.addView(LayoutInflater.from(getContext()).inflate(R.layout.chat_item_user_card, conventLayout, false));
		avatar = (MySimpleDraweeView) itemView.findViewById(R.id.avatar);
		name = (TextView) itemView.findViewById(R.id.user_name);
		marker = (TextView) itemView.findViewById(R.id.marker);

		// Uses 8dp padding with 14dp on the tail side, as in the other chat bubbles.
		int left14p = Utils.dpToPxInt(getContext(), 8);
		int readp = Utils.dpToPxInt(getContext(), 14);

		if (isLeft) {
			conventLayout.setBackgroundResource(R.drawable.bg_receivemessage_white);
			conventLayout.setPadding(readp, left14p, left14p, left14p);
		} else {
			conventLayout.setPadding(left14p, left14p, readp, left14p);
			conventLayout.setBackgroundResource(R.drawable.chat_right_qp);
		}

		conventLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// A tap does nothing unless that field holds an AVIMUserCardMessage whose
				// "cardUserId" is non-empty; the id is passed as the "object" extra.
				if (message instanceof AVIMUserCardMessage) {
					if (null != message) {
						AVIMUserCardMessage userCardMessage = (AVIMUserCardMessage) message;
						String id = (String) userCardMessage.getAttrs().get("cardUserId");
						if (!TextUtils.isEmpty(id)) {
							Intent intent = new Intent(getContext(),
									UserInfoPageActivity.class);
							intent.putExtra("object", id);
							getContext().startActivity(intent);
						}
					}
				}
			}
		});
	}

	public void bindData(Object o) {
		super.bindData(o);
		AVIMMessage imMessage = (AVIMMessage) o;
		if (imMessage instanceof AVIMUserCardMessage) {
			// This local variable shadows the inherited message field and does not assign it.
			AVIMUserCardMessage message = (AVIMUserCardMessage) imMessage;
			String userName = (String) message.getAttrs().get("cardUsername");
			String avatarUrl = (String) message.getAttrs().get("cardAvatar");
			String useMarker = (String) message.getAttrs().get("cardMark");
			avatar.setImageURI(avatarUrl, 0);
			name.setText(userName);
			// A missing mark is cleared to an empty string, so a reused holder does not keep the
			// previous card's mark.
			if (null != useMarker) {
				marker.setText(useMarker);
			} else {
				marker.setText("");
			}
		}
	}
}

/*
 * Shows a location message as a text bubble and reports taps through EventBus. initView builds the
 * bubble once and attaches a listener that posts a LocationItemClickEvent carrying the holder's
 * message field as it stands at tap time, while bindData only sets the text.
 */
package com.avoscloud.leanchatlib.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.messages.AVIMLocationMessage;
import com.avoscloud.leanchatlib.event.LocationItemClickEvent;
import com.avoscloud.leanchatlib.utils.Utils;
import com.braredex.uhouzzbuy.R;

import de.greenrobot.event.EventBus;

public class ChatItemLocationHolder extends ChatItemHolder {
	protected TextView contentView;

	public ChatItemLocationHolder(Context context, ViewGroup root, boolean isLeft) {
		super(context, root, isLeft);
	}

	@Override
	public void initView() {
		super.initView();
		conventLayout.addView(LayoutInflater.from(getContext()).inflate(R.layout.chat_item_location, conventLayout, false));
		contentView = (TextView) itemView.findViewById(R.id.locationView);

		// Uses the same padding scheme as the other chat items: 8dp on three sides and 14dp on the
		// tail side, which is the left for received bubbles and the right for sent ones.
		int left14p = Utils.dpToPxInt(getContext(), 8);
		int readp = Utils.dpToPxInt(getContext(), 14);

		if (isLeft) {
			conventLayout.setBackgroundResource(R.drawable.chat_left_qp);
			conventLayout.setPadding(readp, left14p, left14p, left14p);
		} else {
			conventLayout.setPadding(left14p, left14p, readp, left14p);
			conventLayout.setBackgroundResource(R.drawable.chat_right_qp);
		}

		contentView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				LocationItemClickEvent event = new LocationItemClickEvent();
				event.message = message;
				EventBus.getDefault().post(event);
			}
		});
	}

	public void bindData(Object o) {
		super.bindData(o);
		// The cast requires an AVIMMessage; a message that is not a location message leaves the
		// previous text in place.
		AVIMMessage imMessage = (AVIMMessage) o;
		if (imMessage instanceof AVIMLocationMessage) {
			AVIMLocationMessage locMsg = (AVIMLocationMessage) imMessage;
			if (TextUtils.isEmpty(locMsg.getText())) {
				contentView.setText("");
			} else {
				contentView.setText(locMsg.getText());
			}
		}
	}
}

package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.blankj.utilcode.util.SPUtils;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.model.MyMessageResult;
import com.braredex.uhouzzbuy.utils.StringUtils;

/**
 * My moments messages: who liked or commented on my diaries and nest posts (manage/messageList,
 * type 6, the push link type that opens this screen), listed as MeMessageListActivity lists the
 * system messages. A row opens that user's page. Opening the list clears the unread count that
 * CustomReceiver keeps.
 */
public class MomentsMessageListActivity extends MeMessageListActivity {
    /** The message type of the moments messages in manage/messageList. */
    private static final String TYPE_MOMENTS = "6";

    @Override
    String messageType() {
        return TYPE_MOMENTS;
    }

    @Override
    public String getTitleString() {
        return getString(R.string.me_message_moments);
    }

    @Override
    public void initData() {
        SPUtils.getInstance().put("unReadMomentMessageNum", 0);
        SPUtils.getInstance().put("unReadMomentMessageTip", "");
    }

    @Override
    public void initView() {
        super.initView();
        msgList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MyMessageResult.DataEntity entity = mAdapter.getItem(position);
                if (!StringUtils.isKong(entity.view_cust_id)) {
                    Intent intent = new Intent(mActivity, UserInfoPageActivity.class);
                    intent.putExtra("object", entity.view_cust_id);
                    startActivity(intent);
                }
            }
        });
    }
}

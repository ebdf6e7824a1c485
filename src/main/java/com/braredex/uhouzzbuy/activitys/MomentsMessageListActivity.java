package com.braredex.uhouzzbuy.activitys;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.MyMessageResult;
import com.braredex.uhouzzbuy.model.NoDataResult;
import com.braredex.uhouzzbuy.utils.StringUtils;
import com.braredex.uhouzzbuy.views.MySimpleDraweeView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * My moments messages: who liked or commented on my diaries and nest posts (manage/messageList,
 * type 6, the push link type that opens this screen). A row opens that user's page, a long press
 * deletes the message (message/del). Opening the list clears the unread count that CustomReceiver
 * keeps.
 */
public class MomentsMessageListActivity extends BaseActivity {
    /** The message type of the moments messages in manage/messageList. */
    private static final String TYPE_MOMENTS = "6";

    ListView msgList;

    private MessageAdapter mAdapter;

    @Override
    protected int getLayoudId() {
        return R.layout.activity_moments_message_list;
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
        msgList = (ListView) findViewById(R.id.lv_moments_message);
        mAdapter = new MessageAdapter();
        msgList.setAdapter(mAdapter);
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
        msgList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                new AlertDialog.Builder(mActivity).setItems(new String[]{getString(R.string.delete)},
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                deleteMsg(mAdapter.getItem(position).id);
                            }
                        }).create().show();
                return true;
            }
        });
        CheckFirstRequest(0);
    }

    /** Loads the moments messages, up to 100. */
    @Override
    public void firstRequest(final int mState) {
        Map<String, String> params = new HashMap<>(10);
        params.put("currentPage", "1");
        params.put("limit", "100");
        params.put("type", TYPE_MOMENTS);
        mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.app.example/v6.5/index.php/manage/messageList",
                params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtils.v(response.toString());
                try {
                    MyMessageResult result = mGson.fromJson(response.toString(), MyMessageResult.class);
                    if (result.code == 0) {
                        mAdapter.mList.clear();
                        if (result.data != null) {
                            mAdapter.mList.addAll(result.data);
                        }
                        mAdapter.notifyDataSetChanged();
                        showData(mAdapter.mList.size());
                    } else {
                        showNetError(mState);
                        ToastUtils.showShort(result.message);
                    }
                } catch (Exception e) {
                    LogUtils.v(e.toString());
                    showNetError(mState);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showNetError(mState);
            }
        }));
    }

    /** Deletes one message (message/del) and reloads the list. */
    private void deleteMsg(String id) {
        Map<String, String> params = new HashMap<>(10);
        params.put("id", id);
        showDialog();
        mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.app.example/v6.5/index.php/message/del",
                params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                cancelDialog();
                try {
                    NoDataResult result = mGson.fromJson(response.toString(), NoDataResult.class);
                    if (result.code == 0) {
                        CheckFirstRequest(1);
                    } else {
                        ToastUtils.showShort(result.message);
                    }
                } catch (Exception e) {
                    LogUtils.v(e.toString());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                cancelDialog();
            }
        }));
    }

    /** The message rows: the user's avatar and name, what they did, and the time. */
    class MessageAdapter extends BaseAdapter {
        List<MyMessageResult.DataEntity> mList = new ArrayList<>();

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public MyMessageResult.DataEntity getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_me_message, parent, false);
            }
            MyMessageResult.DataEntity entity = getItem(position);
            ((MySimpleDraweeView) convertView.findViewById(R.id.pic)).setImageURI(entity.profileimgurl, 0);
            ((TextView) convertView.findViewById(R.id.tv_title)).setText(
                    !StringUtils.isKong(entity.title) ? entity.title : entity.username);
            ((TextView) convertView.findViewById(R.id.tv_content)).setText(entity.content);
            ((TextView) convertView.findViewById(R.id.tv_date)).setText(entity.create_time);
            return convertView;
        }
    }
}

/*
 * Loads up to 100 messages of the type that messageType returns and shows them through
 * MessageAdapter. A subclass changes which list is shown by overriding messageType and the title,
 * as MomentsMessageListActivity does. A long press opens a one-item dialog; choosing it sends
 * message/del, and a successful deletion triggers a REFRESH reload that replaces the whole list.
 * msgList is read in initView, so it has to be set before initView runs.
 */
package com.braredex.uhouzzbuy.activitys;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.MyMessageResult;
import com.braredex.uhouzzbuy.model.NoDataResult;
import com.braredex.uhouzzbuy.utils.StringUtils;
import com.braredex.uhouzzbuy.views.MySimpleDraweeView;
import com.braredex.uhouzzbuy.views.ZZFrameLayout;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * My system messages (manage/messageList, type 4), newest first; a long press deletes one
 * (message/del). MomentsMessageListActivity lists another type the same way.
 */
public class MeMessageListActivity extends BaseActivity {
    /** The message type of the system messages in manage/messageList. */
    private static final String TYPE_SYSTEM = "4";

    ListView msgList;
    ZZFrameLayout zzFrameLayout;
    ImageButton backBtn;
    TextView title;
    ImageButton rightBtn;
    TextView previewBtn;

    MessageAdapter mAdapter;

    @Override
    protected int getLayoudId() {
        return R.layout.activity_me_message_list;
    }

    @Override
    public String getTitleString() {
        return getString(R.string.me_message_system);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        mAdapter = new MessageAdapter();
        // The adapter is created and attached before the first load, so the response handler
        // always has a list to fill.
        msgList.setAdapter(mAdapter);
        msgList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                new AlertDialog.Builder(mActivity).setItems(new String[]{getString(R.string.delete)},
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The id is read when the dialog item is chosen, from whatever the
                                // adapter holds at the captured position at that moment.
                                deleteMsg(mAdapter.getItem(position).id);
                            }
                        }).create().show();
                // Returning true consumes the long press, so an item-click listener such as the
                // moments subclass's does not also fire.
                return true;
            }
        });
        CheckFirstRequest(FIRST);
    }

    /** The type of the messages listed here. */
    String messageType() {
        return TYPE_SYSTEM;
    }

    /** Loads the messages, up to 100. */
    @Override
    public void firstRequest(final int mState) {
        Map<String, String> params = new HashMap<>(10);
        // Only page 1 is requested, with a limit of 100, so a user with 150 messages sees just the
        // first 100 that the server returns.
        params.put("currentPage", "1");
        params.put("limit", "100");
        // The type comes from the overridable method, not from the constant, which lets subclasses
        // reuse this request unchanged.
        params.put("type", messageType());
        mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.app.example/v6.5/index.php/manage/messageList",
                params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtils.v(response.toString());
                try {
                    MyMessageResult result = mGson.fromJson(response.toString(), MyMessageResult.class);
                    if (result.code == 0) {
                        mAdapter.mList.clear();
                        // A success with no data block leaves the list empty, so showData receives
                        // 0 instead of the request failing.
                        if (result.data != null) {
                            mAdapter.mList.addAll(result.data);
                        }
                        mAdapter.notifyDataSetChanged();
                        showData(mAdapter.mList.size());
                    } else {
                        // Unlike a parse failure, a non-zero code also shows the server's message
                        // as a toast after the error state.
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
        // The progress dialog is shown before queueing and cancelled first thing in both
        // callbacks, so it closes even when parsing later throws.
        showDialog();
        mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.app.example/v6.5/index.php/message/del",
                params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                cancelDialog();
                try {
                    NoDataResult result = mGson.fromJson(response.toString(), NoDataResult.class);
                    if (result.code == 0) {
                        // The list is fetched again rather than the row being removed locally, so
                        // what is shown matches the server after the deletion.
                        CheckFirstRequest(REFRESH);
                    } else {
                        ToastUtils.showShort(result.message);
                    }
                } catch (Exception e) {
                    // A parse failure is only logged, and the list stays as it was.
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

    /** The message rows: picture (the user's avatar), title (else the user's name), content and time. */
    class MessageAdapter extends BaseAdapter {
        /**
         * Holds the rows shown; firstRequest clears and refills it on every load and then notifies
         * the adapter.
         */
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
            // The item id is just the position; deletion uses the entity's own id field instead.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled, and every call sets all four views, so a reused row never keeps
            // the previous message's picture or text.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_me_message, parent, false);
            }
            MyMessageResult.DataEntity entity = getItem(position);
            ((MySimpleDraweeView) convertView.findViewById(R.id.pic)).setImageURI(entity.profileimgurl, 0);
            ((TextView) convertView.findViewById(R.id.tv_title)).setText(
                    !StringUtils.isKong(entity.title) ? entity.title : entity.username);
            ((TextView) convertView.findViewById(R.id.tv_content)).setText(entity.content);
            ((TextView) convertView.findViewById(R.id.tv_date)).setText(entity.create_time);
            // findViewById runs on each call because no view holder is kept for the row.
            return convertView;
        }
    }
}

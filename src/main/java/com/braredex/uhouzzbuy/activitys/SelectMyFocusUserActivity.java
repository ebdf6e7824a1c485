/*
 * Loads the users the logged-in user follows and shows each with an avatar and a name. A tap posts
 * that user's entry as a SendUserCardEvent and closes the screen. initData must run before
 * initView, because the request sends mUserId. The adapter's mList is filled only by
 * firstRequest's success path.
 */
package com.braredex.uhouzzbuy.activitys;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.avoscloud.leanchatlib.event.SendUserCardEvent;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.MyFansResult;
import com.braredex.uhouzzbuy.utils.StringUtils;
import com.braredex.uhouzzbuy.views.MySimpleDraweeView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Picks one of the users I follow to send as a user card in the open chat: the chat's "user card"
 * button starts it, a tap on a row posts SendUserCardEvent (ChatFragment sends the card) and
 * closes the screen.
 */
public class SelectMyFocusUserActivity extends BaseActivity {
    /**
     * Set in initView, like the adapter.
     */
    ListView lvSelectFriend;

    private FocusListAdapter mAdapter;
    private String mUserId;

    @Override
    protected int getLayoudId() {
        return R.layout.activity_select_my_focus_user;
    }

    @Override
    public String getTitleString() {
        return getString(R.string.title_SelectMyFocusUserActivity);
    }

    @Override
    public void initData() {
        // Requires a logged-in user. The IM user id read here is sent as user_id.
        mUserId = mApp.getLogin().im.userId;
    }

    @Override
    public void initView() {
        lvSelectFriend = (ListView) findViewById(R.id.lv_select_friend);
        mAdapter = new FocusListAdapter();
        lvSelectFriend.setAdapter(mAdapter);
        lvSelectFriend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Posts the entity at the tapped position, then finishes at once so the previous
                // screen is back.
                mEventBus.post(new SendUserCardEvent(mAdapter.getItem(position)));
                finish();
            }
        });
        CheckFirstRequest(FIRST);
    }

    /** Loads the users I follow (focus/focuslist, type 1), one page of up to 200. */
    @Override
    public void firstRequest(final int mState) {
        showLoading(mState);
        HashMap<String, String> map = new HashMap<String, String>(10);
        map.put("user_id", mUserId);
        map.put("type", "1");
        // Only page 1 with num 200 is asked for, so the list holds at most the first 200 followed
        // users.
        map.put("num", "200");
        map.put("page", "1");
        mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.rentapp.example/v6.5/index.php/focus/focuslist", map,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject object) {
                        LogUtils.v(object.toString());
                        try {
                            MyFansResult result = mGson.fromJson(object.toString(), MyFansResult.class);
                            if (result.code == 0) {
                                // Clearing before adding makes a reload replace the rows, not
                                // append to them. If data is null the list ends empty and showData
                                // gets 0.
                                mAdapter.mList.clear();
                                if (result.data != null) {
                                    mAdapter.mList.addAll(result.data);
                                }
                                mAdapter.notifyDataSetChanged();
                                // Passes the row count, for example 0 when nobody is followed.
                                showData(mAdapter.mList.size());
                            } else {
                                // A non-zero code is treated as a failed load, and the server's
                                // message is shown as a toast.
                                showNetError(mState);
                                ToastUtils.showShort(result.message);
                            }
                        } catch (Exception e) {
                            // A reply that cannot be parsed is handled like a network error.
                            showNetError(mState);
                            LogUtils.v(e.toString());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showNetError(mState);
            }
        }));
    }

    /** The followed users: avatar and the memo name, else the username. */
    class FocusListAdapter extends BaseAdapter {
        /**
         * Mutated only on the main thread, in the response callback, and read by getView and the
         * click listener.
         */
        List<MyFansResult.DataEntity> mList = new LinkedList<>();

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
            // The position serves as the id, so ids are stable only until the list is reloaded.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as is; every field below is set on each call so it never
            // shows a previous user's data.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_group_member, parent, false);
            }
            MyFansResult.DataEntity entity = getItem(position);
            TextView name = (TextView) convertView.findViewById(R.id.name);
            MySimpleDraweeView pic = (MySimpleDraweeView) convertView.findViewById(R.id.pic);
            // The memo name is shown unless StringUtils.isKong is true for it; in that case the
            // username is shown.
            name.setText(!StringUtils.isKong(entity.memoname) ? entity.memoname : entity.username);
            pic.setImageURI(entity.profileimgurl, 0);
            // The row layout has an iv_select view; it is hidden here because a tap alone makes
            // the pick.
            convertView.findViewById(R.id.iv_select).setVisibility(View.GONE);
            return convertView;
        }
    }
}

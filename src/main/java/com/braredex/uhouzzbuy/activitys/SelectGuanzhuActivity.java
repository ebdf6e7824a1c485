/*
 * Lets the user pick people from the list they follow, as members for a new group chat. The
 * current picks arrive in the launching intent as a list of customer ids and a matching list of
 * GroupHintBean objects; both lists are shared with the adapter, whose row clicks add or remove an
 * entry in each. The follow list is fetched once, page 1 with 200 entries, and shown in a
 * ListView, with a row marked selected whenever its cust_id is in the id list. Pressing the
 * confirm button returns both lists to the caller with RESULT_OK on the same intent that started
 * the screen.
 */
package com.braredex.uhouzzbuy.activitys;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.MyFansResult;
import com.braredex.uhouzzbuy.model.bean.GroupHintBean;
import com.braredex.uhouzzbuy.utils.StringUtils;
import com.braredex.uhouzzbuy.views.MySimpleDraweeView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

public class SelectGuanzhuActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.previewBtn)
    TextView previewBtn;
    @BindView(R.id.lv_select_friend)
    ListView lvSelectFriend;
    /**
     * Ids of the people picked so far; replaced in initData by the list from the intent and then
     * changed in place by row clicks.
     */
    private List<String> mCustIdSet = new ArrayList<>(); //包含customid的集合
    /**
     * Kept parallel to mCustIdSet: each click adds or removes the same person in both lists.
     */
    private List<GroupHintBean> guanzhuBean = new ArrayList<>();
    private InviteFriendAdapter friendListAdapter;
    private String mUserId;

    @Override
    protected int getLayoudId() {
        return R.layout.activity_select_guanzhu;
    }

    @Override
    public void initData() {
        // Both picked lists come in under the keys object and object1 and replace the empty
        // defaults above.
        mCustIdSet = getIntent().getStringArrayListExtra("object");
        guanzhuBean = (List<GroupHintBean>) getIntent().getSerializableExtra("object1");
        // The logged-in user's id is sent as user_id, so a login must exist before this screen
        // opens.
        mUserId = mApp.getLogin().im.userId;
    }

    @Override
    public void initView() {
        previewBtn.setVisibility(View.VISIBLE);
        // The preview button of the shared title bar is reused as the confirm button here.
        previewBtn.setText("确定");
        previewBtn.setOnClickListener(this);
        friendListAdapter = new InviteFriendAdapter(mActivity);
        lvSelectFriend.setAdapter(friendListAdapter);
        CheckFirstRequest(FIRST);
    }

    @Override
    public String getTitleString() {
        return "发起群聊";
    }

    @Override
    public void firstRequest(final int mState) {
        // Shows the loading state for the passed state before the request is sent; the response
        // handlers switch it to data or error.
        showLoading(mState);
        HashMap<String, String> map = new HashMap<String, String>(10);
        map.put("user_id", mUserId);
        map.put("type", "1");
        // A single request for page 1 with num 200; no later pages are fetched.
        map.put("num", "200");
        map.put("page", "1");
        MyJsonObjectRequest jsonObjectRequest = new MyJsonObjectRequest("https://api.shop.example/v6.5/index.php/focus/focuslist", map,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject object) {
                        String str = object.toString();
                        LogUtils.v(str);
                        try {
                            MyFansResult result = new Gson().fromJson(str, MyFansResult.class);
                            if (result.code == 0) {
                                // Clearing first means a repeated request replaces the rows
                                // instead of adding them again.
                                friendListAdapter.srcList.clear();
                                friendListAdapter.srcList.addAll(result.data);
                                friendListAdapter.notifyDataSetChanged();
                                showData(1);
                            } else {
                                showNetError(mState);
                                // A non-zero code shows the error state and also a short toast
                                // with the server's message.
                                ToastUtils.showShort(result.message);
                            }
                        } catch (Exception e) {
                            // Parsing errors and failures inside the success branch both end in
                            // the error state.
                            showNetError(mState);
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        showNetError(mState);
                    }
                }
        );
        mApp.addToRequestQueue(jsonObjectRequest);
    }

    @Override
    public void onClick(View v) {
        if (v == previewBtn) {//确定
            Intent it = getIntent();
            // The cast holds because the list came from getStringArrayListExtra or is the initial
            // ArrayList.
            it.putStringArrayListExtra("list", (ArrayList<String>) mCustIdSet);
            // The bean list was read from getSerializableExtra, so it can be put back as a
            // Serializable.
            it.putExtra("beanList", (Serializable) guanzhuBean);
            // The extras go onto the launching intent itself, so the caller also gets back the
            // extras it sent in.
            setResult(RESULT_OK, it);
            finish();
        }
    }

    /**
     * List adapter over the fetched follow entries; the selection state is not kept here but in
     * the activity's two picked lists.
     */
    public class InviteFriendAdapter extends BaseAdapter {
        public Activity mActivity;
        public LayoutInflater mInflater;
        /**
         * Filled only by the response handler, which clears it and adds all entries from the
         * result.
         */
        public List<MyFansResult.DataEntity> srcList = new LinkedList<>();
        public boolean isEnd = false;

        public InviteFriendAdapter(Activity activity) {
            mActivity = activity;
            mInflater = LayoutInflater.from(mActivity);
        }

        @Override
        public int getCount() {
            return srcList.size();
        }

        @Override
        public MyFansResult.DataEntity getItem(int position) {
            return srcList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // Standard row reuse: a new row is inflated and its holder stored as the tag only when
            // there is no view to recycle.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.invite_friend_list_item, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final MyFansResult.DataEntity entity = getItem(position);
            // A new bean is built on every getView call, so removing it from guanzhuBean relies on
            // List.remove finding an equal bean.
            final GroupHintBean groupHintBean = new GroupHintBean(entity.cust_id, entity.username);
            // Name shown: memoname if not empty, else username, else the text view is hidden; with
            // an empty memoname and username abc the row shows abc.
            if (!StringUtils.isKong(entity.memoname)) {
                holder.mName.setVisibility(View.VISIBLE);
                holder.mName.setText(entity.memoname);
            } else {
                if (!StringUtils.isKong(entity.username)) {
                    holder.mName.setVisibility(View.VISIBLE);
                    holder.mName.setText(entity.username);
                } else {
                    holder.mName.setVisibility(View.GONE);
                }
            }
            holder.mPic.setImageURI(entity.profileimgurl, 0);
            // The selection mark is worked out again on every bind from mCustIdSet, so recycled
            // rows never keep a stale mark.
            holder.mIvSelect.setSelected(mCustIdSet.contains(entity.cust_id));
            // The listener is replaced on each bind so that it captures the entity this row now
            // shows.
            holder.mLlFansItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click toggles the person in both lists, so tapping twice leaves them as
                    // they were; notifyDataSetChanged redraws all marks.
                    if (mCustIdSet.contains(entity.cust_id)) {
                        mCustIdSet.remove(entity.cust_id);
                        guanzhuBean.remove(groupHintBean);
                        notifyDataSetChanged();
                    } else {
                        mCustIdSet.add(entity.cust_id);
                        guanzhuBean.add(groupHintBean);
                        notifyDataSetChanged();
                    }
                }
            });
            return convertView;
        }

        /**
         * ButterKnife fills these four fields from the row view, once, when the row is first
         * inflated.
         */
        class ViewHolder {
            @BindView(R.id.pic)
            MySimpleDraweeView mPic;
            @BindView(R.id.name)
            TextView mName;
            @BindView(R.id.ll_fans_item)
            LinearLayout mLlFansItem;
            @BindView(R.id.iv_select)
            ImageView mIvSelect;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}

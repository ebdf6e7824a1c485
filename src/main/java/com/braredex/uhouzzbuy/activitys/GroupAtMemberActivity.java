/*
 * Shows the members of one chat group so the user can pick one to mention with @. initData takes
 * the group id from the intent extra "object". firstRequest posts that id to the group-detail
 * endpoint and, on a code-0 reply, fills mlist with every member, then copies the list into the
 * adapter without the signed-in user. The search box rebuilds the adapter's list from mlist on
 * each edit, so mlist is the source and the adapter list is a filtered view of it. Tapping a row
 * posts a GroupAtMemeberEvent carrying that member on the event bus and closes the screen.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.avoscloud.leanchatlib.utils.ChatConstants;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.db.ThirdPartUser;
import com.braredex.uhouzzbuy.events.GroupAtMemeberEvent;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.GroupsDataResult;
import com.braredex.uhouzzbuy.model.bean.GroupMemberBean;
import com.braredex.uhouzzbuy.utils.StringUtils;
import com.braredex.uhouzzbuy.views.MySimpleDraweeView;
import com.braredex.uhouzzbuy.views.ZZFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class GroupAtMemberActivity extends BaseActivity {
    private GroupNumberListAdapter mGroupNumberListAdapter;
    /**
     * Full member list from the last successful load, including the signed-in user; within this
     * class only firstRequest adds to it.
     */
    public List<ThirdPartUser> mlist = new ArrayList<>();
    private String mGroupsId;
    /**
     * Parsed reply of the group-detail call, kept after the response handler returns.
     */
    private GroupsDataResult result;

    @BindView(R.id.backBtn)
    ImageButton mBackBtn;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.previewBtn)
    TextView mPreviewBtn;
    @BindView(R.id.rightBtn)
    ImageButton mRightBtn;
    @BindView(R.id.zzFrameLayout)
    ZZFrameLayout mZzFrameLayout;
    @BindView(R.id.et_search_groups_number)
    EditText mEtSearchGroupsNumber;
    @BindView(R.id.lv_groups_number)
    ListView mLvGroupsNumber;

    @Override
    protected int getLayoudId() {
        return R.layout.activity_group_members_list;
    }

    @Override
    public String getTitleString() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        // The group id sent as the groupId request parameter; it is null if the intent carries no
        // such extra.
        mGroupsId = getIntent().getStringExtra("object");
    }

    @Override
    public void initView() {
        CheckFirstRequest(FIRST);
        // The adapter starts empty and is filled only when the request succeeds, so the list stays
        // blank until then.
        mGroupNumberListAdapter = new GroupNumberListAdapter(mActivity);
        mLvGroupsNumber.setAdapter(mGroupNumberListAdapter);
        mEtSearchGroupsNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The query is trimmed and lower-cased, and usernames are lower-cased too, so
                // matching ignores case and outer spaces; for example " Ann " becomes "ann" and
                // matches the username "Joanna".
                String string = s.toString().trim().toLowerCase();
                // Rebuilt from scratch on every edit, so results from an earlier query never
                // linger.
                mGroupNumberListAdapter.mList.clear();
                for (int i = 0; i < mlist.size(); i++) {
                    // A member is kept when its username contains the query and it is not the
                    // signed-in user.
                    if (mlist.get(i).username.toLowerCase().contains(string) && !mlist.get(i).cust_id.equals(ChatConstants.clientId)) {
                        mGroupNumberListAdapter.mList.add(mlist.get(i));
                    }
                }
                // An empty query shows every member of mlist except the signed-in user again. The
                // clear first keeps entries from appearing twice.
                if (StringUtils.isEmpty(string)) {
                    mGroupNumberListAdapter.mList.clear();
                    for (ThirdPartUser user : mlist) {
                        if (!user.cust_id.equals(ChatConstants.clientId)) {
                            mGroupNumberListAdapter.mList.add(user);
                        }
                    }
                }
                mGroupNumberListAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void firstRequest(final int mState) {
        showLoading(FIRST);
        // Only one parameter is sent; 10 is just the map's starting capacity.
        Map<String, String> map = new HashMap<String, String>(10);
        map.put("groupId", mGroupsId);
        mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.shop.example/app6.5/index.php/wechatapp/group/groupDetail", map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtils.v(response.toString());
                try {
                    // A parse failure or a missing field in the reply, such as null data, lands in
                    // the catch below and shows the error state.
                    result = new Gson().fromJson(response.toString(), GroupsDataResult.class);
                    if (result.code == 0) {
                        // The title counts every returned member, the signed-in user included,
                        // while the list omits that user; with five members the title shows 5 and
                        // the list four when the user is one of them.
                        mTitle.setText(String.format(getString(R.string.all_groups_num), result.data.groupMembers.size() + ""));
                        for (int i = 0; i < result.data.groupMembers.size(); i++) {
                            // Each server member becomes a ThirdPartUser built from its id,
                            // username, memo name and avatar URL, with 0 as the last argument.
                            ThirdPartUser thirdPartUser = new ThirdPartUser(result.data.groupMembers.get(i).cust_id, result.data.groupMembers.get(i).username, result.data.groupMembers.get(i).memoname, result.data.groupMembers.get(i).profileimgurl, 0);
                            mlist.add(thirdPartUser);
                        }
                        // The adapter's copy drops the signed-in user (matched on
                        // ChatConstants.clientId). mlist keeps every member, and the search filter
                        // rebuilds from mlist, dropping that user again.
                        mGroupNumberListAdapter.mList.addAll(mlist);
                        // Walks the adapter's copy and removes the entries whose cust_id equals
                        // the signed-in client id.
                        for (int i = 0; i < mGroupNumberListAdapter.mList.size(); i++) {
                            if (mGroupNumberListAdapter.mList.get(i).cust_id.equals(ChatConstants.clientId)) {
                                mGroupNumberListAdapter.mList.remove(i);
                            }
                        }
                        mGroupNumberListAdapter.notifyDataSetChanged();
                        showData(1);
                    } else {
                        // A non-zero code is handled like a network failure, and the server's
                        // message is shown as a toast.
                        showNetError(mState);
                        ToastUtils.showShort(result.message);
                    }
                } catch (Exception e) {
                    showNetError(mState);
                    LogUtils.v(e.toString());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Transport errors reach this listener rather than onResponse, and they show the
                // same error state.
                showNetError(mState);
                LogUtils.v(error.toString());
            }
        }));
    }

    public class GroupNumberListAdapter extends BaseAdapter {
        public Context mContext;
        public LayoutInflater mInflater;
        /**
         * Rows currently shown; firstRequest and the search watcher change its contents and then
         * call notifyDataSetChanged.
         */
        public List<ThirdPartUser> mList = new LinkedList<>();

        public GroupNumberListAdapter(Context mContext) {
            this.mContext = mContext;
            mInflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public ThirdPartUser getItem(int i) {
            return mList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Row ids are just positions, so they change whenever the filter changes.
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            ViewHolder cell;
            // A row is inflated only when no recycled view is supplied; the holder stored as the
            // tag saves repeat lookups on reuse.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.group_number_list_item, viewGroup, false);
                cell = new ViewHolder(convertView);
                convertView.setTag(cell);
            } else {
                cell = (ViewHolder) convertView.getTag();
            }
            ThirdPartUser bean = getItem(position);

            cell.mImgIcon.setImageURI(bean.profile_img_url, 0);
            // The name line is hidden when StringUtils.isKong reports the username empty;
            // otherwise the memo name is shown in place of the username when it is set.
            if (!StringUtils.isKong(bean.username)) {
                cell.mTxtIcon.setVisibility(View.VISIBLE);
                if (!StringUtils.isKong(bean.memoname)) {
                    cell.mTxtIcon.setText(bean.memoname);
                } else {
                    cell.mTxtIcon.setText(bean.username);
                }
            } else {
                cell.mTxtIcon.setVisibility(View.GONE);
            }
            // A new listener is set on every bind, so a recycled row never keeps the previous
            // member's position.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GroupMemberBean groupMemberBean = new GroupMemberBean();
                    // The mention text is "@" plus the username plus a space, and the id also gets
                    // a trailing space; user ann with id 42 gives "@ann " and "42 ".
                    groupMemberBean.setMemberName("@" + mList.get(position).getUsername() + " ");
                    groupMemberBean.setMemberId(mList.get(position).getCust_id() + " ");
                    GroupAtMemeberEvent groupAtMemeberEvent = new GroupAtMemeberEvent();
                    List<GroupMemberBean> groupMemberBeanList = new ArrayList<GroupMemberBean>();
                    groupMemberBeanList.add(groupMemberBean);
                    groupAtMemeberEvent.groupMemberBeanList = groupMemberBeanList;
                    mEventBus.post(groupAtMemeberEvent);
                    // The screen closes right after posting, so only one member can be picked per
                    // visit.
                    finish();
                }
            });
            return convertView;
        }

        class ViewHolder {
            @BindView(R.id.img_icon)
            MySimpleDraweeView mImgIcon;
            @BindView(R.id.txt_icon)
            TextView mTxtIcon;

            ViewHolder(View view) {
                // ButterKnife fills the two annotated fields from the row view through the
                // matching ViewBinding class.
                ButterKnife.bind(this, view);
            }
        }
    }
}

/*
 * Lists the members of a group, parsed from the JSON that arrives in the "object" extra, and
 * narrows the list as the user types. initData fills mAllMembers, and initView copies that list
 * into the adapter, so the title count and the rows show the parsed members only if initData has
 * run first. Each text change rebuilds the adapter's list from mAllMembers. A tapped row opens
 * UserInfoPageActivity for that member's cust_id.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.model.GroupsDataResult;
import com.braredex.uhouzzbuy.model.bean.GroupMemberListBean;
import com.braredex.uhouzzbuy.utils.StringUtils;
import com.braredex.uhouzzbuy.views.MySimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * All members of a group. The caller (GroupsDetailActivity) passes the group/groupDetail answer as
 * JSON in "object"; the list can be filtered by name and a row opens the member's page.
 */
public class GroupMembersListActivity extends BaseActivity {
    EditText etSearchGroupsNumber;
    ListView lvGroupsNumber;

    /**
     * Master list, never changed by filtering. It starts empty, so a missing or unparsable extra
     * simply leaves the page with no rows and a count of 0.
     */
    private List<GroupMemberListBean> mAllMembers = new ArrayList<>();
    private MemberAdapter mAdapter;

    @Override
    protected int getLayoudId() {
        return R.layout.activity_group_members_list;
    }

    @Override
    public String getTitleString() {
        // Counts every member, not the filtered rows; with 12 members, "12" is put into the
        // format.
        return String.format(getString(R.string.all_groups_num), mAllMembers.size() + "");
    }

    @Override
    public void initData() {
        String json = getIntent().getStringExtra("object");
        try {
            // Gson returns null for a null string, which the checks below cover. Malformed JSON
            // throws and is only logged, so the list stays empty.
            GroupsDataResult result = mGson.fromJson(json, GroupsDataResult.class);
            if (result != null && result.data != null && result.data.groupMembers != null) {
                // Keeps the parsed list itself. The adapter gets a copy in initView.
                mAllMembers = result.data.groupMembers;
            }
        } catch (Exception e) {
            LogUtils.v(e.toString());
        }
    }

    @Override
    public void initView() {
        etSearchGroupsNumber = (EditText) findViewById(R.id.et_search_groups_number);
        lvGroupsNumber = (ListView) findViewById(R.id.lv_groups_number);
        mAdapter = new MemberAdapter();
        // addAll copies the members, so filter() can clear the adapter's list without emptying
        // mAllMembers.
        mAdapter.mList.addAll(mAllMembers);
        lvGroupsNumber.setAdapter(mAdapter);
        lvGroupsNumber.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mActivity, UserInfoPageActivity.class);
                // Reads the adapter's filtered list, so the position matches the row shown even
                // while a search is active.
                intent.putExtra("object", mAdapter.getItem(position).cust_id);
                startActivity(intent);
            }
        });
        etSearchGroupsNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter(s.toString().trim());
            }
        });
        showData(mAllMembers.size());
    }

    /** Shows the members whose memo name or username contains the key (all for an empty key). */
    private void filter(String key) {
        mAdapter.mList.clear();
        // Lowercased once so that matching ignores case. Key "Li" matches memo name "Alice",
        // because "alice" contains "li".
        String lower = key.toLowerCase();
        for (GroupMemberListBean bean : mAllMembers) {
            // A member whose memo name or username is null is skipped on that name only. The other
            // name can still match.
            if (StringUtils.isKong(key)
                    || (bean.memoname != null && bean.memoname.toLowerCase().contains(lower))
                    || (bean.username != null && bean.username.toLowerCase().contains(lower))) {
                mAdapter.mList.add(bean);
            }
        }
        // Needed after clearing and refilling mList in place. Without it the ListView keeps
        // drawing the old rows.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void firstRequest(int page) {
    }

    /** The member rows: avatar and the memo name, else the username. */
    class MemberAdapter extends BaseAdapter {
        List<GroupMemberListBean> mList = new ArrayList<>();

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public GroupMemberListBean getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Rows have no stable id, so the position stands in. After filtering, the same member
            // can get a different id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                // Passing false leaves adding the row to the ListView. Attaching it here would
                // throw in an adapter view.
                convertView = mInflater.inflate(R.layout.item_group_member, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            GroupMemberListBean bean = getItem(position);
            // Uses the memo name unless StringUtils.isKong holds for it, and falls back to the
            // username otherwise.
            holder.mName.setText(!StringUtils.isKong(bean.memoname) ? bean.memoname : bean.username);
            holder.mPic.setImageURI(bean.profileimgurl, 0);
            // The shared row layout has a selection mark, and this list always hides it.
            holder.mIvSelect.setVisibility(View.GONE);
            return convertView;
        }

        class ViewHolder {
            MySimpleDraweeView mPic;
            TextView mName;
            View mIvSelect;

            ViewHolder(View view) {
                mPic = (MySimpleDraweeView) view.findViewById(R.id.pic);
                mName = (TextView) view.findViewById(R.id.name);
                mIvSelect = view.findViewById(R.id.iv_select);
            }
        }
    }
}

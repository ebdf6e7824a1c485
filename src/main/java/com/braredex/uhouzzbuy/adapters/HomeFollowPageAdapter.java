/*
 * Pager adapter showing a mixed list of group and user entries taken from the home page result.
 * Each page reuses a row inflated once, with its holder stored in the view tag. getView branches
 * on the entry's runtime type. A group row shows its member count and a join button that calls
 * applyJoinGroups. A user row shows its city or school and a follow button that caches the user
 * and opens a conversation. Tapping a row logs a statistics event and hands an intent for the
 * group detail, group chat or user page to the application's toLoginView. A successful join
 * disables the button and posts RefreshHomeGroup on EventBus.
 */
package com.braredex.uhouzzbuy.adapters;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.avoscloud.leanchatlib.activity.AVChatActivity;
import com.avoscloud.leanchatlib.activity.GroupsDetailActivity;
import com.avoscloud.leanchatlib.utils.ChatConstants;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.ZZApplication;
import com.braredex.uhouzzbuy.activitys.UserInfoPageActivity;
import com.braredex.uhouzzbuy.db.GreenDaoUtil;
import com.braredex.uhouzzbuy.db.TRoom;
import com.braredex.uhouzzbuy.db.ThirdPartUser;
import com.braredex.uhouzzbuy.events.RefreshHomeGroup;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.ApplyJoinGroupsResult;
import com.braredex.uhouzzbuy.model.RentPageResult;
import com.braredex.uhouzzbuy.model.bean.GroupEntity;
import com.braredex.uhouzzbuy.utils.StatisticsManager;
import com.braredex.uhouzzbuy.utils.StringUtils;
import com.braredex.uhouzzbuy.views.MySimpleDraweeView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class HomeFollowPageAdapter extends RecyclingPagerAdapter {

    private Activity mActivity;
    /**
     * Starts as an empty list so getCount works even when the constructor ignores its argument.
     */
    private List<Object> mList = new ArrayList<>();

    public HomeFollowPageAdapter(Activity activity, List<Object> mList) {
        this.mActivity = activity;
        // A null or empty argument keeps the default list. An empty caller list is therefore not
        // shared, and items added to it later are not seen here.
        if (mList != null && mList.size() > 0) {
            this.mList = mList;
        }
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public View getView(int position, View view, ViewGroup container) {
        ViewHolder holder;
        // With no recycled view, a row is inflated and its holder is stored as the tag. A recycled
        // view gets its holder back from the tag, so every field below must be reset on each bind.
        if (view == null) {
            view = LayoutInflater.from(mActivity).inflate(R.layout.item_home_follow_item, container, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Entries that are neither a group nor a user match neither branch, and the view is
        // returned as it is.
        Object obj = mList.get(position);
        if (obj instanceof RentPageResult.DataBean.GroupBean) {
            final RentPageResult.DataBean.GroupBean mGroup = (RentPageResult.DataBean.GroupBean) obj;
            holder.pic.setImageURI(mGroup.profileimgurl, 0);
            holder.name.setText(mGroup.name);
            // The member count is followed by a string resource suffix, so 12 members shows as 12
            // plus that label.
            holder.school.setText(mGroup.cust_num + mActivity.getString(R.string.homepage_str16));
            holder.sex.setVisibility(View.GONE);

            // A flag of 0 means the user is not a member, so the join button is enabled. Any other
            // value shows the joined text and disables the button.
            if (mGroup.in_group_flag == 0) {
                holder.guanzhu.setText(R.string.homepage_str17);
                holder.guanzhu.setEnabled(true);
            } else {
                holder.guanzhu.setText(R.string.homepage_str18);
                holder.guanzhu.setEnabled(false);
            }
            // The listeners are replaced on every bind, so a recycled row acts on the group it
            // currently shows.
            holder.llGroupUser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashMap<String, String> paramsMap = new HashMap<>(10);
                    paramsMap.put("go_id", mGroup.group_id);
                    StatisticsManager.onEvent(mActivity, "home_go_total", paramsMap);
                    Intent intent;
                    // A non-member is sent to the group detail screen. The GroupEntity there is
                    // built from the summary fields, and fields the summary lacks are set to blank
                    // strings or an empty tag list.
                    if (mGroup.in_group_flag == 0) {
                        GroupEntity mGroupEntity = new GroupEntity();
                        mGroupEntity.group_id = mGroup.group_id;
                        mGroupEntity.name = mGroup.name;
                        mGroupEntity.profileimgurl = mGroup.profileimgurl;
                        mGroupEntity.country_id = "";
                        mGroupEntity.rid = mGroup.rid;
                        mGroupEntity.tag_ids = "";
                        mGroupEntity.announcement = "";
                        mGroupEntity.conv_id = mGroup.conv_id;
                        mGroupEntity.cust_num = mGroup.cust_num;
                        mGroupEntity.tags = new ArrayList<>();
                        mGroupEntity.in_group_flag = mGroup.in_group_flag;
                        intent = new Intent(mActivity, GroupsDetailActivity.class);
                        intent.putExtra("object", mGroup.group_id);
                        intent.putExtra("UnAddGroups", true);
                        intent.putExtra("object1", mGroupEntity);
                        intent.putExtra("from", "HomeFragmentPage");
                    } else {
                        //保存房间id
                        GreenDaoUtil.cacheRoom(new TRoom(mGroup.conv_id, 0, false, new Date()));
                        // A member goes straight to the chat after the room id is cached. The
                        // title combines name and count, for example a group named Dorm with 12
                        // members gives Dorm(12).
                        intent = new Intent(mActivity, AVChatActivity.class);
                        intent.putExtra("TITLE", mGroup.name + "(" + mGroup.cust_num + ")");
                        intent.putExtra(ChatConstants.CONVERSATION_ID, mGroup.conv_id);
                    }
                    ZZApplication.getInstance().toLoginView(mActivity, intent);
                }
            });
            holder.guanzhu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The join request is sent only when logged in. Otherwise toLoginView is
                    // called without an intent.
                    if (ZZApplication.getInstance().isLogin()) {
                        // The row's own button is passed so the response handler can update its
                        // text and enabled state.
                        applyJoinGroups(mGroup.group_id, holder.guanzhu);
                    } else {
                        ZZApplication.getInstance().toLoginView(mActivity);
                    }

                }
            });
        } else if (obj instanceof RentPageResult.DataBean.UserBean) {
            final RentPageResult.DataBean.UserBean mUser = (RentPageResult.DataBean.UserBean) obj;
            holder.pic.setImageURI(mUser.profileimgurl, 0);
            holder.name.setText(mUser.username);
            // A cleared text is set when isKong is true, so a recycled row does not keep the
            // previous user's school.
            if (!StringUtils.isKong(mUser.cityschool)) {
                holder.school.setText(mUser.cityschool);
            } else {
                holder.school.setText("");
            }
            holder.sex.setVisibility(View.GONE);

            // A flag of 0 means not yet followed, so the button is enabled. Any other value shows
            // the followed text and disables the button.
            if (mUser.is_attention_flag == 0) {
                holder.guanzhu.setText(mActivity.getString(R.string.add_guanzhu));
                holder.guanzhu.setEnabled(true);
            } else {
                holder.guanzhu.setText(mActivity.getString(R.string.yi_guanzhu));
                holder.guanzhu.setEnabled(false);
            }
            holder.llGroupUser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    HashMap<String, String> paramsMap = new HashMap<>(10);
                    paramsMap.put("go_id", mUser.cust_id);
                    StatisticsManager.onEvent(mActivity, "home_go_total", paramsMap);

                    Intent intent = new Intent(mActivity, UserInfoPageActivity.class);
                    intent.putExtra("object", mUser.cust_id);
                    intent.putExtra("from", "HomeGroupUserAdapter");
                    ZZApplication.getInstance().toLoginView(mActivity, intent);
                }
            });
            holder.guanzhu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The statistics event is logged before the login check, so taps by logged-out
                    // users are counted too.
                    HashMap<String, String> paramsMap = new HashMap<>(10);
                    paramsMap.put("from_id", "1");
                    StatisticsManager.onEvent(mActivity, "roommate_attention_total", paramsMap);

                    if (ZZApplication.getInstance().isLogin()) {
                        // The user is cached locally, and getConversation is then given a matching
                        // ThirdPartUser. The button switches to followed right away, without
                        // waiting for any result.
                        GreenDaoUtil.cacheUser(new ThirdPartUser(mUser.cust_id, mUser.username, null, mUser.profileimgurl, 0));
                        LogUtils.v("memberId:" + mUser.cust_id);
                        ZZApplication.getInstance().getConversation(mUser.cust_id, new ThirdPartUser(mUser.cust_id, mUser.username, null, mUser.profileimgurl, 0));
                        holder.guanzhu.setText(mActivity.getString(R.string.yi_guanzhu));
                        holder.guanzhu.setEnabled(false);
                    } else {
                        ZZApplication.getInstance().toLoginView(mActivity);
                    }
                }
            });

        }
        return view;
    }

    /**
     * Sends the group id with an empty remark. A response code of 0 shows the message, marks the
     * button joined and disabled, and posts RefreshHomeGroup with the id. Any other code only
     * shows the message. A parse failure is logged, and a network error does nothing, so in both
     * cases the button stays enabled.
     */
    private void applyJoinGroups(final String groupId, final TextView view) {
        Map<String, String> map = new HashMap<>(10);
        map.put("remark", "");
        map.put("groupId", groupId);
        MyJsonObjectRequest request = new MyJsonObjectRequest("https://api.shop.example/v6.5/index.php/wechatapp/group/addGroupMember", map, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                LogUtils.v(response.toString());

                try {
                    Gson gson = new Gson();
                    // The JSON object is turned back into a string so Gson can map it onto
                    // ApplyJoinGroupsResult.
                    ApplyJoinGroupsResult result = gson.fromJson(response.toString(), ApplyJoinGroupsResult.class);

                    if (result.code == 0) {
                        ToastUtils.showShort(result.message);
                        view.setText(R.string.homepage_str18);
                        view.setEnabled(false);
                        RefreshHomeGroup object = new RefreshHomeGroup();
                        object.groupId = groupId;
                        // Subscribers receive the group id so they can refresh their view of this
                        // group.
                        EventBus.getDefault().post(object);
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
            }
        });
        ZZApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * Returns POSITION_NONE for any bean passed in.
     */
    public int getItemPosition(RentPageResult.DataBean.ListBean bean) {
        return PagerAdapter.POSITION_NONE;
    }

    /**
     * Positions map one to one, and isInfiniteLoop below always reports false, so this adapter
     * never loops.
     */
    public int getPosition(int position) {
        return position;
    }

    public boolean isInfiniteLoop() {
        return false;
    }


    /**
     * The annotated fields are filled by ButterKnife in the constructor, through the generated
     * HomeFollowPageAdapter$ViewHolder_ViewBinding.
     */
    class ViewHolder {

        @BindView(R.id.pic)
        MySimpleDraweeView pic;
        @BindView(R.id.sex)
        ImageButton sex;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.school)
        TextView school;
        @BindView(R.id.guanzhu)
        Button guanzhu;
        @BindView(R.id.ll_group_user)
        LinearLayout llGroupUser;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

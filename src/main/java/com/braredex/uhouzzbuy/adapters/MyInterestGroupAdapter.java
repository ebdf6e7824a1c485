/*
 * Binds a list of interest groups to a BaseAdapter, reusing row views through a ViewHolder kept in
 * each view's tag. Each row shows the group's picture, trimmed name, cust_num, first tag and
 * announcement. A tap looks at in_group_flag and either opens the group chat or opens group
 * details with join options.
 */
package com.braredex.uhouzzbuy.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.avoscloud.leanchatlib.activity.AVChatActivity;
import com.avoscloud.leanchatlib.activity.GroupsDetailActivity;
import com.avoscloud.leanchatlib.utils.ChatConstants;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.db.GreenDaoUtil;
import com.braredex.uhouzzbuy.db.TRoom;
import com.braredex.uhouzzbuy.model.UserInfoPageResult;
import com.braredex.uhouzzbuy.views.MySimpleDraweeView;

import java.util.Date;
import java.util.List;

public class MyInterestGroupAdapter extends BaseAdapter {

    public Context context;
    public LayoutInflater mInflater;

    /**
     * Held by reference and read on every call, so the caller's changes appear after
     * notifyDataSetChanged.
     */
    private List<UserInfoPageResult.DataBean.MyInterestGroup> groups;

    class ViewHolder {
        public MySimpleDraweeView group_pic2;
        public TextView name;
        public TextView group_num;
        public TextView group_tags;
        public TextView announcement;
        public RelativeLayout myinterest_group_item;
    }

    public MyInterestGroupAdapter(Context context, List<UserInfoPageResult.DataBean.MyInterestGroup> groups) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.groups = groups;
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public Object getItem(int i) {
        return groups.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so it is not stable when items are inserted or removed.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            // Inflated with a null parent, so the layout params on the item's root are not
            // applied.
            view = mInflater.inflate(R.layout.item_myinterest_group, null);
            viewHolder.group_pic2 = (MySimpleDraweeView) view.findViewById(R.id.group_pic2);
            viewHolder.name = (TextView) view.findViewById(R.id.group_name);
            viewHolder.group_num = (TextView) view.findViewById(R.id.group_num);
            viewHolder.group_tags = (TextView) view.findViewById(R.id.group_tags);
            viewHolder.announcement = (TextView) view.findViewById(R.id.announcement);
            viewHolder.myinterest_group_item = (RelativeLayout) view.findViewById(R.id.myinterest_group_item);
            // Keeps the holder on the view so that a recycled view skips the findViewById lookups.
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        viewHolder.group_pic2.setImageURI(groups.get(position).profileimgurl, 0);

        // Each empty or null text field is set to "" on purpose, so a recycled row never keeps the
        // previous group's text.
        if (!TextUtils.isEmpty(groups.get(position).name)) {
            viewHolder.name.setText(groups.get(position).name.trim());
        } else {
            viewHolder.name.setText("");
        }

        if (!TextUtils.isEmpty(groups.get(position).cust_num)) {
            viewHolder.group_num.setText(groups.get(position).cust_num.trim());
        } else {
            viewHolder.group_num.setText("");
        }

        // Only the first tag is shown, and the tag view is hidden when tags is null or empty.
        if (groups.get(position).tags == null || groups.get(position).tags.size() == 0) {
            viewHolder.group_tags.setVisibility(View.GONE);
        } else {
            viewHolder.group_tags.setVisibility(View.VISIBLE);
            viewHolder.group_tags.setText(groups.get(position).tags.get(0).tagname);
        }

        if (!TextUtils.isEmpty(groups.get(position).announcement)) {
            viewHolder.announcement.setText(groups.get(position).announcement);
        } else {
            viewHolder.announcement.setText("");
        }

        // The listener is rebuilt on every bind and reads groups.get(position) at click time, not
        // at bind time.
        viewHolder.myinterest_group_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A flag of 1 caches the room and opens the chat, 0 opens the detail screen with
                // UnAddGroups set, and any other value does nothing.
                if (groups.get(position).in_group_flag == 1) {
                    GreenDaoUtil.cacheRoom(new TRoom(groups.get(position).conv_id, 0, false, new Date()));
                    Intent intent = new Intent(context, AVChatActivity.class);
                    intent.putExtra("TITLE", groups.get(position).name + "(" + groups.get(position).cust_num + ")");
                    intent.putExtra(ChatConstants.CONVERSATION_ID, groups.get(position).conv_id);
                    context.startActivity(intent);
                } else if (groups.get(position).in_group_flag == 0) {
                    Intent intent = new Intent(context, GroupsDetailActivity.class);
                    intent.putExtra("object", groups.get(position).group_id);
                    intent.putExtra("UnAddGroups", true);
                    // The cast requires the bean to implement Parcelable; if it does not, the
                    // click throws ClassCastException.
                    intent.putExtra("object1", (Parcelable) groups.get(position));
                    context.startActivity(intent);
                }
            }
        });
        return view;
    }
}

/*
 * RecyclerView adapter whose item count is the combined size of a group list and a user list
 * supplied through setData. Every position uses the same row layout. Binding only shows the bottom
 * spacer on the last position; the other views are looked up in the holder but not filled here.
 * applyJoinGroups sends a join request and, on success, swaps the apply label for the joined label
 * and posts RefreshHomeGroup.
 */
package com.braredex.uhouzzbuy.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.ZZApplication;
import com.braredex.uhouzzbuy.events.RefreshHomeGroup;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.ApplyJoinGroupsResult;
import com.braredex.uhouzzbuy.model.RentPageResult;
import com.braredex.uhouzzbuy.views.MySimpleDraweeView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class HomeGroupUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater mInflater;
    private List<RentPageResult.DataBean.GroupBean> groupBeen = new ArrayList<>();
    private List<RentPageResult.DataBean.UserBean> userBeen = new ArrayList<>();
    private Context mActivity;

    public HomeGroupUserAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mActivity = context;
    }

    /**
     * Both lists are replaced by reference, and no notify call is made, so callers must notify the
     * adapter themselves before the RecyclerView rebinds. Either argument may be null.
     */
    public void setData(List<RentPageResult.DataBean.GroupBean> groupBean, List<RentPageResult.DataBean.UserBean> userBean) {
        groupBeen = groupBean;
        userBeen = userBean;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so groups and users share one layout.
        View view = mInflater.inflate(R.layout.item_home_recycleview2, parent, false);
        RecyclerView.ViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder viewHolder = (MyViewHolder) holder;
            // Only the last item shows the bottom spacer
            if (position == groupBeen.size() + userBeen.size() - 1) {
                // Example: two groups and three users give five items, so only position 4 shows
                // the spacer.
                viewHolder.view_empty3.setVisibility(View.VISIBLE);
            } else {
                viewHolder.view_empty3.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // If either list is null the adapter reports no items, even when the other list has
        // entries.
        if (groupBeen == null || userBeen == null) {
            return 0;
        }
        // Groups and users are counted together, but positions are not split between the two lists
        // anywhere in the binding shown.
        return groupBeen.size() + userBeen.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout ll_group_user;
        public MySimpleDraweeView pic;
        public TextView tv_group_user_name;
        public TextView tv_apply;
        public TextView tv_number;
        public TextView tv_already;
        /**
         * Private, but the enclosing adapter can still read it because MyViewHolder is an inner
         * class.
         */
        private View view_empty3;

        public MyViewHolder(View view) {
            super(view);
            // Each view is looked up once per inflated row and reused whenever the holder is
            // rebound.
            ll_group_user = (LinearLayout) view.findViewById(R.id.ll_group_user);
            pic = (MySimpleDraweeView) view.findViewById(R.id.pic);
            tv_group_user_name = (TextView) view.findViewById(R.id.tv_group_user_name);
            tv_number = (TextView) view.findViewById(R.id.tv_number);
            tv_apply = (TextView) view.findViewById(R.id.tv_apply);
            tv_already = (TextView) view.findViewById(R.id.tv_already);
            view_empty3 = view.findViewById(R.id.view_empty3);
        }
    }

    /**
     * Same request as the pager adapter's version. On success it hides the apply label and shows
     * the already label with the joined text, instead of disabling a button.
     */
    private void applyJoinGroups(final String groupId, final TextView tvApply, final TextView tvAlready) {
        Map<String, String> map = new HashMap<>(10);
        map.put("remark", "");
        map.put("groupId", groupId);
        MyJsonObjectRequest request = new MyJsonObjectRequest("https://api.shop.example/v6.5/index.php/wechatapp/group/addGroupMember", map, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                LogUtils.v(response.toString());

                try {
                    Gson gson = new Gson();
                    ApplyJoinGroupsResult result = gson.fromJson(response.toString(), ApplyJoinGroupsResult.class);

                    // Only code 0 counts as success. Other codes just show the server message and
                    // leave both labels unchanged.
                    if (result.code == 0) {
                        ToastUtils.showShort(result.message);
                        tvApply.setVisibility(View.GONE);
                        tvAlready.setVisibility(View.VISIBLE);
                        tvAlready.setText(R.string.homepage_str18);
                        RefreshHomeGroup object = new RefreshHomeGroup();
                        object.groupId = groupId;
                        EventBus.getDefault().post(object);
                    } else {
                        ToastUtils.showShort(result.message);
                    }
                } catch (Exception e) {
                    LogUtils.v(e.toString());
                }
            }
        }, new Response.ErrorListener() {

            // Network errors are ignored, so the apply label stays visible.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        ZZApplication.getInstance().addToRequestQueue(request);
    }
}

/*
 * Shows a list of balance detail entries loaded from the server. onCreate passes FIRST to
 * CheckFirstRequest. firstRequest queues a Volley request with no parameters, and on a zero code
 * it swaps the adapter's list and reports the row count to showData. Network and parsing failures
 * go to showNetError with the same flag. MyAdapter renders each entry as a row of type, time and
 * amount, colouring the amount by type.
 */
package com.braredex.uhouzzbuy.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.YuEXQResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class YuEXqActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.list_money_detail)
    ListView listMoneyDetail;

    /**
     * Created in initView; its list content is replaced on each successful response.
     */
    private MyAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CheckFirstRequest(FIRST);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public String getTitleString() {
        return getString(R.string.title_YuEXqActivity);
    }

    @Override
    public void initView() {
        // onResponse writes into mAdapter directly, so it relies on initView having run first.
        mAdapter = new MyAdapter(mActivity);
        listMoneyDetail.setAdapter(mAdapter);
    }

    @Override
    public void initData() {

    }

    @Override
    public void firstRequest(final int flag) {
        // An empty map: the request adds no fields of its own.
        HashMap<String, String> params = new HashMap<>(10);
        MyJsonObjectRequest request = new MyJsonObjectRequest("https://api.shop.example/api6.5/index.php/wechatapp/Wallet/balanceDetail", params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtils.v(response.toString());
                try {
                    Gson gson = new Gson();
                    YuEXQResult result = gson.fromJson(response.toString(), YuEXQResult.class);
                    if (result.code == 0) {
                        // A null data field becomes an empty list, so getCount returns 0 instead
                        // of throwing and showData receives 0.
                        mAdapter.mList = result.data != null ? result.data : new ArrayList<YuEXQResult.DataEntity>();
                        mAdapter.notifyDataSetChanged();
                        // For example, 5 entries give showData(5) and no entries give showData(0).
                        showData(mAdapter.getCount());
                    } else {
                        // The rows shown before this response stay unchanged.
                        ToastUtils.showShort(result.message);
                    }
                } catch (Exception e) {
                    LogUtils.e(e);
                    // Parsing failures are reported the same way as a network error.
                    showNetError(flag);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures and response handling failures reach showNetError. A non-zero
                // code only shows a toast.
                showNetError(flag);
            }
        });
        mApp.addToRequestQueue(request);

    }

    @Override
    protected int getLayoudId() {
        return R.layout.activity_yue_xq;
    }

    @Override
    public void onClick(View v) {

    }


    /**
     * Holds the entries in a public list that firstRequest replaces as a whole; the list starts
     * empty, so no rows show before the first response.
     */
    private class MyAdapter extends BaseAdapter {
        public List<YuEXQResult.DataEntity> mList = new ArrayList<>();
        public Activity mActivity;
        public LayoutInflater mInflater;

        public MyAdapter(Activity activity) {
            super();
            mActivity = activity;
            mInflater = LayoutInflater.from(activity);
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public YuEXQResult.DataEntity getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row returns id 0, so ids do not tell rows apart.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled: a new row is inflated only when convertView is null, and its
            // ViewHolder is stored as the tag so reuse skips the findViewById calls.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.yue_xq_item, null);
                holder.action = (TextView) convertView.findViewById(R.id.action);
                holder.time = (TextView) convertView.findViewById(R.id.time);
                holder.money = (TextView) convertView.findViewById(R.id.money);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            YuEXQResult.DataEntity entity = getItem(position);
            // The colour is set in both branches because a recycled row may still carry the other
            // colour from its previous entry. Entries whose type equals the
            // constant_text_YuEXqActivity string get the blue colour, and all others get
            // uz_txt_title.
            if(TextUtils.equals(entity.type,getString(R.string.constant_text_YuEXqActivity))){
                holder.money.setTextColor(getResources().getColor(R.color.com_facebook_blue));
            }else{
                holder.money.setTextColor(getResources().getColor(R.color.uz_txt_title));
            }
            holder.action.setText(entity.type);
            holder.time.setText(entity.updateTime);
            holder.money.setText(entity.amount);
            return convertView;
        }
    }

    /**
     * Caches one row's three text views as the row's tag.
     */
    class ViewHolder {
        public TextView action;
        public TextView time;
        public TextView money;
    }
}

/*
 * Screen that lists the user's lease contracts. initView creates one list and hands the same
 * instance to the adapter. firstRequest posts a request and shows a dialog while waiting. On
 * success it parses the JSON with Gson and either shows the empty-state layout or refills that
 * shared list and refreshes the adapter. Each row shows a time, a first-page thumbnail and a page
 * count. Tapping a row opens ContractBigImageActivity with that contract's page list.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.ZZApplication;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.MyContractListResult;
import com.braredex.uhouzzbuy.utils.ImageUrlUtils;
import com.braredex.uhouzzbuy.views.MySimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class MyContractListActivity extends BaseActivity {

    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    private ContractAdapter adapter;
    /**
     * Holds the last parsed response; it is replaced on every successful parse.
     */
    private MyContractListResult result;
    /**
     * Shared by reference with the adapter, so changes made here show in the ListView after
     * notifyDataSetChanged.
     */
    private List<MyContractListResult.DataBean> list;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CheckFirstRequest(FIRST);
    }

    @Override
    public void initView() {
        // This must run before any response arrives, because onResponse calls clear and addAll on
        // this list and notifyDataSetChanged on the adapter.
        list = new ArrayList<MyContractListResult.DataBean>();
        listView.setDividerHeight(0);
        adapter = new ContractAdapter(list);
        listView.setAdapter(adapter);
    }

    @Override
    public void initData() {

    }

    @Override
    public String getTitleString() {
        return getString(R.string.my_contracts_str);
    }

    @Override
    protected int getLayoudId() {
        return R.layout.activity_my_contract_list;
    }

    @Override
    public void firstRequest(int type) {
        showDialog();

        // The map stays empty, so the request carries no parameters added by this screen.
        HashMap<String, String> map = new HashMap<String, String>(10);

        mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.example/v6.5/index.php/wechatapp/order/myLeaseContract", map,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        // The dialog is dismissed before parsing, so it also closes when parsing
                        // throws.
                        cancelDialog();
                        LogUtils.v(jsonObject.toString());
                        try {
                            result = new Gson().fromJson(jsonObject.toString(), MyContractListResult.class);
                            if (result != null) {
                                // A null or empty data list swaps to the empty-state layout, but
                                // the rows already in the shared list are kept, only hidden.
                                if (result.data == null || result.data.size() == 0) {
                                    llNoData.setVisibility(View.VISIBLE);
                                    listView.setVisibility(View.GONE);
                                } else {
                                    llNoData.setVisibility(View.GONE);
                                    listView.setVisibility(View.VISIBLE);
                                    List<MyContractListResult.DataBean> tmp = result.data;
                                    // Clearing before addAll replaces the rows rather than
                                    // appending, so a repeated request with three contracts still
                                    // yields three rows, not six.
                                    list.clear();
                                    list.addAll(tmp);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On a network error only the dialog is closed; neither the list nor the
                // empty-state layout changes.
                cancelDialog();
            }
        }));
    }

    /**
     * Reads straight from the list it was given; it never copies the list.
     */
    class ContractAdapter extends BaseAdapter {

        private List<MyContractListResult.DataBean> list;

        public ContractAdapter(List<MyContractListResult.DataBean> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The id is the position itself, so ids are not stable across refills.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder = null;

            // Rows are recycled: a holder is made and stored as the tag only for a fresh inflate,
            // and a reused row gets its holder back from the tag. For that reason every field is
            // set again below for each position.
            if (view == null) {
                view = View.inflate(viewGroup.getContext(), R.layout.item_my_contract_list, null);
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            final MyContractListResult.DataBean dataBean = list.get(i);
            viewHolder.tvTime.setText(dataBean.create_time);

            // The thumbnail and page count are set when the contract has at least one page, and
            // cleared otherwise.
            // The first page is the thumbnail, and three pages pass "3" into the count string.
            if (dataBean.lease_contract != null && dataBean.lease_contract.size() != 0) {
                ImageLoader.getInstance().displayImage(ImageUrlUtils.getInstance().getPicUrlString(dataBean.lease_contract.get(0), 6),
                        viewHolder.ivContract, ZZApplication.options_gray_background);

                viewHolder.tvPageNum.setText(getString(R.string.my_contracts_item_num_str, "" + dataBean.lease_contract.size()));
            } else {
                // Passing a null URI makes a recycled row drop the picture of the contract it
                // showed before.
                ImageLoader.getInstance().displayImage(null, viewHolder.ivContract, ZZApplication.options_gray_background);
                viewHolder.tvPageNum.setText("");
            }

            // A new listener is attached on each bind and captures this position's dataBean, so a
            // recycled row opens the contract it currently shows.
            viewHolder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ArrayList<String> tmpList = (ArrayList<String>) dataBean.lease_contract;
                    Intent intent = new Intent(mActivity, ContractBigImageActivity.class);
                    // The extras are read by key, so the keys object and object1 must match what
                    // ContractBigImageActivity reads.
                    intent.putStringArrayListExtra("object", tmpList);
                    intent.putExtra("object1", 0);
                    startActivity(intent);
                }
            });

            return view;
        }

        /**
         * Its four fields are filled by the binding class for this holder when ButterKnife.bind
         * runs.
         */
        class ViewHolder {
            @BindView(R.id.item)
            LinearLayout item;
            @BindView(R.id.iv_contract)
            MySimpleDraweeView ivContract;
            @BindView(R.id.tv_time)
            TextView tvTime;
            @BindView(R.id.tv_page_num)
            TextView tvPageNum;

            ViewHolder(View view) {
                // The returned Unbinder is not kept, so these fields stay bound for the holder's
                // whole life.
                ButterKnife.bind(this, view);
            }
        }
    }
}

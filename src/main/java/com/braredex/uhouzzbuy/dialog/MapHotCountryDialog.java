/*
 * Shows a list of countries as a grid with a close button. The caller passes the country list and
 * a listener to the constructor, and onCreate hands that list to the grid adapter. Tapping a
 * country dismisses the dialog first and then passes that item to the listener. The close button
 * only dismisses.
 */
package com.braredex.uhouzzbuy.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.model.OwershipMapCountryInforResult;

import java.util.ArrayList;
import java.util.List;

public class MapHotCountryDialog extends Dialog implements View.OnClickListener {

    private Activity mActivity;
    private OnClickListener clickListener;
    private List<OwershipMapCountryInforResult.DataBean.CountryListBean> list;

    @BindView(R.id.gridView)
    GridView gridView;
    @BindView(R.id.rl_close)
    RelativeLayout rlClose;
    private GridAdapter adapter;

    /**
     * The list is kept as passed, without a copy, and is used when onCreate runs.
     */
    public MapHotCountryDialog(Activity context, OnClickListener listener,List<OwershipMapCountryInforResult.DataBean.CountryListBean> list) {
        super(context, R.style.dialog);
        mActivity = context;
        this.list = list;
        clickListener = listener;
    }

    public interface OnClickListener {
        void OnClick(OwershipMapCountryInforResult.DataBean.CountryListBean item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_map_hot_country);
        // Binding must come before gridView and rlClose are used below; without it they are null.
        ButterKnife.bind(this);
        adapter = new GridAdapter(mActivity);
        gridView.setAdapter(adapter);
        // The adapter now shares the dialog's list reference in place of its own empty default.
        adapter.list = list;
        // Needed because the list was swapped after setAdapter, so the grid must re-read the
        // count.
        adapter.notifyDataSetChanged();
        rlClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the close area is handled here; country taps use per-row listeners set in getView.
        if (view == rlClose) {
            dismiss();
        }
    }

    class GridAdapter extends BaseAdapter {
        public Activity mActivity;
        public LayoutInflater mInflater;

        /**
         * Starts empty, so getCount returns 0 until onCreate assigns the real list.
         */
        public List<OwershipMapCountryInforResult.DataBean.CountryListBean> list = new ArrayList<>();

        public GridAdapter(Activity act) {
            mActivity = act;
            mInflater = LayoutInflater.from(act);

        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids are stable only while the list order is
            // unchanged.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A new row is inflated only when there is no recycled view. The holder goes into the
            // tag so later reuse skips the id lookup.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_dialog_map_hot_country, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final OwershipMapCountryInforResult.DataBean.CountryListBean mItem = list.get(position);
            holder.tvCountry.setText(mItem.chinesecountry);
            // A fresh listener is set on every bind and captures this position's item, so a
            // recycled row reports its current country, not an earlier one.
            holder.tvCountry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    // A null listener is allowed; the tap then only closes the dialog.
                    if (clickListener != null) clickListener.OnClick(mItem);
                }
            });
            return convertView;
        }

        class ViewHolder {

            @BindView(R.id.tv_country)
            TextView tvCountry;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

}

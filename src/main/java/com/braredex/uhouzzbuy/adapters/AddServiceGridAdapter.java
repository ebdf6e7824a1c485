/*
 * Backs a grid of optional add-on services. setData swaps in the service list, and getView shows
 * each service's name, its sign-prefixed amount and its selected state. Callers read the choice
 * back through three getters, which rescan the selection flags to give comma-joined ids, a
 * name-to-price map and a summed price. clearSelect unsets every flag and refreshes the grid.
 */
package com.braredex.uhouzzbuy.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.model.ServiceListResult;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 加购服务GridAdapter
 */
public class AddServiceGridAdapter extends BaseAdapter {

    /**
     * The selection lives on the service beans themselves as isSelected, so the grid and the
     * getters share it.
     */
    public List<ServiceListResult.DataBean.IncreaseServiceBean> serviceBeen = new ArrayList<>();
    public Context mContext;
    public LayoutInflater mInflater;

    public AddServiceGridAdapter(Context context) {
        super();
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public void clearSelect() {
        for (ServiceListResult.DataBean.IncreaseServiceBean serviceBean : serviceBeen) {
            serviceBean.isSelected = false;
        }
        this.mServicePrice = 0;
        this.mServiceIds = "";
        notifyDataSetChanged();
    }

    /**
     * With selected ids 3 and 7 the result is 3,7, and with nothing selected it is an empty
     * string.
     */
    public String getmServiceIds() {
        StringBuffer mServiceIds = new StringBuffer();
        for (ServiceListResult.DataBean.IncreaseServiceBean serviceBean : serviceBeen) {
            if (serviceBean.isSelected) {
                if (mServiceIds.length() == 0) {
                    mServiceIds.append(serviceBean.sdid);
                } else {
                    mServiceIds.append("," + serviceBean.sdid);
                }
            }
        }
        return mServiceIds.toString();
    }

    /**
     * Returns the same map object on every call, cleared and refilled, so an earlier result
     * changes on the next call. If two selected services share a name, one entry remains and it
     * holds the later price.
     */
    public LinkedHashMap<String, String> getServiceKeyValue() {
        StringBuffer mServiceIds = new StringBuffer();
        addServiceHashMap.clear();
        for (ServiceListResult.DataBean.IncreaseServiceBean serviceBean : serviceBeen) {
            if (serviceBean.isSelected) {
                addServiceHashMap.put(serviceBean.name, serviceBean.sign + serviceBean.amount);
            }
        }
        return addServiceHashMap;
    }

    private double mServicePrice = 0.00;
    private String mServiceIds = "";

    private LinkedHashMap<String, String> addServiceHashMap = new LinkedHashMap<>();

    /**
     * Adds the amounts parsed as doubles, so 10.5 and 20 give 30.5; an amount that is not a number
     * makes parseDouble throw NumberFormatException.
     */
    public double getmServicePrice() {
        mServicePrice = 0.00;
        for (ServiceListResult.DataBean.IncreaseServiceBean serviceBean : serviceBeen) {
            if (serviceBean.isSelected) {
                mServicePrice += Double.parseDouble(serviceBean.amount);
            }
        }
        return mServicePrice;
    }

    @Override
    public int getCount() {
        return serviceBeen.size();
    }

    public void setData(List<ServiceListResult.DataBean.IncreaseServiceBean> serviceBeen) {
        // Keeps the caller's list itself, so later changes to that list show after the next
        // refresh.
        this.serviceBeen = serviceBeen;
        notifyDataSetChanged();
    }

    @Override
    public ServiceListResult.DataBean.IncreaseServiceBean getItem(int i) {
        return serviceBeen.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = mInflater.inflate(R.layout.custom_add_service, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        ServiceListResult.DataBean.IncreaseServiceBean serviceBean = getItem(position);
        holder.title.setText(serviceBean.name);
        holder.price.setText(serviceBean.sign + serviceBean.amount);
        // The row layout's selected state follows the bean flag on each bind, so a recycled row
        // doesn't keep a stale look.
        holder.addServiceItem.setSelected(serviceBean.isSelected);

        return view;
    }

    class ViewHolder {
        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.addServiceItem)
        LinearLayout addServiceItem;

        ViewHolder(View view) {
            // Fills the annotated fields from the row view through this holder's binding class.
            ButterKnife.bind(this, view);
        }
    }
}

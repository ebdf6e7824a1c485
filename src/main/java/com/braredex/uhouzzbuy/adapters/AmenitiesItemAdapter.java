/*
 * Lists house amenities as rows, each with a name and a checkbox. Checked state comes from each
 * item's selected value, where 1 means checked. Every row's checkbox reports toggles to one
 * listener set from outside, and the row position is stored in the checkbox tag so that listener
 * can find the item.
 */
package com.braredex.uhouzzbuy.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.model.bean.AmenitiesItem;

import java.util.List;

/**
 * 房屋设施-适配器
 */
public class AmenitiesItemAdapter extends BaseAdapter {

    private Context context;
    private List<AmenitiesItem> data;
    private CompoundButton.OnCheckedChangeListener myOnCheckedChangeListener;

    public AmenitiesItemAdapter(Context context, List<AmenitiesItem> list) {
        this.context = context;
        this.data = list;
    }

    public void setMyOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener myOnCheckedChangeListener) {
        this.myOnCheckedChangeListener = myOnCheckedChangeListener;
    }

    @Override
    public int getCount() {
        // A null list shows as empty instead of failing.
        return data != null ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, and the recycled view passed in is not reused.
        View view = LayoutInflater.from(context).inflate(R.layout.activity_amenities_item, parent, false);

        AmenitiesItem amenitiesItem = (AmenitiesItem) getItem(position);

        TextView iconname = (TextView) view.findViewById(R.id.iconname);
        CheckBox selected = (CheckBox) view.findViewById(R.id.selected);

        iconname.setText(amenitiesItem.iconname);
        // Set before the listener is attached, so restoring the saved state does not reach the
        // outside listener.
        selected.setChecked(amenitiesItem.selected == 1 ? true : false);

        // The listener reads this tag to know which item's checkbox changed.
        selected.setTag(position);
        selected.setOnCheckedChangeListener(myOnCheckedChangeListener);

        return view;
    }

    public class ViewHolder {
        public final View root;
        public final TextView title;
        public final CheckBox check;

        public ViewHolder(View root) {
            this.title = (TextView) root.findViewById(R.id.iconname);
            this.check = (CheckBox) root.findViewById(R.id.selected);
            this.root = root;
        }
    }
}

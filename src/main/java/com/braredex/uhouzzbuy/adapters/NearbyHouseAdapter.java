/*
 * Lists nearby houses, held in an array of SimilarHousesEntity, through a ListView-style
 * BaseAdapter. getView reuses a ViewHolder kept as the row's tag, loads the thumbnail through
 * ImageLoader, and fills in title, address and price. Each row's click listener builds a HouseItem
 * from the entry's string ids and hands it to ZZApplication.toHouseDetail. Callers replace mList
 * as a whole.
 */
package com.braredex.uhouzzbuy.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.ZZApplication;
import com.braredex.uhouzzbuy.model.HouseSimilarHousesResult;
import com.braredex.uhouzzbuy.bean.HouseItem;
import com.braredex.uhouzzbuy.utils.StringUtils;

/**
 * 附近房源adapter
 */
public class NearbyHouseAdapter extends BaseAdapter {

    public Context mContext;
    public LayoutInflater mInflater;
    /**
     * Starts as an empty array rather than null, so getCount returns 0 and nothing breaks before
     * data is assigned.
     */
    public HouseSimilarHousesResult.DataEntity.SimilarHousesEntity[] mList = new HouseSimilarHousesResult.DataEntity.SimilarHousesEntity[0];

    public NearbyHouseAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mList.length;
    }

    @Override
    public HouseSimilarHousesResult.DataEntity.SimilarHousesEntity getItem(int position) {
        return mList[position];
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so item ids do not tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // A row is inflated and its holder stored in the tag only when no recycled view is
        // offered. Otherwise the tag returns the holder built earlier.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.zhoubian_fangyuan_item_liuxue, parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        final HouseSimilarHousesResult.DataEntity.SimilarHousesEntity mItem = getItem(position);

        // When there is no thumbnail, any pending load for this recycled ImageView is cancelled
        // and its drawable cleared. This stops an image requested for an earlier row from
        // appearing here.
        if (!StringUtils.isKong(mItem.thumburl)) {
            ImageLoader.getInstance().displayImage(mItem.thumburl, vh.image, ZZApplication.options_gray_background);
        } else {
            ImageLoader.getInstance().cancelDisplayTask(vh.image);
            vh.image.setImageDrawable(null);
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HouseItem item = new HouseItem();
                // The ids arrive as strings and are parsed only on click, so a non-numeric value
                // throws NumberFormatException at that moment.
                item.type_id = Integer.parseInt(mItem.typeid);
                item.house_id = Integer.parseInt(mItem.id);
                item.school = new HouseItem.SchoolBean();
                item.school.school_id = Integer.parseInt(mItem.schoolId);
                item.lease_mode = Integer.parseInt(mItem.lease_mode);
                ZZApplication.getInstance().toHouseDetail(item, mContext);
            }
        });

        vh.title.setText(mItem.title);
        vh.address.setText(mItem.address);
        // ZZApplication.setPriceText formats the price from the type id, sign and price strings.
        ZZApplication.getInstance().setPriceText(vh.price, mItem.typeid, mItem.sign, mItem.price, mContext);
        return convertView;
    }

    /**
     * A plain holder object kept in the row's tag. ButterKnife.bind fills its fields in the
     * constructor.
     */
    class ViewHolder {
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.iamge_number)
        TextView iamgeNumber;
        @BindView(R.id.image_layout)
        FrameLayout imageLayout;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.address)
        TextView address;
        @BindView(R.id.price)
        TextView price;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

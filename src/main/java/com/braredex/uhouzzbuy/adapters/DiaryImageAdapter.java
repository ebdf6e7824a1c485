/*
 * Shows the first nine diary image URLs from mList and opens ViewPicActivity on the full list when
 * one is tapped. Images load through the shared ImageLoader with the gray-background options from
 * ZZApplication. Rows are recycled through a ButterKnife ViewHolder kept in the view tag.
 */
package com.braredex.uhouzzbuy.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.ZZApplication;
import com.braredex.uhouzzbuy.activitys.ViewPicActivity;
import com.braredex.uhouzzbuy.views.MySimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class DiaryImageAdapter extends BaseAdapter {
    public List<String> mList = new ArrayList<>();
    public LayoutInflater mInflater;
    public Activity mActivity;

    public DiaryImageAdapter(Activity activity) {
        mActivity = activity;
        mInflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        // Caps the row count at nine: 12 URLs give 9 rows, 5 give 5.
        return mList.size() <= 9 ? mList.size() : 9;
    }

    @Override
    public String getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.diary_image_list_item, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        ImageLoader.getInstance().displayImage(mList.get(position),
                vh.icon, ZZApplication.options_gray_background);
        // A new listener on each bind keeps a recycled cell tied to the position it now shows. The
        // whole list, including URLs past the ninth, goes out as "object" and the tapped index as
        // "object1".
        vh.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(mActivity, ViewPicActivity.class);
                // The cast needs mList to be an ArrayList; the field is public, and assigning
                // another List type would make this throw ClassCastException.
                i.putStringArrayListExtra("object", (ArrayList<String>) mList);
                i.putExtra("object1", position);
                mActivity.startActivity(i);
            }
        });

        // Only the ninth cell, position 8, shows the more label, and only when URLs were cut off;
        // the else clears it on recycled cells.
        if (position == 8 && mList.size() > 9) {
            vh.more.setVisibility(View.VISIBLE);
        } else {
            vh.more.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.icon)
        MySimpleDraweeView icon;
        @BindView(R.id.more)
        TextView more;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

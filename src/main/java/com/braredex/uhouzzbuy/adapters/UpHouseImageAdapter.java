/*
 * Backs a ListView whose rows are built in code on every getView call: a picture frame with a
 * delete icon over its top end corner, with convertView never reused. Rows index straight into
 * mList, and the delete handler edits that same list before telling the screen through EventBus.
 */
package com.braredex.uhouzzbuy.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.braredex.uhouzzbuy.events.HousePicDeleteEvent;
import com.braredex.uhouzzbuy.views.MySimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * The list of a house's pictures (mList, their addresses) on the add-pictures screen: each row
 * shows the picture with a delete button, which removes it and posts a HousePicDeleteEvent so the
 * screen saves the shorter list.
 */
public class UpHouseImageAdapter extends BaseAdapter {
    private final Activity mActivity;
    public List<String> mList = new ArrayList<>();

    public UpHouseImageAdapter(Activity activity) {
        mActivity = activity;
    }

    /** Adds the pictures after those shown. */
    public void addData(List<String> list) {
        // A null list adds nothing, but the list is still redrawn.
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /** The pictures' addresses. */
    public List<String> getData() {
        // Hands out the adapter's own list rather than a copy, so changes a caller makes show up
        // in the rows after the next notifyDataSetChanged.
        return mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Sizes are given in dp and turned into pixels. At density 2.0 a row is 400 px tall and
        // the delete icon is 72 px square.
        float density = mActivity.getResources().getDisplayMetrics().density;
        int height = (int) (200 * density);
        FrameLayout row = new FrameLayout(mActivity);
        row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        MySimpleDraweeView image = new MySimpleDraweeView(mActivity);
        image.setImageURI(mList.get(position), 5);
        row.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        ImageView delete = new ImageView(mActivity);
        delete.setImageResource(android.R.drawable.ic_menu_delete);
        int size = (int) (36 * density);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
        params.gravity = android.view.Gravity.TOP | android.view.Gravity.END;
        row.addView(delete, params);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position was fixed when the row was built. The bounds check keeps a stale
                // row, drawn before the list shrank, from removing past the end.
                if (position < mList.size()) {
                    mList.remove(position);
                    notifyDataSetChanged();
                    EventBus.getDefault().post(new HousePicDeleteEvent());
                }
            }
        });
        return row;
    }
}

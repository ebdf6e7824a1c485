/*
 * Turns two parallel lists into grid cells, building a fresh view on every getView call. Cells
 * below mList.size() are pictures, and the one after them is the add cell. The size list is not
 * shown in the grid but travels with the pictures to the viewer. Clicks leave the adapter through
 * EventBus or an Intent, and neither changes the lists here.
 */
package com.braredex.uhouzzbuy.adapters;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braredex.uhouzzbuy.activitys.UpImageViewActivity;
import com.braredex.uhouzzbuy.events.PhotoDialogEvent;
import com.braredex.uhouzzbuy.views.MySimpleDraweeView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * The picture grid of a post being written: the uploaded pictures (mList, with their sizes in
 * mListSize), then an "add" cell while there are fewer than nine. The add cell posts a
 * PhotoDialogEvent; a picture opens UpImageViewActivity on it, where pictures can be deleted.
 */
public class UpImageAdapter extends BaseAdapter {
    private static final int MAX = 9;
    private final Activity mActivity;
    public List<String> mList = new LinkedList<>();
    public List<String> mListSize = new LinkedList<>();

    public UpImageAdapter(Activity activity) {
        mActivity = activity;
    }

    /** Shows these pictures and sizes instead of the current ones. */
    public void initData(List<String> list, List<String> sizeList) {
        // New lists are made rather than cleared, so a list obtained earlier from getData or
        // getSizeData no longer follows the adapter after this call.
        mList = new LinkedList<>();
        mListSize = new LinkedList<>();
        if (list != null) {
            mList.addAll(list);
        }
        if (sizeList != null) {
            mListSize.addAll(sizeList);
        }
        notifyDataSetChanged();
    }

    /** The pictures' addresses. */
    public List<String> getData() {
        return mList;
    }

    /** The pictures' sizes ("width,height"). */
    public List<String> getSizeData() {
        return mListSize;
    }

    @Override
    public int getCount() {
        // There is one extra cell for adding while the count is under MAX: 4 pictures give 5
        // cells, while 9 give 9 and the add cell disappears.
        return mList.size() < MAX ? mList.size() + 1 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        // The add cell has no item behind it, so it yields null.
        return position < mList.size() ? mList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Cells are a quarter of the grid's width, or of the screen's width before the grid has
        // been laid out: a 1080 px width gives 270 px squares.
        int side = (parent.getWidth() > 0 ? parent.getWidth() : mActivity.getResources().getDisplayMetrics().widthPixels) / 4;
        if (position >= mList.size()) {
            TextView add = new TextView(mActivity);
            add.setText("+");
            add.setTextSize(32);
            add.setGravity(Gravity.CENTER);
            add.setTextColor(Color.rgb(0x99, 0x99, 0x99));
            add.setBackgroundColor(Color.rgb(0xee, 0xee, 0xee));
            add.setLayoutParams(new AbsListView.LayoutParams(side, side));
            add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PhotoDialogEvent event = new PhotoDialogEvent();
                    // The event carries how many pictures are already in the grid.
                    event.index_count = mList.size();
                    EventBus.getDefault().post(event);
                }
            });
            return add;
        }
        MySimpleDraweeView image = new MySimpleDraweeView(mActivity);
        image.setLayoutParams(new AbsListView.LayoutParams(side, side));
        image.setImageURI(mList.get(position), 4);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, UpImageViewActivity.class);
                // Copies of both lists go to the viewer along with the tapped position, so edits
                // made there do not touch these lists.
                intent.putStringArrayListExtra("object", new ArrayList<>(mList));
                intent.putStringArrayListExtra("object2", new ArrayList<>(mListSize));
                intent.putExtra("object1", position);
                mActivity.startActivity(intent);
            }
        });
        return image;
    }
}

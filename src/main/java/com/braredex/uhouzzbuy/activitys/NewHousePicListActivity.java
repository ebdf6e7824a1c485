/*
 * Builds the page in code: for each tab a header text and a three-column grid of thumbnails are
 * appended to llPic in tab order. Each thumbnail keeps its tab and picture index and hands them
 * back as the activity result.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.model.bean.NewHouseCheckImageBean;
import com.braredex.uhouzzbuy.views.MySimpleDraweeView;

import java.util.ArrayList;

/**
 * All the pictures of a new house ("picList": the tabs of NewHouseCheckImageBean), one section per
 * tab. Tapping a picture returns to NewHouseViewPicActivity with result code 2, "fragPosition" (the
 * tab) and "picPosition" (the picture in it).
 */
public class NewHousePicListActivity extends BaseActivity {

    LinearLayout llPic;

    @Override
    protected int getLayoudId() {
        return R.layout.activity_new_house_pic_list;
    }

    @Override
    public String getTitleString() {
        return getString(R.string.title_NewHousePicListActivity);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Without the extra nothing is added and the page stays empty.
        ArrayList<NewHouseCheckImageBean> tabs = getIntent().getParcelableArrayListExtra("picList");
        if (tabs == null) {
            return;
        }
        // Each thumbnail is a third of the screen width at a 4:3 ratio, e.g. 1080 px gives 360 by
        // 270 px.
        int width = getResources().getDisplayMetrics().widthPixels / 3;
        for (int t = 0; t < tabs.size(); t++) {
            NewHouseCheckImageBean tab = tabs.get(t);
            TextView name = new TextView(mActivity);
            name.setText(tab.title);
            name.setPadding(24, 24, 24, 12);
            llPic.addView(name);
            GridLayout grid = new GridLayout(mActivity);
            grid.setColumnCount(3);
            // A tab without a list still gets its header and an empty grid.
            if (tab.list != null) {
                for (int p = 0; p < tab.list.size(); p++) {
                    MySimpleDraweeView image = new MySimpleDraweeView(mActivity);
                    image.setImageURI(tab.list.get(p).thumb_url);
                    GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
                    lp.width = width;
                    lp.height = width * 3 / 4;
                    image.setLayoutParams(lp);
                    // Copied into finals so each listener keeps its own indices rather than the
                    // loop's last values.
                    final int fragPosition = t;
                    final int picPosition = p;
                    image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent data = new Intent();
                            data.putExtra("fragPosition", fragPosition);
                            data.putExtra("picPosition", picPosition);
                            // Result code 2 with both indices lets the caller open the same
                            // picture; the screen closes at once.
                            setResult(2, data);
                            finish();
                        }
                    });
                    grid.addView(image);
                }
            }
            llPic.addView(grid);
        }
    }

    @Override
    public void firstRequest(int page) {

    }
}

/*
 * Shows a single-choice list of distance options and reports the chosen one through the event bus.
 * initData reads the option bean and the current FilterParam from the intent. initView splits the
 * option labels and values on ';' and fills the layout's built-in first row with option 0. It
 * inflates one extra row per further option into distanceLayout and preselects the row matching
 * the stored distance. Tapping a row runs clickItem to move the check mark, posts an
 * UpdateDistanceParamsEvent with the value and label, then finishes the activity.
 */
package com.braredex.uhouzzbuy.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.events.UpdateDistanceParamsEvent;
import com.braredex.uhouzzbuy.model.BuyConditionResult;
import com.braredex.uhouzzbuy.model.bean.FilterParam;
import com.braredex.uhouzzbuy.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 到XX学校距离
 *
 */
public class SchoolDistanceActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tag)
    TextView tag;
    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.mDuigou)
    ImageView mDuigou;
    @BindView(R.id.mItem)
    LinearLayout mItem;
    @BindView(R.id.distanceLayout)
    LinearLayout distanceLayout;
    /**
     * Holds the rows in option order, so index i is the row for values[i]; the preselect loop in
     * initView relies on this.
     */
    List<View> views;
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rightBtn)
    ImageButton rightBtn;
    @BindView(R.id.previewBtn)
    TextView previewBtn;
    FilterParam filterParam;
    /**
     * Starts as filterParam's stored value and is replaced by each clickItem result.
     */
    String distance;
    BuyConditionResult.DataBean.DistanceBean distanceBean;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoudId() {
        return R.layout.activity_school_distance;
    }

    @Override
    public String getTitleString() {
        return getString(R.string.dis_school);
    }

    @Override
    public void initData() {
        // initView reads distanceBean, distance and views, so they have to be set here first.
        distanceBean = getIntent().getParcelableExtra("object");
        filterParam = getIntent().getParcelableExtra("filterParam");
        distance = filterParam.distance;
        views = new ArrayList<>();
    }

    @Override
    public void initView() {
        String[] valuenames = distanceBean.valuename.split(";");
        String[] values = distanceBean.value.split(";");
        // When the label and value counts differ, no rows are built and nothing is selected.
        if (valuenames == null || values == null || valuenames.length != values.length) return;

        mDuigou.setImageResource(R.drawable.check_selecter_duigou);
        mDuigou.setSelected(true);
        mTitle.setText(valuenames[0]);
        mItem.setTag(values[0]);
        // The first row reuses the layout's own mItem rather than an inflated row, and its
        // listener reads the field mTitle for the label.
        mItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                distance = clickItem(views, v);
                mEventBus.post(new UpdateDistanceParamsEvent(distance, mTitle.getText().toString()));
                finish();
            }
        });
        views.add(mItem);

        for (int i = 1; i < valuenames.length; i++) {
            View itemView = mInflater.inflate(R.layout.public_select_filter_item, distanceLayout, false);
            TextView mTitle = (TextView) itemView.findViewById(R.id.mTitle);
            ImageView mDuigou = (ImageView) itemView.findViewById(R.id.mDuigou);
            View mItem = itemView.findViewById(R.id.mItem);

            mDuigou.setImageResource(R.drawable.check_selecter_duigou);
            mDuigou.setSelected(false);

            mTitle.setText(valuenames[i]);
            mItem.setTag(values[i]);
            // This listener captures the row's local mTitle, so the posted label belongs to the
            // tapped row.
            mItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    distance = clickItem(views, v);
                    mEventBus.post(new UpdateDistanceParamsEvent(distance, mTitle.getText().toString()));
                    finish();
                }
            });
            views.add(itemView);
            distanceLayout.addView(itemView);
        }

        // For example, values "1;3;5" with a stored distance of "3" match at i = 1, which selects
        // the second row and returns "3". If nothing matches, clickItem never runs: distance keeps
        // the stored value and the first row's check mark stays on from its setup.
        if (!StringUtils.isKong(distance)) {
            for (int i = 0; i < values.length; i++) {
                if (distance.equals(values[i])) {
                    distance = clickItem(views, views.get(i));
                }
            }
        } else {
            distance = clickItem(views, views.get(0));
        }
    }


    @Override
    public void firstRequest(int requestCode) {
    }

    /**
     * Matches rows by object identity, not equals. The matching row gets its check mark and title
     * selected and every other row is cleared. Returns the matching row's tag, or an empty string
     * when view is not in the list.
     */
    public String clickItem(List<View> views, View view) {
        String selectKey = "";

        for (View item : views) {
            TextView title = (TextView) item.findViewById(R.id.mTitle);
            ImageView duigou = (ImageView) item.findViewById(R.id.mDuigou);
            View itemView = item.findViewById(R.id.mItem);
            if (item == view) {
                selectKey = (String) view.getTag();
                duigou.setSelected(true);
                title.setSelected(true);
            } else {
                duigou.setSelected(false);
                title.setSelected(false);
            }

        }
        return selectKey;
    }

    @Override
    public void onClick(View v) {

    }
}

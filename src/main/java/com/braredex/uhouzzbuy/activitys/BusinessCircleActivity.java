/*
 * Shows a multi-select list of districts passed in by the caller and returns the picked ids and
 * names through the event bus. initData reads the district list and the current FilterParam from
 * the intent. initView adds one row per district under a default row (mItem), which is selected
 * whenever no district is. Each row keeps its selection in its STATE tag, mirrored by its check
 * image, and ids already in filterParam.districtIds start selected. Commit joins the selected
 * rows' ids and names with commas into a ValueModel, posts an UpdateDistrictParamsEvent and
 * finishes.
 */
package com.braredex.uhouzzbuy.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.events.UpdateDistrictParamsEvent;
import com.braredex.uhouzzbuy.model.BuyConditionResult;
import com.braredex.uhouzzbuy.model.bean.FilterParam;
import com.braredex.uhouzzbuy.model.bean.ValueModel;
import com.braredex.uhouzzbuy.utils.StringUtils;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public class BusinessCircleActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tag)
    TextView tag;
    @BindView(R.id.districtLayout)
    LinearLayout districtLayout;
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rightBtn)
    ImageButton rightBtn;
    @BindView(R.id.previewBtn)
    TextView previewBtn;
    @BindView(R.id.commit)
    Button commit;
    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.mDuigou)
    ImageView mDuigou;
    @BindView(R.id.mItem)
    LinearLayout mItem;
    //数据来源于BuyConditionResult接口的District Model
    private List<BuyConditionResult.DataBean.DistrictBean> districtBeans;
    //data:{"value","valueName"}
    public static final int VALUE = R.id.value;
    public static final int STATE = R.id.state;
    //选中的状态
    private ArrayList<View> views;
    private String districtIds;
    private FilterParam filterParam;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoudId() {
        return R.layout.activity_business_circle;
    }

    @Override
    public void initData() {
        districtBeans = getIntent().getParcelableArrayListExtra("object");
        filterParam = getIntent().getParcelableExtra("filterParam");
        // A missing "filterParam" extra leaves filterParam null, and this line then throws.
        districtIds = filterParam.districtIds;
        views = new ArrayList<>();
    }

    @Override
    public void initView() {
        // With no districts, no rows are added and the default row keeps its layout state.
        if (districtBeans != null && districtBeans.size() > 0) {
            // The default row starts selected; it is cleared below if prior ids exist.
            mItem.setTag(STATE, true);
            mDuigou.setImageResource(R.drawable.selecter_filter_checked);
            mDuigou.setSelected(true);
            // Tapping the default row unselects every district row and selects itself; it never
            // turns itself off.
            mItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //重置界面状态
                    for (View view : views) {
                        ImageView image = ((ImageView) view.findViewById(R.id.mDuigou));
                        View item = view.findViewById(R.id.mItem);
                        item.setTag(STATE, false);
                        image.setSelected(false);
                    }
                    mItem.setTag(STATE, true);
                    mDuigou.setSelected(true);
                }
            });
            for (int i = 0; i < districtBeans.size(); i++) {
                BuyConditionResult.DataBean.DistrictBean itemModel = districtBeans.get(i);
                View view = mInflater.inflate(R.layout.public_select_filter_item, districtLayout, false);
                TextView tag = (TextView) view.findViewById(R.id.mTitle);
                ImageView duigou = (ImageView) view.findViewById(R.id.mDuigou);
                View container = (View) view.findViewById(R.id.mItem);
                tag.setText(itemModel.district_name);
                container.setTag(VALUE, itemModel.district_id);
                container.setTag(STATE, false);
                duigou.setImageResource(R.drawable.selecter_filter_checked);
                duigou.setSelected(false);
                container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        for (int j = 0; j < views.size(); j++) {
                            View caseview = views.get(j);
                            ImageView caseduigou = (ImageView) caseview.findViewById(R.id.mDuigou);
                            View caseContainer = (View) caseview.findViewById(R.id.mItem);
                            // Only the row whose root view is the clicked view toggles, and its
                            // new state is the negation of its STATE tag.
                            if (v == caseview) {
                                Boolean state = (Boolean) caseContainer.getTag(STATE);
                                caseContainer.setTag(STATE, !state);
                                caseduigou.setSelected(!state);
                                // After the toggle, the default row follows the district rows. For
                                // example, unselecting the last selected district reselects the
                                // default row, while selecting any district clears it.
                                if (isAllCancel(views)) {
                                    mItem.setTag(STATE, true);
                                    mDuigou.setSelected(true);
                                } else {
                                    mItem.setTag(STATE, false);
                                    mDuigou.setSelected(false);
                                }
                                break;
                            }
                        }
                    }
                });
                views.add(view);
                districtLayout.addView(view);
            }

            // Pre-selection: a districtIds value such as "12,40" selects the rows tagged "12" and
            // "40"; ids with no matching row are ignored.
            if (!StringUtils.isKong(districtIds)) {
                mItem.setTag(STATE, false);
                mDuigou.setSelected(false);
                LinkedHashSet<String> objects = changeToSet(districtIds);
                for (View view : views) {
                    ImageView duigou = ((ImageView) view.findViewById(R.id.mDuigou));
                    View container = (View) view.findViewById(R.id.mItem);
                    if (objects.contains((String) container.getTag(VALUE))) {
                        container.setTag(STATE, true);
                        duigou.setSelected(true);
                    }
                }
            }
        }
    }

    /**
     * This reads the check images' selected flags, not the STATE tags, so the two must be kept in
     * step. An empty list counts as all cancelled.
     */
    private boolean isAllCancel(ArrayList<View> views) {
        for (View view : views) {
            boolean isSelect = ((ImageView) view.findViewById(R.id.mDuigou)).isSelected();
            if (isSelect) {
                return false;
            }
        }
        return true;
    }

    /**
     * Splits on commas into a set that keeps order and drops duplicates; for example, "5,5,9"
     * gives {"5","9"}.
     */
    public LinkedHashSet<String> changeToSet(String param) {
        String[] keyValues = param.split(",");
        LinkedHashSet<String> reuslt = new LinkedHashSet<>();
        for (String value : keyValues) {
            reuslt.add(value);
        }
        return reuslt;
    }

    /**
     * Collects the selected rows in view order. For example, rows "12"/"North" and "40"/"East"
     * selected give value "12,40" and name "North,East". Rows whose key StringUtils.isKong flags
     * are skipped, and nothing selected yields two empty strings.
     */
    public ValueModel changToModel(List<View> views) {
        StringBuilder builder = new StringBuilder();
        StringBuilder builderValue = new StringBuilder();
        for (View view : views) {
            View container = (View) view.findViewById(R.id.mItem);
            TextView tag = (TextView) view.findViewById(R.id.mTitle);
            String key = (String) container.getTag(VALUE);
            Boolean state = (Boolean) container.getTag(STATE);
            String keyTag = tag.getText().toString();
            if (state&&!StringUtils.isKong(key)) {
                builderValue.append(key);
                builderValue.append(",");

                builder.append(keyTag);
                builder.append(",");
            }

        }
        // Both builders grow together, so a non-empty value means each ends with one trailing
        // comma to drop.
        if (builderValue.length() > 0) {
            builderValue.deleteCharAt(builderValue.length() - 1);
            builder.deleteCharAt(builder.length() - 1);
        }
        return new ValueModel(builderValue.toString(), builder.toString());
    }


    @Override
    public String getTitleString() {
        return getString(R.string.xingzhengshangquan);
    }

    @Override
    public void firstRequest(int networkFrom) {

    }

    @OnClick(R.id.commit)
    @Override
    public void onClick(View v) {
        // Only the commit button acts here; any other view routed to this listener is ignored.
        if (v == commit) {
            ValueModel model = changToModel(views);
            UpdateDistrictParamsEvent event = new UpdateDistrictParamsEvent();
            event.district = model.value;
            event.districtName = model.valueName;
            mEventBus.post(event);
            finish();
        }
    }
}

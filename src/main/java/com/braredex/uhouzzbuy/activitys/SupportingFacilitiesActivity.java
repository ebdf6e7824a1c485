/*
 * Lets the user pick options from two facility lists, "inFacility" and "outFacility", and hands
 * the picks back as an event. initData reads the option groups and the current FilterParam from
 * the intent. initView builds one checkable row per option into inLayout or outLayout, keeping
 * each row's code and checked flag as view tags, and pre-checks the rows that the current
 * selection names. A separate row bound from the layout acts as a clear-all choice: it is selected
 * when nothing is chosen, clicking it unchecks every option, and checking any option deselects it.
 * On commit the checked rows of both lists become comma-separated codes and labels, which are
 * posted on the event bus before the screen closes.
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

import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.events.UpdateFacilitiesParamsEvent;
import com.braredex.uhouzzbuy.model.BuyConditionResult;
import com.braredex.uhouzzbuy.model.bean.FilterParam;
import com.braredex.uhouzzbuy.model.bean.ValueModel;
import com.braredex.uhouzzbuy.utils.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

public class SupportingFacilitiesActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.inTag)
    TextView inTag;
    @BindView(R.id.inLayout)
    LinearLayout inLayout;
    @BindView(R.id.outTag)
    TextView outTag;
    @BindView(R.id.outLayout)
    LinearLayout outLayout;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rightBtn)
    ImageButton rightBtn;
    @BindView(R.id.previewBtn)
    TextView previewBtn;
    @BindView(R.id.commit)
    Button commit;
    @BindView(R.id.tag)
    TextView tag;
    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.mDuigou)
    ImageView mDuigou;
    @BindView(R.id.mItem)
    LinearLayout mItem;

    /**
     * Keys for the tags set on each row's mItem: VALUE holds the option code as a String and STATE
     * holds a Boolean checked flag. View.setTag(int, Object) needs resource ids as keys, which is
     * why R.id values are used.
     */
    public static final int VALUE = R.id.value;
    public static final int STATE = R.id.state;

    /**
     * Option groups from the intent. Only beans whose filterkey is exactly "inFacility" or
     * "outFacility" produce rows; any other key is skipped.
     */
    private List<BuyConditionResult.DataBean.FacilityBean> facilityBeans;

    private FilterParam filterParam;

    /**
     * Comma-separated codes chosen before this screen opened. They are used only to pre-check rows
     * and are not updated by clicks.
     */
    private String inFacility;
    private String outFacility;

    /**
     * Inflated row roots in display order. clickItem, the clear-all listener and changToModel all
     * walk these lists, so a row that is added to a layout must also be added here.
     */
    private List<View> inViews;
    private List<View> outViews;

    @Override
    protected int getLayoudId() {
        return R.layout.activity_supporting_facilities;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        // Requires a "filterParam" extra, because its fields are read on the next line without a
        // null check.
        facilityBeans = getIntent().getParcelableArrayListExtra("object");
        filterParam = getIntent().getParcelableExtra("filterParam");
        inFacility = filterParam.inFacility;
        outFacility = filterParam.outFacility;
        inViews = new ArrayList<>();
        outViews = new ArrayList<>();
    }

    @Override
    public void initView() {

        if (facilityBeans != null && facilityBeans.size() > 0) {
            for (BuyConditionResult.DataBean.FacilityBean facilityBean : facilityBeans) {

                // valuename and value are parallel ';'-separated lists, so valuename "A;B" with
                // value "1;2" gives row A with code 1 and row B with code 2. If the two counts
                // differ, the group adds no rows at all.
                if ("inFacility".equals(facilityBean.filterkey)) {
                    String[] names = facilityBean.valuename.split(";");
                    String[] values = facilityBean.value.split(";");
                    if (names != null && values != null && names.length == values.length) {
                        for (int i = 0; i < names.length; i++) {
                            // attachToRoot is false so the row takes its layout params from
                            // inLayout but is added explicitly below, after its tags and listener
                            // are set.
                            View view = mInflater.inflate(R.layout.public_select_filter_item, inLayout, false);
                            TextView mTitle = view.findViewById(R.id.mTitle);
                            ImageView mDuigou = view.findViewById(R.id.mDuigou);
                            View mItem = view.findViewById(R.id.mItem);


                            mTitle.setText(names[i]);
                            // The code and flag live on mItem, not on the row root, so every later
                            // reader must look mItem up again inside the row.
                            mItem.setTag(VALUE, values[i]);
                            mItem.setTag(STATE, false);
                            // Same selector drawable for every row: the checked look comes only
                            // from setSelected, which is kept in step with the STATE tag.
                            mDuigou.setImageResource(R.drawable.selecter_filter_checked);
                            mDuigou.setSelected(false);
                            mItem.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    clickItem(inViews, v);
                                }
                            });

                            inViews.add(view);
                            inLayout.addView(view);
                        }


                        // Pre-check by exact string match. With inFacility "2,5", the rows with
                        // codes "2" and "5" are checked, and a saved code with no matching row is
                        // ignored.
                        if (!StringUtils.isKong(inFacility)) {
                            LinkedHashSet<String> datas = changeToSet(inFacility);
                            Iterator<View> iterator = inViews.iterator();
                            while (iterator.hasNext()) {
                                View item = iterator.next();
                                TextView mTitle = item.findViewById(R.id.mTitle);
                                ImageView mDuigou = item.findViewById(R.id.mDuigou);
                                View mItem = item.findViewById(R.id.mItem);

                                if (datas.contains((String) mItem.getTag(VALUE))) {
                                    mItem.setTag(STATE, true);
                                    mDuigou.setSelected(true);
                                }

                            }
                        }
                    }
                } else if ("outFacility".equals(facilityBean.filterkey)) {
                    String[] names = facilityBean.valuename.split(";");
                    String[] values = facilityBean.value.split(";");
                    if (names != null && values != null && names.length == values.length) {
                        for (int i = 0; i < names.length; i++) {
                            View view = mInflater.inflate(R.layout.public_select_filter_item, outLayout, false);
                            TextView mTitle = view.findViewById(R.id.mTitle);
                            ImageView mDuigou = view.findViewById(R.id.mDuigou);
                            View mItem = view.findViewById(R.id.mItem);


                            mTitle.setText(names[i]);
                            mItem.setTag(VALUE, values[i]);
                            mItem.setTag(STATE, false);
                            mDuigou.setImageResource(R.drawable.selecter_filter_checked);
                            mDuigou.setSelected(false);
                            mItem.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    clickItem(outViews, v);
                                }
                            });

                            outViews.add(view);
                            outLayout.addView(view);
                        }


                        if (!StringUtils.isKong(outFacility)) {
                            LinkedHashSet<String> datas = changeToSet(outFacility);
                            Iterator<View> iterator = outViews.iterator();
                            while (iterator.hasNext()) {
                                View item = iterator.next();
                                TextView mTitle = item.findViewById(R.id.mTitle);
                                ImageView mDuigou = item.findViewById(R.id.mDuigou);
                                View mItem = item.findViewById(R.id.mItem);

                                if (datas.contains((String) mItem.getTag(VALUE))) {
                                    mItem.setTag(STATE, true);
                                    mDuigou.setSelected(true);
                                }

                            }
                        }
                    }
                }
            }

            // The clear-all row starts selected only when both saved selections are empty.
            mDuigou.setImageResource(R.drawable.selecter_filter_checked);
            if (StringUtils.isKong(inFacility) && StringUtils.isKong(outFacility)) {
                mDuigou.setSelected(true);
            } else {
                mDuigou.setSelected(false);
            }
            // Selects the clear-all row and resets every option's STATE tag and icon, so a commit
            // right after yields empty strings. A second click leaves the clear-all row selected
            // rather than toggling it.
            mItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDuigou.setSelected(true);
                    Iterator<View> iterator = inViews.iterator();
                    while (iterator.hasNext()) {
                        View item = iterator.next();
                        TextView mTitle = item.findViewById(R.id.mTitle);
                        ImageView mDuigou = item.findViewById(R.id.mDuigou);
                        View mItem = item.findViewById(R.id.mItem);

                        mItem.setTag(STATE, false);
                        mDuigou.setSelected(false);

                    }
                    iterator = outViews.iterator();
                    while (iterator.hasNext()) {
                        View item = iterator.next();
                        TextView mTitle = item.findViewById(R.id.mTitle);
                        ImageView mDuigou = item.findViewById(R.id.mDuigou);
                        View mItem = item.findViewById(R.id.mItem);

                        mItem.setTag(STATE, false);
                        mDuigou.setSelected(false);

                    }
                }
            });
        }
        // Registered even when there are no option groups. In that case commit finds empty view
        // lists and posts empty strings.
        commit.setOnClickListener(this);
    }

    /**
     * Splits on ',' only. The LinkedHashSet drops repeated codes and keeps first-seen order.
     */
    public LinkedHashSet<String> changeToSet(String str) {
        String[] datas = str.split(",");
        LinkedHashSet<String> result = new LinkedHashSet<>();
        for (String s : datas) {
            result.add(s);
        }
        return result;
    }

    /**
     * Collects the checked rows in list order. Codes go into filedName and titles into filedValue,
     * so rows 1/A checked, 2/B unchecked and 3/C checked give "1,3" and "A,C". The constructor
     * gets the codes first and the titles second; when no row is checked, both strings are empty.
     */
    public ValueModel changToModel(List<View> views) {
        StringBuilder filedValue = new StringBuilder();
        StringBuilder filedName = new StringBuilder();
        Iterator<View> iterator = views.iterator();
        while (iterator.hasNext()) {
            View view = iterator.next();
            TextView mTitle = view.findViewById(R.id.mTitle);
            View mItem = view.findViewById(R.id.mItem);
            String value = (String) mItem.getTag(VALUE);
            Boolean state = (Boolean) mItem.getTag(STATE);
            String name = mTitle.getText().toString();
            // Every row gets a Boolean STATE when it is built, so this unboxing is defined for
            // each row in the list.
            if (state) {
                filedName.append(value);
                filedName.append(",");

                filedValue.append(name);
                filedValue.append(",");
            }
        }
        // Drops the trailing comma only when at least one row was checked. Both builders gain text
        // together, so checking one length is enough.
        if (filedName.length() > 0) {
            filedName.deleteCharAt(filedName.length() - 1);
            filedValue.deleteCharAt(filedValue.length() - 1);
        }
        return new ValueModel(filedName.toString(), filedValue.toString());
    }

    /**
     * Toggles the first row in the list whose root view is the clicked view and deselects the
     * clear-all row. Unchecking the last checked option does not reselect the clear-all row.
     */
    public void clickItem(List<View> views, View value) {
        Iterator<View> iterator = views.iterator();
        while (iterator.hasNext()) {
            View view = iterator.next();
            ImageView mDuigou = view.findViewById(R.id.mDuigou);
            View mItem = view.findViewById(R.id.mItem);
            // Comparison is by reference against the row root stored in the list.
            if (value == view) {
                String str = (String) mItem.getTag(VALUE);
                Boolean state = (Boolean) mItem.getTag(STATE);

                mItem.setTag(STATE, !state);
                mDuigou.setSelected(!state);
                // The class qualifier is needed because the local mItem and mDuigou in this loop
                // hide the activity fields of the same names.
                SupportingFacilitiesActivity.this.mItem.setTag(STATE, false);
                SupportingFacilitiesActivity.this.mDuigou.setSelected(false);
                return;
            }
        }
    }


    @Override
    public String getTitleString() {
        return getString(R.string.ancillary_facility);
    }

    @Override
    public void firstRequest(int mState) {

    }


    @Override
    public void onClick(View view) {
        // Only the commit button is handled here. Row clicks go through their own anonymous
        // listeners.
        if (view == commit) {
            ValueModel inModel = changToModel(inViews);
            ValueModel outModel = changToModel(outViews);

            UpdateFacilitiesParamsEvent event = new UpdateFacilitiesParamsEvent();

            // The event's per-list fields carry codes; the matching labels are set below from
            // valueName.
            event.inFacility = inModel.value;
            event.outFacility = outModel.value;

            StringBuilder allFiledNameValue = new StringBuilder();
            StringBuilder allFiledNameName = new StringBuilder();
            // Joins the two lists and adds a comma only when both are non-empty. For in "1,3" and
            // out "7" the result is "1,3,7"; for in empty and out "7" it is "7". The labels are
            // joined the same way.
            if (!StringUtils.isKong(event.inFacility)) {
                allFiledNameValue.append(event.inFacility);
                allFiledNameName.append(inModel.valueName);
            }
            if (!StringUtils.isKong(event.outFacility) && !StringUtils.isKong(event.inFacility)) {
                allFiledNameValue.append(",");
                allFiledNameName.append(",");
            }
            if (!StringUtils.isKong(event.outFacility)) {
                allFiledNameValue.append(event.outFacility);
                allFiledNameName.append(outModel.valueName);
            }

            event.facilityIds = allFiledNameValue.toString();
            event.facilityIdsName = allFiledNameName.toString();
            event.inFacilityName = inModel.valueName;
            event.outFacilityName = outModel.valueName;

            // Posted before finish(), so subscribers get the selection as this screen closes.
            mEventBus.post(event);
            finish();
        }
    }
}

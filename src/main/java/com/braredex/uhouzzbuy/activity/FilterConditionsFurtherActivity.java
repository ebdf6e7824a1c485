/*
 * Builds a screen of filter groups from the parcelable passed in the intent, with one inflated
 * view per group and one checkbox row per option. initView reads the fields that initData sets
 * from the extras, then calls updateSingleItem once per group. Each call appends every option's
 * checkbox and a matching HouseListFilterBean to checBoxList and listbean, so entry j of one list
 * always pairs with entry j of the other. Single-choice picks are written at once to
 * mApp.singlemap, keyed by the position extra. Multi-choice picks are gathered per group into
 * mApp.moremap when searchBtn is pressed. Either path then posts UpdateExpandParamsEvent on
 * mEventBus and finishes the activity.
 */
package com.braredex.uhouzzbuy.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.bean.HouseListFilterBean;
import com.braredex.uhouzzbuy.event.UpdateExpandParamsEvent;
import com.braredex.uhouzzbuy.result.FilterConditionResult;

import java.util.ArrayList;
import java.util.List;

public class FilterConditionsFurtherActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.tag)
    TextView tag;
    @BindView(R.id.filterLayout)
    LinearLayout filterLayout;
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.searchBtn)
    Button searchBtn;
    /**
     * The group view being filled; updateSingleItem reads it, so it must be inflated just before
     * each call.
     */
    private View singleItem;
    private String titleContent;
    private FilterConditionResult.DataBeanX dataBeanX;
    /**
     * Every option checkbox across all groups, in creation order; each one's tag holds its group
     * index, and it lines up one-to-one with listbean.
     */
    private List<ImageView> checBoxList;
    /**
     * Stays 0 when the extra is absent; it is the key for this screen's single-choice entry in
     * mApp.singlemap.
     */
    private int position;

    @BindView(R.id.confirmLayout)
    LinearLayout confirmLayout;

    @Override
    public String getTitleString() {
        return null;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();

        // May be null when the extra is missing, in which case initView builds no rows.
        dataBeanX = intent.getParcelableExtra("object");

        if (intent.hasExtra("title")) {
            titleContent = intent.getStringExtra("title");
        }
        if (intent.hasExtra("position")) {
            position = intent.getIntExtra("position", 0);
        }
    }

    /**
     * One bean per option, at the same index as its checkbox in checBoxList.
     */
    private List<HouseListFilterBean> listbean;

    @Override
    public void initView() {
        moreselectList1 = new ArrayList<>();
        backBtn.setOnClickListener(this);
        title.setText(titleContent);
        searchBtn.setOnClickListener(this);
        if (dataBeanX != null) {
            List<FilterConditionResult.DataBeanX.DataBean> data = dataBeanX.data;
            // 初始化checkBox的集合
            checBoxList = new ArrayList<>();
            listbean = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                FilterConditionResult.DataBeanX.DataBean bean = data.get(i);
                // Visibility is set again for every group, so the last group decides the final
                // state; with groups [multi, single], tag ends visible and confirmLayout hidden.
                if (!bean.is_multiple) {
                    tag.setVisibility(View.VISIBLE);
                    confirmLayout.setVisibility(View.GONE);
                } else {
                    tag.setVisibility(View.GONE);
                    confirmLayout.setVisibility(View.VISIBLE);
                }
                // Inflated without attaching so updateSingleItem can fill it before addView puts
                // it in filterLayout.
                singleItem = mInflater.inflate(R.layout.item_houselist_filter_further, filterLayout, false);
                updateSingleItem(bean, i);
                filterLayout.addView(singleItem);
            }

        }
    }

    @Override
    public void onClick(View v) {
        if (v == backBtn) {
            finish();
        } else if (v == searchBtn) {
            // For each group index i, picks the selected checkboxes whose tag equals i and stores
            // their paired beans under key i, replacing any earlier list; a group with nothing
            // selected gets an empty list. Example: if checkboxes 3 and 4 are tagged 1 and both
            // selected, moremap[1] becomes [listbean[3], listbean[4]].
            for (int i = 0; i < dataBeanX.data.size(); i++) {
                moreselectList1 = new ArrayList<>();
                for (int j = 0; j < checBoxList.size(); j++) {
                    // The tag was stored as a boxed int by setTag(position) in updateSingleItem.
                    int pos = (int) checBoxList.get(j).getTag();
                    if (pos == i) {
                        if (checBoxList.get(j).isSelected()) {
                            moreselectList1.add(listbean.get(j));
                        }
                    }
                }
                mApp.moremap.put(i, moreselectList1);
            }
            UpdateExpandParamsEvent event = new UpdateExpandParamsEvent();
            mEventBus.post(event);
            finish();
        }

    }

    /**
     * The position parameter is the group index and hides the field of the same name, which is why
     * the field is read as this.position below.
     */
    private void updateSingleItem(final FilterConditionResult.DataBeanX.DataBean dataBean, final int position) {
        LinearLayout layout = (LinearLayout) singleItem.findViewById(R.id.layoutItem);
        TextView title = (TextView) singleItem.findViewById(R.id.title);
        // The group title is shown only for multi-choice groups.
        if (dataBean.is_multiple) {
            title.setVisibility(View.VISIBLE);
            title.setText(dataBean.name_lang);
        } else {
            title.setVisibility(View.GONE);
        }
        // An empty group adds nothing to either list, so the pairing of checBoxList and listbean
        // stays aligned.
        if (dataBean.filters == null || dataBean.filters.size() == 0) {
            return;
        }
        List<FilterConditionResult.DataBeanX.DataBean.FiltersBean> filters = dataBean.filters;
        final List<TextView> checkTitleList = new ArrayList<>();
        // Offset of this group's first checkbox in checBoxList.
        final int groupStart = checBoxList.size();
        for (int i = 0; i < filters.size(); i++) {
            final FilterConditionResult.DataBeanX.DataBean.FiltersBean filtersBean = filters.get(i);
            final HouseListFilterBean filterBean = new HouseListFilterBean();
            filterBean.name = filtersBean.label_lang;
            filterBean.config_id = dataBean.config_id;
            filterBean.index = filtersBean.index;
            // Records the group index, the same value stored in the checkbox tag.
            filterBean.position = position;

            final int index_ = i;
            View checkItem = mInflater.inflate(R.layout.item_check_houselist_filter_further, layout, false);
            final TextView checkTitle = (TextView) checkItem.findViewById(R.id.checkTitle);
            final ImageView checkBox = (ImageView) checkItem.findViewById(R.id.checkBox);
            // onClick uses this group index to split checkboxes back into groups.
            checkBox.setTag(position);
            if (!dataBean.is_multiple) {
                // Single-choice initial state: if singlemap has an entry under this screen's
                // position, the option whose index matches it is checked; otherwise the first
                // option is. Example: stored index 5 with option indexes [3, 5, 7] checks the
                // second row.
                if (mApp.singlemap.size() != 0) {
                    if (mApp.singlemap.get(this.position) != null) {
                        int i1 = mApp.singlemap.get(this.position).index;
                        if (i1 == filtersBean.index) {
                            checkBox.setSelected(true);
                            checkTitle.setSelected(true);
                        } else {
                            checkBox.setSelected(false);
                            checkTitle.setSelected(false);
                        }
                    } else {
                        if (i == 0) {
                            checkBox.setSelected(true);
                            checkTitle.setSelected(true);
                        } else {
                            checkBox.setSelected(false);
                            checkTitle.setSelected(false);
                        }
                    }
                } else {
                    if (i == 0) {
                        checkBox.setSelected(true);
                        checkTitle.setSelected(true);
                    } else {
                        checkBox.setSelected(false);
                        checkTitle.setSelected(false);
                    }
                }
            } else {
                // Multi-choice initial state: an option is checked if any bean in any moremap list
                // has the same config_id and index; options with no match keep their inflated
                // state.
                if (mApp.moremap.size() != 0) {
                    for (List<HouseListFilterBean> list : mApp.moremap.values()) {
                        if (list == null || list.size() == 0) {
                            continue;
                        }
                        for (int j = 0; j < list.size(); j++) {
                            HouseListFilterBean houseListFilterBean = list.get(j);
                            if (houseListFilterBean.config_id == dataBean.config_id && houseListFilterBean.index == filtersBean.index) {
                                checkBox.setSelected(true);
                                checkTitle.setSelected(true);
                            }
                        }

                    }
                }

            }
            // The checkbox and its bean are appended together so their indexes stay paired.
            checBoxList.add(checkBox);

            checkTitleList.add(checkTitle);
            listbean.add(filterBean);
            checkTitle.setText(filtersBean.label_lang);
            checkItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Multi-choice clicks only toggle the row; nothing is saved until searchBtn is
                    // pressed.
                    if (dataBean.is_multiple) { // 多选
                        if (checkBox.isSelected()) {
                            checkBox.setSelected(false);
                            checkTitle.setSelected(false);
                        } else {
                            checkBox.setSelected(true);
                            checkTitle.setSelected(true);
                        }
                    } else { // 单选


                        // Selects the clicked row and clears the others, finding them in
                        // checBoxList through groupStart. The choice is saved to singlemap, the
                        // event is posted and finish is called inside the loop, so later rows are
                        // still cleared on the way out.
                        for (int i = 0; i < checkTitleList.size(); i++) {
                            if (i == index_) {
                                checBoxList.get(groupStart + i).setSelected(true);
                                checkTitleList.get(i).setSelected(true);
                                HouseListFilterBean houseListFilterBean = new HouseListFilterBean();
                                houseListFilterBean.index = filtersBean.index;
                                houseListFilterBean.config_id = dataBean.config_id;
                                houseListFilterBean.name = filtersBean.label_lang;
                                mApp.singlemap.put(FilterConditionsFurtherActivity.this.position, houseListFilterBean);
                                UpdateExpandParamsEvent event = new UpdateExpandParamsEvent();
                                mEventBus.post(event);
                                finish();

                            } else {
                                checBoxList.get(groupStart + i).setSelected(false);
                                checkTitleList.get(i).setSelected(false);
                            }
                        }
                    }
                }
            });
            layout.addView(checkItem);
        }
    }

    /**
     * Scratch list, rebuilt for each group in onClick before it is stored in moremap.
     */
    private List<HouseListFilterBean> moreselectList1;


    /**
     * Supplies the layout resource that the base class inflates.
     */
    @Override
    protected int getLayoudId() {
        return R.layout.activity_filter_condition_further;
    }
}

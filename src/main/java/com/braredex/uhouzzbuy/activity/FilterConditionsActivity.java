/*
 * Builds the house-list filter screen from a configuration fetched over the network, and records
 * the user's picks in two maps held by the application object: singlemap for single choices and
 * counters, moremap for multi-choice groups. firstRequest sends the ids received in the intent and
 * parses the reply. updateUI then rebuilds one row per group: collapsed groups are drawn inline as
 * check lists or plus/minus counters, and expanded groups open FilterConditionsFurtherActivity. An
 * UpdateExpandParamsEvent redraws the rows from the maps. Search turns both maps into one
 * parameter string and posts it with the type id in UpdateFilterParamsEvent, while reset clears
 * both maps and fetches again.
 */
package com.braredex.uhouzzbuy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.bean.HouseListFilterBean;
import com.braredex.uhouzzbuy.event.IEvent;
import com.braredex.uhouzzbuy.event.UpdateExpandParamsEvent;
import com.braredex.uhouzzbuy.event.UpdateFilterParamsEvent;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.result.FilterConditionResult;
import com.braredex.uhouzzbuy.utils.StringUtils;
import com.braredex.uhouzzbuy.views.MyScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 筛选条件页面
 */
public class FilterConditionsActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.searchBtn)
    Button searchBtn;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.reset)
    TextView reset;
    @BindView(R.id.filterLayout)
    LinearLayout filterLayout;
    @BindView(R.id.scrollView1)
    MyScrollView scrollView1;
    @BindView(R.id.tag)
    TextView tag;
    private String houseNum;//仅用于获取房源个数，以供显示
    /**
     * Holds the last parsed reply; each response replaces it, and updateUI reads it, including on
     * redraws triggered by events.
     */
    private FilterConditionResult mResult;
    /**
     * Holds the row most recently inflated by updateUI. updateExpandItem and updateUnExpandItem
     * read it instead of taking the view as a parameter, so each must run after its row is
     * inflated and before the next row is.
     */
    private View expandItem, unexpandItem;
    private String weexTypeId;//楼盘类型Id，用于给weex筛选条件模块传参
    private String weexCountryId;//国家Id，用于给weex筛选条件模块传参
    private String weexRid;//房源性质Id，用于给weex筛选条件模块传参
    private String weexSchoolId;//学校Id，用于给weex筛选条件模块传参
    /**
     * Set in initView when either shared map already holds a choice, and set again when search is
     * tapped.
     */
    private boolean isSave = false;//是否已有或已提交筛选参数


    @Override
    protected int getLayoudId() {
        return R.layout.activity_filter_conditions;
    }

    @Override
    public String getTitleString() {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each creation of the screen fetches the configuration; later fetches come from tapping a
        // single-choice option or confirming reset.
        firstRequest();
    }

    @Override
    public void initData() {
        // Only extras that are present are copied. A missing one leaves its field null, and
        // firstRequest then leaves that key out of the request.
        Intent intent = getIntent();
        if (intent.hasExtra("houseNum")) {
            houseNum = intent.getStringExtra("houseNum");
        }
        if (intent.hasExtra("weexTypeId")) {
            weexTypeId = intent.getStringExtra("weexTypeId");
        }
        if (intent.hasExtra("weexCountryId")) {
            weexCountryId = intent.getStringExtra("weexCountryId");
        }
        if (intent.hasExtra("weexRid")) {
            weexRid = intent.getStringExtra("weexRid");
        }
        if (intent.hasExtra("weexSchoolId")) {
            weexSchoolId = intent.getStringExtra("weexSchoolId");
        }

    }

    @Override
    public void initView() {
        searchBtn.setOnClickListener(this);
        cancel.setOnClickListener(this);
        reset.setOnClickListener(this);
        // Both maps live on the application object, so choices made on an earlier visit are still
        // present here.
        if (mApp.moremap.size() != 0 || mApp.singlemap.size() != 0) {
            isSave = true;
        } else {
            isSave = false;
        }

    }


    /**
     * 请求筛选条件数据
     */
    public void firstRequest() {

        // Only non-empty ids become request parameters; for example, with only weexTypeId set to
        // "4" the map holds just type_id.
        Map<String, String> map = new HashMap<>(10);
        if (!StringUtils.isKong(weexCountryId)) {
            map.put("country_id", weexCountryId);
        }
        if (!StringUtils.isKong(weexTypeId)) {
            map.put("type_id", weexTypeId);
        }
        if (!StringUtils.isKong(weexRid)) {
            map.put("rid", weexRid);
        }
        if (!StringUtils.isKong(weexSchoolId)) {
            map.put("school_id", weexSchoolId);
        }
        // The progress dialog is closed on every outcome: in finally after parsing (even when
        // parsing throws or code is non-zero), and in the error listener.
        showDialog();
        MyJsonObjectRequest request = new MyJsonObjectRequest("https://api.housing.example/index.php/bservice/HouseSaleSearchFilter/getFilterConfigs", map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtils.v(response.toString());
                try {
                    Gson mGson = new Gson();
                    mResult = mGson.fromJson(response.toString(), FilterConditionResult.class);
                    // Only a reply with code 0 redraws; any other code leaves the previous rows on
                    // screen.
                    if (mResult.code == 0) {
                        updateUI();
                    }
                } catch (Exception e) {
                    LogUtils.v(e.toString());
                } finally {
                    cancelDialog();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                cancelDialog();
            }
        });
        mApp.addToRequestQueue(request);
    }


    private void updateUI() {
        // With no reply or no data the screen is left untouched, including the count banner.
        if (mResult == null || mResult.data == null) {
            return;
        }
        // The count banner is hidden for a missing or "0" count; otherwise the count is formatted
        // into the filter_tag string.
        if (StringUtils.isKong(houseNum) || "0".equals(houseNum)) {
            tag.setVisibility(View.GONE);
        } else {
            tag.setVisibility(View.VISIBLE);
            tag.setText(getString(R.string.filter_tag, houseNum));
        }
        if (mResult.data == null || mResult.data.size() == 0) {
            return;
        }
        final List<FilterConditionResult.DataBeanX> data = mResult.data;
        // Clearing first lets updateUI run again after each response or event without stacking
        // duplicate rows.
        filterLayout.removeAllViews();

        for (int i = 0; i < data.size(); i++) {
            final FilterConditionResult.DataBeanX mBean = data.get(i);
            // The row index i becomes the group's position, which keys its single choice in
            // singlemap and goes to the further screen.
            if (!mBean.group_is_expand) {//unexpand
                unexpandItem = mInflater.inflate(R.layout.item_houselist_filter_unexpand, filterLayout, false);
                updateUnExpandItem(mBean, i);
                filterLayout.addView(unexpandItem);
            } else {
                LogUtils.v("i=" + i);
                expandItem = mInflater.inflate(R.layout.item_houselist_filter_expand, filterLayout, false);
                updateExpandItem(mBean, i);
                filterLayout.addView(expandItem);
            }
        }

    }

    /**
     * 更新展开item
     *
     * @param datax
     * @param position
     */
    private void updateExpandItem(final FilterConditionResult.DataBeanX datax, final int position) {
        // This local title shadows the activity's bound title field and refers to the expanded
        // row's heading.
        final TextView title = (TextView) expandItem.findViewById(R.id.title);
        final TextView titleHint = (TextView) expandItem.findViewById(R.id.title_hint);
        if (!StringUtils.isKong(datax.group_description)) {
            title.setText(datax.group_lang + "（" + datax.group_description + "）");
        } else {
            title.setText(datax.group_lang);
        }

        // Whether the group is single or multi choice is read from its first DataBean only.
        if (datax.data != null && !datax.data.get(0).is_multiple) {//单选

            // A choice stored under this position adds the red dot and shows the stored name;
            // otherwise the first option's label is shown as the default.
            if (mApp.singlemap.size() != 0 && mApp.singlemap.get(position) != null) {
                title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.red_point, 0);
                titleHint.setText(mApp.singlemap.get(position).name + " " + datax.group_lang);
            } else {
                title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                titleHint.setText(datax.data.get(0).filters.get(0).label_lang + " " + datax.group_lang);
            }
        } else {//多选
            // The count adds up only the selections whose config_id is one of this group's.
            // moremap is keyed by the options screen's own group index, not by this position.
            int num = 0;
            // Example: the group's DataBeans have config_id 7 and 9, and moremap holds [7a1, 7a3]
            // and [12a2]. The two entries with 7 match, so the hint reads "2" plus the group name
            // and the red dot appears; with no match the any text is shown.
            if (mApp.moremap.size() != 0) {
                for (List<HouseListFilterBean> mList : mApp.moremap.values()) {
                    for (int k = 0; mList != null && datax.data != null && k < mList.size(); k++) {
                        for (FilterConditionResult.DataBeanX.DataBean bean : datax.data) {
                            if (bean.config_id == mList.get(k).config_id) {
                                num++;
                                break;
                            }
                        }
                    }
                }
                if (num != 0) {
                    title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.red_point, 0);
                    titleHint.setText(num + " " + datax.group_lang);
                } else {
                    title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    titleHint.setText(getString(R.string.any) + " " + datax.group_lang);
                }

            } else {
                title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                titleHint.setText(getString(R.string.any) + " " + datax.group_lang);
            }


        }
        //expandItem  点击事件
        expandItem.findViewById(R.id.item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The title passed on is the text as displayed, including the bracketed
                // description when one exists.
                Intent intent = new Intent(mActivity, FilterConditionsFurtherActivity.class);
                intent.putExtra("object", datax);
                intent.putExtra("title", title.getText().toString().trim());
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });
    }


    /**
     * 更新收缩Item
     *
     * @param mBean
     * @param position 位置用来记录存储
     */
    private void updateUnExpandItem(final FilterConditionResult.DataBeanX mBean, final int position) {
        // A group without DataBeans still gets an empty collapsed row, since updateUI adds the row
        // after this returns.
        if (mBean.data == null || mBean.data.size() == 0) {
            return;
        }
        final List<FilterConditionResult.DataBeanX.DataBean> dataList = mBean.data;
        for (int j = 0; j < dataList.size(); j++) {
            final FilterConditionResult.DataBeanX.DataBean mDataBean = dataList.get(j);
            // Every DataBean of the group appends its rows to the same typeItem container of this
            // one collapsed row.
            final LinearLayout typeItem = (LinearLayout) unexpandItem.findViewById(R.id.typeItem);
            TextView typeTitle = (TextView) unexpandItem.findViewById(R.id.typeTitle);
            typeTitle.setText(mBean.group_lang);

            // Any tagset other than SELECT becomes a check list with one option selected at a
            // time; SELECT becomes a counter that steps through the options.
            if (!"SELECT".equals(mDataBean.tagset)) {//非SELECT：单选列表
                if (mDataBean.filters == null || mDataBean.filters.size() == 0) {
                    continue;
                } else {
                    final List<FilterConditionResult.DataBeanX.DataBean.FiltersBean> mList = mDataBean.filters;
                    final List<ImageView> checBoxList = new ArrayList<>();
                    final List<TextView> checkTitleList = new ArrayList<>();
                    for (int i = 0; i < mList.size(); i++) {
                        final FilterConditionResult.DataBeanX.DataBean.FiltersBean filtersBean = mList.get(i);
                        final View checkItem = mInflater.inflate(R.layout.item_check_houselist_filter, typeItem, false);
                        final TextView checkTitle = (TextView) checkItem.findViewById(R.id.checkTitle);
                        final ImageView checkBox = (ImageView) checkItem.findViewById(R.id.checkBox);
                        // A choice stored under position selects the option with the same index.
                        // With nothing stored, the first option is shown selected.
                        if (mApp.singlemap.size() != 0 && mApp.singlemap.get(position) != null) {
                            if (mApp.singlemap.get(position).index == filtersBean.index) {
                                checkBox.setSelected(true);
                                checkTitle.setSelected(true);
                            } else {
                                checkBox.setSelected(false);
                                checkTitle.setSelected(false);
                            }
                        } else {
                            if (i == 0) {//默认选中第一个
                                checkBox.setSelected(true);
                                checkTitle.setSelected(true);
                            } else {
                                checkBox.setSelected(false);
                                checkTitle.setSelected(false);
                            }
                        }

                        checBoxList.add(checkBox);
                        checkTitleList.add(checkTitle);
                        checkTitle.setText(filtersBean.label_lang);
                        // The list position is captured per row so the click handler knows which
                        // row was tapped.
                        final int finalJ = i;
                        checkItem.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Tapping the first, second or third option sets weexTypeId to a
                                // fixed value and fetches the configuration again with it; later
                                // options keep the current value.
                                if (finalJ == 0) {
                                    weexTypeId = "24";
                                } else if (finalJ == 1) {
                                    weexTypeId = "4";
                                } else if (finalJ == 2) {
                                    weexTypeId = "2";
                                }
                                firstRequest();
                                // Only the tapped row is selected. Only its choice (the DataBean's
                                // config_id plus the option's index and label) is stored under
                                // position, replacing any earlier one.
                                for (int k = 0; k < checBoxList.size(); k++) {
                                    if (k == finalJ) {
                                        checBoxList.get(k).setSelected(true);
                                        checkTitleList.get(k).setSelected(true);
                                        HouseListFilterBean mHouseListFilterBean = new HouseListFilterBean();
                                        mHouseListFilterBean.index = filtersBean.index;
                                        mHouseListFilterBean.config_id = mDataBean.config_id;
                                        mHouseListFilterBean.name = filtersBean.label_lang;
                                        mApp.singlemap.put(position, mHouseListFilterBean);
                                    } else {
                                        checBoxList.get(k).setSelected(false);
                                        checkTitleList.get(k).setSelected(false);
                                    }
                                }
                            }
                        });
                        typeItem.addView(checkItem);

                    }

                }

            } else {//SELECT：加减选择数目

                if (mDataBean.filters == null || mDataBean.filters.size() == 0) {
                    continue;
                } else {
                    final List<FilterConditionResult.DataBeanX.DataBean.FiltersBean> filtersBeanList = mDataBean.filters;
                    View integerItem = mInflater.inflate(R.layout.item_uncheck_houselist_filter, typeItem, false);
                    TextView tvIntergerTitle = (TextView) integerItem.findViewById(R.id.title);
                    TextView tvReduce = (TextView) integerItem.findViewById(R.id.tvReduce);
                    final TextView num = (TextView) integerItem.findViewById(R.id.num);
                    TextView tvPlus = (TextView) integerItem.findViewById(R.id.tvPlus);
                    tvIntergerTitle.setText(mDataBean.name_lang);

                    // A SELECT counter's choice is stored under a negative key built from position
                    // and j, while a single-choice list uses key position. The stored name and the
                    // option's list position are restored only when both index and config_id match.
                    final int mapKey = counterKey(position, j);
                    // Example: the stored entry has index 3 and this DataBean's config_id, and the
                    // option at list position 2 has index 3. That option matches, so num shows the
                    // stored name and its tag becomes 2. With no match, num keeps the first option
                    // and tag 0.
                    if (mApp.singlemap.size() != 0) {
                        if (mApp.singlemap.get(mapKey) != null) {
                            num.setText(filtersBeanList.get(0).label_lang);
                            num.setTag(0);
                            for (int i1 = 0; i1 < filtersBeanList.size(); i1++) {
                                if (mApp.singlemap.get(mapKey).index == filtersBeanList.get(i1).index && mApp.singlemap.get(mapKey).config_id == mDataBean.config_id) {
                                    num.setText(mApp.singlemap.get(mapKey).name);
                                    num.setTag(i1);
                                }
                            }
                        } else {//从来没有选择过默认第一个选项
                            num.setText(filtersBeanList.get(0).label_lang);
                            num.setTag(0);
                        }
                    } else {
                        num.setText(filtersBeanList.get(0).label_lang);
                        num.setTag(0);
                    }
                    //点击添加
                    final int finalJ = j;
                    tvPlus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // num's tag holds the list position, not the option's index. With
                            // three options, plus moves the tag from 0 to 1 to 2 and then does
                            // nothing; each step stores the new option under mapKey.
                            int tag = (int) num.getTag();
                            if (tag < filtersBeanList.size() - 1) {
                                tag = tag + 1;
                                num.setText(filtersBeanList.get(tag).label_lang);
                                num.setTag(tag);
                                HouseListFilterBean mHouseListFilterBean = new HouseListFilterBean();
                                mHouseListFilterBean.index = filtersBeanList.get(tag).index;
                                mHouseListFilterBean.config_id = mDataBean.config_id;
                                mHouseListFilterBean.name = filtersBeanList.get(tag).label_lang;
                                mApp.singlemap.put(mapKey, mHouseListFilterBean);
                                LogUtils.v("singlemap=" + mApp.singlemap.toString());
                            }
                        }
                    });
                    //点击减
                    tvReduce.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int tag = (int) num.getTag();
                            // Minus stops at list position 0 and likewise stores each step under
                            // mapKey.
                            if (tag > 0) {
                                tag--;
                                num.setText(filtersBeanList.get(tag).label_lang);
                                num.setTag(tag);
                                HouseListFilterBean mHouseListFilterBean = new HouseListFilterBean();
                                mHouseListFilterBean.index = filtersBeanList.get(tag).index;
                                mHouseListFilterBean.config_id = mDataBean.config_id;
                                mHouseListFilterBean.name = filtersBeanList.get(tag).label_lang;
                                mApp.singlemap.put(mapKey, mHouseListFilterBean);
                            }
                        }
                    });
                    typeItem.addView(integerItem);
                }
            }
        }
    }


    @Override
    public void onClick(View v) {
        // Search sends the merged parameter string and weexTypeId to listeners through the event
        // bus, then closes; both maps are kept for the next visit.
        if (v == searchBtn) {
            isSave = true;
            UpdateFilterParamsEvent mUpdateFilterParamsEvent = new UpdateFilterParamsEvent();
            mUpdateFilterParamsEvent.weexFilterParam = spliceParams(mApp.singlemap, mApp.moremap);
            mUpdateFilterParamsEvent.weexTypeId = weexTypeId;
            mUpdateFilterParamsEvent.isFromWeex = true;
            LogUtils.v("参数=" + spliceParams(mApp.singlemap, mApp.moremap));
            mEventBus.post(mUpdateFilterParamsEvent);
            finish();
        } else if (v == cancel) {
            finish();
        } else if (v == reset) {//清空筛选条件
            // Reset asks for confirmation first. Confirming sets weexTypeId back to "24", empties
            // both maps and fetches again, so the rebuilt rows fall back to their first options.
            new MaterialDialog.Builder(mActivity)
                    .content(R.string.reset_content)
                    .positiveText(R.string.confirm)
                    .negativeText(R.string.cancel)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            weexTypeId = "24";
                            mApp.moremap.clear();
                            mApp.singlemap.clear();
                            firstRequest();
                        }
                    })
                    .show();

        }
    }

    /**
     * 多选参数更新后刷新页面
     */
    @Override
    public void onEventMainThread(IEvent event) {
        // Other event types are ignored. An UpdateExpandParamsEvent redraws from the last reply so
        // the multi-choice counts reflect the current moremap.
        if (event instanceof UpdateExpandParamsEvent) {//当多选更新参数
            LogUtils.v("moremap=" + mApp.moremap.toString());
            updateUI();
        }
    }


    /**
     * SELECT 计数项的存储键，对每组 (position, j) 唯一且为负数
     */
    private int counterKey(int position, int j) {
        // Applies a Cantor pairing to position and j, then negates it and subtracts one. Every
        // result is therefore at most -1 and never collides with the non-negative position keys.
        // Example: position 2, j 1 gives 3·4/2 + 1 = 7, then -7 - 1 = -8; position 0, j 0 gives
        // -1.
        return -((position + j) * (position + j + 1) / 2 + j) - 1;
    }

    /**
     * 拼接参数，格式如 u{config_id}a{index}e{index}-...
     *
     * @param singleMap
     * @param moreMap
     */
    private String spliceParams(HashMap<Integer, HouseListFilterBean> singleMap, HashMap<Integer, List<HouseListFilterBean>> moreMap) {
        StringBuilder params = new StringBuilder();

        // With both maps null or empty the result is an empty string.
        if ((singleMap == null || singleMap.size() == 0) && (moreMap == null || moreMap.size() == 0)) {

            return "";
        }

        if (singleMap != null && singleMap.size() != 0) {
            // Each single entry adds u{config_id}a{index} and a dash, skipping entries whose index
            // is 0. Segment order follows HashMap iteration, not key order.
            for (HouseListFilterBean mHouseListFilterBean : singleMap.values()) {
                //index为0的item舍去;
                if (mHouseListFilterBean.index == 0) {
                    continue;
                }
                params.append("u" + mHouseListFilterBean.config_id + "a" + mHouseListFilterBean.index);
                params.append("-");
            }

        }

        if (moreMap != null && moreMap.size() != 0) {
            for (List<HouseListFilterBean> mList : moreMap.values()) {
                if (mList == null || mList.size() == 0) {
                    continue;
                }
                // A multi-choice list becomes one segment: the first entry supplies the config_id
                // and its index, and each later entry adds only e plus its index. Example: [7a1,
                // 7a4] becomes u7a1e4-.
                for (int mIndex = 0; mIndex < mList.size(); mIndex++) {
                    if (mIndex == 0) {

                        params.append("u" + mList.get(mIndex).config_id + "a" + mList.get(mIndex).index);
                    } else {

                        params.append("e" + mList.get(mIndex).index);
                    }

                }
                params.append("-");
            }
        }
        String tempStr = "";
        // The trailing dash is cut off. Example: single entries 5a2 and 6a0 plus the list [7a1,
        // 7a4] build u5a2-u7a1e4- and return u5a2-u7a1e4. When every entry was skipped, the
        // builder is empty and so is the result.
        if (!StringUtils.isKong(params.toString()) && params.toString().length() > 1) {
            tempStr = params.toString().substring(0, params.toString().length() - 1);
        }

        return tempStr;
    }
}

/*
 * Lets the user choose a source type, an age range, a sex and a city or school for filtering a
 * dynamic feed, then hands the choice to the rest of the app. initData restores a ShiYouTiaoJian
 * from the "DYNAMIC" preference as JSON through mGson, or starts a fresh one. initView turns its
 * values into preselected tag indices through updateUi and builds three tag adapters whose
 * listeners write each tap straight back into that shared object. A city or school picked in
 * ChooseCityOrSchoolActivity comes back as a CityOrSchoolEvent on the event bus. Confirm, or a
 * confirmed reset, saves the object, posts it in a DynamicFilterEvent and closes the screen.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.SPUtils;
import com.flexbox.adapter.OnFlexboxSubscribeListener;
import com.flexbox.adapter.RegisterFlowLayout;
import com.flexbox.adapter.StringTagView;
import com.flexbox.adapter.Tag2Adapter;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.MyConstants;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.events.CityOrSchoolEvent;
import com.braredex.uhouzzbuy.events.DynamicFilterEvent;
import com.braredex.uhouzzbuy.events.IEvent;
import com.braredex.uhouzzbuy.model.bean.City;
import com.braredex.uhouzzbuy.model.bean.CityOrSchoolParams;
import com.braredex.uhouzzbuy.model.bean.School;
import com.braredex.uhouzzbuy.utils.ScreenUtils;
import com.braredex.uhouzzbuy.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles clicks only for the confirm, reset and city-or-school views; tag taps arrive through the
 * adapter listeners set up in initTag.
 */
public class DynamicFilterActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 性别：ALL（全部）, MAN（男）, WOMAN（女）
     */
    public static final String ALL = "";
    /**
     * Codes stored in ShiYouTiaoJian.sex; updateUi maps ALL, MAN and WOMAN to tag positions 0, 1
     * and 2, the same order as items3 in initView.
     */
    public static final String MAN = "0";
    public static final String WOMAN = "1";
    @BindView(R.id.resetBtn)
    TextView mResetBtn;
    @BindView(R.id.flow_layout_source)
    RegisterFlowLayout flowLayoutSource;
    @BindView(R.id.flow_layout_age)
    RegisterFlowLayout flowLayoutAge;
    @BindView(R.id.flow_layout_sex)
    RegisterFlowLayout flowLayoutSex;
    @BindView(R.id.tv_city_or_school)
    TextView tvCityOrSchool;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    /**
     * Preselected tag index for each row; updateUi sets these from tiaoJian and initTag hands them
     * to the adapters, so updateUi has to run first.
     */
    private int sourceTypePosition = 0;
    private int agePosition = 0;
    private int sexPosition = 0;
    private List<String> selectItems;
    private StringTagAdapter adapter1;
    private StringTagAdapter adapter2;
    private StringTagAdapter adapter3;

    /**
     * The one filter object that the tag listeners, the city/school event handler and reset all
     * edit in place; it is what gets saved and posted.
     */
    public ShiYouTiaoJian tiaoJian;

    /**
     * 适用于搜索过滤的查询条件
     */
    public static class ShiYouTiaoJian implements Parcelable {
        /**
         * One of ALL, MAN or WOMAN.
         */
        public String sex = "";//性别
        public String age = "";//年龄
        public String countryId = "";//国家id
        public String cityId = "";//城市id
        public String cityName = "";//城市名称
        public String schoolid = "";//学校id
        public String schoolName = "";//学校名称
        /**
         * "0", "1" or "4", written by the source-type tags; the default "0" matches the no-limit
         * tag.
         */
        public String type = "0";//更新类型

        public ShiYouTiaoJian() {
        }

        @Override
        public String toString() {
            return "ShiYouTiaoJian{" +
                    "sex='" + sex + '\'' +
                    ", age='" + age + '\'' +
                    ", countryId='" + countryId + '\'' +
                    ", cityId='" + cityId + '\'' +
                    ", cityName='" + cityName + '\'' +
                    ", schoolid='" + schoolid + '\'' +
                    ", schoolName='" + schoolName + '\'' +
                    ", type='" + type + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Parcel strings are positional, so this write order must stay exactly the read order
            // in ShiYouTiaoJian(Parcel).
            dest.writeString(this.sex);
            dest.writeString(this.age);
            dest.writeString(this.countryId);
            dest.writeString(this.cityId);
            dest.writeString(this.cityName);
            dest.writeString(this.schoolid);
            dest.writeString(this.schoolName);
            dest.writeString(this.type);
        }

        /**
         * Reads the eight strings back in the order writeToParcel wrote them.
         */
        protected ShiYouTiaoJian(Parcel in) {
            this.sex = in.readString();
            this.age = in.readString();
            this.countryId = in.readString();
            this.cityId = in.readString();
            this.cityName = in.readString();
            this.schoolid = in.readString();
            this.schoolName = in.readString();
            this.type = in.readString();
        }

        /**
         * Required by Parcelable so the framework can rebuild instances and arrays from a Parcel.
         */
        public static final Creator<ShiYouTiaoJian> CREATOR = new Creator<ShiYouTiaoJian>() {
            @Override
            public ShiYouTiaoJian createFromParcel(Parcel source) {
                return new ShiYouTiaoJian(source);
            }

            @Override
            public ShiYouTiaoJian[] newArray(int size) {
                return new ShiYouTiaoJian[size];
            }
        };
    }


    @Override
    public void initData() {
        // The preference reads as "" when the key is absent; StringUtils.isKong decides whether to
        // parse the saved JSON or start from field defaults.
        String dynamic = SPUtils.getInstance().getString("DYNAMIC", "");
        if (!StringUtils.isKong(dynamic)) {
            tiaoJian = mGson.fromJson(dynamic, ShiYouTiaoJian.class);
        } else {
            tiaoJian = new ShiYouTiaoJian();
        }
    }

    @Override
    public void initView() {
        // Runs before initTag because it fills sourceTypePosition, agePosition and sexPosition,
        // which the adapters take as their default selection.
        updateUi();

        // List order fixes each tag's index: index 0 is the no-limit entry in every row, and the
        // source row's indices 0, 1, 2 match the type codes "0", "1", "4".
        List<String> items1 = new ArrayList<>();
        items1.add(getString(R.string.whitout_limit));
        items1.add(getString(R.string.dynamic));
        items1.add(getString(R.string.title_findroommate_str));

        List<String> items2 = new ArrayList<>();
        items2.add(getString(R.string.whitout_limit));
        // Age ranges are stored verbatim in tiaoJian.age, so these strings must match the literals
        // compared in updateUi.
        items2.add("18-22");
        items2.add("23-26");
        items2.add("27-35");
        items2.add("35+");

        List<String> items3 = new ArrayList<>();
        items3.add(getString(R.string.whitout_limit));
        items3.add(getString(R.string.man));
        items3.add(getString(R.string.woman));

        initTag(items1, items2, items3);

        tvCityOrSchool.setOnClickListener(this);
        mResetBtn.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);

    }

    @Override
    public void firstRequest(int requestCode) {

    }

    @Override
    protected int getLayoudId() {
        return R.layout.activity_filter;
    }

    @Override
    public String getTitleString() {
        return getString(R.string.filter);
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the bound fields, not by id.
        if (v == tvConfirm) {
            // Saving first lets initData restore the same choices the next time the screen opens;
            // the event carries the same object to subscribers.
            SPUtils.getInstance().put("DYNAMIC", mGson.toJson(tiaoJian));
            DynamicFilterEvent event = new DynamicFilterEvent();
            event.tiaoJian = tiaoJian;
            mEventBus.post(event);
            finish();
        } else if (v == tvCityOrSchool) {
            // The choice does not return as an activity result; it arrives later as a
            // CityOrSchoolEvent handled in onEventMainThread.
            Intent intent = new Intent(mActivity, ChooseCityOrSchoolActivity.class);
            intent.putExtra("srcType", 0);
            intent.putExtra("srcTypeParams", new CityOrSchoolParams());
            mActivity.startActivity(intent);
        } else if (v == mResetBtn) {
            // Reset takes effect only after the user confirms in the dialog; cancel keeps the
            // current filter.
            new MaterialDialog.Builder(mActivity)
                    .content(R.string.reset_dialog_str)
                    .positiveText(R.string.confirm)
                    .negativeText(R.string.cancel)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                            // A new instance already holds the field defaults, including sex as
                            // ALL; the assignments below set the same values again.
                            tiaoJian = new ShiYouTiaoJian();
                            tiaoJian.age = "";
                            tiaoJian.countryId = "";
                            tiaoJian.cityId = "";
                            tiaoJian.cityName = "";
                            tiaoJian.schoolid = "";
                            tiaoJian.schoolName = "";
                            tiaoJian.type = "0";
                            tvCityOrSchool.setText(getString(R.string.filter_all_str));
                            adapter1.notifyDataSetChanged();
                            adapter2.notifyDataSetChanged();
                            adapter3.notifyDataSetChanged();
                            // Like confirm, reset saves and broadcasts, so the cleared filter
                            // applies immediately instead of only on the next visit.
                            SPUtils.getInstance().put("DYNAMIC", mGson.toJson(tiaoJian));
                            DynamicFilterEvent event = new DynamicFilterEvent();
                            event.tiaoJian = tiaoJian;
                            mEventBus.post(event);
                            finish();
                        }
                    })
                    .show();

        }
    }

    /**
     * 初始化筛选标签
     *
     * @param items1 来源类型
     * @param items2 年龄
     * @param items3 性别
     */
    private void initTag(List<String> items1, List<String> items2, List<String> items3) {
        // Each listener reads only the first element of the selection list and matches it against
        // the same resource strings used to build the rows.
        adapter1 = new StringTagAdapter(this, items1, selectItems, sourceTypePosition);
        flowLayoutSource.setAdapter(adapter1);
        adapter1.setOnSubscribeListener(new OnFlexboxSubscribeListener<String>() {
            @Override
            public void onSubscribe(List<String> items) {
                // Example: tapping the third source tag gives the find-roommate text, so type
                // becomes "4"; the no-limit tag gives "0".
                if (items.get(0).equals(getString(R.string.whitout_limit))) {
                    tiaoJian.type = "0";
                } else if (items.get(0).equals(getString(R.string.dynamic))) {
                    tiaoJian.type = "1";
                } else if (items.get(0).equals(getString(R.string.title_findroommate_str))) {
                    tiaoJian.type = "4";
                }
            }
        });

        adapter2 = new StringTagAdapter(this, items2, selectItems, agePosition);
        flowLayoutAge.setAdapter(adapter2);
        adapter2.setOnSubscribeListener(new OnFlexboxSubscribeListener<String>() {
            @Override
            public void onSubscribe(List<String> items) {
                // No-limit stores "", any other tag stores its own text, for example "23-26".
                if (items.get(0).equals(getString(R.string.whitout_limit))) {
                    tiaoJian.age = "";
                } else {
                    tiaoJian.age = items.get(0);
                }
            }
        });


        adapter3 = new StringTagAdapter(this, items3, selectItems, sexPosition);
        flowLayoutSex.setAdapter(adapter3);
        adapter3.setOnSubscribeListener(new OnFlexboxSubscribeListener<String>() {
            @Override
            public void onSubscribe(List<String> items) {
                // Maps the tag text to the codes ALL, MAN or WOMAN; a text matching none leaves
                // sex unchanged.
                if (items.get(0).equals(getString(R.string.whitout_limit))) {
                    tiaoJian.sex = ALL;
                } else if (items.get(0).equals(getString(R.string.man))) {
                    tiaoJian.sex = MAN;
                } else if (items.get(0).equals(getString(R.string.woman))) {
                    tiaoJian.sex = WOMAN;
                }
            }
        });
    }

    /**
     * Matches and null-checks items by their text and builds one fixed-width StringTagView per
     * string.
     */
    class StringTagAdapter extends Tag2Adapter<StringTagView, String> {

        Context mContext;

        StringTagAdapter(Context context, List<String> ss, List<String> selectItems, int defaultSelectPosition) {
            super(context, ss, selectItems, defaultSelectPosition);
            mContext = context;
        }

        @Override
        protected boolean checkIsItemSame(StringTagView tagView, String item) {
            // TextUtils.equals also counts two nulls as the same item.
            return TextUtils.equals(tagView.getItem(), item);
        }

        @Override
        protected boolean checkIsItemNull(String item) {
            // TextUtils.isEmpty is true for both null and "".
            return TextUtils.isEmpty(item);
        }

        @Override
        protected StringTagView addTag(String s) {
            StringTagView stringTagView = new StringTagView(getContext());

            // Raw pixel padding, not dp, so the vertical spacing varies with screen density.
            stringTagView.setPadding(0, 20, 0, 20);
            TextView textView = stringTagView.getTextView();
            WindowManager wm = (WindowManager) getContext()
                    .getSystemService(Context.WINDOW_SERVICE);
            // Example: a 1080 px wide display with dp2px(60) = 180 px at 3x density gives (1080 -
            // 180) / 3 = 300 px per tag, three per row.
            int width = wm.getDefaultDisplay().getWidth();
            // 每行三个标签
            textView.setWidth((width - ScreenUtils.dp2px(mContext, 60)) / 3);
            // Text size is in dip so it scales with density like the width margin.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            textView.setGravity(Gravity.CENTER);

            // The default and selected looks come from fields inherited from Tag2Adapter, which
            // swaps between them as selection changes.
            stringTagView.setItemDefaultDrawable(itemDefaultDrawable);
            stringTagView.setItemSelectDrawable(itemSelectDrawable);

            stringTagView.setItemDefaultTextColor(itemDefaultTextColor);
            stringTagView.setItemSelectTextColor(itemSelectTextColor);
            stringTagView.setItem(s);
            return stringTagView;
        }
    }

    /**
     * 城市或者学校选择
     */
    @Override
    public void onEventMainThread(IEvent event) {
        // Only CityOrSchoolEvent is handled; other events on this bus are ignored here.
        if (event instanceof CityOrSchoolEvent) {
            CityOrSchoolEvent e = (CityOrSchoolEvent) event;
            if (e.mCityOrmSchool instanceof City) {
                City city = (City) e.mCityOrmSchool;
                if (city != null) {
                    // Choosing a city clears any school so the filter narrows by city alone; the
                    // label shows the city name.
                    tiaoJian.countryId = city.countryid;
                    tiaoJian.cityId = city.rid;
                    // MyConstants.isZh picks the Chinese or English name for both the stored value
                    // and the label.
                    if (MyConstants.isZh) {
                        tiaoJian.cityName = city.chinesecity;
                    } else {
                        tiaoJian.cityName = city.englishcity;
                    }
                    tiaoJian.schoolid = "";
                    tiaoJian.schoolName = "";
                    tvCityOrSchool.setText(tiaoJian.cityName);
                }
            } else if (e.mCityOrmSchool instanceof School) {
                School school = (School) e.mCityOrmSchool;
                if (school != null) {
                    // Choosing a school also sets its city so both ids are filled; countryId keeps
                    // its earlier value.
                    tiaoJian.schoolid = school.id;
                    tiaoJian.cityId = school.rid;
                    if (MyConstants.isZh) {
                        tiaoJian.schoolName = school.chinesename;
                        tiaoJian.cityName = school.chinesecity;
                    } else {
                        tiaoJian.schoolName = school.englishname;
                        tiaoJian.cityName = school.englishcity;
                    }
                    tvCityOrSchool.setText(tiaoJian.schoolName);
                } else {
                    tiaoJian.schoolid = "";
                    tiaoJian.schoolName = "";
                }
            }
        }
    }

    /**
     * Turns the saved filter back into tag indices and the location label; a value that matches no
     * branch leaves that position as it was, 0 on the first call.
     */
    private void updateUi() {

        if (tiaoJian.sex.equals(ALL)) {
            sexPosition = 0;
        } else if (tiaoJian.sex.equals(MAN)) {
            sexPosition = 1;
        } else if (tiaoJian.sex.equals(WOMAN)) {
            sexPosition = 2;
        }

        // Example: type "4" selects index 2, the find-roommate tag.
        if (!StringUtils.isKong(tiaoJian.type)) {
            if ("4".equals(tiaoJian.type)) {
                sourceTypePosition = 2;
            } else if ("0".equals(tiaoJian.type)) {
                sourceTypePosition = 0;
            } else if ("1".equals(tiaoJian.type)) {
                sourceTypePosition = 1;
            }
        }

        // Any age other than the four range strings, including "", keeps agePosition at 0, the
        // no-limit tag.
        if (tiaoJian.age.equals(getString(R.string.whitout_limit))) {
            agePosition = 0;
        } else if ("18-22".equals(tiaoJian.age)) {
            agePosition = 1;
        } else if ("23-26".equals(tiaoJian.age)) {
            agePosition = 2;
        } else if ("27-35".equals(tiaoJian.age)) {
            agePosition = 3;
        } else if ("35+".equals(tiaoJian.age)) {
            agePosition = 4;
        }

        // The label prefers the school name, then the city name, then the generic all-locations
        // text.
        if (!StringUtils.isKong(tiaoJian.schoolid)) {
            tvCityOrSchool.setText(tiaoJian.schoolName);
        } else {
            if (!StringUtils.isKong(tiaoJian.cityId)) {
                tvCityOrSchool.setText(tiaoJian.cityName);
            } else {
                tvCityOrSchool.setText(getString(R.string.filter_all_str));
            }
        }

    }

}

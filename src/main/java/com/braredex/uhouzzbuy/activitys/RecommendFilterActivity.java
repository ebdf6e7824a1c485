/*
 * Loads the saved filter into tiaoJian, reflects it in the sex buttons and the place text, and
 * changes it as the user picks. The place arrives through a CityOrSchoolEvent from the chooser
 * screen opened here; the sex is read from the buttons only on confirm. Confirm and reset both
 * save tiaoJian, post that same object and close, so the saved filter and the posted one match.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.MyConstants;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.events.CityOrSchoolEvent;
import com.braredex.uhouzzbuy.events.FindShiYouFilterEvent;
import com.braredex.uhouzzbuy.events.IEvent;
import com.braredex.uhouzzbuy.model.bean.City;
import com.braredex.uhouzzbuy.model.bean.CityOrSchoolParams;
import com.braredex.uhouzzbuy.model.bean.School;
import com.braredex.uhouzzbuy.utils.StringUtils;

import java.io.Serializable;

/**
 * Filter of the recommended roommates: the roommate's sex and a city or school. Confirm and reset
 * keep the filter as JSON under "FINDSHIYOU" and post it in a FindShiYouFilterEvent.
 */
public class RecommendFilterActivity extends BaseActivity implements View.OnClickListener {
    /** Where the filter is kept. */
    public static final String SAVE_KEY = "FINDSHIYOU";
    /**
     * The index of each button is the stored sex value: 0 any, 1 male, 2 female.
     */
    private static final int[] SEX_IDS = {R.id.rb_sex_any, R.id.rb_sex_male, R.id.rb_sex_female};

    /**
     * The conditions of the search: sex "" (any), "1" (male) or "2" (female), as in the
     * find-roommate post; the city or school chosen.
     */
    public static class ShiYouTiaoJian implements Serializable {
        public String sex = "";
        public String countryId = "";
        public String cityId = "";
        public String cityName = "";
        public String schoolid = "";
        public String schoolName = "";
    }

    private RadioGroup rgSex;
    private TextView tvCityOrSchool;
    private TextView tvConfirm;
    private TextView tvReset;
    /**
     * Set in initData and replaced by a fresh instance on reset.
     */
    public ShiYouTiaoJian tiaoJian;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoudId() {
        return R.layout.activity_recommend_filter;
    }

    @Override
    public String getTitleString() {
        return getString(R.string.filter);
    }

    @Override
    public void initData() {
        String json = SPUtils.getInstance().getString(SAVE_KEY, "");
        // With nothing saved a fresh filter with all fields empty is used.
        tiaoJian = StringUtils.isKong(json) ? new ShiYouTiaoJian() : mGson.fromJson(json, ShiYouTiaoJian.class);
    }

    @Override
    public void initView() {
        rgSex = (RadioGroup) findViewById(R.id.rg_sex);
        tvCityOrSchool = (TextView) findViewById(R.id.tv_city_or_school);
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        tvReset = (TextView) findViewById(R.id.resetBtn);
        tvCityOrSchool.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        tvReset.setOnClickListener(this);
        updateUi();
    }

    private void updateUi() {
        // An empty sex maps to 0; e.g. "2" gives 2 and checks rb_sex_female.
        int sex = StringUtils.isKong(tiaoJian.sex) ? 0 : StringUtils.toInt(tiaoJian.sex);
        // Values outside 0 to 2 fall back to the any button.
        rgSex.check(SEX_IDS[sex >= 0 && sex < SEX_IDS.length ? sex : 0]);
        updatePlace();
    }

    private void updatePlace() {
        // A school name wins over the city name; with neither the "all" text is shown.
        String place = !StringUtils.isKong(tiaoJian.schoolName) ? tiaoJian.schoolName : tiaoJian.cityName;
        tvCityOrSchool.setText(StringUtils.isKong(place) ? getString(R.string.filter_all_str) : place);
    }

    @Override
    public void firstRequest(int page) {
    }

    @Override
    public void onClick(View v) {
        if (v == tvCityOrSchool) {
            Intent intent = new Intent(mActivity, ChooseCityOrSchoolActivity.class);
            intent.putExtra("srcType", 0);
            // The choice comes back as a CityOrSchoolEvent handled in onEventMainThread, not as an
            // activity result.
            intent.putExtra("srcTypeParams", new CityOrSchoolParams());
            startActivity(intent);
        } else if (v == tvConfirm || v == tvReset) {
            if (v == tvReset) {
                // Reset ignores the buttons and the place: every field becomes empty.
                tiaoJian = new ShiYouTiaoJian();
            } else {
                // Starts empty so the any button, index 0, which the loop skips, leaves sex "".
                tiaoJian.sex = "";
                for (int i = 1; i < SEX_IDS.length; i++) {
                    // E.g. the male button checked gives sex "1".
                    if (rgSex.getCheckedRadioButtonId() == SEX_IDS[i]) {
                        tiaoJian.sex = String.valueOf(i);
                    }
                }
            }
            // Saved before posting so a later initData reads the same filter that listeners
            // received.
            SPUtils.getInstance().put(SAVE_KEY, mGson.toJson(tiaoJian));
            FindShiYouFilterEvent event = new FindShiYouFilterEvent();
            event.tiaoJian = tiaoJian;
            mEventBus.post(event);
            finish();
        }
    }

    @Override
    public void onEventMainThread(IEvent event) {
        super.onEventMainThread(event);
        if (event instanceof CityOrSchoolEvent) {
            Object choice = ((CityOrSchoolEvent) event).mCityOrmSchool;
            if (choice instanceof City) {
                City city = (City) choice;
                tiaoJian.countryId = city.countryid;
                tiaoJian.cityId = city.rid;
                tiaoJian.cityName = MyConstants.isZh ? city.chinesecity : city.englishcity;
                // Picking a city clears the school so updatePlace shows the city name.
                tiaoJian.schoolid = "";
                tiaoJian.schoolName = "";
            } else if (choice instanceof School) {
                School school = (School) choice;
                tiaoJian.countryId = school.countryid;
                tiaoJian.schoolid = school.id;
                tiaoJian.cityId = school.rid;
                tiaoJian.schoolName = MyConstants.isZh ? school.chinesename : school.englishname;
                // For a school its city is kept too; both names follow the app's language chosen
                // by MyConstants.isZh.
                tiaoJian.cityName = MyConstants.isZh ? school.chinesecity : school.englishcity;
            }
            updatePlace();
        }
    }
}

/*
 * Gathers what a roommate post needs before its next step: roomType and the place stored in bean.
 * The place can come from a schoolBean extra, from a CityOrSchoolEvent after the chooser screen,
 * or from the bean loaded when editing; each path sets cityId, countryId, the name and
 * coordinates, and updateUi redraws the rows from roomType and bean. On next, both checks must
 * pass; then bean goes through FindRoomMateSubmitActivity.saveBean and the type into SPUtils under
 * TYPE_KEY before the next screen starts. A FindRoommateFinishEvent closes the screen.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.MyConstants;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.events.CityOrSchoolEvent;
import com.braredex.uhouzzbuy.events.FindRoommateFinishEvent;
import com.braredex.uhouzzbuy.events.IEvent;
import com.braredex.uhouzzbuy.model.bean.City;
import com.braredex.uhouzzbuy.model.bean.CityOrSchoolParams;
import com.braredex.uhouzzbuy.model.bean.FindRoommateSubmitBean;
import com.braredex.uhouzzbuy.model.bean.School;
import com.braredex.uhouzzbuy.model.bean.SchoolsBean;
import com.braredex.uhouzzbuy.utils.StringUtils;

/**
 * First step of a find-roommate post: the roommate type (a room to share, "2", or looking for a
 * room together, "1"; extra "roomType"), the school or city the room is near (extra "schoolBean",
 * or chosen in ChooseCityOrSchoolActivity) and its country. Next goes through the room's steps
 * (FindRoommateStepActivity) for type 2, or straight to FindRoomMateSubmitActivity for type 1.
 * When editing (extras isEdit, custRoommateId) the post saved by MyFindRoomMateDetailActivity is
 * taken up again.
 */
public class FindRoommateTypeActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_roommate_type)
    TextView tvRoommateType;
    @BindView(R.id.tv_room_addr)
    TextView tvRoomAddr;
    @BindView(R.id.tv_next_step)
    TextView tvNextStep;
    @BindView(R.id.mBottom)
    View mBottom;
    @BindView(R.id.tv_school)
    TextView tvSchool;

    private boolean isEdit = false;
    private String custRoommateId;
    /**
     * "" means no type chosen yet; "2" is a room to share and "1" is looking for a room, matching
     * the dialog's item order.
     */
    private String roomType = "";
    /**
     * Holds the post across the steps; it is handed on through saveBean, not as an intent extra.
     */
    private FindRoommateSubmitBean bean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoudId() {
        return R.layout.activity_find_roommate_type;
    }

    @Override
    public String getTitleString() {
        return getString(R.string.title_findroommate_str);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        isEdit = intent.getBooleanExtra("isEdit", false);
        custRoommateId = intent.getStringExtra("custRoommateId");
        // Keeping roomType at "" instead of null lets the equals and isKong checks below work on
        // any intent.
        if (intent.hasExtra("roomType") && intent.getStringExtra("roomType") != null) {
            roomType = intent.getStringExtra("roomType");
        }
        // A new post starts empty; an edited one was saved by the detail screen just before.
        if (isEdit) {
            bean = FindRoomMateSubmitActivity.loadBean();
        } else {
            bean = new FindRoommateSubmitBean();
        }
        // A schoolBean only seeds a new post; when editing, the saved bean's place is kept.
        SchoolsBean schoolsBean = intent.getParcelableExtra("schoolBean");
        if (!isEdit && schoolsBean != null) {
            bean.cityId = schoolsBean.id;
            bean.countryId = schoolsBean.country_id;
            bean.cityOrschool = MyConstants.isZh ? schoolsBean.chinesename : schoolsBean.englishname;
            // posx becomes the latitude and posy the longitude.
            bean.latitude = parse(schoolsBean.posx);
            bean.longitude = parse(schoolsBean.posy);
        }
    }

    /**
     * Turns a coordinate text into a double, giving 0 for empty or unparsable text instead of
     * throwing: "51.5" gives 51.5, "abc" gives 0.
     */
    private static double parse(String s) {
        try {
            return StringUtils.isKong(s) ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void initView() {
        tvRoommateType.setOnClickListener(this);
        tvSchool.setOnClickListener(this);
        tvRoomAddr.setOnClickListener(this);
        tvNextStep.setOnClickListener(this);
        updateUi();
    }

    /**
     * Any roomType other than "1" or "2" shows the choose-type prompt.
     */
    private void updateUi() {
        if ("2".equals(roomType)) {
            tvRoommateType.setText(R.string.find_roommate_type_has_room);
        } else if ("1".equals(roomType)) {
            tvRoommateType.setText(R.string.find_roommate_type_no_room);
        } else {
            tvRoommateType.setText(R.string.find_roommate_choose_type);
        }
        tvSchool.setText(StringUtils.isKong(bean.cityOrschool) ? getString(R.string.find_roommate_choose_school) : bean.cityOrschool);
        // The address row shows countryName, which only a chooser pick sets; a schoolBean extra
        // leaves it empty, so the hint stays until then.
        tvRoomAddr.setText(StringUtils.isKong(bean.countryName) ? getString(R.string.find_roommate_room_addr_hint) : bean.countryName);
    }

    @Override
    public void firstRequest(int page) {
    }

    @Override
    public void onClick(View v) {
        if (v == tvRoommateType) {
            String[] types = {getString(R.string.find_roommate_type_has_room), getString(R.string.find_roommate_type_no_room)};
            new AlertDialog.Builder(this).setItems(types, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Item 0 is the has-room text, so it maps to "2"; item 1 maps to "1".
                    roomType = which == 0 ? "2" : "1";
                    updateUi();
                }
            }).show();
        } else if (v == tvSchool || v == tvRoomAddr) {
            // The school row and the address row open the same chooser; its pick comes back as a
            // CityOrSchoolEvent, not as an activity result.
            Intent intent = new Intent(mActivity, ChooseCityOrSchoolActivity.class);
            intent.putExtra("srcType", 0);
            intent.putExtra("srcTypeParams", new CityOrSchoolParams());
            startActivity(intent);
        } else if (v == tvNextStep) {
            // The type is checked before the place, and nothing is saved unless both are set.
            if (StringUtils.isKong(roomType)) {
                ToastUtils.showShort(R.string.find_roommate_choose_type);
                return;
            }
            if (StringUtils.isKong(bean.cityId)) {
                ToastUtils.showShort(R.string.find_roommate_choose_school);
                return;
            }
            // Saved before the next screen starts, so that screen finds the current bean and type.
            FindRoomMateSubmitActivity.saveBean(bean);
            SPUtils.getInstance().put(FindRoomMateSubmitActivity.TYPE_KEY, roomType);
            // Type "2" goes through the room steps first; type "1" goes straight to the submit
            // screen.
            Intent intent = new Intent(mActivity, "2".equals(roomType) ? FindRoommateStepActivity.class : FindRoomMateSubmitActivity.class);
            intent.putExtra("isEdit", isEdit);
            intent.putExtra("custRoommateId", custRoommateId);
            startActivity(intent);
        }
    }

    @Override
    public void onEventMainThread(IEvent event) {
        super.onEventMainThread(event);
        if (event instanceof CityOrSchoolEvent) {
            Object choice = ((CityOrSchoolEvent) event).mCityOrmSchool;
            if (choice instanceof City) {
                City city = (City) choice;
                bean.cityId = city.rid;
                bean.countryId = city.countryid;
                bean.cityOrschool = MyConstants.isZh ? city.chinesecity : city.englishcity;
                bean.countryName = MyConstants.isZh ? city.chinesecountry : city.englishcountry;
                // A City has no coordinates, so both are reset to 0 and an earlier school's
                // position does not stay on the post.
                bean.latitude = 0;
                bean.longitude = 0;
            } else if (choice instanceof School) {
                School school = (School) choice;
                bean.cityId = school.id;
                bean.countryId = school.countryid;
                bean.cityOrschool = MyConstants.isZh ? school.chinesename : school.englishname;
                bean.countryName = MyConstants.isZh ? school.chinesecountry : school.englishcountry;
                bean.latitude = parse(school.posx);
                bean.longitude = parse(school.posy);
            }
            updateUi();
        } else if (event instanceof FindRoommateFinishEvent) {
            finish();
        }
    }
}

/*
 * Collects the wished-for roommate's sex, age ranges and lease term for a room-sharing post,
 * pre-filled from the saved post. Each choice is kept by index: sex as 0 to 2 in the order of
 * SEX_IDS, ages as a map from box index 0 to 4 to its checked state. Next reloads the saved post,
 * writes these fields, saves it and posts the next-step event.
 */
package com.braredex.uhouzzbuy.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.braredex.uhouzzbuy.BaseFragment;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.activitys.FindRoomMateSubmitActivity;
import com.braredex.uhouzzbuy.events.FindRoommateNextStepEvent;
import com.braredex.uhouzzbuy.model.bean.FindRoommateSubmitBean;
import java.util.HashMap;

/**
 * Step 2: the roommate wished for: sex (any, male, female), age ranges (any, 18-22, 23-26, 27-35, 35+) and the lease term in months.
 */
public class FindRoommatePeopleInforFragmemt extends BaseFragment implements View.OnClickListener {
    private View rootView;
    private TextView tvNext;
    private RadioGroup rgSex;
    private EditText etLeaseTerm;
    /**
     * Box 0 is "any" and boxes 1 to 4 are the ranges in AGE_IDS order; the map saved in onClick
     * uses the same indexes.
     */
    private final CheckBox[] ages = new CheckBox[5];
    private static final int[] AGE_IDS = {R.id.cb_age_any, R.id.cb_age_1, R.id.cb_age_2, R.id.cb_age_3, R.id.cb_age_4};
    private static final int[] SEX_IDS = {R.id.rb_sex_any, R.id.rb_sex_male, R.id.rb_sex_female};

    public static FindRoommatePeopleInforFragmemt newInstance() {
        return new FindRoommatePeopleInforFragmemt();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_find_roommate_people, container, false);
        tvNext = (TextView) rootView.findViewById(R.id.tv_next_step);
        tvNext.setOnClickListener(this);
        initView(FindRoomMateSubmitActivity.loadBean());
        return rootView;
    }

    private void initView(FindRoommateSubmitBean bean) {
        rgSex = (RadioGroup) rootView.findViewById(R.id.rg_sex);
        etLeaseTerm = (EditText) rootView.findViewById(R.id.et_lease_term);
        for (int i = 0; i < ages.length; i++) {
            ages[i] = (CheckBox) rootView.findViewById(AGE_IDS[i]);
            // With no saved map only box 0 ("any") starts checked; with a map, a missing or false
            // entry leaves a box unchecked.
            ages[i].setChecked(bean.selectAgeMap == null ? i == 0 : Boolean.TRUE.equals(bean.selectAgeMap.get(i)));
        }
        // A saved position outside 0 to 2, such as -1 or 3, falls back to the first button.
        rgSex.check(SEX_IDS[bean.sexPosition >= 0 && bean.sexPosition < SEX_IDS.length ? bean.sexPosition : 0]);
        etLeaseTerm.setText(bean.leaseTerm);
    }

    @Override
    public void firstRequest(int page) {
    }

    @Override
    public void onClick(View v) {
        if (v == tvNext) {
            // Reloading the post first keeps the fields other steps saved.
            FindRoommateSubmitBean bean = FindRoomMateSubmitActivity.loadBean();
            int sex = 0;
            // The checked button's id is matched against SEX_IDS to get its index; with none
            // checked no id matches and sex stays 0.
            for (int i = 0; i < SEX_IDS.length; i++) {
                if (rgSex.getCheckedRadioButtonId() == SEX_IDS[i]) {
                    sex = i;
                }
            }
            bean.sexPosition = sex;
            // The same index is saved twice: as sexPosition to restore the buttons and as the
            // string sex, so choosing female gives 2 and "2".
            bean.sex = String.valueOf(sex);
            // The map is rebuilt with all five keys each time, so boxes 0 and 2 checked saves true
            // at 0 and 2 and false at 1, 3 and 4.
            bean.selectAgeMap = new HashMap<>(10);
            for (int i = 0; i < ages.length; i++) {
                bean.selectAgeMap.put(i, ages[i].isChecked());
            }
            bean.leaseTerm = etLeaseTerm.getText().toString().trim();
            FindRoomMateSubmitActivity.saveBean(bean);
            mEventBus.post(new FindRoommateNextStepEvent());
        }
    }
}

/*
 * Shows six facility checkboxes for a room-sharing post and saves the checked ones as a
 * comma-joined list of ids 1 to 6. Checkbox i stands for id i+1, both when the saved list ticks
 * the boxes and when Next rebuilds it. Next loads the saved post afresh, sets only facilityIds,
 * saves it and posts the next-step event.
 */
package com.braredex.uhouzzbuy.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.braredex.uhouzzbuy.BaseFragment;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.activitys.FindRoomMateSubmitActivity;
import com.braredex.uhouzzbuy.events.FindRoommateNextStepEvent;
import com.braredex.uhouzzbuy.model.bean.FindRoommateSubmitBean;
import com.braredex.uhouzzbuy.utils.StringUtils;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Step 4 of a room to share: the facilities the room has, kept as their ids (1 to 6) joined by commas.
 */
public class FindRoommateFacilitiesFragmemt extends BaseFragment implements View.OnClickListener {
    private View rootView;
    private TextView tvNext;
    /**
     * The order here fixes the id of each box: the first id is facility 1 and the sixth is
     * facility 6.
     */
    private static final int[] FACILITY_IDS = {R.id.cb_facility_1, R.id.cb_facility_2, R.id.cb_facility_3,
            R.id.cb_facility_4, R.id.cb_facility_5, R.id.cb_facility_6};
    private final CheckBox[] facilities = new CheckBox[FACILITY_IDS.length];

    public static FindRoommateFacilitiesFragmemt newInstance() {
        return new FindRoommateFacilitiesFragmemt();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_find_roommate_facilities, container, false);
        tvNext = (TextView) rootView.findViewById(R.id.tv_next_step);
        tvNext.setOnClickListener(this);
        initView(FindRoomMateSubmitActivity.loadBean());
        return rootView;
    }

    private void initView(FindRoommateSubmitBean bean) {
        // A saved "1,4" checks the first and fourth boxes; an empty or missing value checks none.
        // Matching is on whole parts, so "1,4" does not also check a sixth box.
        List<String> chosen = StringUtils.isKong(bean.facilityIds) ? new ArrayList<String>() : Arrays.asList(bean.facilityIds.split(","));
        for (int i = 0; i < facilities.length; i++) {
            // The boxes are found here, so onClick depends on this having run in onCreateView.
            facilities[i] = (CheckBox) rootView.findViewById(FACILITY_IDS[i]);
            facilities[i].setChecked(chosen.contains(String.valueOf(i + 1)));
        }
    }

    @Override
    public void firstRequest(int page) {
    }

    @Override
    public void onClick(View v) {
        if (v == tvNext) {
            // The post is reloaded before changing it, so fields saved by other steps are kept.
            FindRoommateSubmitBean bean = FindRoomMateSubmitActivity.loadBean();
            List<String> chosen = new ArrayList<>();
            for (int i = 0; i < facilities.length; i++) {
                if (facilities[i].isChecked()) {
                    chosen.add(String.valueOf(i + 1));
                }
            }
            // The second and fifth boxes checked give "2,5"; none checked gives an empty string.
            bean.facilityIds = android.text.TextUtils.join(",", chosen);
            FindRoomMateSubmitActivity.saveBean(bean);
            mEventBus.post(new FindRoommateNextStepEvent());
        }
    }
}

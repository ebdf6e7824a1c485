/*
 * Asks for the room's address and postcode in a room-sharing post, pre-filled from the saved post.
 * Next requires a non-blank address, then stores both trimmed values, saves the post and posts the
 * next-step event.
 */
package com.braredex.uhouzzbuy.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.braredex.uhouzzbuy.BaseFragment;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.activitys.FindRoomMateSubmitActivity;
import com.braredex.uhouzzbuy.events.FindRoommateNextStepEvent;
import com.braredex.uhouzzbuy.model.bean.FindRoommateSubmitBean;
import com.braredex.uhouzzbuy.utils.StringUtils;

/**
 * Step 1 of a room to share: where the room is, its address and postcode.
 */
public class FindRoommateMapFragmemt extends BaseFragment implements View.OnClickListener {
    private View rootView;
    private TextView tvNext;
    private EditText etAddress;
    private EditText etZipcode;

    public static FindRoommateMapFragmemt newInstance() {
        return new FindRoommateMapFragmemt();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_find_roommate_map, container, false);
        tvNext = (TextView) rootView.findViewById(R.id.tv_next_step);
        tvNext.setOnClickListener(this);
        initView(FindRoomMateSubmitActivity.loadBean());
        return rootView;
    }

    /**
     * The fields are found here and filled from the saved post, so coming back to this step shows
     * what was entered before.
     */
    private void initView(FindRoommateSubmitBean bean) {
        etAddress = (EditText) rootView.findViewById(R.id.et_address);
        etZipcode = (EditText) rootView.findViewById(R.id.et_zipcode);
        etAddress.setText(bean.address);
        etZipcode.setText(bean.zipcode);
    }

    @Override
    public void firstRequest(int page) {
    }

    @Override
    public void onClick(View v) {
        if (v == tvNext) {
            // The post is loaded afresh so the other steps' fields are carried through the save.
            FindRoommateSubmitBean bean = FindRoomMateSubmitActivity.loadBean();
            String address = etAddress.getText().toString().trim();
            // An address of only spaces trims to empty, so the step shows a toast and stays,
            // saving nothing.
            if (StringUtils.isKong(address)) {
                ToastUtils.showShort(R.string.find_roommate_address_empty);
                return;
            }
            bean.address = address;
            // The postcode has no check and may be saved empty.
            bean.zipcode = etZipcode.getText().toString().trim();
            FindRoomMateSubmitActivity.saveBean(bean);
            mEventBus.post(new FindRoommateNextStepEvent());
        }
    }
}

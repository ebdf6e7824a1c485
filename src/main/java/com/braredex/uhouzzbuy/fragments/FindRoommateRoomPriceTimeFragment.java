/*
 * Prefills the rent, deposit and move-in date fields from FindRoomMateSubmitActivity.loadBean().
 * On the next-step click it loads the bean again, copies the three trimmed texts into it, saves it
 * with saveBean and posts FindRoommateNextStepEvent. Only the rent is required, and all three
 * values are kept as text.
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
 * Step 3 of a room to share: the rent, the deposit and the move-in date. The argument isEdit tells that a saved post is being changed.
 */
public class FindRoommateRoomPriceTimeFragment extends BaseFragment implements View.OnClickListener {
    private View rootView;
    private TextView tvNext;
    private EditText etPrice;
    private EditText etDeposit;
    private EditText etCheckInTime;

    public static FindRoommateRoomPriceTimeFragment newInstance() {
        return new FindRoommateRoomPriceTimeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_find_roommate_price_time, container, false);
        tvNext = (TextView) rootView.findViewById(R.id.tv_next_step);
        tvNext.setOnClickListener(this);
        // This runs after the inflate so that initView can find its fields in rootView.
        initView(FindRoomMateSubmitActivity.loadBean());
        return rootView;
    }

    private void initView(FindRoommateSubmitBean bean) {
        etPrice = (EditText) rootView.findViewById(R.id.et_price);
        etDeposit = (EditText) rootView.findViewById(R.id.et_deposit);
        etCheckInTime = (EditText) rootView.findViewById(R.id.et_check_in_time);
        // A null value in the bean leaves the field empty, because TextView.setText treats null as
        // empty text.
        etPrice.setText(bean.price);
        etDeposit.setText(bean.deposit);
        etCheckInTime.setText(bean.checkInTime);
    }

    /**
     * This step loads nothing from the network, so the page argument is unused.
     */
    @Override
    public void firstRequest(int page) {
    }

    @Override
    public void onClick(View v) {
        if (v == tvNext) {
            FindRoommateSubmitBean bean = FindRoomMateSubmitActivity.loadBean();
            String price = etPrice.getText().toString().trim();
            // The only check is that the trimmed rent is not empty. If it is empty, a toast is
            // shown, and neither the bean nor the event bus is touched.
            if (StringUtils.isKong(price)) {
                ToastUtils.showShort(R.string.find_roommate_price_empty);
                return;
            }
            bean.price = price;
            // The deposit and move-in date are optional, and either may be stored as an empty
            // string.
            bean.deposit = etDeposit.getText().toString().trim();
            bean.checkInTime = etCheckInTime.getText().toString().trim();
            FindRoomMateSubmitActivity.saveBean(bean);
            // The event is posted after saveBean, so whatever handles it and loads the bean sees
            // this step's rent, deposit and date.
            mEventBus.post(new FindRoommateNextStepEvent());
        }
    }
}

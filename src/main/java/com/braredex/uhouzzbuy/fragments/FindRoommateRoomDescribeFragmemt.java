/*
 * Prefills the title and description fields from the bean returned by
 * FindRoomMateSubmitActivity.loadBean(). On the next-step click it loads the bean again, writes
 * the trimmed texts into it, stores it with saveBean and posts FindRoommateNextStepEvent on the
 * event bus. The title is required and the description may be left empty.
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
 * Step 5 of a room to share: the post's title and a description of the room.
 */
public class FindRoommateRoomDescribeFragmemt extends BaseFragment implements View.OnClickListener {
    private View rootView;
    private TextView tvNext;
    private EditText etTitle;
    private EditText etAbout;

    public static FindRoommateRoomDescribeFragmemt newInstance() {
        return new FindRoommateRoomDescribeFragmemt();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_find_roommate_describe, container, false);
        tvNext = (TextView) rootView.findViewById(R.id.tv_next_step);
        tvNext.setOnClickListener(this);
        // initView looks up its fields in rootView, so it has to run after the inflate above.
        initView(FindRoomMateSubmitActivity.loadBean());
        return rootView;
    }

    private void initView(FindRoommateSubmitBean bean) {
        etTitle = (EditText) rootView.findViewById(R.id.et_title);
        etAbout = (EditText) rootView.findViewById(R.id.et_about);
        // TextView.setText treats null as empty text, so a bean with no saved title or description
        // opens with blank fields.
        etTitle.setText(bean.title);
        etAbout.setText(bean.about);
    }

    @Override
    public void firstRequest(int page) {
    }

    @Override
    public void onClick(View v) {
        if (v == tvNext) {
            FindRoommateSubmitBean bean = FindRoomMateSubmitActivity.loadBean();
            String title = etTitle.getText().toString().trim();
            // An empty trimmed title shows a toast and returns before anything is saved or posted.
            // For example, a title of only spaces trims to "" and is refused.
            if (StringUtils.isKong(title)) {
                ToastUtils.showShort(R.string.find_roommate_title_empty);
                return;
            }
            bean.title = title;
            bean.about = etAbout.getText().toString().trim();
            FindRoomMateSubmitActivity.saveBean(bean);
            // The event is posted only after saveBean, so a listener that loads the bean next
            // finds this step's values.
            mEventBus.post(new FindRoommateNextStepEvent());
        }
    }
}

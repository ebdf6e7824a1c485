/*
 * Activity that hosts MyFollowListFragment in the layout's fragment container. onCreate adds the
 * fragment in a transaction after the base setup, passing true and the current conversationId.
 * conversationId is only assigned in initData, and only when the launching intent has that extra.
 */
package com.braredex.uhouzzbuy.activitys;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.fragments.MyFollowListFragment;

public class MyFollowActivity extends BaseActivity {

    String conversationId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // The fragment gets whatever conversationId holds at this moment, which is null unless
            // initData has already run with the extra present.
            fragmentTransaction.add(R.id.fragment, MyFollowListFragment.newInstance(true, conversationId));
            fragmentTransaction.commit();
        } catch (Exception e) {
            // A failed transaction is only printed, which leaves the container empty.
            e.printStackTrace();
        }
    }

    @Override
    public void initData() {
        if (getIntent() != null && getIntent().hasExtra("conversationId")) {
            conversationId = getIntent().getStringExtra("conversationId");
        }
    }

    @Override
    public String getTitleString() {
        // Returns null, so no title string comes from this screen.
        return null;
    }

    @Override
    protected int getLayoudId() {
        return R.layout.activity_my_follow;
    }

    @Override
    public void initView() {

    }

    @Override
    public void firstRequest(int type) {

    }

}

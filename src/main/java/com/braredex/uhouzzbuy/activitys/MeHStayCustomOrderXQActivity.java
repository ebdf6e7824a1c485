package com.braredex.uhouzzbuy.activitys;

import com.braredex.uhouzzbuy.R;

/**
 * Detail of a homestay or custom-service order ("object" orderid, "object1" order type): the same
 * detail, payment and progress as a house order's (MeOrderXQActivity), under its own title.
 */
public class MeHStayCustomOrderXQActivity extends MeOrderXQActivity {
    @Override
    public String getTitleString() {
        return getString(R.string.title_MeHStayCustomOrderXQActivity);
    }
}

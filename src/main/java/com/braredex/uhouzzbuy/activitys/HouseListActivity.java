/*
 * Lists the houses of the saved place in two tabs and filters them by price, distance, facilities
 * and district. initData fixes the house type and builds two FilterParam objects, one per tab.
 * initView builds the tabs over them and calls firstRequest, which fetches the filter options into
 * mConditionResult. A click on a filter label opens that filter's screen with the fetched options.
 * The screen's answer comes back as an event on the main thread, which writes the value into both
 * FilterParam objects, relabels the bar and posts UpdateHouseListEvent.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.MyConstants;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.adapters.HousePagerAdapter;
import com.braredex.uhouzzbuy.events.UpdateDistanceParamsEvent;
import com.braredex.uhouzzbuy.events.UpdateDistrictParamsEvent;
import com.braredex.uhouzzbuy.events.UpdateFacilitiesParamsEvent;
import com.braredex.uhouzzbuy.events.UpdateHouseListEvent;
import com.braredex.uhouzzbuy.events.UpdatePriceParamsEvent;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.BuyConditionResult;
import com.braredex.uhouzzbuy.model.bean.FilterParam;
import com.braredex.uhouzzbuy.utils.StringUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The house list of the place saved in SPUtils (cid, rid, SchoolId): two tabs by house type (from
 * the TYPEID extra: "3"/"1" give apartments and private rentals, others new and resale homes),
 * and a filter bar whose screens (price, distance, facilities, district) answer with their
 * Update*ParamsEvent; each answer updates the filters and reloads the lists.
 */
public class HouseListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The house type is "3" when the TYPEID extra is empty. The same value goes to both
     * FilterParam objects and to the filter-option request.
     */
    public String typeId;
    public String rentType;
    public String conversationId;
    /**
     * Filters of the first tab; it is also the one handed to every filter screen and posted in
     * UpdateHouseListEvent.
     */
    public FilterParam filterParam1;
    /**
     * Filters of the second tab; every event handler writes the same values into it as into
     * filterParam1.
     */
    public FilterParam filterParam2;
    /**
     * Null until the filter-option request succeeds with code 0; onClick opens no filter screen
     * while it or its data is null.
     */
    public BuyConditionResult mConditionResult;
    public HousePagerAdapter mPagerAdapter;
    public SlidingTabLayout tabLayout;
    public ViewPager viewPager;
    public TextView tvPrice;
    public TextView tvDistance;
    public TextView tvFacility;
    public TextView tvDistrict;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoudId() {
        return R.layout.activity_house_list;
    }

    @Override
    public String getTitleString() {
        // The key depends on MyConstants.isZh: "SchoolName" in Chinese, "SchoolName_en" otherwise,
        // both defaulting to "".
        String school = SPUtils.getInstance().getString(MyConstants.isZh ? "SchoolName" : "SchoolName_en", "");
        // Falls back from school name to city name to the fixed title, taking the first one that
        // StringUtils.isKong does not reject.
        if (!StringUtils.isKong(school)) {
            return school;
        }
        String city = SPUtils.getInstance().getString(MyConstants.isZh ? "CityName" : "CityName_en", "");
        return StringUtils.isKong(city) ? getString(R.string.house_list_title) : city;
    }

    @Override
    public void initData() {
        typeId = getIntent().getStringExtra("TYPEID");
        if (StringUtils.isKong(typeId)) {
            typeId = "3";
        }
        rentType = getIntent().getStringExtra("rent_type");
        conversationId = getIntent().getStringExtra("conversationId");
        filterParam1 = new FilterParam();
        filterParam1.typeId = typeId;
        filterParam2 = new FilterParam();
        filterParam2.typeId = typeId;
    }

    @Override
    public void initView() {
        tabLayout = (SlidingTabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        tvDistance = (TextView) findViewById(R.id.tv_distance);
        tvFacility = (TextView) findViewById(R.id.tv_facility);
        tvDistrict = (TextView) findViewById(R.id.tv_district);
        tvPrice.setOnClickListener(this);
        tvDistance.setOnClickListener(this);
        tvFacility.setOnClickListener(this);
        tvDistrict.setOnClickListener(this);

        List<String> titles = new ArrayList<>();
        // Types "3" and "1" are rentals and get the apartment and private tabs; any other type,
        // such as "2", gets the new and resale tabs.
        boolean rent = typeId.equals("3") || typeId.equals("1");
        titles.add(getString(rent ? R.string.house_list_tab_apartment : R.string.type_new_house_txt));
        titles.add(getString(rent ? R.string.house_list_tab_private : R.string.type_old_house_txt));
        mPagerAdapter = new HousePagerAdapter(getSupportFragmentManager(), titles, filterParam1, filterParam2, conversationId);
        viewPager.setAdapter(mPagerAdapter);
        // Type "1" (private rentals) and "2" (resale) are the second tab.
        if (typeId.equals("1") || typeId.equals("2")) {
            viewPager.setCurrentItem(1, false);
        }
        tabLayout.setViewPager(viewPager, titles.toArray(new String[0]));
        // Fetches the filter options as soon as the views exist, so the filter bar can open its
        // screens.
        firstRequest(FIRST);
    }

    /** Loads the filter options (prices, distances, facilities, districts) of the place. */
    @Override
    public void firstRequest(int page) {
        // Sends only "rid" from SPUtils and the house type; the page argument is not sent.
        HashMap<String, String> params = new HashMap<>(10);
        params.put("rid", SPUtils.getInstance().getString("rid", ""));
        params.put("typeid", typeId);
        mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.househub.example/app6.5/index.php/wechatapp/House/filterCondition", params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        LogUtils.v(response.toString());
                        try {
                            BuyConditionResult result = new Gson().fromJson(response.toString(), BuyConditionResult.class);
                            // A non-zero code or a parse failure leaves mConditionResult as it
                            // was, which is null on the first load; the user learns of it only
                            // when a filter label is clicked.
                            if (result.code == 0) {
                                mConditionResult = result;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Failures are only logged here; the retry happens in onClick.
                        LogUtils.v(error.toString());
                    }
                }));
    }

    @Override
    public void onClick(View v) {
        // Without filter options no screen can be filled. The click shows a toast and starts the
        // request again with REFRESH instead.
        if (mConditionResult == null || mConditionResult.data == null) {
            ToastUtils.showShort(R.string.view_no_data_txt);
            firstRequest(REFRESH);
            return;
        }
        Intent intent = null;
        if (v == tvPrice) {
            intent = new Intent(mActivity, PriceRangeActivity.class);
            intent.putExtra("object", mConditionResult.data.price);
        } else if (v == tvDistance) {
            intent = new Intent(mActivity, SchoolDistanceActivity.class);
            intent.putExtra("object", mConditionResult.data.distance);
        } else if (v == tvFacility) {
            intent = new Intent(mActivity, SupportingFacilitiesActivity.class);
            // The facility and district lists are put into fresh ArrayLists, since
            // putParcelableArrayListExtra takes an ArrayList. A null list becomes an empty one, so
            // the extra is never null.
            intent.putParcelableArrayListExtra("object", mConditionResult.data.facility == null
                    ? new ArrayList<BuyConditionResult.DataBean.FacilityBean>() : new ArrayList<>(mConditionResult.data.facility));
        } else if (v == tvDistrict) {
            intent = new Intent(mActivity, BusinessCircleActivity.class);
            intent.putParcelableArrayListExtra("object", mConditionResult.data.district == null
                    ? new ArrayList<BuyConditionResult.DataBean.DistrictBean>() : new ArrayList<>(mConditionResult.data.district));
        }
        if (intent != null) {
            // Only filterParam1 goes to the screen; the handlers give both objects the same filter
            // values.
            intent.putExtra("filterParam", filterParam1);
            startActivity(intent);
        }
    }

    public void onEventMainThread(UpdatePriceParamsEvent event) {
        filterParam1.price = event.price;
        filterParam2.price = event.price;
        // An empty price clears the filter and restores the default label; otherwise the label
        // shows the event's priceName. The distance and district handlers follow the same pattern.
        tvPrice.setText(StringUtils.isKong(event.price) ? getString(R.string.house_list_filter_price) : event.priceName);
        updateList();
    }

    public void onEventMainThread(UpdateDistanceParamsEvent event) {
        filterParam1.distance = event.distance;
        filterParam2.distance = event.distance;
        tvDistance.setText(StringUtils.isKong(event.distance) ? getString(R.string.house_list_filter_distance) : event.distanceName);
        updateList();
    }

    public void onEventMainThread(UpdateFacilitiesParamsEvent event) {
        // Facilities are stored as separate inside and outside sets, while the label is decided by
        // facilityIds, a separate field of the event.
        filterParam1.inFacility = event.inFacility;
        filterParam1.outFacility = event.outFacility;
        filterParam2.inFacility = event.inFacility;
        filterParam2.outFacility = event.outFacility;
        tvFacility.setText(StringUtils.isKong(event.facilityIds) ? getString(R.string.house_list_filter_facility) : event.facilityIdsName);
        updateList();
    }

    public void onEventMainThread(UpdateDistrictParamsEvent event) {
        filterParam1.districtIds = event.district;
        filterParam2.districtIds = event.district;
        tvDistrict.setText(StringUtils.isKong(event.district) ? getString(R.string.house_list_filter_district) : event.districtName);
        updateList();
    }

    /** Tells both tabs to reload with the current filters, scrolled to the top. */
    public void updateList() {
        // A single event carrying filterParam1 is posted; filterParam2 holds the same filter
        // values at this point.
        mEventBus.post(new UpdateHouseListEvent(filterParam1, true));
    }
}

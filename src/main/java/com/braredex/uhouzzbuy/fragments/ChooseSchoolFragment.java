/*
 * Lists the schools a user can pick from, fetched from the server, and reports the picked school
 * on the event bus. onCreateView reads the arguments, wires the list and starts the one request.
 * The response is read as SchoolListResult, whose groups are flattened in order into mSchools
 * alongside a parallel list of display names. A tap maps the list position straight back into
 * mSchools.
 */
package com.braredex.uhouzzbuy.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.braredex.uhouzzbuy.BaseFragment;
import com.braredex.uhouzzbuy.MyConstants;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.events.CityOrSchoolEvent;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.BaseData;
import com.braredex.uhouzzbuy.model.bean.CityOrSchoolParams;
import com.braredex.uhouzzbuy.model.bean.School;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The school tab of ChooseCityOrSchoolActivity: every school (School/index), grouped by initial;
 * a tap posts a CityOrSchoolEvent holding the School (with its city and country), which closes the
 * chooser.
 */
public class ChooseSchoolFragment extends BaseFragment {

    /**
     * srcType is read from the arguments but only params, through typeId, changes the request.
     */
    public Integer srcType = 0;
    public CityOrSchoolParams params;
    public List<School> mSchools = new ArrayList<>();
    public ListView listView;
    public TextView noData;

    /** School/index read with the full School of each entry. */
    public static class SchoolListResult extends BaseData {
        public List<Group> data;

        public static class Group {
            /**
             * The group id is not used when flattening; only the schools inside each group reach
             * the list.
             */
            public String id;
            public List<School> list;
        }
    }

    /**
     * A null srcType is stored as 0, so reading it back with getInt yields a defined value.
     */
    public static ChooseSchoolFragment newInstance(Integer srcType, CityOrSchoolParams params) {
        ChooseSchoolFragment fragment = new ChooseSchoolFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("srcType", srcType == null ? 0 : srcType);
        bundle.putParcelable("params", params);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_choose_city_or_school, container, false);
        srcType = getArguments().getInt("srcType", 0);
        params = getArguments().getParcelable("params");
        listView = (ListView) rootView.findViewById(R.id.listView);
        noData = (TextView) rootView.findViewById(R.id.no_data);
        // Position indexes mSchools, which holds because names and mSchools grow together in the
        // response loop.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            CityOrSchoolEvent event = new CityOrSchoolEvent();
            event.mCityOrmSchool = mSchools.get(position);
            mEventBus.post(event);
        });
        // The request starts after listView and noData are found, since its callback writes to
        // both.
        firstRequest(FIRST);
        return rootView;
    }

    @Override
    public void firstRequest(int page) {
        HashMap<String, String> map = new HashMap<>(10);
        // With no params the request goes out without typeId.
        if (params != null) {
            map.put("typeId", params.typeId);
        }
        mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.househub.example/app6.5/index.php/wechatapp/School/index", map,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        LogUtils.v(response.toString());
                        try {
                            // A malformed body throws into the catch below, which only prints it,
                            // so the list shown before stays.
                            SchoolListResult result = new Gson().fromJson(response.toString(), SchoolListResult.class);
                            if (result.code == 0) {
                                // The list is replaced only when code is 0; any other code shows
                                // result.message as a toast.
                                mSchools.clear();
                                List<String> names = new ArrayList<>();
                                if (result.data != null) {
                                    for (SchoolListResult.Group group : result.data) {
                                        // A group whose list is null is skipped. For example,
                                        // groups of 4, null and 1 schools give 5 rows, with
                                        // position 4 being the only school of the last group.
                                        if (group.list == null) continue;
                                        for (School school : group.list) {
                                            mSchools.add(school);
                                            // The name shown depends on the app language flag; the
                                            // School posted on tap is the full object from the
                                            // response.
                                            names.add(MyConstants.isZh ? school.chinesename : school.englishname);
                                        }
                                    }
                                }
                                listView.setAdapter(new ArrayAdapter<>(mActivity, android.R.layout.simple_list_item_1, names));
                                // When every group was empty or data was null, the empty-state
                                // text is shown instead of a blank list.
                                noData.setVisibility(names.isEmpty() ? View.VISIBLE : View.GONE);
                            } else {
                                ToastUtils.showShort(result.message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network failures show the generic no-data text and leave the current
                        // list untouched.
                        ToastUtils.showShort(R.string.view_no_data_txt);
                    }
                }));
    }
}

/*
 * Runs three requests at start: hot items for the saved country, all cities and all schools; the
 * last two append into mAll, and each re-runs search on the current text when it arrives, so text
 * typed early finds matches once data lands. search fills mResults and the result list in the same
 * order, which lets a row position pick the object. Every pick, from the hot lists or the results,
 * goes through choose, which records the name in the history before saving or posting. Tapping a
 * history entry only fills the search box, and the text watcher then runs the search.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.MyConstants;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.events.CityOrSchoolEvent;
import com.braredex.uhouzzbuy.fragments.ChooseSchoolFragment;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.CountryCityResult;
import com.braredex.uhouzzbuy.model.HotCitySchoolResult;
import com.braredex.uhouzzbuy.model.bean.City;
import com.braredex.uhouzzbuy.model.bean.School;
import com.braredex.uhouzzbuy.views.ZZFrameLayout;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Search for a city or a school: hot cities and hot colleges of the saved country
 * (Region/popularItem), the search history, and the cities and schools (region/cityList,
 * School/index) whose name holds the typed text. A pick is saved as the place (SPUtils cid, rid,
 * SchoolId and names) and opens the house list; opened from the city/school chooser (fromTag "3")
 * it is posted as a CityOrSchoolEvent instead, which closes the chooser.
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Preference key of the history, stored as names joined by newlines.
     */
    public static final String SEARCH_HISTORY = "search_city_school_history";
    /**
     * Most names kept; older ones are dropped from the end.
     */
    public static final int HISTORY_SIZE = 10;

    EditText searchText;
    TextView textView104;
    LinearLayout searchHistory;
    LinearLayout searchHot;
    LinearLayout layoutKey;
    ListView searchResult;
    ZZFrameLayout zzFrameLayout;
    TextView cancel;
    TextView tv_get_map;
    LinearLayout mLlSearchHot;
    LinearLayout mSearchHotCity;
    LinearLayout mLlHotCity;
    LinearLayout mSearchHotCollege;
    LinearLayout mLlHotCollege;

    /**
     * Only "3" changes what choose does.
     */
    public String fromTag;
    /**
     * Passed on to HouseListActivity as "TYPEID".
     */
    public String typeId;
    /** All cities and schools, loaded once; the typed text is matched against their names. */
    public List<Object> mAll = new ArrayList<>();
    /** The cities and schools shown in the result list, in its order. */
    public List<Object> mResults = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoudId() {
        return R.layout.activity_search_city_school;
    }

    @Override
    public String getTitleString() {
        return null;
    }

    @Override
    public void initData() {
        fromTag = getIntent().getStringExtra("fromTag");
        typeId = getIntent().getStringExtra("type_id");
        if (TextUtils.isEmpty(typeId)) {
            // A missing or empty type id becomes "3".
            typeId = "3";
        }
    }

    @Override
    public void initView() {
        cancel.setOnClickListener(this);
        tv_get_map.setVisibility(View.GONE);
        // The position indexes mResults, which search fills in the same order as the adapter's
        // names.
        searchResult.setOnItemClickListener((parent, view, position, id) -> choose(mResults.get(position)));
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit re-filters; the text is trimmed, so spaces alone count as empty and
                // show hot and history.
                search(s.toString().trim());
            }
        });
        // The history is drawn from preferences before any network answer.
        showHistory();
        firstRequest(FIRST);
    }

    @Override
    public void firstRequest(int page) {
        HashMap<String, String> params = new HashMap<>(10);
        // The saved country id decides which hot items come back; "49" is sent when none is saved.
        params.put("cid", SPUtils.getInstance().getString("cid", "49"));
        params.put("pageSize", "6");
        mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.househub.example/app6.5/index.php/wechatapp/Region/popularItem", params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        LogUtils.v(response.toString());
                        try {
                            HotCitySchoolResult result = new Gson().fromJson(response.toString(), HotCitySchoolResult.class);
                            // A non-zero code, a parse failure and a network error all end in
                            // showHot(null), which hides the hot sections.
                            showHot(result.code == 0 ? result.data : null);
                        } catch (Exception e) {
                            showHot(null);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        showHot(null);
                    }
                }));
        // Started right after the hot request; the three answers may arrive in any order.
        loadCities();
        loadSchools();
    }

    private void loadCities() {
        mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.househub.example/app6.5/index.php/wechatapp/region/cityList", new HashMap<String, String>(),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            CountryCityResult result = new Gson().fromJson(response.toString(), CountryCityResult.class);
                            if (result.code == 0 && result.data != null) {
                                for (CountryCityResult.DataBean country : result.data) {
                                    if (country.cities == null) continue;
                                    for (City city : country.cities) {
                                        // The list nests cities under countries, so each city is
                                        // given its country's id here; choose later saves it as
                                        // cid.
                                        city.countryid = country.id;
                                        mAll.add(city);
                                    }
                                }
                                // Re-running the search shows matches for text typed before the
                                // list arrived.
                                search(searchText.getText().toString().trim());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        LogUtils.v(error.toString());
                    }
                }));
    }

    private void loadSchools() {
        mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.househub.example/app6.5/index.php/wechatapp/School/index", new HashMap<String, String>(),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            ChooseSchoolFragment.SchoolListResult result = new Gson().fromJson(response.toString(), ChooseSchoolFragment.SchoolListResult.class);
                            if (result.code == 0 && result.data != null) {
                                for (ChooseSchoolFragment.SchoolListResult.Group group : result.data) {
                                    if (group.list != null) {
                                        // Schools are appended as they come, after or before the
                                        // cities depending on which answer lands first; no country
                                        // id is set on them here.
                                        mAll.addAll(group.list);
                                    }
                                }
                                search(searchText.getText().toString().trim());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        LogUtils.v(error.toString());
                    }
                }));
    }

    /** Shows the cities and schools whose name holds the key; an empty key shows hot and history. */
    public void search(String key) {
        mResults.clear();
        List<String> names = new ArrayList<>();
        if (!TextUtils.isEmpty(key)) {
            // Matching ignores case and looks for the key anywhere in the name, e.g. "bri" matches
            // "Bristol" and "Cambridge".
            String k = key.toLowerCase();
            for (Object o : mAll) {
                String name = nameOf(o);
                if (name != null && name.toLowerCase().contains(k)) {
                    mResults.add(o);
                    names.add(name);
                }
            }
        }
        // A new adapter each time keeps the names in step with mResults; an empty key gives an
        // empty list.
        searchResult.setAdapter(new ArrayAdapter<>(mActivity, android.R.layout.simple_list_item_1, names));
        boolean searching = !TextUtils.isEmpty(key);
        // A non-empty key shows the result list and hides the hot and history block; an empty key
        // does the reverse.
        searchResult.setVisibility(searching ? View.VISIBLE : View.GONE);
        layoutKey.setVisibility(searching ? View.GONE : View.VISIBLE);
    }

    private static String nameOf(Object o) {
        if (o instanceof City) {
            City city = (City) o;
            return MyConstants.isZh ? city.chinesecity : city.englishcity;
        } else if (o instanceof School) {
            School school = (School) o;
            return MyConstants.isZh ? school.chinesename : school.englishname;
        }
        // Other types have no name and are left out of the search.
        return null;
    }

    private void showHot(HotCitySchoolResult.DataBean data) {
        // Old items are removed first so a repeated call does not stack entries.
        mSearchHotCity.removeAllViews();
        mSearchHotCollege.removeAllViews();
        boolean cities = data != null && data.hotCities != null && !data.hotCities.isEmpty();
        boolean schools = data != null && data.hotSchools != null && !data.hotSchools.isEmpty();
        if (cities) {
            for (City city : data.hotCities) {
                mSearchHotCity.addView(item(nameOf(city), v -> choose(city)));
            }
        }
        if (schools) {
            for (School school : data.hotSchools) {
                mSearchHotCollege.addView(item(nameOf(school), v -> choose(school)));
            }
        }
        mLlHotCity.setVisibility(cities ? View.VISIBLE : View.GONE);
        mLlHotCollege.setVisibility(schools ? View.VISIBLE : View.GONE);
        // The hot block stays visible when either list has entries, while each section hides on
        // its own when empty.
        mLlSearchHot.setVisibility(cities || schools ? View.VISIBLE : View.GONE);
        searchHot.setVisibility(cities || schools ? View.VISIBLE : View.GONE);
    }

    private TextView item(String text, View.OnClickListener listener) {
        TextView tv = (TextView) mInflater.inflate(android.R.layout.simple_list_item_1, null);
        tv.setText(text);
        tv.setOnClickListener(listener);
        return tv;
    }

    /** The history: the names searched last, newest first. */
    public List<String> history() {
        List<String> list = new ArrayList<>();
        String saved = SPUtils.getInstance().getString(SEARCH_HISTORY, "");
        // An empty saved value splits into one empty string, which is skipped, so no history gives
        // an empty list.
        for (String s : saved.split("\n")) {
            if (!s.isEmpty()) list.add(s);
        }
        return list;
    }

    private void showHistory() {
        searchHistory.removeAllViews();
        List<String> list = history();
        for (String name : list) {
            // Tapping a name fills the search box; the text watcher then runs the search.
            searchHistory.addView(item(name, v -> searchText.setText(name)));
        }
        // The history header hides when there is nothing to show.
        textView104.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void addHistory(String name) {
        List<String> list = history();
        // Removing first moves a repeated name to the front instead of storing it twice.
        list.remove(name);
        list.add(0, name);
        // With 10 names saved and a new one added the list has 11, and the oldest, last one is
        // dropped.
        if (list.size() > HISTORY_SIZE) {
            list = list.subList(0, HISTORY_SIZE);
        }
        SPUtils.getInstance().put(SEARCH_HISTORY, TextUtils.join("\n", list));
    }

    /** A city or school picked: kept in the history, then saved as the place or posted. */
    public void choose(Object o) {
        addHistory(nameOf(o));
        // From the chooser the pick is only posted: nothing is saved as the place and no house
        // list opens.
        if ("3".equals(fromTag)) {
            CityOrSchoolEvent event = new CityOrSchoolEvent();
            event.mCityOrmSchool = o;
            mEventBus.post(event);
            finish();
            return;
        }
        // A city clears the three school keys so an older school does not stay saved with the new
        // city.
        if (o instanceof City) {
            City city = (City) o;
            SPUtils.getInstance().put("cid", city.countryid);
            SPUtils.getInstance().put("rid", city.rid);
            // Both language names are saved whatever MyConstants.isZh is.
            SPUtils.getInstance().put("CityName", city.chinesecity);
            SPUtils.getInstance().put("CityName_en", city.englishcity);
            SPUtils.getInstance().put("SchoolId", "");
            SPUtils.getInstance().put("SchoolName", "");
            SPUtils.getInstance().put("SchoolName_en", "");
        } else if (o instanceof School) {
            School school = (School) o;
            // A school sets country, city and school together.
            SPUtils.getInstance().put("cid", school.countryid);
            SPUtils.getInstance().put("rid", school.rid);
            SPUtils.getInstance().put("CityName", school.chinesecity);
            SPUtils.getInstance().put("CityName_en", school.englishcity);
            SPUtils.getInstance().put("SchoolId", school.id);
            SPUtils.getInstance().put("SchoolName", school.chinesename);
            SPUtils.getInstance().put("SchoolName_en", school.englishname);
        }
        Intent intent = new Intent(mActivity, HouseListActivity.class);
        intent.putExtra("TYPEID", typeId);
        startActivity(intent);
        // The search screen closes after opening the house list.
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v == cancel) {
            finish();
        }
    }
}

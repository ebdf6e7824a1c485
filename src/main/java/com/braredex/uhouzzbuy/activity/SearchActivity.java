/*
 * Runs a search screen with three sources of entries: popular cities and schools fetched once when
 * the screen is created, a history of picked entries, and fuzzy-search hits fetched again on every
 * edit of the search box. All three are shown as SearchHousNewResult.DataBean.HitsBean items.
 * Picking any of them goes through jumpActivty, which records the pick in the static
 * houseHistories list, opens a Weex page chosen by the item's type and then closes this screen.
 * Visibility of the result list (searchResult) and the hot/history panel (layoutKey) is switched
 * by the text watcher, the two network callbacks and onBackPressed. The adapter reads the live
 * search-box text to highlight matches.
 */
package com.braredex.uhouzzbuy.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.model.bean.City;
import com.braredex.uhouzzbuy.model.bean.School;
import com.braredex.uhouzzbuy.event.FinishWxHouseListEvent;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.HotCitySchoolResult;
import com.braredex.uhouzzbuy.result.SearchHousNewResult;
import com.braredex.uhouzzbuy.utils.StringUtils;
import com.braredex.uhouzzbuy.views.ClearEditText;
import com.braredex.uhouzzbuy.weexbase.WXPageActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 搜索界面
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Backs searchResult; created in initView and refilled by setData from each successful
     * fuzzy-search response.
     */
    private MyAdapter mAdapter;

    @Override
    protected int getLayoudId() {
        return R.layout.activity_search;
    }

    @Override
    public String getTitleString() {
        return null;
    }

    @Override
    public void initData() {

    }

    /**
     * Codes compared against HitsBean.type. They are not final, and several switch statements
     * below repeat the same numbers as literals, so changing a value here would not update those
     * switches.
     */
    public static int TYPE_CITY = 1;
    public static int TYPE_SHCOOL = 2;
    public static int TYPE_HOUSE = 3;
    public static int TYPE_APART_BUSINESS = 4;//经纪公司
    public static int TYPE_DEVELOPER = 5;//开发商
    public static int TYPE_HOUSETAG = 6;//房源标签
    public static int TYPE_SKU = 7;
    public static int TYPE_ZIPCODE = 8;//邮编
    public static int TYPE_ADDRESS = 10;//地址

    /**
     * Static, so the pick history is shared by every instance of this screen and outlives any one
     * of them. The newest pick sits at the end of the list.
     */
    private static ArrayList<SearchHousNewResult.DataBean.HitsBean> houseHistories = new ArrayList<>();

    @BindView(R.id.search_text)
    ClearEditText searchText;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.search_hot)
    LinearLayout searchHot;
    @BindView(R.id.search_history)
    LinearLayout searchHistory;

    @BindView(R.id.ll_search_hot)
    LinearLayout llSearchHot;
    @BindView(R.id.ll_search_history)
    LinearLayout llSearchHistory;
    @BindView(R.id.search_result)
    ListView searchResult;
    @BindView(R.id.layout_key)
    LinearLayout layoutKey;

    /**
     * Set by the popular-items request. Only its being non-null is checked when the box is
     * cleared, to decide whether the hot/history panel may reappear.
     */
    private HotCitySchoolResult mResult;
    /**
     * Holds the most recently parsed fuzzy-search response; it is overwritten on each reply.
     */
    private SearchHousNewResult newResult;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Issued once per creation, so the hot list is fetched a single time and is not refreshed
        // by later resumes.
        firstRequest();
    }

    @Override
    public void initView() {
        cancel.setOnClickListener(this);
        // Fills the history panel as soon as the views are bound; onResume fills it again.
        showHistory();
        mAdapter = new MyAdapter();
        searchResult.setAdapter(mAdapter);
        searchResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Items come from the adapter's own copy of the last hits, so the position maps
                // straight onto that list.
                SearchHousNewResult.DataBean.HitsBean typeEntity = (SearchHousNewResult.DataBean.HitsBean) mAdapter.getItem(position);
                jumpActivty(typeEntity);
            }
        });

        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {
                String keyword = s.toString();
                // Cancels whatever mApp has queued under the "keywords" tag before each edit,
                // including an edit that empties the box.
                mApp.cancelRequestQueue("keywords");
                if (!StringUtils.isKong(keyword)) {
                    // A progress dialog is shown per keystroke; each of the two callbacks below
                    // dismisses it.
                    showDialog();
                    Map<String, String> map = new HashMap<>(10);
                    map.put("searchkey", keyword);
                    map.put("type_id", "24");
                    mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.uhouzz.com/index.php/bservice/houseSearch/fuzzySearch",
                            map, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                cancelDialog();
                                LogUtils.v(response.toString());
                                Gson gson = new Gson();
                                newResult = gson.fromJson(response.toString(), SearchHousNewResult.class);
                                // A code of 0 is success. Any other code only shows the server
                                // message in a toast, leaving list and panel visibility as they
                                // were; null data also changes nothing.
                                if (newResult.code == 0) {
                                    if (newResult.data != null) {
                                        SearchHousNewResult.DataBean data = newResult.data;
                                        // An empty or missing hit list hides both the list and the
                                        // hot/history panel, so the screen below the box stays
                                        // blank until the text changes.
                                        if (data.hits != null && data.hits.size() != 0) {
                                            searchResult.setVisibility(View.VISIBLE);
                                            layoutKey.setVisibility(View.GONE);
                                            mAdapter.setData(data.hits);
                                        } else {
                                            searchResult.setVisibility(View.GONE);
                                            layoutKey.setVisibility(View.GONE);
                                        }
                                    }
                                } else {
                                    // Runs only for a non-zero code.
                                    ToastUtils.showShort(newResult.message);
                                }


                            } catch (Exception e) {
                                // A parse or UI failure is only logged; the dialog was already
                                // dismissed first.
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // On a network error the list is hidden and the hot/history panel
                            // comes back instead of stale results.
                            cancelDialog();
                            searchResult.setVisibility(View.GONE);
                            layoutKey.setVisibility(View.VISIBLE);
                        }
                    }));

                } else {
                    searchResult.setVisibility(View.GONE);
                    // When the box is emptied, the panel returns only if the hot request has
                    // produced a result object, even one whose code was non-zero.
                    if (mResult != null) {
                        layoutKey.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });

    }

    @Override
    public void onClick(View v) {
        if (v == cancel) {
            finish();
        }
    }

    @Override
    public void onResume() {
        showHistory();
        super.onResume();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.activity_close);
    }

    @Override
    public void onBackPressed() {
        // Back while results are showing clears the box instead of leaving. The text watcher then
        // sees an empty keyword, hides the list and restores the panel, so a second back press is
        // needed to exit.
        if (searchResult.getVisibility() == View.VISIBLE && layoutKey.getVisibility() == View.GONE) {
            searchText.setText("");
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Requests popular cities and schools with fixed parameters and renders them through
     * showHotKey. The request has no error handling, so on failure the hot panel stays empty.
     */
    private void firstRequest() {
        Map<String, String> map = new HashMap<>(10);
        map.put("cid", "49");
        map.put("pageSize", "5");
        mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.uhouzz.com/uhouzz6.5/index.php/wechatapp/Region/popularItem",
                map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtils.v(response.toString());
                try {
                    Gson gson = new Gson();
                    // Parsing and showHotKey run inside the try, so a malformed body or null lists
                    // end in cancelDialog instead of a crash.
                    mResult = gson.fromJson(response.toString(), HotCitySchoolResult.class);
                    if (mResult.code == 0) {
                        showHotKey(mResult);
                        cancelDialog();
                    } else {
                        cancelDialog();
                    }

                } catch (Exception e) {
                    cancelDialog();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }));
    }

    //显示搜索历史
    public void showHistory() {
        // Views are removed first because this runs from both initView and onResume; without it,
        // each resume would add the history again.
        searchHistory.removeAllViews();
        if (houseHistories == null || houseHistories.size() == 0) {
            searchHistory.setVisibility(View.GONE);
            llSearchHistory.setVisibility(View.GONE);
            return;
        } else {
            searchHistory.setVisibility(View.VISIBLE);
            llSearchHistory.setVisibility(View.VISIBLE);
        }

        // Each view is inserted at index 0, so the order is reversed and the latest pick is shown
        // on top: history [A, B, C] renders as C, B, A.
        for (SearchHousNewResult.DataBean.HitsBean key : houseHistories) {
            searchHistory.addView(getKeyWordView(key, true), 0);
        }
    }

    //创建热词组件
    public View getKeyWordView(final SearchHousNewResult.DataBean.HitsBean typeEntity, boolean isHistory) {
        LinearLayout layout = (LinearLayout) View.inflate(mActivity, R.layout.item_house_search_type1, null);

        TextView nameTv = (TextView) layout.findViewById(R.id.name);
        TextView tagTv = (TextView) layout.findViewById(R.id.tag);

        String tagString = null;
        if (typeEntity.type == TYPE_CITY || typeEntity.type == TYPE_SHCOOL || typeEntity.type == TYPE_APART_BUSINESS ||
                typeEntity.type == TYPE_DEVELOPER || typeEntity.type == TYPE_HOUSETAG || typeEntity.type == TYPE_ZIPCODE ||
                typeEntity.type == TYPE_ADDRESS) {
            // Cities and schools keep the default of 3, which gives the apartment tag. Types 4, 5,
            // 6, 8 and 10 take the value from typeid, and a parse failure also leaves 3. For
            // example, typeid "1" yields the rent tag, "x" yields the apartment tag, and "7"
            // matches no case and leaves the tag null.
            int typeid = 3;
            if (typeEntity.type == TYPE_APART_BUSINESS || typeEntity.type == TYPE_DEVELOPER || typeEntity.type == TYPE_HOUSETAG
                    || typeEntity.type == TYPE_ZIPCODE || typeEntity.type == TYPE_ADDRESS) {
                try {
                    typeid = Integer.parseInt(typeEntity.typeid);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            switch (typeid) {
                case 1:
                    tagString = getString(R.string.type_rent_txt);
                    break;
                case 2:
                    tagString = getString(R.string.type_old_house_txt);
                    break;
                case 3:
                    tagString = getString(R.string.type_apartment_txt);
                    break;
                case 4:
                    tagString = getString(R.string.type_new_house_txt);
                    break;
                default:
                    break;
            }

            if (!isHistory) {
                if (typeEntity.type == TYPE_CITY || typeEntity.type == TYPE_SHCOOL) {
                    nameTv.setText(typeEntity.despname);
                    tagTv.setText(typeEntity.despname_en);
                    tagTv.setVisibility(View.VISIBLE);
                }
            } else {
                switch (typeEntity.type) {
                    case 1:
                        // City names are stored as "city,state,country" by cityToDataEntity, so
                        // only the first segment is shown. For "A,B,C" the chip reads "A".
                        String cityName = "";
                        try {
                            String[] names = typeEntity.despname.split(",");
                            // a missing English name leaves the city name empty
                            typeEntity.despname_en.split(",");
                            cityName = names[0];
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        nameTv.setText(cityName);
                        break;
                    case 2:
                        nameTv.setText(typeEntity.despname);
                        break;
                    case 4:
                    case 5:
                    case 6:
                    case 8:
                    case 9:
                    case 10:
                        nameTv.setText(typeEntity.despname);
                        tagTv.setText(tagString);
                        break;
                    default:
                        break;
                }

            }
        } else if (typeEntity.type == 3) {
            nameTv.setText(typeEntity.despname);
        } else if (typeEntity.type == 7) {
            nameTv.setText(typeEntity.sku);
        } else if (typeEntity.type == 9) {
            nameTv.setText(typeEntity.despname);
        }
        // History and hot chips share the picking path with list rows, so tapping one also moves
        // it to the end of the history.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpActivty(typeEntity);
            }
        });

        // A null tagString gives empty text here, so entries without a tag, including every hot
        // entry other than cities and schools, show no tag view.
        if (TextUtils.isEmpty(tagTv.getText().toString())) {
            tagTv.setVisibility(View.GONE);
        }
        return layout;
    }

    /**
     * Wraps a hot city as a type-1 entry. The Chinese and English names are each joined as city,
     * state, country with commas, which is the shape getKeyWordView and jumpActivty split on.
     */
    SearchHousNewResult.DataBean.HitsBean cityToDataEntity(City city) {
        SearchHousNewResult.DataBean.HitsBean entity = new SearchHousNewResult.DataBean.HitsBean();
        entity.despname = city.chinesecity + "," + city.chinesestate + "," + city.chinesecountry;
        entity.despname_en = city.englishcity + "," + city.englishstate + "," + city.englishcountry;
        entity.rid = city.rid;
        entity.countryid = city.countryid;
        entity.type = 1;
        return entity;
    }

    /**
     * Wraps a hot school as a type-2 entry, copying the names, ids and the school's city names.
     */
    SearchHousNewResult.DataBean.HitsBean schoolToDataEntity(School school) {
        SearchHousNewResult.DataBean.HitsBean entity = new SearchHousNewResult.DataBean.HitsBean();
        entity.despname = school.chinesename;
        entity.despname_en = school.englishname;
        entity.rid = school.rid;
        entity.schoolid = school.id;
        entity.countryid = school.countryid;
        entity.chinesecity = school.chinesecity;
        entity.englishcity = school.englishcity;
        entity.type = 2;
        return entity;
    }

    /**
     * Cities are appended before schools, each in response order. No null check is made, so this
     * relies on data and both lists being present; firstRequest's try block catches the failure if
     * they are not.
     */
    public void showHotKey(HotCitySchoolResult result) {
        for (City city : result.data.hotCities) {
            searchHot.addView(getKeyWordView(cityToDataEntity(city), false));
        }

        for (School school : result.data.hotSchools) {
            searchHot.addView(getKeyWordView(schoolToDataEntity(school), false));
        }

    }

    public void jumpActivty(SearchHousNewResult.DataBean.HitsBean typeEntity) {

        // Entries equal to the new pick are dropped before it is appended, which moves a repeated
        // pick to the newest end instead of keeping two copies.
        for (int i = 0; i < houseHistories.size(); i++) {
            if (houseHistories.get(i).equals(typeEntity)) {
                houseHistories.remove(i);
            }
        }
        houseHistories.add(typeEntity);

        if (typeEntity.type == 1) {
            String cityName = "";
            try {
                // Takes the Chinese city name from the "city,state,country" form. For example
                // "X,Y,Z" becomes "X", and a null despname leaves the title empty.
                cityName = typeEntity.despname.split(",")[0];
            } catch (Exception e) {
                e.printStackTrace();
            }
            toBuyHouseList(cityName, typeEntity.countryid, typeEntity.rid);
        } else if (typeEntity.type == 2) {
            toBuyHouseList(typeEntity.despname, typeEntity.countryid, typeEntity.rid);
        } else if (typeEntity.type == 4) {//经纪公司
            // The event is posted on mEventBus before each list page is opened, here and in
            // toBuyHouseList.
            mEventBus.post(new FinishWxHouseListEvent());
            Map<String, String> map = new HashMap<>();
            map.put("broker_id", typeEntity.brokerid);
            map.put("searchTitle", typeEntity.despname);
            WXPageActivity.openPage(mActivity, "shHouseList", map);

        } else if (typeEntity.type == 5) {//开发商
            mEventBus.post(new FinishWxHouseListEvent());
            Map<String, String> map = new HashMap<>();
            map.put("developer_id", typeEntity.developerid);
            map.put("searchTitle", typeEntity.despname);
            WXPageActivity.openPage(mActivity, "shHouseList", map);

        } else if (typeEntity.type == 3 || typeEntity.type == 7) {

            // Houses and SKUs open a detail page only when typeid parses to 2 or 4, and both
            // values open the same page with hid. Any other value, or an unparsable one (which
            // gives 0), opens nothing, yet the pick is still recorded and the screen still closes.
            int typeId = 0;
            try {
                typeId = Integer.parseInt(typeEntity.typeid);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (StringUtils.isEquals(String.valueOf(typeId), "2")) {
                Map<String, String> map = new HashMap<>();
                map.put("hid", typeEntity.hid);
                WXPageActivity.openPage(this, "shHouseDetail", map);
            } else if (StringUtils.isEquals(String.valueOf(typeId), "4")) {
                //打开新房
                Map<String, String> map = new HashMap<>();
                map.put("hid", typeEntity.hid);
                WXPageActivity.openPage(this, "shHouseDetail", map);
            }
        }
        // Reached for every type, including 6, 8, 9 and 10, which open no page, so a pick always
        // ends this screen through the overridden finish.
        finish();
    }

    /**
     * 跳转到房屋列表
     *
     * @param cityName
     * @param stateid
     * @param cityid
     */
    private void toBuyHouseList(String cityName, String stateid, String cityid) {
        mEventBus.post(new FinishWxHouseListEvent());
        Map<String, String> map = new HashMap<>();
        map.put("countryId", stateid);
        map.put("cityId", cityid);
        map.put("searchTitle", cityName);
        WXPageActivity.openPage(mActivity, "shHouseList", map);

    }

    /**
     * Returns text with every non-overlapping, case-sensitive occurrence of keyword colored.
     * Pattern.quote makes characters such as '.' or '(' match literally. For example, text "abcab"
     * with keyword "ab" gets spans over 0–2 and 3–5. Blank text returns an empty SpannableString.
     */
    public SpannableString matcherSearchText(int color, String text, String keyword) {
        if (!StringUtils.isKong(text)) {
            SpannableString spannable = new SpannableString(text);
            Pattern p = Pattern.compile(Pattern.quote(keyword));
            Matcher m = p.matcher(spannable);
            while (m.find()) {
                int start = m.start();
                int end = m.end();
                spannable.setSpan(new ForegroundColorSpan(color), start, end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return spannable;
        } else {
            return new SpannableString("");
        }
    }

    /**
     * Shows fuzzy-search hits in two row layouts: SKU and zipcode hits use the icon-and-title
     * layout, and every other type uses the layout with description and house count.
     * getViewTypeCount must stay 2 to match getItemViewType, so ListView only recycles a row into
     * the same layout and the holder cast in getView holds.
     */
    class MyAdapter extends BaseAdapter {

        public int VIEW_TYPE0 = 0;
        public int VIEW_TYPE1 = 1;

        List<SearchHousNewResult.DataBean.HitsBean> data = new ArrayList<>();

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions double as ids, so ids are not stable across setData calls.
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            SearchHousNewResult.DataBean.HitsBean item = (SearchHousNewResult.DataBean.HitsBean) getItem(position);
            if (item.type == TYPE_SKU || item.type == TYPE_ZIPCODE) {
                return VIEW_TYPE0;
            } else {
                return VIEW_TYPE1;
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            if (getItemViewType(position) == VIEW_TYPE0) {

                ViewHolder1 holder = null;
                if (convertView == null) {
                    convertView = View.inflate(parent.getContext(), R.layout.new_item_house_search_type1, null);
                    holder = new ViewHolder1();
                    holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
                    holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder1) convertView.getTag();
                }

                SearchHousNewResult.DataBean.HitsBean data = (SearchHousNewResult.DataBean.HitsBean) getItem(position);
                // Bold is set on every bind because compact rows are recycled between items.
                holder.tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                // When the SKU or name is blank, the title is not set, so a recycled row keeps its
                // previous text.
                if (data.type == TYPE_SKU) {
                    if (!StringUtils.isKong(data.sku)) {
                        holder.tv_title.setText(matcherSearchText(
                                SearchActivity.this.mActivity.getResources().getColor(R.color.uz_green_color),
                                data.sku, searchText.getText().toString()));
                    }
                    holder.iv_icon.setImageResource(R.mipmap.icon_new_sku);
                } else {
                    if (!StringUtils.isKong(data.despname)) {
                        holder.tv_title.setText(matcherSearchText(
                                SearchActivity.this.mActivity.getResources().getColor(R.color.uz_green_color),
                                data.despname, searchText.getText().toString()));
                    }
                    holder.iv_icon.setImageResource(R.mipmap.icon_new_zipcode);
                }
            } else {
                ViewHolder2 holder = null;
                if (convertView == null) {
                    convertView = View.inflate(parent.getContext(), R.layout.new_item_house_search_type2, null);
                    holder = new ViewHolder2();
                    holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
                    holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                    holder.tv_des_name = (TextView) convertView.findViewById(R.id.tv_des_name);
                    holder.tv_house_count = (TextView) convertView.findViewById(R.id.tv_house_count);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder2) convertView.getTag();
                }
                SearchHousNewResult.DataBean.HitsBean data = (SearchHousNewResult.DataBean.HitsBean) getItem(position);
                // The count line is shown only when housenum is not blank, and it is formatted
                // into the search_house_num_str resource.
                if (!StringUtils.isKong(data.housenum)) {
                    holder.tv_house_count.setVisibility(View.VISIBLE);
                    holder.tv_house_count.setText(getString(R.string.search_house_num_str, data.housenum));
                } else {
                    holder.tv_house_count.setVisibility(View.GONE);
                }
                // Visibility is reset on each bind because a recycled row may have had its title
                // hidden by the developer or address branches below.
                holder.tv_title.setVisibility(View.VISIBLE);
                if (data.type == TYPE_HOUSE) {
                    holder.tv_des_name.setVisibility(View.VISIBLE);
                    // The title is highlighted against the box's current text, not against the
                    // query that produced this response.
                    if (!StringUtils.isKong(data.despname)) {
                        holder.tv_title.setText(matcherSearchText(
                                SearchActivity.this.mActivity.getResources().getColor(R.color.uz_green_color),
                                data.despname, searchText.getText().toString()));
                        // The description is built as "cityname,countryname" and is set only when
                        // despname is present.
                        holder.tv_des_name.setText(data.cityname + "," + data.countryname);
                    }
                    holder.iv_icon.setImageResource(R.mipmap.icon_search_house);
                } else if (data.type == TYPE_CITY) {
                    holder.iv_icon.setImageResource(R.mipmap.icon_search_city);
                    // The title and English subtitle are set only when both names are present;
                    // otherwise a recycled row keeps old text.
                    if (!StringUtils.isKong(data.despname) && !StringUtils.isKong(data.despname_en)) {
                        holder.tv_title.setText(matcherSearchText(
                                SearchActivity.this.mActivity.getResources().getColor(R.color.uz_green_color),
                                data.despname, searchText.getText().toString()));
                        holder.tv_des_name.setText(data.despname_en);
                    }
                    holder.tv_des_name.setVisibility(View.VISIBLE);
                } else if (data.type == TYPE_SHCOOL) {
                    holder.iv_icon.setImageResource(R.mipmap.icon_new_search_school);
                    if (!StringUtils.isKong(data.despname) && !StringUtils.isKong(data.despname_en)) {
                        holder.tv_title.setText(matcherSearchText(
                                SearchActivity.this.mActivity.getResources().getColor(R.color.uz_green_color),
                                data.despname, searchText.getText().toString()));
                        holder.tv_des_name.setText(data.despname_en);
                    }
                    holder.tv_des_name.setVisibility(View.VISIBLE);
                } else if (data.type == TYPE_APART_BUSINESS || data.type == TYPE_DEVELOPER) {
                    holder.tv_des_name.setVisibility(View.GONE);
                    holder.iv_icon.setImageResource(R.mipmap.icon_search_deve);
                    if (!StringUtils.isKong(data.despname)) {
                        holder.tv_title.setText(matcherSearchText(
                                SearchActivity.this.mActivity.getResources().getColor(R.color.uz_green_color),
                                data.despname, searchText.getText().toString()));
                    } else {
                        holder.tv_title.setVisibility(View.GONE);
                    }
                } else if (data.type == TYPE_ADDRESS) {
                    holder.tv_des_name.setVisibility(View.GONE);
                    holder.iv_icon.setImageResource(R.mipmap.icon_search_city);
                    if (!StringUtils.isKong(data.despname)) {
                        holder.tv_title.setText(
                                matcherSearchText(SearchActivity.this.mActivity.getResources().getColor(R.color.uz_green_color)
                                        , data.despname, searchText.getText().toString()));
                    } else {
                        holder.tv_title.setVisibility(View.GONE);
                    }
                } else {
                    // Every remaining type, such as house tags, gets the school icon and a
                    // highlighted title with no description.
                    holder.tv_des_name.setVisibility(View.GONE);
                    holder.tv_title.setText(matcherSearchText(
                            SearchActivity.this.mActivity.getResources().getColor(R.color.uz_green_color),
                            data.despname, searchText.getText().toString()));
                    holder.iv_icon.setImageResource(R.mipmap.icon_new_search_school);
                }
            }
            return convertView;
        }

        /**
         * Copies the hits into the adapter's own list after clearing it, then tells the ListView
         * to redraw. Later changes to the caller's list are therefore not seen until the next
         * call.
         */
        public void setData(List<SearchHousNewResult.DataBean.HitsBean> hits) {
            data.clear();
            data.addAll(hits);
            notifyDataSetChanged();
        }

        /**
         * Caches the two views of the compact row so that recycled rows skip findViewById.
         */
        class ViewHolder1 {
            private ImageView iv_icon;
            private TextView tv_title;
        }

        /**
         * Caches the four views of the fuller row.
         */
        class ViewHolder2 {
            private ImageView iv_icon;
            private TextView tv_title;
            private TextView tv_des_name;
            private TextView tv_house_count;
        }

    }

}

/*
 * Lets the user pick a city, or a school when the type extra is "4", and reports the pick through
 * the event bus before closing. initData reads the mode and filters from the Intent, initView
 * builds both lists from those fields, and firstRequest loads the rows. School rows are fetched on
 * every load, while the city list is cached in static fields that are dropped when typeId or
 * newold changes. Both kinds are flattened into ListDataBean rows that MainItemAdapter sorts and
 * indexes for the side letter bar, and SearchItemAdapter filters as the user types. A pick is
 * resolved by id against the raw response held in the statics.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.MyConstants;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.events.SelectCityEvent;
import com.braredex.uhouzzbuy.events.SelectSchoolEvent;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.CountryCityResult;
import com.braredex.uhouzzbuy.model.HotCitySchoolResult;
import com.braredex.uhouzzbuy.model.SchoolsResult;
import com.braredex.uhouzzbuy.model.bean.City;
import com.braredex.uhouzzbuy.utils.StringUtils;
import com.braredex.uhouzzbuy.views.MyHotLetterListView;
import com.braredex.uhouzzbuy.views.OnTouchingLetterChangedListener;
import com.braredex.uhouzzbuy.views.WordWrapView;
import com.braredex.uhouzzbuy.views.ZZFrameLayout;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * 选择城市 / 学校页面
 * 界面显示内容根据type的值发生变化
 */
public class GetCSActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rightBtn)
    ImageButton rightBtn;
    @BindView(R.id.previewBtn)
    TextView previewBtn;
    @BindView(R.id.zzFrameLayout)
    ZZFrameLayout zzFrameLayout;
    @BindView(R.id.letter_listView)
    MyHotLetterListView letterListView;
    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.dataListView)
    ListView dataListView;
    @BindView(R.id.list_search)
    ListView listSearch;
    private MainItemAdapter dataAdapter;
    private SearchItemAdapter searchAdapter;
    /**
     * Mode read from the Intent: "4" selects schools, "5" selects cities and also shows the stored
     * pick history, and any other value selects cities without history.
     */
    private String type = "";
    /**
     * Region filters sent with the school and hot-city requests. initData falls back to cid "49"
     * when both cid and rid are empty, so at least one of them is set afterwards.
     */
    private String cid = "";
    private String rid = "";
    private String sourceType = "";
    /**
     * 页面来源展示页typeId
     */
    private static String typeId = "";
    /**
     * 城市信息本地缓存
     */
    private static CountryCityResult mCityResult;
    /**
     * Last school response. It is kept so that jumpActivityByData can map a picked row id back to
     * its full school entry, and every school load overwrites it.
     */
    private static SchoolsResult mSchoolResult;
    /**
     * Last newold extra seen. As with typeId, a different value on the next launch clears the
     * static city cache.
     */
    private static String newold = "";
    /**
     * Maps adapter positions to the labels shown in the side letter bar: the history and hot
     * headers, the first row of each new initial letter, and a trailing "#". initIndex rebuilds
     * it; the letter listener reads it to scroll and getView reads it to decide which rows show a
     * letter heading.
     */
    LinkedHashMap<Integer, String> index = new LinkedHashMap<>();
    /**
     * Recently picked cities, newest first, capped at six and stored as JSON under
     * "SelectCityHistory". It is loaded in initView for type "5", otherwise loaded lazily on the
     * first city pick.
     */
    LinkedList<ListDataBean> selectCityHistory;
    /**
     * 表示是否需要显示“全部地区”选项
     * 当从筛选页进入时，选择城市，学校，显示全部地区
     */
    private boolean shaixuan;

    @Override
    protected int getLayoudId() {
        return R.layout.activity_select_city;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            CheckFirstRequest(FIRST);
    }

    /**
     * Copies the Intent extras into fields. A typeId or newold that differs from the stored static
     * value sets mCityResult to null, so the next firstRequest refetches instead of showing a list
     * loaded under other filters.
     */
    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("type")) {
                type = intent.getStringExtra("type");
            }
            if (intent.hasExtra("typeId")) {
                String typeId1 = intent.getStringExtra("typeId");
                if (!TextUtils.equals(typeId1, typeId)) {
                    mCityResult = null;
                }
                typeId = typeId1;
            }
            if (intent.hasExtra("cid")) {
                cid = intent.getStringExtra("cid");
            }
            if (intent.hasExtra("rid")) {
                rid = intent.getStringExtra("rid");
            }
            if (StringUtils.isKong(cid) && StringUtils.isKong(rid)) {
                cid = "49";
            }
            if (intent.hasExtra("newold")) {
                String oild = intent.getStringExtra("newold");
                if (!TextUtils.equals(oild, newold)) {
                    mCityResult = null;
                }
                newold = oild;
            }
            // Defaults to false when the extra is absent, which hides the "all" button outside
            // school mode.
            shaixuan = intent.getBooleanExtra("shaixuan", false);
        }
    }

    /**
     * Loads the rows for the current mode; mState is only passed on to showNetError when a main
     * request fails. School mode sends one request. City mode either rebuilds the rows from the
     * cache or requests the city list, and in both cases it also requests hot cities.
     */
    @Override
    public void firstRequest(final int mState) {
        if (type.equals("4")) {
            //4 表示学校选择 + cid 选择国家id + typeId展示页id
            Map<String, String> params = new HashMap<String, String>(10);
            // rid and typeId are sent even when empty; newold is added only when it is set.
            params.put("cid", cid);
            params.put("rid", rid);
            params.put("typeId", typeId);
            if (!TextUtils.isEmpty(newold)) {
                params.put("newold", newold);
            }

            mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.shop.example/v6.5/index.php/wechatapp/School/index", params,
                            new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    LogUtils.v(response.toString());
                                    try {
                                        // The parsed result is stored in the static field before
                                        // code is checked, so later picks resolve against this
                                        // response. Any exception in this block, such as missing
                                        // fields, is only logged, and the list keeps its previous
                                        // rows.
                                        mSchoolResult = new Gson().fromJson(response.toString(), SchoolsResult.class);
                                        if (mSchoolResult.code == 0) {
                                            //转换成视图需要的数据格式
                                            List<ListDataBean> data = new ArrayList<>();
                                            if (mSchoolResult != null && mSchoolResult.data != null) {
                                                for (int i = 0; i < mSchoolResult.data.size(); i++) {
                                                    List<SchoolsResult.DataEntity.ListEntity> oldData = mSchoolResult.data.get(i).list;
                                                    if (oldData != null) {
                                                        for (int j = 0; j < oldData.size(); j++) {
                                                            SchoolsResult.DataEntity.ListEntity item = oldData.get(j);
                                                            ListDataBean bean = new ListDataBean();
                                                            bean.id = item.id;
                                                            bean.strCh = item.chinesename;
                                                            bean.strEn = item.englishname;
                                                            data.add(bean);
                                                        }
                                                    }
                                                }
                                            }
                                            dataAdapter.setList(data);
                                            showData(data.size());
                                        } else {
                                            ToastUtils.showShort(mSchoolResult.message);
                                        }
                                    } catch (Exception e) {
                                        LogUtils.v(e.toString());
                                    }

                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    LogUtils.v(mActivity.getLocalClassName() + ":" + error.toString());
                                    showNetError(mState);
                                }
                            }));
        } else {
            //国家数据是本地缓存的
            if (mCityResult != null && (!ObjectUtils.isEmpty(mCityResult.data)
                    & (mCityResult.code == 0))) {
                //1、转换成视图需要的数据格式
                List<ListDataBean> data = new ArrayList<>();
                // Cache hit: rebuilds the rows from the stored city result without a network call,
                // using the full "city, state, country" labels (hot=false).
                for (int j = 0; j < mCityResult.data.size(); j++) {
                    getCityList(data, mCityResult.data.get(j).cities, false);
                }

                dataAdapter.setList(data);
                showData(data.size());
            } else {
                SPUtils.getInstance().getString("cid", "49");
                Map<String, String> params = new HashMap<String, String>(10);
                //新老用户
                if (!TextUtils.isEmpty(newold)) {
                    params.put("newold", newold);
                }
                if (!TextUtils.isEmpty(typeId)) {
                    params.put("typeId", typeId);
                }
                mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.shop.example/v6.5/index.php/wechatapp/region/cityList", params,
                                new Response.Listener<JSONObject>() {
                                    @Override
                                    public void onResponse(JSONObject response) {
                                        LogUtils.v(response.toString());
                                        // Replaces the static cache even when code is non-zero.
                                        // The cache check above only reuses it when code is 0 and
                                        // data is non-empty, so a failed result is requested again
                                        // next time.
                                        mCityResult = new Gson().fromJson(response.toString(), CountryCityResult.class);
                                        if (mCityResult.code == 0) {
                                            //转换成视图需要的数据格式
                                            List<ListDataBean> data = new ArrayList<>();
                                            if (mCityResult != null && mCityResult.data != null) {
                                                for (int i = 0; i < mCityResult.data.size(); i++) {
                                                    getCityList(data, mCityResult.data.get(i).cities, false);
                                                }
                                            }
                                            dataAdapter.setList(data);

                                            showData(data.size());
                                        } else {
                                            ToastUtils.showShort(mCityResult.message);
                                        }
                                    }
                                },
                                new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        showNetError(mState);
                                    }
                                }));
            }

            //获取热门城市的集合
            Map<String, String> params = new HashMap<String, String>(10);
            // Hot cities are requested on every city-mode load, whether or not the cache was used,
            // and pageSize limits them to five. Failures are ignored, so the hot header row simply
            // does not appear.
            params.put("cid", cid);
            params.put("pageSize", "5");
            mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.shop.example/v6.5/index.php/wechatapp/Region/popularItem", params,
                            new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    LogUtils.v(response.toString());
                                    try {
                                        HotCitySchoolResult bean = new Gson().fromJson(response.toString(), HotCitySchoolResult.class);
                                        if (bean.code == 0) {
                                            // Passing null makes getCityList start a new list, and
                                            // hot=true keeps only the city name so the chips stay
                                            // short.
                                            dataAdapter.setHot(getCityList(null, bean.data.hotCities, true));
                                        }
                                    } catch (Exception e) {
                                    }
                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                }
                            }));
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public String getTitleString() {
        // The title follows the same mode test as firstRequest: "4" is a school title and every
        // other type is a city title.
        if (type.equals("4")) {
            return getString(R.string.choose_school);
        } else {
            return getString(R.string.choose_city);
        }
    }

    /**
     * 将返回的城市数据处理成适合显示的格式
     * 其中热门城市只显示城市名，非热门城市使用城市+州/省+国家的完整形式
     */
    public List<ListDataBean> getCityList(List<ListDataBean> data, List<City> list, boolean hot) {
        // Appends to data when it is given, otherwise to a new list, and returns whichever list
        // was filled. Each City contributes one row whose id is its rid.
        if (data == null) {
            data = new ArrayList<>();
        }
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                City item = list.get(i);
                ListDataBean bean = new ListDataBean();
                bean.id = item.rid;
                if (hot) {
                    bean.strCh = item.chinesecity;
                    bean.strEn = item.englishcity;
                } else {
                    // Example: city A, state B, country C gives "A，B，C" with full-width commas in
                    // Chinese and "A,B,C" in English. A null part is concatenated as the text
                    // "null".
                    bean.strCh = item.chinesecity + "，" + item.chinesestate + "，" + item.chinesecountry;
                    bean.strEn = item.englishcity + "," + item.englishstate + "," + item.englishcountry;
                }
                data.add(bean);
            }
        }
        return data;
    }

    /**
     * 根据选择的item发送选择事件并关闭页面
     */
    public void jumpActivityByData(ListDataBean item) {
        // 学校选择的部分
        if (type.equals("4")) {
            // Searches all groups in order for the first school whose id equals the row id. It
            // posts that full entry and closes the screen.
            SelectSchoolEvent event = new SelectSchoolEvent();
            if (mSchoolResult != null && mSchoolResult.data != null) {
                for (int i = 0; i < mSchoolResult.data.size(); i++) {
                    List<SchoolsResult.DataEntity.ListEntity> oldData = mSchoolResult.data.get(i).list;
                    if (oldData != null) {
                        for (int j = 0; j < oldData.size(); j++) {
                            SchoolsResult.DataEntity.ListEntity bean = oldData.get(j);
                            if (TextUtils.equals(bean.id, item.id)) {
                                event.mSchoolsEntity = bean;
                                mEventBus.post(event);
                                finish();
                                return;
                            }
                        }
                    }
                }
            }
            // Reached when no school in the last response has this id, including when no school
            // response is held.
            ToastUtils.showShort(getString(R.string.view_no_data_txt));
        } else {
            // Same lookup for cities: the first City whose rid equals the row id is posted.
            SelectCityEvent event = new SelectCityEvent();
            if (mCityResult != null && mCityResult.data != null) {
                for (int i = 0; i < mCityResult.data.size(); i++) {
                    List<City> data = mCityResult.data.get(i).cities;
                    if (data != null) {
                        for (int j = 0; j < data.size(); j++) {
                            City bean = data.get(j);
                            if (TextUtils.equals(bean.rid, item.id)) {
                                event.mCity = bean;
                                // Assigns the enclosing group's id as countryid. This changes the
                                // City object held inside the cached result itself.
                                event.mCity.countryid = mCityResult.data.get(i).id;
                                mEventBus.post(event);
                                // finish() does not end this method, so the history update below
                                // still runs before return.
                                finish();

                                // 搜索历史
                                if (selectCityHistory == null) {
                                    // Loads the stored history if it was not loaded in initView.
                                    // If parsing fails or nothing is stored, it stays null and a
                                    // new list is started below.
                                    try {
                                        selectCityHistory = new Gson().fromJson(
                                                SPUtils.getInstance().getString("SelectCityHistory", ""),
                                                new TypeToken<LinkedList<ListDataBean>>() {
                                                }.getType());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                if (selectCityHistory == null) {
                                    selectCityHistory = new LinkedList<>();
                                }
                                // Removes every earlier entry with the same id, so that re-picking
                                // a city moves it to the front instead of duplicating it.
                                Iterator<ListDataBean> iterator = selectCityHistory.iterator();
                                while (iterator.hasNext()) {
                                    ListDataBean iteratorItem = iterator.next();
                                    LogUtils.v(iteratorItem.toString());
                                    if (TextUtils.equals(iteratorItem.id, item.id)) {
                                        iterator.remove();
                                    }
                                }
                                ListDataBean bean1 = new ListDataBean();
                                bean1.id = item.id;
                                String[] str = item.strCh.split("，");
                                if (str.length > 1) {
                                    bean1.strCh = str[0];
                                } else {
                                    bean1.strCh = item.strCh;
                                }
                                String[] strEn = item.strEn.split("，");
                                if (strEn.length > 1) {
                                    bean1.strEn = strEn[0];
                                } else {
                                    bean1.strEn = item.strEn;
                                }

                                // The picked row is stored with its full label. initView cuts
                                // labels to the city part when it reloads the history.
                                selectCityHistory.addFirst(item);

                                //控制长度
                                if (selectCityHistory.size() > 6) {
                                    // Example: a seventh entry after the insert drops the oldest,
                                    // leaving six.
                                    selectCityHistory.removeLast();
                                }
                                // Rewritten as JSON after each city pick, so the history survives
                                // restarts.
                                SPUtils.getInstance().put("SelectCityHistory",
                                        new Gson().toJson(selectCityHistory));
                                return;
                            }
                        }
                    }
                }
                // No city in the cached result has the row's id, or no city result is held.
                ToastUtils.showShort(getString(R.string.view_no_data_txt));
            }
        }
    }

    /**
     * Creates both adapters, applies the mode-specific hint and history, and wires up the search
     * box, the "all" button and the letter bar. It depends on type and shaixuan having been set by
     * initData.
     */
    @Override
    public void initView() {
        dataAdapter = new MainItemAdapter(this);
        searchAdapter = new SearchItemAdapter(this);
        listSearch.setAdapter(searchAdapter);
        dataListView.setAdapter(dataAdapter);

        if (type.equals("5")) {
            //添加本地搜索历史纪录
            search.setHint(R.string.text9_activity_pick_up_airport);
            //从SharedPreferences中获取城市选择历史
            String result = SPUtils.getInstance().getString("SelectCityHistory", "");
            // Only labels containing the full-width separator are cut. The Chinese label is split
            // on "，" and the English one on ",", so "A，B，C" and "A,B,C" both become "A".
            if (!TextUtils.isEmpty(result)) {
                try {
                    selectCityHistory = new Gson().fromJson(result, new TypeToken<LinkedList<ListDataBean>>() {
                    }.getType());
                    if (!ObjectUtils.isEmpty(selectCityHistory)) {
                        for (int i = 0; i < selectCityHistory.size(); i++) {
                            ListDataBean item = selectCityHistory.get(i);
                            if (item.strCh.contains("，")) {
                                item.strCh = item.strCh.split("，")[0];
                                item.strEn = item.strEn.split(",")[0];
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Runs even when parsing failed; a null list leaves history empty and its header
                // hidden.
                dataAdapter.setHistory(selectCityHistory);
            }

        } else {
            search.setHint(R.string.search_school);
        }

        //搜索部分代码
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 搜索框内容改变
                listSearch.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
                searchAdapter.setList(dataAdapter.list, s.toString());
            }
        });


        //当从筛选页进入时或选择学校时 + 显示"全部地区"
        if (shaixuan || type.equals("4")) {
            // Reuses the previewBtn view as an "all" button. It is shown only in school mode or
            // when the screen is opened from the filter page.
            TextView preViewBtn = (TextView) findViewById(R.id.previewBtn);
            if (preViewBtn != null) {
                preViewBtn.setTextColor(ContextCompat.getColor(mActivity, R.color.uz_txt_red));
                preViewBtn.setText(R.string.age_all_txt);
                preViewBtn.setVisibility(View.VISIBLE);
                preViewBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Posts an event whose school or city is null, which the receiver gets as
                        // the "all" choice, and then closes.
                        if (type.equals("4")) {
                            SelectSchoolEvent event = new SelectSchoolEvent();
                            event.mSchoolsEntity = null;
                            mEventBus.post(event);
                            finish();
                        } else {
                            SelectCityEvent event = new SelectCityEvent();
                            event.mCity = null;
                            mEventBus.post(event);
                            finish();
                        }
                    }
                });
            }
        }

        //右侧字母列表
        letterListView.setOnTouchingLetterChangedListener(new OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String str) {
                // The history and hot labels both jump to the top, because those header rows
                // always come first.
                if (TextUtils.equals(str, getString(R.string.history)) ||
                        TextUtils.equals(str, getString(R.string.hot))) {
                    dataListView.setSelection(0);
                } else if (index.containsValue(str)) {
                    for (Map.Entry<Integer, String> entry : index.entrySet()) {
                        if (ObjectUtils.equals(entry.getValue(), str)
                                && entry.getKey() != null) {
                            dataListView.setSelection(entry.getKey());
                            break;
                        }
                    }
                }
            }
        });
    }

    /**
     * Main list adapter: up to two header rows (history first, then hot) followed by the sorted
     * rows of list. initIndex, getCount, getItemViewType and getItem each recompute the header
     * count from the same two sizes, so all four must keep that order.
     */
    private class MainItemAdapter extends BaseAdapter {
        private List<ListDataBean> list = new ArrayList<>();
        private List<ListDataBean> history = new LinkedList<>();
        private List<ListDataBean> hot = new ArrayList<>();
        private LayoutInflater inflater;

        public MainItemAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        /**
         * 设置热门城市内容
         */
        public void setHot(List<ListDataBean> hotData) {
            // hot is cleared even for null input, but the index and views are refreshed only when
            // data is given.
            hot.clear();
            if (hotData != null) {
                hot.addAll(hotData);
                initIndex();
                notifyDataSetChanged();
            }
        }

        /**
         * 添加搜索历史内容
         */
        public void setHistory(List<ListDataBean> selectCityHistory) {
            history.clear();
            if (selectCityHistory != null) {
                history.addAll(selectCityHistory);
                initIndex();
                notifyDataSetChanged();
            }
        }

        /**
         * Example: with history and hot present and rows "Bath", "Berlin", "Cairo", the index
         * becomes 0 history, 1 hot, 2 "B", 4 "C", 5 "#". Every strEn must be non-empty, because
         * substring(0, 1) throws on an empty string. The labels are passed to setB in position
         * order.
         */
        void initIndex() {
            index.clear();

            int offest = 0;
            if (history.size() > 0) {
                index.put(0, getString(R.string.history));
                offest = 1;
            }

            if (hot.size() > 0) {
                index.put(offest, getString(R.string.hot));
                offest++;
            }

            for (int i = 0; i < list.size(); i++) {
                String firstLetter = list.get(i).strEn;
                firstLetter = firstLetter.substring(0, 1).toUpperCase();
                if (i == 0) {
                    index.put(offest + i, firstLetter);
                } else {
                    String lastLetter = list.get(i - 1).strEn;
                    lastLetter = lastLetter.substring(0, 1).toUpperCase();
                    if (!TextUtils.equals(lastLetter, firstLetter)) {
                        index.put(offest + i, firstLetter);
                    }
                }
            }
            // "#" is keyed at getCount(), one past the last row, so no row ever shows it as a
            // heading.
            index.put(offest + list.size(), "#");
            letterListView.setB(index.values().toArray(new String[index.size()]));
        }

        /**
         * Replaces the rows with data sorted by English name under an English Collator, then
         * rebuilds the index. A null argument clears the rows without refreshing the views.
         */
        public void setList(List<ListDataBean> data) {
            list.clear();
            if (data != null) {
                list.addAll(data);

                // sort
                Collections.sort(list, new Comparator<ListDataBean>() {
                    @Override
                    public int compare(ListDataBean o1, ListDataBean o2) {
                        return Collator.getInstance(Locale.ENGLISH).compare(o1.strEn, o2.strEn);
                    }
                });

                //设置右边索引信息
                initIndex();
                notifyDataSetChanged();
            }
        }

        @Override
        public int getViewTypeCount() {
            // Two layouts, header and item, which must match the values returned by
            // getItemViewType.
            return 2;
        }

        @Override
        public int getCount() {
            // A non-empty history or hot list adds a single header row, not one per entry; its
            // entries are drawn as chips inside that row.
            return list.size() + (history.size() == 0 ? 0 : 1) + (hot.size() == 0 ? 0 : 1);
        }

        /**
         * Returns 0 for the leading header positions and 1 for data rows, so a recycled view
         * always has the matching layout.
         */
        @Override
        public int getItemViewType(int position) {
            int offest = 0;
            if (history.size() > 0) {
                offest = 1;
            }
            if (hot.size() > 0) {
                offest++;
            }
            if (position >= offest) {
                return 1;
            }
            return 0;
        }

        @Override
        public ListDataBean getItem(int position) {
            int offest = 0;
            if (history.size() > 0) {
                offest = 1;
            }
            if (hot.size() > 0) {
                offest++;
            }
            // Valid only for data positions. A header position would give a negative index.
            return list.get(position - offest);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            int type = getItemViewType(position);
            if (type == 0) {
                ViewHolder viewHolder = null;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.city_list_head_item, null);
                    viewHolder = new ViewHolder(convertView);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) convertView.getTag();
                }
                List<ListDataBean> data = null;
                // Position 0 is the history header when history exists; any other header row shows
                // hot.
                if (position == 0 && history.size() > 0) {
                    viewHolder.alpha.setText(R.string.search_history);
                    data = history;
                } else {
                    viewHolder.alpha.setText(R.string.textView105_text_activity_search_fangyuan);
                    data = hot;
                }
                // Chips are rebuilt on every bind because a recycled WordWrapView may still hold
                // another header's chips.
                viewHolder.keywords.removeAllViews();
                for (int i = 0; i < data.size(); i++) {
                    final ListDataBean item = data.get(i);
                    TextView textView = new TextView(parent.getContext());
                    if (MyConstants.isZh) {
                        textView.setText(item.strCh);
                    } else {
                        textView.setText(item.strEn);
                    }
                    textView.setBackgroundResource(R.drawable.default_edit_bg);
                    textView.setTextColor(ContextCompat.getColorStateList(parent.getContext(),
                            R.color.text_color_blue_selector));
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            jumpActivityByData(item);
                        }
                    });
                    viewHolder.keywords.addView(textView);
                }
                return convertView;
            } else {
                ViewHolder2 viewHolder = null;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.city_list_item, null);
                    viewHolder = new ViewHolder2(convertView);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder2) convertView.getTag();
                }
                final ListDataBean item = getItem(position);

                // Shows the letter heading only on rows that start a new letter group, as recorded
                // in index.
                if (index.containsKey(position)) {
                    viewHolder.alpha.setVisibility(View.VISIBLE);
                    viewHolder.alpha.setText(item.strEn.substring(0, 1).toUpperCase());
                } else {
                    viewHolder.alpha.setVisibility(View.GONE);
                }

                // In Chinese the Chinese name is the main line and the English name the subtitle;
                // otherwise the two swap.
                if (MyConstants.isZh) {
                    viewHolder.name.setText(item.strCh);
                    viewHolder.des.setText(item.strEn);
                } else {
                    viewHolder.name.setText(item.strEn);
                    viewHolder.des.setText(item.strCh);
                }

                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jumpActivityByData(item);
                    }
                });
                return convertView;
            }
        }
    }

    /**
     * Views of a header row: the title and the chip container, bound by ButterKnife when the
     * holder is created.
     */
    class ViewHolder {
        @BindView(R.id.alpha)
        TextView alpha;
        @BindView(R.id.keywords)
        WordWrapView keywords;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Search overlay adapter. Rows are kept when the keyword appears, case-insensitively, in
     * either name; they are sorted like the main list and the match is highlighted.
     */
    private class SearchItemAdapter extends BaseAdapter {
        private String keyword;
        private LayoutInflater inflater;
        public List<ListDataBean> list = new ArrayList<>();

        public SearchItemAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        /**
         * 按照关键字进行搜索
         */
        public void setList(List<ListDataBean> data, String keyword) {
            // Kept so that getView can highlight the same keyword.
            this.keyword = keyword;
            list.clear();
            if (data != null) {
                for (int i = 0; i < data.size(); i++) {
                    ListDataBean item = data.get(i);
                    // Example: keyword "be" keeps "Berlin" through its English name. A null data
                    // argument leaves the list empty without refreshing.
                    if (item.strEn.toLowerCase().contains(keyword.toLowerCase())
                            || item.strCh.toLowerCase().contains(keyword.toLowerCase())) {
                        list.add(item);
                    }
                }

                // sort
                Collections.sort(list, new Comparator<ListDataBean>() {
                    @Override
                    public int compare(ListDataBean o1, ListDataBean o2) {
                        return Collator.getInstance(Locale.ENGLISH).compare(o1.strEn, o2.strEn);
                    }
                });

                notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public ListDataBean getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder2 viewHolder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.city_list_item, null);
                viewHolder = new ViewHolder2(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder2) convertView.getTag();
            }
            final ListDataBean item = getItem(position);

            // Search results never show the letter heading.
            viewHolder.alpha.setVisibility(View.GONE);

            SpannableString textCh = new SpannableString(item.strCh);
            SpannableString textEn = new SpannableString(item.strEn);
            // Highlights only the first case-insensitive occurrence in each name, spanning
            // keyword.length() characters.
            int index = item.strCh.toLowerCase().indexOf(keyword.toLowerCase());
            if (index >= 0) {
                textCh.setSpan(new ForegroundColorSpan(Color.RED), index, index + keyword.length(),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            index = item.strEn.toLowerCase().indexOf(keyword.toLowerCase());
            if (index >= 0) {
                textEn.setSpan(new ForegroundColorSpan(Color.RED), index, index + keyword.length(),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            if (MyConstants.isZh) {
                viewHolder.name.setText(textCh);
                viewHolder.des.setText(textEn);
            } else {
                viewHolder.name.setText(textEn);
                viewHolder.des.setText(textCh);
            }

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jumpActivityByData(item);
                }
            });
            return convertView;
        }
    }

    /**
     * Views of an item row: the optional letter heading, the main name and the subtitle.
     */
    class ViewHolder2 {
        @BindView(R.id.alpha)
        TextView alpha;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.des)
        TextView des;

        ViewHolder2(View view) {
            ButterKnife.bind(this, view);
        }
    }

    // 抽象内部数据，用于兼容所有数据的显示
    class ListDataBean {
        /**
         * Display labels and id shared by cities and schools. For cities the id is the rid; the
         * labels are full or city-only depending on the list that built the row.
         */
        String strCh;
        String strEn;
        String id;

        /**
         * Compares all three fields null-safely. History de-duplication does not use this method;
         * it matches on id alone.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            ListDataBean bean = (ListDataBean) o;

            if (strCh != null ? !strCh.equals(bean.strCh) : bean.strCh != null) return false;
            if (strEn != null ? !strEn.equals(bean.strEn) : bean.strEn != null) return false;
            return id != null ? id.equals(bean.id) : bean.id == null;

        }

        /**
         * Consistent with equals: it combines the same three fields with the usual 31 multiplier,
         * and null fields count as 0.
         */
        @Override
        public int hashCode() {
            int result = strCh != null ? strCh.hashCode() : 0;
            result = 31 * result + (strEn != null ? strEn.hashCode() : 0);
            result = 31 * result + (id != null ? id.hashCode() : 0);
            return result;
        }
    }
}

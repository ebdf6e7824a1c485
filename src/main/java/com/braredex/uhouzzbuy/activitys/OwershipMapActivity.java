/*
 * Loads the countries and hot cities once, fills the two grids with their names and then shows the
 * first country. Showing a country or hot city does three things on shared state: sets the title,
 * sends the place as JSON to the map page through the BridgeWebView handlers "showCountry" or
 * "showCity", and rebuilds the houses list behind the card pager. The card adapter reads houses
 * directly, so every change to that list is followed by notifyDataSetChanged. The grids and the
 * title dialog pick from countries and hotCities by position.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.ZZApplication;
import com.braredex.uhouzzbuy.bean.OwershipCountryInfo;
import com.braredex.uhouzzbuy.bean.OwershipHotCityInfor;
import com.braredex.uhouzzbuy.dialog.MapHotCountryDialog;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.OwershipMapCountryInforResult;
import com.braredex.uhouzzbuy.model.OwershipMapCountryInforResult.DataBean.CityListBean;
import com.braredex.uhouzzbuy.model.OwershipMapCountryInforResult.DataBean.CountryListBean;
import com.braredex.uhouzzbuy.utils.StringUtils;
import com.braredex.uhouzzbuy.views.CustomViewPager;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Find a property on the map, from the buy page and the buy version's Weex pages: the countries and
 * hot cities that have houses for sale. Picking a country (in the hot country grid or in the
 * country dialog of the title) shows its cities on the map page and its houses as cards; picking a
 * hot city shows that city and its houses. A card opens the house's detail.
 */
public class OwershipMapActivity extends BaseActivity implements View.OnClickListener {

    BridgeWebView bridgeWebView;
    CustomViewPager mViewPager;
    ImageButton backBtn;
    TextView title;
    ImageView ivArrow;
    LinearLayout llCountryCity;
    GridView hotCountryGridView;
    GridView hotCityGridView;

    /**
     * Same order as the hot country grid, so a grid position is an index here; filled by
     * firstRequest.
     */
    private final List<CountryListBean> countries = new ArrayList<>();
    /**
     * Same order as the hot city grid, so a grid position is an index here.
     */
    private final List<CityListBean> hotCities = new ArrayList<>();
    /** The houses shown as cards: a picked country's or hot city's. */
    private final List<HouseCard> houses = new ArrayList<>();

    @Override
    protected int getLayoudId() {
        return R.layout.activity_owership_map;
    }

    @Override
    public String getTitleString() {
        return getString(R.string.home_map);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        backBtn.setOnClickListener(this);
        llCountryCity.setOnClickListener(this);
        // The adapter reads houses, which is empty until the first country is shown.
        mViewPager.setAdapter(new CardAdapter());
        hotCountryGridView.setOnItemClickListener((parent, view, position, id) -> showCountry(countries.get(position)));
        hotCityGridView.setOnItemClickListener((parent, view, position, id) -> showHotCity(hotCities.get(position)));
        // JavaScript must be on for the bundled map page to answer the handler calls.
        bridgeWebView.getSettings().setJavaScriptEnabled(true);
        bridgeWebView.loadUrl("file:///android_asset/owership-map.html");
        CheckFirstRequest(FIRST);
    }

    @Override
    public void firstRequest(final int page) {
        mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.homes-portal.example/api6.5/index.php/SaleHouse/getMapInfo", new HashMap<String, String>(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtils.v(response.toString());
                try {
                    OwershipMapCountryInforResult result = mGson.fromJson(response.toString(), OwershipMapCountryInforResult.class);
                    // A non-zero code reports the server's message as the page state and keeps the
                    // old lists.
                    if (result.code != 0) {
                        showData(0, result.message);
                        return;
                    }
                    // Cleared before refilling so a repeated load does not duplicate entries.
                    countries.clear();
                    hotCities.clear();
                    if (result.data != null && result.data.country_list != null) countries.addAll(result.data.country_list);
                    if (result.data != null && result.data.city_list != null) hotCities.addAll(result.data.city_list);
                    // The names are built in the same order as the beans, so grid positions stay
                    // aligned with countries and hotCities.
                    List<String> countryNames = new ArrayList<>();
                    for (CountryListBean country : countries) countryNames.add(country.chinesecountry);
                    List<String> cityNames = new ArrayList<>();
                    for (CityListBean city : hotCities) cityNames.add(city.chinesecity);
                    hotCountryGridView.setAdapter(new ArrayAdapter<>(mActivity, android.R.layout.simple_list_item_1, countryNames));
                    hotCityGridView.setAdapter(new ArrayAdapter<>(mActivity, android.R.layout.simple_list_item_1, cityNames));
                    showData(countries.size());
                    // The first country is shown at once so the map and cards are not empty; with
                    // no countries they stay as they were.
                    if (!countries.isEmpty()) showCountry(countries.get(0));
                } catch (Exception e) {
                    // A parse failure is handled like a network error for the same page.
                    showNetError(page);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showNetError(page);
            }
        }));
    }

    /** The country's name in the title, its cities on the map and the houses of all its cities as cards. */
    void showCountry(CountryListBean country) {
        title.setText(country.chinesecountry);
        OwershipCountryInfo info = new OwershipCountryInfo();
        info.chinesecountry = country.chinesecountry;
        // The house count is sent as text, e.g. 12 becomes "12".
        info.desc = country.house_nums + "";
        info.posx = country.posx;
        info.posy = country.posy;
        info.cities = country.cities;
        // No callback is passed, so nothing comes back from the page.
        bridgeWebView.callHandler("showCountry", mGson.toJson(info), null);
        // Cards of the previous country or city are dropped; houses of every city are then added
        // in city order, and cities without houses are skipped.
        houses.clear();
        if (country.cities != null) {
            for (OwershipMapCountryInforResult.DataBean.CountryListBean.CitiesBean city : country.cities) {
                if (city.houses == null) continue;
                for (OwershipMapCountryInforResult.DataBean.CountryListBean.CitiesBean.HousesBean h : city.houses) {
                    houses.add(new HouseCard(h.typeid, h.id, h.title, h.price_rmb_string, h.thumburl));
                }
            }
        }
        // Needed after each rebuild; together with POSITION_NONE in the adapter it makes the pager
        // rebuild every card.
        mViewPager.getAdapter().notifyDataSetChanged();
    }

    /** The hot city's name in the title, the city on the map and its houses as cards. */
    void showHotCity(CityListBean city) {
        title.setText(city.chinesecity);
        OwershipHotCityInfor info = new OwershipHotCityInfor();
        info.posx = city.posx;
        info.posy = city.posy;
        info.houses = city.houses;
        bridgeWebView.callHandler("showCity", mGson.toJson(info), null);
        houses.clear();
        if (city.houses != null) {
            for (CityListBean.HousesBeanX h : city.houses) {
                houses.add(new HouseCard(h.typeid, h.id, h.title, h.price_rmb_string, h.thumburl));
            }
        }
        mViewPager.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (v == backBtn) {
            finish();
        } else if (v == llCountryCity) {
            // With nothing loaded yet a no-data toast is shown instead of an empty dialog.
            if (countries.isEmpty()) {
                ToastUtils.showShort(R.string.view_no_data_txt);
                return;
            }
            // The dialog hands the picked country to showCountry, the same path as the hot country
            // grid.
            new MapHotCountryDialog(this, this::showCountry, countries).show();
        }
    }

    /** What a card shows of a house of either list. */
    static class HouseCard {
        /**
         * Type and id open the detail; the other three fill the card.
         */
        final String typeId, id, title, price, thumb;

        HouseCard(String typeId, String id, String title, String price, String thumb) {
            this.typeId = typeId;
            this.id = id;
            this.title = title;
            this.price = price;
            this.thumb = thumb;
        }
    }

    /** One card per house: photo, title, price; a tap opens the house's detail. */
    private class CardAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return houses.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its own view, as returned by instantiateItem.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final HouseCard house = houses.get(position);
            View view = mInflater.inflate(R.layout.item_map_house, container, false);
            ((TextView) view.findViewById(R.id.tv_title)).setText(house.title);
            ZZApplication.getInstance().setPriceText((TextView) view.findViewById(R.id.tv_price), house.price, R.color.uz_txt_red);
            // Without a thumbnail address the layout's own image stays.
            if (!StringUtils.isKong(house.thumb)) {
                ImageLoader.getInstance().displayImage(house.thumb, (ImageView) view.findViewById(R.id.iv_house), ZZApplication.options_normal_yuanjiao);
            }
            // The house's type id and id choose the detail screen.
            view.setOnClickListener(v -> ZZApplication.getInstance().toHouseDetail(mActivity, house.typeId, house.id, null));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting every page as gone makes the pager drop and re-create all cards after
            // houses changes, so cards of the previous place do not linger.
            return POSITION_NONE;
        }
    }
}

/*
 * Previews one house listing, passed in the intent under "object", with the same photo pager and
 * text fields the full detail screen uses. If the listing already carries a loaded result, that
 * result is drawn at once; otherwise firstRequest posts its hid and draws the parsed reply.
 * initView reads houseInfo, so initData must have run before it. The pager adapter and showHouse
 * share the pics list: showHouse refills it and then notifies the adapter, whose page count
 * follows its size.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.LogUtils;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.HouseInfoResult;
import com.braredex.uhouzzbuy.model.bean.HouseInfo;
import com.braredex.uhouzzbuy.utils.StringUtils;
import com.braredex.uhouzzbuy.views.AutoScrollViewPager;
import com.braredex.uhouzzbuy.views.MyFixedListView;
import com.braredex.uhouzzbuy.views.MySimpleDraweeView;
import com.braredex.uhouzzbuy.views.ZZFrameLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Preview of the landlord's listing ("object": a HouseInfo with its hid), laid out as the house
 * detail shows it to students: photos, title, price, description and address. The contact bar is
 * not shown, since the landlord looks at their own listing.
 */
public class YulanFangyuanActivity extends BaseActivity {

    /**
     * View fields of the detail layout. The code shown only writes to price, fyName, fyNum,
     * abautDes, juliAddress and the zbs name and address views, and it hides the two bottom bars;
     * the other views keep whatever the layout gives them.
     */
    AutoScrollViewPager viewPager;
    TextView price;
    TextView fyName;
    TextView fyNum;
    MySimpleDraweeView icon;
    TextView textView8;
    TextView bedNum;
    TextView bedTxt;
    LinearLayout bedLayout;
    TextView parkingNum;
    TextView parkingTxt;
    LinearLayout parkingLayout;
    TextView bathroomNum;
    TextView bathroomTxt;
    LinearLayout bathroomLayout;
    LinearLayout llBedParkWashroom;
    TextView title1;
    TextView value1;
    RelativeLayout rlayout1;
    TextView title2;
    TextView value21;
    TextView value2;
    RelativeLayout rlayout2;
    TextView title2DayPrice;
    TextView value21DayPrice;
    TextView value2DayPrice;
    RelativeLayout rlayout2DayPrice;
    TextView policyTitle;
    TextView policyValue;
    RelativeLayout policyLayout;
    TextView title3;
    TextView value3;
    RelativeLayout rlayout3;
    TextView title4;
    TextView value4;
    RelativeLayout rlayout4;
    TextView title5;
    TextView value5;
    RelativeLayout rlayout5;
    TextView title6;
    TextView value6;
    RelativeLayout rlayout6;
    TextView title7;
    TextView value7;
    RelativeLayout rlayout7;
    TextView abautDes;
    Button abautBtn;
    TextView textView10;
    MySimpleDraweeView peitao1;
    MySimpleDraweeView peitao2;
    MySimpleDraweeView peitao3;
    MySimpleDraweeView peitao4;
    TextView peitao5;
    Button peitaoXq;
    LinearLayout facilities;
    TextView textView6;
    WebView mapView;
    ImageView mapClickLayer;
    Button mapBtn;
    Button navigationBtn;
    TextView juliAddress;
    TextView juliCount;
    TextView houserJjr;
    MySimpleDraweeView jjrIcon;
    RatingBar jjrStar;
    TextView jjrInfo;
    Button jjrXq;
    TextView textView11;
    MyFixedListView nearbyHouseList;
    LinearLayout nearbyHouseLayout;
    TextView textView1;
    TextView zbsName;
    TextView zbsNameEs;
    MySimpleDraweeView zbsImage;
    TextView zbsAddress;
    TextView zbsPaiming;
    TextView zbsShengxuelv;
    Button zbsXq;
    ScrollView scrollView1;
    ZZFrameLayout zzFrameLayout;
    RelativeLayout bar;
    LinearLayout bottomLayout1;
    Button zixunPhone;
    TextView textView17;
    Button zixunOnline;
    LinearLayout bottomLayout2;

    /**
     * Never null once initData has run. It supplies the hid for the request and keeps the loaded
     * result in houseInfoResult.
     */
    private HouseInfo houseInfo;
    /**
     * Final and refilled in place, so the pager adapter keeps reading the same list object that
     * showHouse updates.
     */
    private final List<String> pics = new ArrayList<>();

    @Override
    protected int getLayoudId() {
        return R.layout.activity_yulan_fangyuan;
    }

    @Override
    public String getTitleString() {
        return getString(R.string.title_YulanFangyuanActivity);
    }

    @Override
    public void initData() {
        houseInfo = getIntent().getParcelableExtra("object");
        // Without this fallback, initView would throw on houseInfo.houseInfoResult when the extra
        // is missing; the request would then be sent with a default HouseInfo's hid.
        if (houseInfo == null) {
            houseInfo = new HouseInfo();
        }
    }

    @Override
    public void initView() {
        // Both contact bars stay hidden because this screen is a preview of the landlord's own
        // listing.
        bottomLayout1.setVisibility(View.GONE);
        bottomLayout2.setVisibility(View.GONE);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pics.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each position gets a new image view, which is added to the container and
                // returned as the page key; isViewFromObject matches pages by that identity, and
                // destroyItem removes the same view.
                MySimpleDraweeView image = new MySimpleDraweeView(mActivity);
                image.setImageURI(pics.get(position));
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Data that arrived with the intent is drawn without a network call; only a listing with
        // no loaded result goes through CheckFirstRequest.
        if (houseInfo.houseInfoResult != null && houseInfo.houseInfoResult.data != null) {
            showHouse(houseInfo.houseInfoResult.data);
        } else {
            CheckFirstRequest(FIRST);
        }
    }

    @Override
    public void firstRequest(final int page) {
        Map<String, String> params = new HashMap<>(10);
        params.put("hid", houseInfo.hid);
        mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.househub.example/app6.5/index.php/wechatapp/customer/getHouseInfo", params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtils.v(response.toString());
                try {
                    // Any exception thrown while parsing or while drawing in showHouse lands in
                    // the catch and is reported like a network failure. A null parse result also
                    // ends up there, through result.code.
                    HouseInfoResult result = new Gson().fromJson(response.toString(), HouseInfoResult.class);
                    if (result.code == 0 && result.data != null) {
                        // The result is stored on houseInfo before drawing, so the listing object
                        // now carries the data. A nonzero code or missing data passes the server's
                        // message to showData(0, ...).
                        houseInfo.houseInfoResult = result;
                        showHouse(result.data);
                        showData(1);
                    } else {
                        showData(0, result.message);
                    }
                } catch (Exception e) {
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

    private void showHouse(HouseInfoResult.DataEntity data) {
        // Clearing before addAll means a null headimglist leaves the pager empty instead of
        // keeping old photos.
        pics.clear();
        if (data.headimglist != null) {
            pics.addAll(data.headimglist);
        }
        viewPager.getAdapter().notifyDataSetChanged();
        fyName.setText(data.title == null ? "" : data.title);
        // Uses pics.size() after the refill, so the count shown matches the pages.
        fyNum.setText(getString(R.string.yulan_pics, pics.size()));
        // Example: price "1200", sign "$", unit "week" gives "$1200/week"; with a null sign it
        // gives "1200/week"; with an empty unit it gives "$1200". A price of "0", or one that
        // isKong rejects, leaves the field blank.
        boolean hasPrice = !StringUtils.isKong(data.price) && !"0".equals(data.price);
        price.setText(hasPrice ? (data.sign == null ? "" : data.sign) + data.price
                + (StringUtils.isKong(data.unit) ? "" : "/" + data.unit) : "");
        abautDes.setText(data.about == null ? "" : data.about);
        juliAddress.setText(data.address == null ? "" : data.address);
        // The zbs views show the English name, the Chinese name and the English city; a null value
        // shows as empty text.
        zbsName.setText(data.englishname == null ? "" : data.englishname);
        zbsNameEs.setText(data.chinesename == null ? "" : data.chinesename);
        zbsAddress.setText(data.englishcity == null ? "" : data.englishcity);
    }
}

/*
 * Loads one listing by hid into houseInfo.houseInfoResult and fills the hub rows through
 * showHouse. Clicks do nothing until that load has stored a result; after it, each row starts its
 * edit screen with the whole houseInfo as the "object" extra. A MyHouseEvent replaces houseInfo
 * with the edited copy and redraws without a request, while an AddressSchoolEvent loads the
 * listing again from the server. submit sends only the hid and, on code 0, opens FyListActivity
 * and closes the hub.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.events.AddressSchoolEvent;
import com.braredex.uhouzzbuy.events.IEvent;
import com.braredex.uhouzzbuy.events.MyHouseEvent;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.HouseInfoResult;
import com.braredex.uhouzzbuy.model.NoDataResult;
import com.braredex.uhouzzbuy.model.bean.HouseInfo;
import com.braredex.uhouzzbuy.utils.StringUtils;
import com.braredex.uhouzzbuy.views.MySimpleDraweeView;
import com.braredex.uhouzzbuy.views.ZZFrameLayout;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The hub of a listing being published ("object": its hid): photos, title and description, address
 * and school, price, rent terms and the other details, each opening its edit screen with the
 * HouseInfo; a tick marks each part that is filled in. The edit screens post MyHouseEvent with the
 * changed HouseInfo; the address screen posts AddressSchoolEvent, and the hub reads the listing again. Preview opens YulanFangyuanActivity; submit sends the listing for review and
 * goes to the landlord's listings (FyListActivity).
 */
public class FySubmitHouseInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These views are package-visible so FyEditHouseInfoActivity can set step1 and submitHouseBtn.
     */
    ImageButton rightBtn;
    TextView previewBtn;
    TextView step1;
    TextView step2;
    TextView step3;
    TextView step4;
    TextView step5;
    TextView step6;
    MySimpleDraweeView addImg;
    ViewPager addImgViewPager;
    ImageView addImgCheck1;
    FrameLayout addImgLayout;
    ImageView titleCheck;
    TextView titleTxt;
    TextView titleDes;
    RelativeLayout titleLayout;
    ImageView addressCheck;
    TextView addressTxt;
    TextView addressDes;
    RelativeLayout addressLayout;
    TextView priceTxt;
    TextView priceDes;
    ImageView priceCheck;
    RelativeLayout priceLayout;
    ImageView rentCheck;
    TextView rentTxt;
    RelativeLayout rentLayout;
    RelativeLayout otherLayout;
    TextView submitHouseBtn;
    ZZFrameLayout zzFrameLayout;

    /** The listing being edited; its houseInfoResult holds what the server has. */
    protected HouseInfo houseInfo = new HouseInfo();

    @Override
    protected int getLayoudId() {
        return R.layout.activity_fy_submit_house_info;
    }

    @Override
    public String getTitleString() {
        return getString(R.string.title_FySubmitHouseInfoActivity);
    }

    @Override
    public void initData() {
        // The same hid is used for the load and for the submit.
        houseInfo.hid = getIntent().getStringExtra("object");
    }

    @Override
    public void initView() {
        rightBtn.setVisibility(View.GONE);
        previewBtn.setOnClickListener(this);
        addImgLayout.setOnClickListener(this);
        addImg.setOnClickListener(this);
        titleLayout.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        priceLayout.setOnClickListener(this);
        rentLayout.setOnClickListener(this);
        otherLayout.setOnClickListener(this);
        submitHouseBtn.setOnClickListener(this);
        CheckFirstRequest(FIRST);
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
                    HouseInfoResult result = new Gson().fromJson(response.toString(), HouseInfoResult.class);
                    // Code 0 without data counts as a failure and shows the server's message as
                    // empty-state text.
                    if (result.code == 0 && result.data != null) {
                        houseInfo.houseInfoResult = result;
                        showHouse();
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

    /** Fills the rows from houseInfo and ticks the parts that are done. */
    protected void showHouse() {
        HouseInfoResult.DataEntity data = houseInfo.houseInfoResult.data;
        // Only the first photo is shown as the cover; the tick needs at least one.
        boolean hasPics = data.headimglist != null && !data.headimglist.isEmpty();
        if (hasPics) {
            addImg.setImageURI(data.headimglist.get(0));
        }
        addImgCheck1.setVisibility(hasPics ? View.VISIBLE : View.INVISIBLE);
        titleTxt.setText(StringUtils.isKong(data.title) ? getString(R.string.fy_step_title) : data.title);
        titleDes.setText(data.about == null ? "" : data.about);
        // Each tick depends only on its own field: a non-empty title, address, price or rent
        // notice.
        titleCheck.setVisibility(!StringUtils.isKong(data.title) ? View.VISIBLE : View.INVISIBLE);
        addressTxt.setText(StringUtils.isKong(data.address) ? getString(R.string.fy_step_address) : data.address);
        addressDes.setText(data.englishname == null ? "" : data.englishname);
        addressCheck.setVisibility(!StringUtils.isKong(data.address) ? View.VISIBLE : View.INVISIBLE);
        // A price counts only when non-empty and not "0"; e.g. sign "$", price "500", unit "month"
        // shows "$500/month".
        boolean hasPrice = !StringUtils.isKong(data.price) && !"0".equals(data.price);
        priceTxt.setText(getString(R.string.fy_step_price));
        priceDes.setText(hasPrice ? (data.sign == null ? "" : data.sign) + data.price
                + (StringUtils.isKong(data.unit) ? "" : "/" + data.unit) : "");
        priceCheck.setVisibility(hasPrice ? View.VISIBLE : View.INVISIBLE);
        rentTxt.setText(getString(R.string.fy_step_rent));
        // A notice from rentTimeResult wins over the loaded data, so the rent tick follows a rent
        // edit before any reload.
        String notice = houseInfo.rentTimeResult != null ? houseInfo.rentTimeResult.data.generalnotice : data.generalnotice;
        rentCheck.setVisibility(!StringUtils.isKong(notice) ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Until the listing has loaded, every click, submit included, is ignored.
        if (houseInfo.houseInfoResult == null) {
            return;
        }
        Class<?> screen = null;
        if (v == addImgLayout || v == addImg) {
            screen = AddHousePicsActivity.class;
        } else if (v == titleLayout) {
            screen = EditTitleAndDesActivity.class;
        } else if (v == addressLayout) {
            screen = SetAddressSchoollDetailActivity.class;
        } else if (v == priceLayout) {
            screen = EditPriceActivity.class;
        } else if (v == rentLayout) {
            screen = RentSetActivity.class;
        } else if (v == otherLayout) {
            screen = OtherInfoActivity.class;
        } else if (v == previewBtn) {
            screen = YulanFangyuanActivity.class;
        } else if (v == submitHouseBtn) {
            // submit leaves screen null, so no edit screen is started after it.
            submit();
        }
        if (screen != null) {
            Intent intent = new Intent(mActivity, screen);
            // Every screen, the preview included, gets the same HouseInfo object as its extra.
            intent.putExtra("object", houseInfo);
            startActivity(intent);
        }
    }

    /** Sends the listing for review. */
    protected void submit() {
        Map<String, String> params = new HashMap<>(10);
        params.put("hid", houseInfo.hid);
        showDialog();
        mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.househub.example/app6.5/index.php/wechatapp/customer/submitHouse", params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The dialog closes before parsing, so a parse failure cannot leave it open.
                cancelDialog();
                try {
                    NoDataResult result = new Gson().fromJson(response.toString(), NoDataResult.class);
                    // The server's message is shown whatever the code.
                    ToastUtils.showShort(result.message);
                    if (result.code == 0) {
                        startActivity(new Intent(mActivity, FyListActivity.class));
                        // Finishing means back from the listing list does not return to the
                        // submitted hub.
                        finish();
                    }
                } catch (Exception e) {
                    LogUtils.e(e);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                cancelDialog();
                ToastUtils.showShort("Network error, the listing was not submitted");
            }
        }));
    }

    @Override
    public void onEventMainThread(IEvent param) {
        super.onEventMainThread(param);
        // An event without a HouseInfo is ignored; one whose result lacks data still replaces
        // houseInfo but skips the redraw.
        if (param instanceof MyHouseEvent && ((MyHouseEvent) param).houseInfo != null) {
            houseInfo = ((MyHouseEvent) param).houseInfo;
            if (houseInfo.houseInfoResult != null && houseInfo.houseInfoResult.data != null) {
                showHouse();
            }
        } else if (param instanceof AddressSchoolEvent) {
            // An address change reloads the listing from the server rather than using an event
            // payload.
            CheckFirstRequest(FIRST);
        }
    }
}

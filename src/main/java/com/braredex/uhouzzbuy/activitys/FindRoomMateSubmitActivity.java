/*
 * Data moves from SharedPreferences into bean in initData and onto the screen in initView. On
 * submit it comes back from the three inputs and goes out as form parameters to
 * customerRoommate/save. The bean is saved again before the city check and the request, so edits
 * survive a refused or failed submit. Only a code-0 answer removes both stored keys. loadBean,
 * saveBean and roomType are public static, so they need no instance.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.events.EditFindRoommateSuccessEvent;
import com.braredex.uhouzzbuy.events.FindRoommateFinishEvent;
import com.braredex.uhouzzbuy.events.FindRoommateStatusEvent;
import com.braredex.uhouzzbuy.events.RefreshFindMateList;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.BaseData;
import com.braredex.uhouzzbuy.model.bean.FindRoommateSubmitBean;
import com.braredex.uhouzzbuy.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Last step of a find-roommate post: shows what the steps gathered (kept as JSON under
 * "FINDROOMMATESAVEBEAN", the roommate type under "FINDROOMMATETYPE"), lets the move-in date, lease
 * term and budget be set or changed, and publishes the post (or saves the post custRoommateId when
 * isEdit). On success the find-roommate screens close and the lists reload.
 */
public class FindRoomMateSubmitActivity extends BaseActivity implements View.OnClickListener {
    /** Where the post being written is kept between the steps. */
    public static final String SAVE_KEY = "FINDROOMMATESAVEBEAN";
    /** "1": looking for a room with a roommate; "2": has a room to share. */
    public static final String TYPE_KEY = "FINDROOMMATETYPE";

    private TextView tvSummary;
    private EditText etCheckInTime;
    private EditText etLeaseTerm;
    private EditText etPrice;
    private TextView tvSubmit;

    /**
     * Comes from the "isEdit" extra and defaults to false. When true, success also posts
     * EditFindRoommateSuccessEvent.
     */
    private boolean isEdit = false;
    /**
     * Sent only when isEdit is true and the id is not empty; otherwise the request carries no
     * cust_roommate_id.
     */
    private String custRoommateId;
    /**
     * Loaded once in initData. It is updated from the inputs in onClick and read by params and
     * ageRange.
     */
    private FindRoommateSubmitBean bean;

    /** The post being written, or a new one. */
    public static FindRoommateSubmitBean loadBean() {
        String json = SPUtils.getInstance().getString(SAVE_KEY, "");
        // The empty default skips parsing. Gson can still return null, for example for a stored
        // "null", and the line below covers that with a new bean.
        FindRoommateSubmitBean bean = StringUtils.isKong(json) ? null : new Gson().fromJson(json, FindRoommateSubmitBean.class);
        return bean == null ? new FindRoommateSubmitBean() : bean;
    }

    public static void saveBean(FindRoommateSubmitBean bean) {
        // Overwrites the whole stored post with the current bean.
        SPUtils.getInstance().put(SAVE_KEY, new Gson().toJson(bean));
    }

    public static String roomType() {
        // Falls back to "1" when no type has been stored.
        return SPUtils.getInstance().getString(TYPE_KEY, "1");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoudId() {
        return R.layout.activity_find_roommate_submit;
    }

    @Override
    public String getTitleString() {
        return getString(R.string.find_roommate_submit_title);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        isEdit = intent.getBooleanExtra("isEdit", false);
        custRoommateId = intent.getStringExtra("custRoommateId");
        bean = loadBean();
    }

    @Override
    public void initView() {
        tvSummary = (TextView) findViewById(R.id.tv_summary);
        etCheckInTime = (EditText) findViewById(R.id.et_check_in_time);
        etLeaseTerm = (EditText) findViewById(R.id.et_lease_term);
        etPrice = (EditText) findViewById(R.id.et_price);
        tvSubmit = (TextView) findViewById(R.id.tv_submit);
        tvSubmit.setOnClickListener(this);
        // A new bean's null fields show as empty inputs.
        etCheckInTime.setText(bean.checkInTime);
        etLeaseTerm.setText(bean.leaseTerm);
        etPrice.setText(bean.price);

        List<String> lines = new ArrayList<>();
        // The first summary line depends on the type; any stored value other than "2" gets the
        // no-room text.
        lines.add(getString("2".equals(roomType()) ? R.string.find_roommate_type_has_room : R.string.find_roommate_type_no_room));
        if (!StringUtils.isKong(bean.cityOrschool)) {
            // For example, cityOrschool "Leeds" with countryName "UK" gives "Leeds, UK", and with
            // an empty countryName gives "Leeds".
            lines.add(StringUtils.isKong(bean.countryName) ? bean.cityOrschool : bean.cityOrschool + ", " + bean.countryName);
        }
        if (!StringUtils.isKong(bean.address)) {
            // The zipcode follows the address after a space, and only when it is present.
            lines.add(bean.address + (StringUtils.isKong(bean.zipcode) ? "" : " " + bean.zipcode));
        }
        if (!StringUtils.isKong(bean.title)) {
            lines.add(bean.title);
        }
        // The photo count line appears only when photoNum is above 0.
        if (bean.photoNum > 0) {
            lines.add(getString(R.string.find_roommate_photo_num, bean.photoNum));
        }
        // The lines are joined with newlines. The type line is always present, so the summary is
        // never empty.
        tvSummary.setText(android.text.TextUtils.join("\n", lines));
    }

    @Override
    public void firstRequest(int page) {
    }

    @Override
    public void onClick(View v) {
        if (v == tvSubmit) {
            // The inputs are trimmed, so text made only of spaces is stored as an empty string.
            bean.checkInTime = etCheckInTime.getText().toString().trim();
            bean.leaseTerm = etLeaseTerm.getText().toString().trim();
            bean.price = etPrice.getText().toString().trim();
            // The bean is saved before the city check, so the typed values persist even when the
            // submit stops there.
            saveBean(bean);
            // cityId is the only field checked before sending. Everything else goes out as it
            // stands.
            if (StringUtils.isKong(bean.cityId)) {
                ToastUtils.showShort(R.string.find_roommate_choose_school);
                return;
            }
            submit();
        }
    }

    /** The post's parameters for customerRoommate/save. */
    private Map<String, String> params() {
        Map<String, String> map = new HashMap<>(30);
        map.put("roomType", roomType());
        if (isEdit && !StringUtils.isKong(custRoommateId)) {
            map.put("cust_roommate_id", custRoommateId);
        }
        // value turns a null field into an empty string, so every key is sent even for a bare
        // bean.
        map.put("cityId", value(bean.cityId));
        map.put("check_in_time", value(bean.checkInTime));
        map.put("lease_term", value(bean.leaseTerm));
        map.put("price", value(bean.price));
        map.put("sex", value(bean.sex));
        map.put("age_range", ageRange());
        // Only type "2" posts carry the place details, pictures and position. Type "1" sends just
        // the shared fields.
        if ("2".equals(roomType())) {
            map.put("address", value(bean.address));
            map.put("zipcode", value(bean.zipcode));
            // 0 stands for no position and is sent as an empty string. posx takes the latitude and
            // posy the longitude.
            map.put("posx", bean.latitude == 0 ? "" : String.valueOf(bean.latitude));
            map.put("posy", bean.longitude == 0 ? "" : String.valueOf(bean.longitude));
            map.put("deposit", value(bean.deposit));
            map.put("facilityIds", value(bean.facilityIds));
            map.put("title", value(bean.title));
            map.put("about", value(bean.about));
            List<String> pics = new ArrayList<>();
            if (bean.imageMap != null) {
                // Walks indices 0 to size-1 and skips empty slots, so the pictures keep their
                // order. For example, slots 0:"a", 1:"", 2:"b" give ["a","b"].
                for (int i = 0; i < bean.imageMap.size(); i++) {
                    if (!StringUtils.isKong(bean.imageMap.get(i))) {
                        pics.add(bean.imageMap.get(i));
                    }
                }
            }
            // The pictures are sent as a JSON array string, or as an empty string when there are
            // none.
            map.put("headimglist", pics.isEmpty() ? "" : new Gson().toJson(pics));
        }
        return map;
    }

    /**
     * The age wish as the server keeps it: "不限" for any age, else the chosen ranges as the codes
     * 1, 2, 4, 8 joined by commas (the reading in MyFindRoomMateDetailActivity).
     */
    private String ageRange() {
        // A missing map or a true slot 0 means any age. Slot 0 therefore overrides the other
        // choices.
        if (bean.selectAgeMap == null || Boolean.TRUE.equals(bean.selectAgeMap.get(0))) {
            return "不限";
        }
        String[] codes = {"", "1", "2", "4", "8"};
        List<String> chosen = new ArrayList<>();
        // Slots 1 to 4 map to codes 1, 2, 4 and 8. For example, slots 1 and 3 chosen give "1,4".
        for (int i = 1; i < codes.length; i++) {
            if (Boolean.TRUE.equals(bean.selectAgeMap.get(i))) {
                chosen.add(codes[i]);
            }
        }
        // A map with no slot set to true also counts as any age.
        return chosen.isEmpty() ? "不限" : android.text.TextUtils.join(",", chosen);
    }

    private static String value(String s) {
        return s == null ? "" : s;
    }

    private void submit() {
        // The dialog is closed in finally or in the error listener, so every outcome closes it.
        showDialog();
        mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.roommate-app.example/app6.5/index.php/wechatapp/customerRoommate/save",
                params(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtils.v(response.toString());
                try {
                    BaseData result = new Gson().fromJson(response.toString(), BaseData.class);
                    if (result.code == 0) {
                        ToastUtils.showShort(result.message);
                        // Both keys are removed, so the next post starts from a new bean and type
                        // "1".
                        SPUtils.getInstance().remove(SAVE_KEY);
                        SPUtils.getInstance().remove(TYPE_KEY);
                        // The events go out before finish so other screens can close and reload
                        // their lists.
                        if (isEdit) {
                            mEventBus.post(new EditFindRoommateSuccessEvent());
                        }
                        mEventBus.post(new FindRoommateStatusEvent());
                        mEventBus.post(new RefreshFindMateList());
                        mEventBus.post(new FindRoommateFinishEvent());
                        finish();
                    } else {
                        ToastUtils.showShort(result.message);
                    }
                } catch (Exception e) {
                    // A parse failure is only logged. No toast is shown, and the screen stays
                    // open.
                    LogUtils.v(e.toString());
                } finally {
                    cancelDialog();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network failure the stored bean stays as saved in onClick, so the user can
                // retry.
                cancelDialog();
                ToastUtils.showShort(R.string.net_is_not);
            }
        }));
    }
}

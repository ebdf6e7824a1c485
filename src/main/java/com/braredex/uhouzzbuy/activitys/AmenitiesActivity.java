/*
 * Lets a user tick which base and other facilities a house has, loading the current choices for
 * the house id from a server and saving the ticked ids back. The house and its listing status
 * arrive in the intent, and its id feeds both the load in firstRequest and the save in
 * saveMessage. Server entries are copied into two lists that back two adapters, whose checkbox
 * callbacks write the ticked state back into those lists by row position. Saving joins every
 * ticked id into one comma string; on success it flags the house as edited, broadcasts it on the
 * event bus and closes the screen.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.adapters.AmenitiesItemAdapter;
import com.braredex.uhouzzbuy.events.MyHouseEvent;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.AmenitiesResult;
import com.braredex.uhouzzbuy.model.bean.AmenitiesItem;
import com.braredex.uhouzzbuy.model.bean.HouseInfo;
import com.braredex.uhouzzbuy.views.MyFixedListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基础设施和其他设施信息的选择
 */
public class AmenitiesActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.backBtn) ImageButton back;
    @BindView(R.id.title)TextView title;
    /**
     * Title bar text button, shown and relabelled as save here; its click runs saveMessage.
     */
    @BindView(R.id.previewBtn)TextView save;
    @BindView(R.id.infrastructureListView) MyFixedListView listView1;
    @BindView(R.id.otherFacilitiesListView) MyFixedListView listView2;

    AmenitiesItemAdapter adapter1;
    AmenitiesItemAdapter adapter2;

    /**
     * data1 holds the base facilities shown in listView1 and data2 the other facilities in
     * listView2; both are cleared and refilled in place, then their adapters are notified.
     */
    List<AmenitiesItem> data1;
    List<AmenitiesItem> data2;

    /**
     * Id of the house being edited, sent with both the load and the save request.
     */
    private String hid;
    private HouseInfo houseInfo;
    private int status;// 房子上架状态

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the initial facilities load through the base class with the FIRST state.
        CheckFirstRequest(FIRST);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            // The house parcelled under "object" is required, since its hid is read at once; when
            // "object1" is absent the status falls back to 5, which never matches the status 2
            // check in saveMessage.
            houseInfo = getIntent().getParcelableExtra("object");
            hid = houseInfo.hid;
            status = getIntent().getIntExtra("object1", 5);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the new house, then reloads the
        // facilities for it.
        setIntent(intent);
        if (getIntent() != null) {
            houseInfo = getIntent().getParcelableExtra("object");
            hid = houseInfo.hid;
            status = getIntent().getIntExtra("object1", 5);
            CheckFirstRequest(FIRST);
        }
    }

    @Override
    public void initView() {
        title.setText(getString(R.string.constant_AmenitiesActivity));
        save.setVisibility(View.VISIBLE);
        save.setText(getString(R.string.save));

        data1 = new ArrayList<>();
        data2 = new ArrayList<>();

        adapter1 = new AmenitiesItemAdapter(mActivity, data1);
        adapter2 = new AmenitiesItemAdapter(mActivity, data2);
        adapter1.setMyOnCheckedChangeListener(myOnCheckedChangeListener1);
        adapter2.setMyOnCheckedChangeListener(myOnCheckedChangeListener2);
        listView1.setAdapter(adapter1);
        listView2.setAdapter(adapter2);

        back.setOnClickListener(this);
        save.setOnClickListener(this);
    }

    // 与第一次请求相关的初始化
    @Override
    public void firstRequest(final int mState) {

        String url = "https://api.rental.example/app6.5/index.php/wechatapp/customer/getFacilities";
        // The only parameter is the house id; mState is used only to choose the error display
        // through showNetError.
        Map<String, String> params = new HashMap<String, String>(10);
        params.put("hid", hid);
        MyJsonObjectRequest request = new MyJsonObjectRequest(url, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject obj) {
                LogUtils.v(obj.toString());
                try {
                    // Any exception while parsing or walking the result, including a missing base
                    // or other array, lands in the catch and shows the network error.
                    AmenitiesResult result = mGson.fromJson(obj.toString(), AmenitiesResult.class);
                    // Only code 0 with a data object counts as success; otherwise the server
                    // message is toasted and both lists keep their previous content.
                    if (result.code == 0 && result.data!=null) {
                        // Clearing first keeps a reload, such as the one from onNewIntent, from
                        // appending duplicate rows.
                        data1.clear();
                        data2.clear();
                        List<AmenitiesResult.DataEntity.BaseEntity> baseList = result.data.base;
                        for (int i=0; i<baseList.size(); i++) {
                            AmenitiesItem amenitiesItem = new AmenitiesItem();
                            amenitiesItem.id = baseList.get(i).id;
                            amenitiesItem.iconname = baseList.get(i).iconname;
                            amenitiesItem.iconname_en = baseList.get(i).iconname_en;
                            // selected is copied as the server sends it; only the value 1 counts
                            // as ticked when saving.
                            amenitiesItem.selected = baseList.get(i).selected;
                            data1.add(amenitiesItem);
                        }

                        List<AmenitiesResult.DataEntity.OtherEntity> otherList = result.data.other;
                        for (int i=0; i<otherList.size(); i++) {
                            AmenitiesItem amenitiesItem = new AmenitiesItem();
                            amenitiesItem.id = otherList.get(i).id;
                            amenitiesItem.iconname = otherList.get(i).iconname;
                            amenitiesItem.iconname_en = otherList.get(i).iconname_en;
                            amenitiesItem.selected = otherList.get(i).selected;
                            data2.add(amenitiesItem);
                        }
                        for (int i=0; i<data1.size(); i++) {
                            LogUtils.v("data1:"+data1.get(i).id+","+data1.get(i).selected+","+data1.get(i).iconname);
                        }
                        for (int i=0; i<data2.size(); i++) {
                            LogUtils.v("data2:"+data2.get(i).id+","+data2.get(i).selected+","+data2.get(i).iconname);
                        }
                        adapter1.notifyDataSetChanged();
                        adapter2.notifyDataSetChanged();
                        showData(1);
                    } else {
                        ToastUtils.showShort(result.message);

                    }
                } catch (Exception e) {
                    showNetError(mState);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A transport failure is shown the same way as a parse failure.
                showNetError(mState);
            }
        });
        mApp.addToRequestQueue(request);
    }

    @Override
    public String getTitleString() {
        // Returns null; the title text is set directly in initView instead.
        return null;
    }

    @Override
    protected int getLayoudId() {
        return R.layout.activity_amenities;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn://返回键
                this.finish();
                break;
            case R.id.previewBtn:
                saveMessage();
                break;
            default:
                break;
        }
    }

    /**
     * Reads the row position from the checkbox tag and sets that row in data1 to 1 or 0; a tag
     * that is missing or not an Integer is ignored.
     */
    private CompoundButton.OnCheckedChangeListener myOnCheckedChangeListener1 = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            Object o = buttonView.getTag();
            if (o != null && o instanceof Integer) {
                int position = (int) o;
                data1.get(position).selected = isChecked?1:0;
            }
        }
    };

    /**
     * Same as the first listener, but writes into data2, the other facilities list.
     */
    private CompoundButton.OnCheckedChangeListener myOnCheckedChangeListener2 = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            Object o = buttonView.getTag();
            if (o != null && o instanceof Integer) {
                int position = (int) o;
                data2.get(position).selected = isChecked?1:0;
            }
        }
    };


    private void saveMessage() {
        // An empty string means nothing is ticked in either list; then no request is sent and a no
        // data toast is shown.
        String idStr = getAllSelectedItem();
        LogUtils.v("idStr="+idStr);
        if (idStr.length() > 0) {
            String url = "https://api.rental.example/app6.5/index.php/wechatapp/customer/saveAppFacilities";
            Map<String, String> params = new HashMap<String, String>(10);
            params.put("id", idStr);
            params.put("hid", hid);
            // Only listing status 2 adds status 1 to the save; with the default 5 or any other
            // value no status is sent.
            if (status == 2) {
                params.put("status", "1");
            }
            // The progress dialog opened here is closed on every path: in the finally of the
            // success callback, which also covers a JSONException, and in the error callback.
            showDialog();
            MyJsonObjectRequest request = new MyJsonObjectRequest(url, params, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    LogUtils.v(response.toString());
                    try {
                        if (response.getInt("code") == 0) {
                            ToastUtils.showShort(getString(R.string.fy_part_saved));
                            // On success the edited house reaches subscribers through a
                            // MyHouseEvent before the screen closes; a non-zero code keeps the
                            // screen open and shows the server message.
                            houseInfo.isEdited = true;
                            MyHouseEvent myHouseEvent = new MyHouseEvent();
                            myHouseEvent.houseInfo = houseInfo;
                            mEventBus.post(myHouseEvent);
                            finish();
                        } else {
                            ToastUtils.showShort(response.getString("message"));
                        }
                    } catch (JSONException e) {
                    } finally {
                        cancelDialog();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    cancelDialog();
                }
            });
            mApp.addToRequestQueue(request);
        } else {
            ToastUtils.showShort(getString(R.string.view_no_data_txt));
        }

    }

    // 将选中的id拼接成1,2,3,4的格式返回
    private String getAllSelectedItem() {
        // Base ids always come before other ids: with base 3 and 5 and other 9 ticked, the builder
        // reaches "3,5,9," and the trailing comma is then dropped to give "3,5,9".
        StringBuilder idBuf = new StringBuilder();
        for (int i=0; i<data1.size(); i++) {
            if (data1.get(i).selected == 1) {
                idBuf.append(data1.get(i).id+",");
                LogUtils.v(data1.get(i).id+","+data1.get(i).selected+","+data1.get(i).iconname );
            }
        }
        for (int i=0; i<data2.size(); i++) {
            if (data2.get(i).selected == 1) {
                idBuf.append(data2.get(i).id+",");
                LogUtils.v(data2.get(i).id+","+data2.get(i).selected+","+data2.get(i).iconname );
            }
        }
        // The length check keeps an empty builder from calling deleteCharAt(-1), which would
        // throw; with nothing ticked the result is the empty string.
        if (idBuf.length() > 0) {
            idBuf.deleteCharAt(idBuf.length()-1);
        }
        return idBuf.toString();
    }
}

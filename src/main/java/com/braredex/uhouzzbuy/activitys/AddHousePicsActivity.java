/*
 * Screen for viewing and adding photos of one house. On create it fetches the house's existing
 * image list into the adapter. Choosing album or camera starts a pick or capture in the base
 * class, which calls upImageSuccess after uploading. The new images are then appended and the
 * adapter's whole list is saved to the server. A successful save marks houseInfo as edited, copies
 * the list into it and posts a MyHouseEvent. A HousePicDeleteEvent triggers the same save.
 */
package com.braredex.uhouzzbuy.activitys;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.BindView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.UpImageBaseActivity;
import com.braredex.uhouzzbuy.adapters.UpHouseImageAdapter;
import com.braredex.uhouzzbuy.events.HousePicDeleteEvent;
import com.braredex.uhouzzbuy.events.IEvent;
import com.braredex.uhouzzbuy.events.MyHouseEvent;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.HouseImgResult;
import com.braredex.uhouzzbuy.model.UpHouseImgResult;
import com.braredex.uhouzzbuy.model.bean.HouseInfo;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 添加房屋图片
 */

public class AddHousePicsActivity extends UpImageBaseActivity implements View.OnClickListener {
    @BindView(R.id.imageList)
    ListView imageList;
    @BindView(R.id.addImg)
    Button addImg;
    private UpHouseImageAdapter upImageAdapter;
    private HouseInfo houseInfo;
    /**
     * Read from the "object1" extra with default 5; only the value 2 adds status=1 to the save
     * request.
     */
    private int status;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // firstRequest reads houseInfo.hid, so houseInfo must already be set by the time this
        // runs.
        CheckFirstRequest(FIRST);
    }

    @Override
    protected int getLayoudId() {
        return R.layout.activity_add_huousepics;
    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            houseInfo = getIntent().getParcelableExtra("object");
            status = getIntent().getIntExtra("object1", 5);
        }
    }

    @Override
    public void initView() {
        upImageAdapter = new UpHouseImageAdapter(mActivity);
        imageList.setAdapter(upImageAdapter);
        addImg.setOnClickListener(this);
    }

    @Override
    public void firstRequest(final int mState) {
        Map<String, String> map = new HashMap<>(10);
        map.put("hid", houseInfo.hid);
        showDialog();
        MyJsonObjectRequest jsonObjectRequest = new MyJsonObjectRequest("https://api.househub.example/app6.5/index.php/wechatapp/customer/getHouseImg", map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject object) {
                LogUtils.v(object.toString());
                try {
                    HouseImgResult houseImgResult = new Gson().fromJson(object.toString(), HouseImgResult.class);
                    if (houseImgResult.code == 0) {
                        upImageAdapter.addData(houseImgResult.data);
                        showData(upImageAdapter.getCount(), getString(R.string.toast2_text_AddHousePicsActivity));
                    } else {
                        // A non-zero code is shown the same way as a network failure.
                        showNetError(mState);
                    }
                } catch (Exception e) {
                    showNetError(mState);
                } finally {
                    // The finally block closes the dialog after success, a bad code or a parse
                    // error alike.
                    cancelDialog();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                cancelDialog();
                showNetError(mState);
            }
        });
        mApp.addToRequestQueue(jsonObjectRequest);
    }

    @Override
    public String getTitleString() {
        return getString(R.string.addImg_text_activity_add_huousepics);
    }

    @Override
    public void onClick(View v) {
        if (addImg == v) {
            showPicDialog();
        }
    }

    private void showPicDialog() {
        String[] pics = {getString(R.string.photo_album), getString(R.string.phone_camera)};
        new AlertDialog.Builder(this).setItems(pics, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The limit of 9 is checked when a source is chosen. With 4 images, for example,
                // the album picker is started with 4 so the base class knows how many already
                // exist.
                if (upImageAdapter.getCount() < 9) {
                    if (which == 0) {
                        startImagePick(upImageAdapter.getCount());
                    } else if (which == 1) {
                        startTakePhoto();
                    }
                } else {
                    ToastUtils.showShort(getString(R.string.toast9_text_AddHousePicsActivity));
                }
            }
        }).create().show();
    }

    @Override
    public void upImageSuccess() {
        // Reads keys 0 up to size-1 in order, so uploaded images are appended in key order.
        for (int i = 0; i < mImageMap.size(); i++) {
            upImageAdapter.mList.add(mImageMap.get(i));
        }
        upImageAdapter.notifyDataSetChanged();
        // Sends the adapter's full list, old and new images, not just the new ones.
        upHouseImage();
    }

    private void upHouseImage() {
        final List<String> data = upImageAdapter.getData();
        // identity keys allow the repeated "imageList[]" parameter
        Map<String, String> map = new IdentityHashMap<>();
        map.put("hid", houseInfo.hid);
        for (int i = 0; i < data.size(); i++) {
            // new String gives every key a distinct identity, so three images yield three entries.
            // An interned literal would be the same key each time, and each put would overwrite
            // the last.
            map.put(new String("imageList[]"), data.get(i));
        }
        if (status == 2) {
            map.put("status", "1");
        }
        showDialog();
        MyJsonObjectRequest jsonObjectRequest = new MyJsonObjectRequest("https://api.househub.example/app6.5/index.php/wechatapp/customer/saveHouseImg", map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject object) {
                LogUtils.v(object.toString());
                try {
                    UpHouseImgResult houseImgResult = new Gson().fromJson(object.toString(), UpHouseImgResult.class);
                    if (houseImgResult.code == 0) {
                        upImageAdapter.notifyDataSetChanged();
                        showData(upImageAdapter.getCount(), getString(R.string.toast2_text_AddHousePicsActivity));
                        houseInfo.isEdited = true;
                        // The saved list is copied into the house record, and the posted event
                        // carries that updated record to listeners.
                        houseInfo.houseInfoResult.data.headimglist = upImageAdapter.getData();
                        MyHouseEvent event = new MyHouseEvent();
                        event.houseInfo = houseInfo;
                        mEventBus.post(event);
                        ToastUtils.showShort(houseImgResult.message);
                    }
                } catch (Exception e) {
                    // Only a parse failure shows the error view; a non-zero code shows nothing and
                    // keeps the list.
                    showNetError(REFRESH);
                } finally {
                    cancelDialog();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                cancelDialog();
            }
        });
        mApp.addToRequestQueue(jsonObjectRequest);
    }

    @Override
    public void onEventMainThread(IEvent event) {
        if (event instanceof HousePicDeleteEvent) {
            // Saves the adapter's current list, so the server copy follows the local list after a
            // deletion.
            upHouseImage();
        }
    }
}

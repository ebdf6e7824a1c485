/*
 * Loads a moment's pictures, place and house from the intent, shows them with the text for
 * editing, and sends the whole moment in one request. initData must fill urls, location and hid
 * before initView copies them into the grid, the place row and the house card. The topic is set
 * only by a TalkThemeEvent that arrives after the topic screen is opened from this one. A
 * successful send posts DiaryNewDataEvent and closes the screen; any other answer leaves the
 * screen open with the server's message.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.ZZApplication;
import com.braredex.uhouzzbuy.adapters.DiaryImageAdapter;
import com.braredex.uhouzzbuy.events.DiaryNewDataEvent;
import com.braredex.uhouzzbuy.events.IEvent;
import com.braredex.uhouzzbuy.events.TalkThemeEvent;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.BaseData;
import com.braredex.uhouzzbuy.model.DiaryDetailResult;
import com.braredex.uhouzzbuy.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Writes a moment (diary): its text, the pictures already uploaded, a topic (from
 * BuildTalkThemeActivity), the place and the house it is about. Extra "object" false: a new moment
 * with the picture addresses in "object1" (and their sizes in "object2"); true: changes the diary
 * in "object1" (DiaryDetailResult.DataBean.DiaryBean).
 */
public class MyDiaryUpdateActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.input_diary)
    EditText inputDiary;
    @BindView(R.id.image_grid_view)
    GridView imageGridView;
    @BindView(R.id.previewBtn)
    TextView btnPublish;
    @BindView(R.id.tv_talk_theme)
    TextView mTvTalkTheme;
    @BindView(R.id.backBtn)
    ImageButton mBackBtn;
    @BindView(R.id.diary_location)
    TextView diaryLocationtxt;
    @BindView(R.id.tv_location_line)
    TextView mTvLocationLine;
    @BindView(R.id.diary_location_del)
    ImageView mDiaryLocationDel;
    @BindView(R.id.ll_diary_location)
    LinearLayout mLlDiaryLocation;
    @BindView(R.id.bg)
    ImageView bg;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.item_layout)
    LinearLayout itemLayout;

    /**
     * True only when the intent's "object" extra is true; together with a non-null diary it makes
     * publish send "diaryId".
     */
    private boolean isUpdate = false;
    /**
     * Stays null for a new moment, so initView skips the text and house card and publish sends no
     * id.
     */
    private DiaryDetailResult.DataBean.DiaryBean diary;
    /**
     * Filled once in initData; it is both the grid's starting content and the picture list sent as
     * JSON.
     */
    private final List<String> urls = new ArrayList<>();
    /**
     * Empty until a topic comes back, so an untouched topic is sent as an empty string.
     */
    private String topic = "";
    /**
     * Cleared by the delete button; an empty value shows the "no location" text.
     */
    private String location = "";
    private String hid = "";
    private DiaryImageAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoudId() {
        return R.layout.activity_my_diary_update;
    }

    @Override
    public String getTitleString() {
        return getString(R.string.diary_update_title);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        isUpdate = intent.getBooleanExtra("object", false);
        if (isUpdate) {
            diary = intent.getParcelableExtra("object1");
            // A missing diary in update mode leaves every value empty, and publish then sends no
            // diaryId.
            if (diary != null) {
                if (diary.img_url_list != null) {
                    urls.addAll(diary.img_url_list);
                }
                // A null place or house id becomes "", so showLocation and the request map never
                // get null.
                location = diary.location == null ? "" : diary.location;
                hid = diary.hid == null ? "" : diary.hid;
            }
        } else {
            List<String> list = intent.getStringArrayListExtra("object1");
            if (list != null) {
                urls.addAll(list);
            }
        }
    }

    @Override
    public void initView() {
        adapter = new DiaryImageAdapter(mActivity);
        adapter.mList.addAll(urls);
        imageGridView.setAdapter(adapter);
        // An empty list hides the grid.
        imageGridView.setVisibility(urls.isEmpty() ? View.GONE : View.VISIBLE);
        btnPublish.setOnClickListener(this);
        mTvTalkTheme.setOnClickListener(this);
        mDiaryLocationDel.setOnClickListener(this);
        // Hidden first so a new moment, or a diary without a house, shows no house card.
        itemLayout.setVisibility(View.GONE);
        if (diary != null) {
            inputDiary.setText(diary.diary_content);
            if (diary.house != null) {
                itemLayout.setVisibility(View.VISIBLE);
                tvTitle.setText(diary.house.title);
                tvContent.setText(diary.house.schoolname);
                // The price line is empty when StringUtils.isKong holds for the price; otherwise
                // the sign is prefixed, e.g. sign "£" and price "1200" give "£1200".
                tvPrice.setText(StringUtils.isKong(diary.house.price) ? "" : diary.house.sign + diary.house.price);
                ImageLoader.getInstance().displayImage(diary.house.thumburl, bg, ZZApplication.options_gray_background);
            }
        }
        // Runs last so the place row shows location as read in initData.
        showLocation();
    }

    private void showLocation() {
        diaryLocationtxt.setText(StringUtils.isKong(location) ? getString(R.string.social1_no_location) : location);
        mDiaryLocationDel.setVisibility(StringUtils.isKong(location) ? View.GONE : View.VISIBLE);
        // The divider copies the delete button's visibility, so it must be set after the line
        // above.
        mTvLocationLine.setVisibility(mDiaryLocationDel.getVisibility());
    }

    @Override
    public void firstRequest(int page) {
    }

    @Override
    public void onClick(View v) {
        if (v == mTvTalkTheme) {
            // The picked topic returns through onEventMainThread, not as an activity result.
            startActivity(new Intent(mActivity, BuildTalkThemeActivity.class));
        } else if (v == mDiaryLocationDel) {
            location = "";
            showLocation();
        } else if (v == btnPublish) {
            String content = inputDiary.getText().toString().trim();
            // The text is trimmed first, so text of only spaces is refused before any request.
            if (StringUtils.isKong(content)) {
                ToastUtils.showShort(R.string.diary_content_not_empty);
                return;
            }
            publish(content);
        }
    }

    private void publish(String content) {
        Map<String, String> map = new HashMap<>(10);
        if (isUpdate && diary != null) {
            // Only an update carries diaryId; without it the same address creates a new moment.
            map.put("diaryId", diary.id);
        }
        map.put("content", content);
        // The pictures go as one JSON array string, e.g. ["a.jpg","b.jpg"]; no pictures give "[]".
        map.put("img_url_list", new Gson().toJson(urls));
        map.put("topic", topic);
        map.put("location", location);
        map.put("hid", hid);
        // The dialog shown here is dismissed in both listeners.
        showDialog();
        mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.roomshare.example/app6.5/index.php/wechatapp/diary/add",
                map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtils.v(response.toString());
                try {
                    BaseData result = new Gson().fromJson(response.toString(), BaseData.class);
                    ToastUtils.showShort(result.message);
                    // Only code 0 counts as success; the message is toasted for every code.
                    if (result.code == 0) {
                        mEventBus.post(new DiaryNewDataEvent(true));
                        finish();
                    }
                } catch (Exception e) {
                    LogUtils.v(e.toString());
                } finally {
                    // In finally so an answer that fails to parse still dismisses the dialog.
                    cancelDialog();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                cancelDialog();
                ToastUtils.showShort(R.string.net_is_not);
            }
        }));
    }

    @Override
    public void onEventMainThread(IEvent event) {
        super.onEventMainThread(event);
        // Events without a bean are ignored and the previous topic stays.
        if (event instanceof TalkThemeEvent && ((TalkThemeEvent) event).mBean != null) {
            topic = ((TalkThemeEvent) event).mBean.topic_content;
            // The topic is shown between hash signs, e.g. "Study" becomes "#Study#", while the
            // bare text is what publish sends.
            mTvTalkTheme.setText("#" + topic + "#");
        }
    }
}

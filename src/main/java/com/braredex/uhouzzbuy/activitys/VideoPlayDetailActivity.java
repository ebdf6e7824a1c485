/*
 * Shows one house video. initData reads hid and videoId from the intent, and initView finds the
 * player and text views, hides the share controls and the tag row, and requests the detail. A
 * reply with code 0 and data is stored in mResult and drawn by showVideo. A nonzero code toasts
 * the server's message, and parse or transport failures go to showNetError(REFRESH). The progress
 * dialog is closed on each of these paths, and the close button finishes the activity.
 */
package com.braredex.uhouzzbuy.activitys;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.UhouzzVideoDetailResult;
import com.braredex.uhouzzbuy.utils.StringUtils;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.HashMap;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * Plays a house video picked on the home page (extras "hid" and "videoId"): loads the video's
 * detail (video/videoDetail) and shows it in the player with its title, duration and
 * description, on the layout of VideoPlayActivity.
 */
public class VideoPlayDetailActivity extends BaseActivity implements View.OnClickListener {

    public String hid;
    public String videoId;
    /**
     * Set only by a reply with code 0 and non-null data, and null until then.
     */
    public UhouzzVideoDetailResult mResult;
    public JCVideoPlayerStandard jcVideoPlayerStandard;
    public TextView closeBtn;
    public ImageView shareBtn;
    public TextView tag_time;
    public TextView name;
    public LinearLayout tag;
    public TextView des;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoudId() {
        return R.layout.activity_video_play;
    }

    @Override
    public String getTitleString() {
        return null;
    }

    @Override
    public void initData() {
        // Either extra may be null, and both go into the request unchanged.
        hid = getIntent().getStringExtra("hid");
        videoId = getIntent().getStringExtra("videoId");
    }

    @Override
    public void initView() {
        jcVideoPlayerStandard = (JCVideoPlayerStandard) findViewById(R.id.custom_videoplayer_standard);
        closeBtn = (TextView) findViewById(R.id.closeBtn);
        shareBtn = (ImageView) findViewById(R.id.shareBtn);
        tag_time = (TextView) findViewById(R.id.tag_time);
        name = (TextView) findViewById(R.id.name);
        tag = (LinearLayout) findViewById(R.id.tag);
        des = (TextView) findViewById(R.id.des);
        closeBtn.setOnClickListener(this);
        // Sharing is hidden both on the page and inside the player, and the tag row is hidden as
        // well.
        shareBtn.setVisibility(View.GONE);
        jcVideoPlayerStandard.ivShare.setVisibility(View.GONE);
        tag.setVisibility(View.GONE);
        firstRequest(FIRST);
    }

    @Override
    public void firstRequest(int page) {
        HashMap<String, String> params = new HashMap<>(10);
        params.put("videoId", videoId);
        params.put("hid", hid);
        showDialog();
        mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.househub.example/app6.5/index.php/wechatapp/video/videoDetail", params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        LogUtils.v(response.toString());
                        try {
                            UhouzzVideoDetailResult result = new Gson().fromJson(response.toString(), UhouzzVideoDetailResult.class);
                            // Checking data as well as code keeps showVideo from being handed
                            // null. A reply with code 0 and no data takes the toast branch
                            // instead.
                            if (result.code == 0 && result.data != null) {
                                mResult = result;
                                showVideo(result.data);
                            } else {
                                ToastUtils.showShort(result.message);
                            }
                        } catch (Exception e) {
                            // Reached by Gson parse errors and by any exception thrown inside
                            // showVideo.
                            showNetError(REFRESH);
                        } finally {
                            cancelDialog();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        showNetError(REFRESH);
                        cancelDialog();
                    }
                }));
    }

    public void showVideo(UhouzzVideoDetailResult.DataBean video) {
        // An empty title becomes "", so both setUp and Html.fromHtml receive a non-null string.
        String title = StringUtils.isKong(video.title) ? "" : video.title;
        // Without a link the player is not set up, but the thumbnail and text fields are still
        // filled.
        if (!StringUtils.isKong(video.link_url)) {
            jcVideoPlayerStandard.setUp(video.link_url, title);
        }
        if (!StringUtils.isKong(video.logo)) {
            jcVideoPlayerStandard.ivThumb.setImageURI(video.logo, 6);
        }
        // The title and description may contain HTML markup, which fromHtml renders as styled
        // text, for example <b>x</b> as bold x.
        name.setText(Html.fromHtml(title));
        // An empty description or duration leaves that view's layout text unchanged.
        if (!StringUtils.isKong(video.description)) {
            des.setText(Html.fromHtml(video.description));
        }
        if (!StringUtils.isKong(video.duration)) {
            tag_time.setText(video.duration);
        }
    }

    @Override
    public void onClick(View v) {
        // Only closeBtn registers this listener, and the identity check keeps any other view from
        // finishing the page.
        if (v == closeBtn) {
            finish();
        }
    }
}

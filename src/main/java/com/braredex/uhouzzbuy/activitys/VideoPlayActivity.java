/*
 * Plays one video passed in through the intent, and shows its title, description, duration,
 * coloured tags and an optional share button. initData reads the Video parcel, and initView uses
 * it to fill the player and text views, laying out as many tags as fit on one line. The close
 * button finishes the activity. The share button builds a ShareItem and opens a ShareManager; the
 * activity then forwards destroy, activity-result and configuration events to it. Leaving the
 * screen releases every player through JCVideoPlayer.releaseAllVideos.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.umeng.socialize.media.UMImage;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.model.bean.ShareItem;
import com.braredex.uhouzzbuy.model.bean.TagsEntity;
import com.braredex.uhouzzbuy.model.bean.Video;
import com.braredex.uhouzzbuy.utils.DeviceUtil;
import com.braredex.uhouzzbuy.utils.ScreenUtils;
import com.braredex.uhouzzbuy.share.ShareManager;
import com.braredex.uhouzzbuy.utils.StringUtils;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.List;

public class VideoPlayActivity extends BaseActivity implements View.OnClickListener {

    //分享
    public ShareManager shareManager;
    public ShareItem shareItem;

    /**
     * initData sets this from the intent extra "object"; it must be set before initView and
     * onClick read its fields.
     */
    Video video;
    @BindView(R.id.custom_videoplayer_standard)
    JCVideoPlayerStandard jcVideoPlayerStandard;
    @BindView(R.id.closeBtn)
    TextView closeBtn;
    @BindView(R.id.shareBtn)
    ImageView shareBtn;
    @BindView(R.id.tag_time)
    TextView tag_time;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.tag)
    LinearLayout tag;
    @BindView(R.id.des)
    TextView des;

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
    public void firstRequest(int updatePosition) {
    }
    @Override
    public void initData() {
        video = getIntent().getParcelableExtra("object");
    }
    @Override
    public void initView() {
        if(!StringUtils.isKong(video.video_url)){
            // When the title is isKong, it is replaced with an empty string before setUp receives
            // it as the player's title.
            if(StringUtils.isKong(video.title)){
                video.title="";
            }
            jcVideoPlayerStandard.setUp(Uri.parse(video.video_url).toString(),video.title);
        }
        if(!StringUtils.isKong(video.thumb_url)){
            jcVideoPlayerStandard.ivThumb.setImageURI(video.thumb_url, 6);
        }
        if(!StringUtils.isKong(video.title)){
            name.setText(Html.fromHtml(video.title));
        }
        if(!StringUtils.isKong(video.description)){
            des.setText(Html.fromHtml(video.description));
        }
        if(!StringUtils.isKong(video.duration)){
            tag_time.setText(Html.fromHtml(video.duration));
        }


        // With no share link, both the share button and the player's own back icon are hidden. The
        // player's share icon is hidden in every case.
        if(!StringUtils.isKong(video.share_link_url)){
            shareBtn.setOnClickListener(this);
            shareBtn.setVisibility(View.VISIBLE);
        }else {
            shareBtn.setVisibility(View.GONE);
            jcVideoPlayerStandard.ivBack.setVisibility(View.GONE);
        }
        jcVideoPlayerStandard.ivShare.setVisibility(View.GONE);



        //设置标签
        if(video.tags==null||video.tags.size()==0){
            tag.setVisibility(View.GONE);
        }else{
            List<TagsEntity> list =  video.tags;
            tag.removeAllViews();
            // w tracks the width the tag row would take: it starts at 32dp and grows by each kept
            // tag's measured width.
            int[] screenWH = DeviceUtil.getScreensize(mActivity);
            int w = ScreenUtils.dpToPxInt(mActivity, 32);// 标题左右加外边距16
            for (int i = 0; i < list.size(); i++) {
                TagsEntity entity = list.get(i);
                // Entries that lack a name or a colour are skipped and add no width.
                if (TextUtils.isEmpty(entity.tagname) || TextUtils.isEmpty(entity.tag_color)) {
                    continue;
                }
                if (tag.getVisibility() == View.GONE) {
                    tag.setVisibility(View.VISIBLE);
                }
                TextView tagTextView2 = (TextView) mInflater.inflate(R.layout.label_view, null);
                try {
                    tagTextView2.setBackgroundColor(Color.parseColor(entity.tag_color));
                } catch (IllegalArgumentException e) {
                    // Keeps the label's default background.
                }
                tagTextView2.setText(entity.tagname);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.rightMargin = ScreenUtils.dpToPxInt(mActivity, 6);
                tagTextView2.setLayoutParams(lp);
                // Measuring with UNSPECIFIED gives the label's natural width before it is
                // attached. The 6dp right margin is not part of getMeasuredWidth, so w does not
                // count it.
                tagTextView2.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                w += tagTextView2.getMeasuredWidth();
                // The first tag that pushes w plus 50 px to the screen width or past it ends the
                // loop, and later tags are dropped even if they are shorter. Example on a 1080 px
                // screen with w starting at 96: 200 px tags bring w to 296, 496, 696 and 896, and
                // all are kept because 946 < 1080. A fifth tag brings w to 1096 and stops the
                // loop.
                if (w + 50 < screenWH[0]) {
                    tag.addView(tagTextView2);
                } else {
                    break;
                }
            }
        }
        closeBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(closeBtn==v){
            finish();
        }else if(shareBtn==v){
            // Each share tap makes a new ShareItem and ShareManager that replace the previous
            // ones. The share link serves as both content and target URL, and the thumbnail serves
            // as the image.
            shareItem = new ShareItem();
            shareItem.title = video.title;
            shareItem.shareContent =video.share_link_url;
            shareItem.targetUrl = video.share_link_url;
            shareItem.umImage = new UMImage(mApp,video.thumb_url);
            shareManager = new ShareManager(mActivity, shareItem,false);
            shareManager.open();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onDestroy() {
        // shareManager stays null until the first share tap, so this forward and the ones below do
        // nothing before then.
        if (shareManager!=null){
            shareManager.onDestroy();
        }
        super.onDestroy();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (shareManager!=null){
            shareManager.onActivityResult(requestCode, resultCode, data);
        }
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (shareManager!=null){

            shareManager.onConfigurationChanged();
        }

    }

}

/*
 * Supplies the pages of a banner pager from one mixed list of String picture keys, Video, GuangGao
 * and VRBean items. getView inflates or reuses a page, picks a branch by the item's runtime type,
 * loads the page picture with ImageLoader, and sets the overlay button and a click action that
 * opens the matching activity. Every pager position passes through getPosition. With
 * isInfiniteLoop set, getCount reports Integer.MAX_VALUE and positions wrap around the list. The
 * list, the activity and the statistics event name are shared by all pages and are read again on
 * each click.
 */
package com.braredex.uhouzzbuy.adapters;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ObjectUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ta.utdid2.android.utils.NetworkUtils;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.ZZApplication;
import com.braredex.uhouzzbuy.activitys.VRWebviewActivity;
import com.braredex.uhouzzbuy.activitys.VideoPlayDetailActivity;
import com.braredex.uhouzzbuy.activitys.ViewPicActivity;
import com.braredex.uhouzzbuy.model.bean.GuangGao;
import com.braredex.uhouzzbuy.model.bean.VRBean;
import com.braredex.uhouzzbuy.model.bean.Video;
import com.braredex.uhouzzbuy.utils.ImageUrlUtils;
import com.braredex.uhouzzbuy.utils.StatisticsManager;
import com.braredex.uhouzzbuy.utils.StringUtils;
import com.braredex.uhouzzbuy.views.MySimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 轮播
 *
 */
public class ImageViewPageAdapter extends RecyclingPagerAdapter {
    /**
     * Mixed items shown as pages. The constructors replace this with the caller's own list object
     * only when that list is non-empty, so a null or empty argument keeps this empty LinkedList.
     */
    public List<Object> imageIdList = new LinkedList<>();
    private Activity mActivity;
    /**
     * Starts false in both constructors; only setInfiniteLoop changes it, and getCount reads it.
     */
    private boolean isInfiniteLoop;
    /**
     * Left null by the first constructor. When isKong reports it as set, each ad click sends a
     * statistics event under this name.
     */
    public String statisticsEventName;

    public ImageViewPageAdapter(Activity activity, List<Object> data) {
        this.mActivity = activity;
        if (!ObjectUtils.isEmpty(data)) {
            imageIdList = data;
        }
        isInfiniteLoop = false;
    }

    public ImageViewPageAdapter(Activity activity, List<Object> data, String eventName) {
        this.mActivity = activity;
        if (!ObjectUtils.isEmpty(data)) {
            imageIdList = data;
        }
        isInfiniteLoop = false;
        statisticsEventName = eventName;
    }

    @Override
    public View getView(final int position, View view, ViewGroup container) {
        ViewHolder holder = null;
        // A non-null view is a page this method built earlier, so its ViewHolder is already stored
        // in the tag.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mActivity).inflate(R.layout.item_image_and_video_layout, null);
            holder.videoBg = (MySimpleDraweeView) view.findViewById(R.id.videoBg);
            holder.videoBtn = (ImageView) view.findViewById(R.id.videoBtn);
            // Keeps the layout's original button drawable so that video and ad pages can restore
            // it after a VR page on the same reused view has replaced it with icon_vr.
            holder.playIcon = holder.videoBtn.getDrawable();
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        Object obj = imageIdList.get(getPosition(position));
        // Collects only the String items, in list order, as the gallery handed to ViewPicActivity.
        // It is rebuilt on every bind so it follows the current list.
        final List<String> picList = new ArrayList<String>();
        for (int i = 0; i < imageIdList.size(); i++) {
            Object object = imageIdList.get(i);
            if (object instanceof String) {
                picList.add((String) object);
            }
        }
        if (obj instanceof String) {
            String pic = (String) obj;
            holder.videoBtn.setScaleType(ScaleType.CENTER_CROP);
            ImageLoader.getInstance().displayImage(ImageUrlUtils.getInstance().getPicUrlString(pic, 6), holder.videoBg, ZZApplication.options_normal);
            holder.videoBtn.setVisibility(View.GONE);
            // Converts the list index into an index within picList by counting the String items
            // before it. Example: list [Video, "a", GuangGao, "b"] at position 3 gives picIndex 1,
            // so the gallery opens on "b".
            int picIndex = 0;
            for (int i = 0; i < getPosition(position); i++) {
                if (imageIdList.get(i) instanceof String) {
                    picIndex++;
                }
            }
            final int picPosition = picIndex;
            view.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mActivity, ViewPicActivity.class);
                    // The cast holds because picList is created as an ArrayList above.
                    intent.putStringArrayListExtra("object", (ArrayList<String>) picList);
                    intent.putExtra("object1", picPosition);
                    mActivity.startActivity(intent);
                }
            });
        } else if (obj instanceof Video) {
            final Video mItem = (Video) obj;
            ImageLoader.getInstance().displayImage(ImageUrlUtils.getInstance().getPicUrlString(mItem.thumb_url, 5), holder.videoBg, ZZApplication.options_normal);
            holder.videoBtn.setImageDrawable(holder.playIcon);
            holder.videoBtn.setScaleType(ScaleType.CENTER_CROP);
            holder.videoBtn.setVisibility(View.VISIBLE);
            view.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // On Wi-Fi the player opens at once. On another connection a confirmation
                    // dialog must be accepted first, and with no connection the tap does nothing.
                    if (NetworkUtils.isWifi(mActivity.getApplicationContext())) {
                        Intent mIntent = new Intent(mActivity, VideoPlayDetailActivity.class);
                        mIntent.putExtra("hid", mItem.hid);
                        mIntent.putExtra("videoId", mItem.videoid);
                        mActivity.startActivity(mIntent);
                    } else if (NetworkUtils.isConnected(mActivity)) {
                        new MaterialDialog.Builder(mActivity)
                                .content(R.string.is4gNet)
                                .positiveText(R.string.confirm)
                                .negativeText(R.string.cancel)
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        Intent mIntent = new Intent(mActivity, VideoPlayDetailActivity.class);
                                        mIntent.putExtra("hid", mItem.hid);
                                        mIntent.putExtra("videoId", mItem.videoid);
                                        mActivity.startActivity(mIntent);
                                    }
                                })
                                .show();
                    }
                }
            });
        } else if (obj instanceof GuangGao) {
            final GuangGao gao = (GuangGao) obj;
            holder.videoBtn.setScaleType(ScaleType.FIT_CENTER);
            holder.videoBtn.setImageDrawable(holder.playIcon);
            ImageLoader.getInstance().displayImage(gao.adpicture, holder.videoBg, ZZApplication.options_normal);
            //解析第一级和第二级广告跳转类型，如果是视频播放按钮显示，图片不显示
            if (TextUtils.equals(gao.linktype, "3")) {
                holder.videoBtn.setVisibility(View.VISIBLE);
            } else {
                holder.videoBtn.setVisibility(View.GONE);
            }
            view.setOnClickListener(v -> {
                // Statistics are sent before any navigation. home_ad_banner and buy_banner carry
                // the ad_id under banner_id or adId respectively, and any other set name is sent
                // without parameters.
                if (!StringUtils.isKong(statisticsEventName)) {
                    if ("home_ad_banner".equals(statisticsEventName)) {
                        final Map<String, String> map = new HashMap<String, String>(10);
                        map.put("banner_id", gao.ad_id);
                        StatisticsManager.onEvent(mActivity, "home_ad_banner", map);
                    } else if ("buy_banner".equals(statisticsEventName)) {
                        final Map<String, String> map = new HashMap<String, String>(10);
                        map.put("adId", gao.ad_id);
                        StatisticsManager.onEvent(mActivity, "buy_banner", map);
                    } else {
                        StatisticsManager.onEvent(mActivity, statisticsEventName);
                    }
                }
                // Navigation happens only when both linktype and ads_type are set. linktype "1"
                // with ads_type "24" goes to toHouseDetail with housetype and adlink; every other
                // pair is handed to guanggao with the whole ad.
                if (!StringUtils.isKong(gao.linktype) && !StringUtils.isKong(gao.ads_type)) {
                    if (gao.linktype.equals("1") && gao.ads_type.equals("24")) {
                        ZZApplication.getInstance().toHouseDetail(mActivity, gao.housetype, gao.adlink, null);
                    } else {
                        ZZApplication.getInstance().guanggao(mActivity, gao);
                    }
                }
            });
        } else if (obj instanceof VRBean) {
            final VRBean vrBean = (VRBean) obj;
            holder.videoBtn.setImageResource(R.drawable.icon_vr);
            holder.videoBtn.setScaleType(ScaleType.CENTER_CROP);
            holder.videoBtn.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(vrBean.img_url, holder.videoBg, ZZApplication.options_normal);
            view.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    Intent mIntent = new Intent(mActivity, VRWebviewActivity.class);
                    mIntent.putExtra("url", vrBean.vrlink);
                    mActivity.startActivity(mIntent);
                }
            });
        }
        return view;
    }

    public final static String URL_PATTERN = "http://(([a-zA-Z0-9]|-){1,}\\.){1,}[a-zA-Z0-9]{1,}-*";

    public boolean IsUrl(String url) {
        Pattern p = Pattern.compile(URL_PATTERN);
        Matcher m = p.matcher(url);
        return m.find();
    }

    /**
     * POSITION_NONE makes the ViewPager treat every page as gone after notifyDataSetChanged, so
     * all visible pages are rebuilt from the current list.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * @return the total number of pages
     */
    @Override
    public int getCount() {
        // Infinite loop
        return isInfiniteLoop ? Integer.MAX_VALUE : imageIdList.size();
    }

    /**
     * Views of one page, stored in the page's tag so that a reused page skips findViewById.
     */
    private static class ViewHolder {
        public MySimpleDraweeView videoBg;
        public ImageView videoBtn;
        public Drawable playIcon;
    }

    /**
     * get really position
     */
    private int getPosition(int position) {
        // Wraps a pager position into the list: with 3 items, position 7 maps to index 1. Without
        // the infinite loop, positions already stay below the size, so the result equals the
        // position.
        return position % imageIdList.size();
    }

    /**
     * @return the isInfiniteLoop
     */
    public boolean isInfiniteLoop() {
        return isInfiniteLoop;
    }

    /**
     * @param isInfiniteLoop the isInfiniteLoop to set
     */
    public ImageViewPageAdapter setInfiniteLoop(boolean isInfiniteLoop) {
        // Returns this so the call can be chained right after a constructor.
        this.isInfiniteLoop = isInfiniteLoop;
        return this;
    }

}

/*
 * Loads one house's detail by hid and fills the page, for the subclasses to extend. Subclasses
 * must call initDetailViews before a load completes, because showDetail writes to the views it
 * looks up. firstRequest posts House/houseDetail, and a successful answer is kept in mResult and
 * handed to showDetail. The click handlers all read mResult, so most of them do something only
 * after a load. showDetail also rebuilds the share manager and shows or hides the sub-page rows
 * from the detail. A favourite change arrives as an UpdateFavoriteEvent and triggers a full
 * reload, so the favourite label always comes from the server.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.events.UpdateFavoriteEvent;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.RentHouseDetailResult;
import com.braredex.uhouzzbuy.model.bean.PointInfo;
import com.braredex.uhouzzbuy.model.bean.ShareItem;
import com.braredex.uhouzzbuy.share.ShareManager;
import com.braredex.uhouzzbuy.utils.StringUtils;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.media.UMImage;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * What the two house detail pages (XQRentActivity, XQApartmentActivity; extra "hid", optional
 * "schoolId") share: the detail (House/houseDetail) with cover, title, price, address, tags and
 * description; the favourite switch (ZZApplication.setFavouriteHouse; the page reloads on
 * UpdateFavoriteEvent), the links to AboutApartmentActivity and the school's AboutSchoolActivity,
 * the cover opening the photos (ViewPicActivity), the address opening the map
 * (MapBrowserActivity), the share board for the house's page and the house's reviews; and, once
 * loaded, the rows of the sub-pages: the developer (AboutDevelperActivity), the price guarantee
 * (LowPriceguaranteeWebViewActivity), the booking process (MainApartmentOrderProcessActivity) and
 * the video (VideoPlayActivity) where the house has them, what is near the house and its school
 * (MapJuliActivity) and sending the house into a chat (HouseShareMsgListActivity).
 */
public abstract class HouseDetailActivity extends BaseActivity {
    /**
     * Sent as "hid" to House/houseDetail and passed as the house id to the reviews, about and
     * share pages, the share link and the chat card.
     */
    public String hid;
    /**
     * Comes from the "schoolId" extra. When StringUtils.isKong holds for it, the first successful
     * load fills it with the detail's schoolid.
     */
    public String schoolId;
    /**
     * Stays null until a load succeeds. A later failed load keeps the previous result.
     */
    public RentHouseDetailResult mResult;
    public ImageView ivCover;
    public TextView tvTitle;
    public TextView tvPrice;
    public TextView tvAddress;
    public TextView tvDes;
    public TextView tvFavourite;
    public TextView tvAbout;
    public TagFlowLayout tagLayout;
    public TextView tvShare;
    public TextView tvComments;
    /**
     * Rebuilt by each showDetail call. Until then it is null and the share button does nothing.
     */
    public ShareManager shareManager;
    public TextView tvSchool;
    public TextView tvDeveloper;
    public TextView tvGuarantee;
    public TextView tvProcess;
    public TextView tvVideo;
    public TextView tvNearby;
    public TextView tvShareChat;

    @Override
    public void initData() {
        hid = getIntent().getStringExtra("hid");
        schoolId = getIntent().getStringExtra("schoolId");
    }

    /** Looks up the shared views and gives them their actions. */
    void initDetailViews() {
        ivCover = (ImageView) findViewById(R.id.iv_cover);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        tvAddress = (TextView) findViewById(R.id.tv_address);
        tvDes = (TextView) findViewById(R.id.tv_des);
        tvFavourite = (TextView) findViewById(R.id.tv_favourite);
        tvAbout = (TextView) findViewById(R.id.tv_about);
        tagLayout = (TagFlowLayout) findViewById(R.id.tag_layout);
        tvShare = (TextView) findViewById(R.id.tv_share);
        tvComments = (TextView) findViewById(R.id.tv_comments);
        // As in the user's comment list: an apartment's reviews on LiuXuePingJiaActivity, others'
        // on NewHousePingJiaActivity.
        tvComments.setOnClickListener(v -> {
            // Before a load, the "typeid" extra decides the page. After a load, the detail's
            // typeid does.
            String typeId = mResult == null ? getIntent().getStringExtra("typeid") : mResult.data.typeid;
            Intent intent = new Intent(mActivity, "3".equals(typeId) ? LiuXuePingJiaActivity.class : NewHousePingJiaActivity.class);
            intent.putExtra("object", hid);
            startActivity(intent);
        });
        tvShare.setOnClickListener(v -> {
            if (shareManager != null) {
                shareManager.open();
            }
        });
        ivCover.setOnClickListener(v -> {
            if (mResult == null || mResult.data.pics == null || mResult.data.pics.isEmpty()) {
                return;
            }
            Intent intent = new Intent(mActivity, ViewPicActivity.class);
            intent.putStringArrayListExtra("object", new ArrayList<>(mResult.data.pics));
            intent.putExtra("object1", 0);
            startActivity(intent);
        });
        tvAddress.setOnClickListener(v -> {
            if (mResult == null) {
                return;
            }
            Bundle location = new Bundle();
            // rg_posy is used as latitude and rg_posx as longitude. Text that does not parse
            // becomes 0.
            location.putDouble("latitude", coordinate(mResult.data.rg_posy));
            location.putDouble("longitude", coordinate(mResult.data.rg_posx));
            location.putString("address", mResult.data.address);
            Intent intent = new Intent(mActivity, MapBrowserActivity.class);
            intent.putExtra("location", location);
            startActivity(intent);
        });
        tvSchool = (TextView) findViewById(R.id.tv_school);
        tvAbout.setOnClickListener(v -> {
            Intent intent = new Intent(mActivity, AboutApartmentActivity.class);
            intent.putExtra("object", hid);
            startActivity(intent);
        });
        tvSchool.setOnClickListener(v -> {
            Intent intent = new Intent(mActivity, AboutSchoolActivity.class);
            intent.putExtra("sid", schoolId);
            startActivity(intent);
        });
        tvFavourite.setOnClickListener(v -> {
            // A logged-out user is sent to the login view instead, and no favourite is set.
            if (mApp.isLogin()) {
                mApp.setFavouriteHouse(hid);
            } else {
                mApp.toLoginView(mActivity);
            }
        });
        tvDeveloper = (TextView) findViewById(R.id.tv_developer);
        tvGuarantee = (TextView) findViewById(R.id.tv_guarantee);
        tvProcess = (TextView) findViewById(R.id.tv_process);
        tvVideo = (TextView) findViewById(R.id.tv_video);
        tvNearby = (TextView) findViewById(R.id.tv_nearby);
        tvShareChat = (TextView) findViewById(R.id.tv_share_chat);
        tvDeveloper.setOnClickListener(v -> {
            // Runs with the loaded detail's developer. showDetail shows this row only when that
            // developer is non-null.
            RentHouseDetailResult.Developer developer = mResult.data.developer;
            Intent intent = new Intent(mActivity, AboutDevelperActivity.class);
            intent.putExtra("chinesename", developer.chinesename);
            intent.putExtra("description", developer.description);
            intent.putExtra("description_en", developer.description_en);
            intent.putExtra("imgjson", developer.imgjson);
            startActivity(intent);
        });
        tvGuarantee.setOnClickListener(v -> {
            Intent intent = new Intent(mActivity, LowPriceguaranteeWebViewActivity.class);
            intent.putExtra("url", mResult.data.guarantee_url);
            intent.putExtra("typeid", mResult.data.typeid);
            startActivity(intent);
        });
        tvProcess.setOnClickListener(v -> {
            Intent intent = new Intent(mActivity, MainApartmentOrderProcessActivity.class);
            intent.putExtra("url", mResult.data.process.url);
            intent.putExtra("title", mResult.data.process.title);
            intent.putExtra("remark", mResult.data.process.remark);
            startActivity(intent);
        });
        // Plays only the first video. showDetail hides this row when videos is null or empty, and
        // get(0) relies on that.
        tvVideo.setOnClickListener(v -> startActivity(new Intent(mActivity, VideoPlayActivity.class).putExtra("object", mResult.data.videos.get(0))));
        tvNearby.setOnClickListener(v -> {
            Intent intent = new Intent(mActivity, MapJuliActivity.class);
            // The first point is the house, titled with the house title. The second is its school,
            // titled with the school name. Each uses the latitude/longitude order that
            // coordinate() parses.
            intent.putExtra("object", point(mResult.data.rg_posy, mResult.data.rg_posx, mResult.data.title));
            intent.putExtra("object1", point(mResult.data.school_posy, mResult.data.school_posx, mResult.data.schoolname));
            startActivity(intent);
        });
        // The login check happens in toLoginView. The prepared intent carries the house card in
        // "attr".
        tvShareChat.setOnClickListener(v -> mApp.toLoginView(mActivity, new Intent(mActivity, HouseShareMsgListActivity.class).putExtra("attr", houseCard())));
    }

    /** The loaded house as a chat's house card shows it (the "attr" of a chat message). */
    HashMap<String, String> houseCard() {
        // Seven entries fit in the initial capacity of 10 without resizing.
        HashMap<String, String> attr = new HashMap<>(10);
        attr.put("id", hid);
        attr.put("schoolid", mResult.data.schoolid);
        attr.put("thumburl", mResult.data.thumburl);
        attr.put("price", mResult.data.price);
        attr.put("sign", mResult.data.sign);
        attr.put("title", mResult.data.title);
        attr.put("status", mResult.data.status);
        return attr;
    }

    private static PointInfo point(String latitude, String longitude, String title) {
        PointInfo point = new PointInfo();
        point.lat = coordinate(latitude);
        point.lng = coordinate(longitude);
        point.title = title;
        return point;
    }

    @Override
    public void firstRequest(int page) {
        HashMap<String, String> params = new HashMap<>(10);
        params.put("hid", hid);
        showDialog();
        mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.househub.example/app6.5/index.php/wechatapp/House/houseDetail", params,
                response -> {
                    LogUtils.v(response.toString());
                    try {
                        RentHouseDetailResult result = new Gson().fromJson(response.toString(), RentHouseDetailResult.class);
                        // Only code 0 with data replaces mResult. Any other answer shows the
                        // server's message and keeps what was shown before.
                        if (result.code == 0 && result.data != null) {
                            mResult = result;
                            // An id passed by the caller wins over the detail's schoolid.
                            if (StringUtils.isKong(schoolId)) {
                                schoolId = result.data.schoolid;
                            }
                            showDetail(result.data);
                        } else {
                            ToastUtils.showShort(result.message);
                        }
                    } catch (Exception e) {
                        // A parse failure, or an exception thrown while filling the page, shows
                        // the network error with a REFRESH retry.
                        showNetError(REFRESH);
                    } finally {
                        // The finally block closes the dialog on every path of a received
                        // response.
                        cancelDialog();
                    }
                }, error -> {
                    // A transport error gets the same retry view and also closes the dialog.
                    showNetError(REFRESH);
                    cancelDialog();
                }));
    }

    /** A coordinate of the house as a number (0 when the detail has none). */
    private static double coordinate(String value) {
        // parseDouble throws NullPointerException for null and NumberFormatException for text such
        // as "abc". Both are RuntimeExceptions, so they give 0, while "51.5" gives 51.5.
        try {
            return Double.parseDouble(value);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** A favourite set or taken away: the detail is loaded again to show the server's state. */
    public void onEventMainThread(UpdateFavoriteEvent event) {
        // Any favourite event reloads this page, whichever house it was for.
        firstRequest(REFRESH);
    }

    /** The house's currency sign, or none when the detail gives none: the price and the rooms' prices lead with it. */
    static String sign(RentHouseDetailResult.DataBean data) {
        // A null sign becomes "", so the price never starts with "null".
        return data.sign == null ? "" : data.sign;
    }

    /** Fills the shared part of the page from the loaded detail. */
    public void showDetail(RentHouseDetailResult.DataBean data) {
        ImageLoader.getInstance().displayImage(data.thumburl, ivCover);
        tvTitle.setText(data.title);
        // With rentunit "week", price "200" and sign "$", the price reads "$200/week". With no
        // unit it reads "$200", and with no price the field is blank.
        String unit = StringUtils.isKong(data.rentunit) ? "" : "/" + data.rentunit;
        tvPrice.setText(StringUtils.isKong(data.price) ? "" : sign(data) + data.price + unit);
        tvAddress.setText(data.address);
        mApp.setLabel(tagLayout, data.housetag, mInflater);
        ShareItem shareItem = new ShareItem();
        shareItem.title = data.title;
        shareItem.shareContent = data.description;
        shareItem.targetUrl = "http://www.househub.example/houses/detail-house?hid=" + hid;
        // Without a cover URL, the app's share icon is used as the share image.
        shareItem.umImage = StringUtils.isKong(data.thumburl) ? new UMImage(mActivity, R.drawable.icon_share) : new UMImage(mActivity, data.thumburl);
        shareManager = new ShareManager(mActivity, shareItem, false);
        tvDes.setText(data.description);
        // Only is_favourite == 1 counts as a favourite. Any other value shows the add label.
        tvFavourite.setSelected(data.is_favourite == 1);
        tvSchool.setText(data.schoolname);
        tvSchool.setVisibility(StringUtils.isKong(data.schoolname) ? View.GONE : View.VISIBLE);
        tvFavourite.setText(data.is_favourite == 1 ? R.string.xq_favourite_remove : R.string.xq_favourite_add);
        // Each sub-page row is shown only when the detail has its data. The nearby and chat rows
        // are always shown once a load succeeds.
        tvDeveloper.setVisibility(data.developer == null ? View.GONE : View.VISIBLE);
        tvGuarantee.setVisibility(StringUtils.isKong(data.guarantee_url) ? View.GONE : View.VISIBLE);
        tvProcess.setVisibility(data.process == null ? View.GONE : View.VISIBLE);
        tvVideo.setVisibility(data.videos == null || data.videos.isEmpty() ? View.GONE : View.VISIBLE);
        tvNearby.setVisibility(View.VISIBLE);
        tvShareChat.setVisibility(View.VISIBLE);
    }
}

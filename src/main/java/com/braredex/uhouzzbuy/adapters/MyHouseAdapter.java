/*
 * Feeds a RecyclerView with house rows: each entry of mList becomes one HouseItemHolder whose
 * views are filled according to the item's type_id, with separate layouts for price, title, city,
 * return figure and school travel times. Ad banners are not extra rows; the ad list from setAdvert
 * is shown in the view pager of one chosen row. Tapping a row's picture either opens the house
 * detail or, when a conversationId was given, asks for confirmation and sends the house into that
 * chat. mList is public with no add method here, and clear() empties both lists and resets the
 * flags.
 */
package com.braredex.uhouzzbuy.adapters;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avoscloud.leanchatlib.activity.AVChatActivity;
import com.avoscloud.leanchatlib.controller.ConversationHelper;
import com.avoscloud.leanchatlib.model.ConversationType;
import com.avoscloud.leanchatlib.utils.ChatConstants;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.braredex.uhouzzbuy.MyConstants;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.ZZApplication;
import com.braredex.uhouzzbuy.db.ThirdPartUserUtils;
import com.braredex.uhouzzbuy.model.bean.GuangGao;
import com.braredex.uhouzzbuy.bean.HouseItem;
import com.braredex.uhouzzbuy.bean.HouseLable;
import com.braredex.uhouzzbuy.bean.SubwayStationBean;
import com.braredex.uhouzzbuy.utils.ImageUrlUtils;
import com.braredex.uhouzzbuy.utils.StringUtils;
import com.braredex.uhouzzbuy.views.AutoScrollViewPager;
import com.braredex.uhouzzbuy.views.MySimpleDraweeView;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class MyHouseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public LayoutInflater mInflater;
    public Activity mActivity;
    /**
     * Rows to show; getItemCount and getItem read it by index, so its size is the row count.
     */
    public List<HouseItem> mList = new LinkedList<>();
    /**
     * Raw list of ad entries; setAdvert swaps in the caller's list object itself, and
     * onBindViewHolder hands it to ImageViewPageAdapter.
     */
    public List mAdList = new LinkedList();
    /**
     * Only written, by clear(), in this class.
     */
    public boolean isEnd = false;
    public Resources mResources;
    /**
     * True after setAdvert received a non-empty list; binding checks mAdList's size instead of
     * this flag.
     */
    public boolean isHaveAd = false;

    /**
     * Chat a house is shared into when its picture is tapped; when StringUtils.isKong reports it
     * as empty, the tap opens the house detail instead.
     */
    String conversationId;

    /**
     * The inflater and resources are taken once from the activity and reused for every row.
     */
    public MyHouseAdapter(Activity activity, String conversationId) {
        mActivity = activity;
        mInflater = LayoutInflater.from(mActivity);
        mResources = mActivity.getResources();
        this.conversationId = conversationId;
    }


    /**
     * Calls no notify method, so the RecyclerView keeps showing old rows until the caller notifies
     * it.
     */
    public void clear() {
        mList.clear();
        mAdList.clear();
        isEnd = false;
        isHaveAd = false;
    }

    @Override
    public int getItemCount() {
        // Ads add no rows, so the count is exactly the size of mList.
        return mList.size();
    }

    public int getDataSize() {
        return mList.size();
    }

    /**
     * Returns Object; onBindViewHolder casts it back to HouseItem. A position outside mList throws
     * IndexOutOfBoundsException from the list.
     */
    public Object getItem(int position) {
        return mList.get(position);
    }

    /**
     * Example: a list of 3 ads replaces mAdList and sets isHaveAd; null or an empty list only
     * clears isHaveAd and leaves whatever mAdList already held, so clear() is what empties it.
     */
    public void setAdvert(List<GuangGao> listAD){
        if(listAD!=null&&listAD.size()>0){
            mAdList =listAD;
            isHaveAd = true;
        }else{
            isHaveAd = false;

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored: every row uses the buy_list_item_house layout and a
        // HouseItemHolder; false lets the RecyclerView attach the view itself.
        HouseItemHolder holder = new HouseItemHolder(mInflater.inflate(R.layout.buy_list_item_house, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder2, final int i) {
        // The cast holds because onCreateViewHolder only creates HouseItemHolder.
        HouseItemHolder holder =(HouseItemHolder) holder2;
        final HouseItem info = (HouseItem) getItem(i);

        // The outer catch prints and swallows any exception, so a failing field leaves the row
        // partly bound instead of crashing the list.
        try {
            // Holders are reused across positions, so these views are reset first; without it a
            // previous row's travel times or no-house overlay would carry over.
            holder.trafficTimeLayout.setVisibility(View.GONE);
            holder.desLayout.setVisibility(View.VISIBLE);
            holder.noHouse.setVisibility(View.GONE);
            holder.houseStateLable.setVisibility(View.GONE);
            // type_id is compared through its String.valueOf text; values other than 1 to 4 skip
            // all four branches and get only the common steps below.
            if (String.valueOf(info.type_id).equals("3")) { //租房

                // Errors in the room status part are swallowed here so price and title are still
                // set.
                try {
                    holder.zhangfuLayout.setVisibility(View.GONE);
                    holder.heart.setVisibility(View.VISIBLE);
                    holder.llCityName.setVisibility(View.GONE);

                    // room_status 2 shows the label with the house_2 icon and limited_room; 3
                    // leaves the label hidden and shows the noHouse overlay with no_room; other
                    // values leave the label hidden from the reset above.
                    if (info.room_status == 2) {
                        holder.houseStateLable.setVisibility(View.VISIBLE);
                        holder.houseStateLable.setCompoundDrawablesWithIntrinsicBounds(R.drawable.house_2, 0, 0, 0);
                        holder.houseStateLable.setText(R.string.limited_room);

                    } else if (info.room_status == 3) {//3：不显示（即无房），不显示此标记
                        holder.houseStateLable.setVisibility(View.GONE);
                        holder.houseStateLable.setCompoundDrawablesWithIntrinsicBounds(R.drawable.house_1, 0, 0, 0);
                        holder.houseStateLable.setText(R.string.no_room);
                        holder.noHouse.setVisibility(View.VISIBLE);
                        holder.noHouseTitle.setText(R.string.no_room);
                    } else if (info.room_status == 1) {
                        holder.houseStateLable.setVisibility(View.GONE);
                        holder.houseStateLable.setCompoundDrawablesWithIntrinsicBounds(R.drawable.house_1, 0, 0, 0);
                        holder.houseStateLable.setText(R.string.room_available);
                    }
                } catch (Exception e1) {
                }
                // Types 3 and 1 use the first price layout, filled from currency symbol and
                // price_formated; types 2 and 4 use the second layout with price_string.
                holder.llPriceLayout.setVisibility(View.VISIBLE);
                holder.llPriceLayout2.setVisibility(View.GONE);
                ZZApplication.getInstance().setPriceText(holder.priceTxt, String.valueOf(info.type_id), info.currency.symbol,
                        info.cost.price_formated, R.color.uz_txt_red, mActivity);

                // Type 3 always uses title, without the language flag that types 2 and 1 check.
                if (!StringUtils.isKong(info.title))
                    holder.name.setText(info.title.trim());
                else
                    holder.name.setText("");
                holder.desLayout.setVisibility(View.GONE);
                holder.hdes.setVisibility(View.GONE);
                try {
                    holder.ratingBar.setRating(info.star_avg);
                    if (info.star_avg == 0) {
                        holder.ratingBar.setVisibility(View.GONE);
                    } else {
                        holder.ratingBar.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    holder.ratingBar.setVisibility(View.GONE);

                }
            } else if (String.valueOf(info.type_id).equals("2")) {//买房
                holder.heart.setVisibility(View.GONE);
                if (!StringUtils.isKong(MyConstants.isZh ? info.title : info.title_en)) {
                    // The language flag picks the Chinese or English title. The chosen title
                    // is checked for emptiness first.
                    holder.name.setText((MyConstants.isZh ? info.title : info.title_en).trim());
                } else {
                    holder.name.setText("");
                }

                holder.roomState.setVisibility(View.GONE);
                holder.llPriceLayout.setVisibility(View.GONE);
                holder.llPriceLayout2.setVisibility(View.VISIBLE);
                // priceTxt2 gets the overload of setPriceText that takes the price string and
                // colour only.
                ZZApplication.getInstance().setPriceText(holder.priceTxt2, info.cost.price_string, R.color.uz_txt_red);
                holder.desLayout.setVisibility(View.GONE);
                holder.ratingBar.setVisibility(View.GONE);

                holder.llCityName.setVisibility(View.VISIBLE);
                // region is read without a null check; a null region throws, and the outer catch
                // ends binding of this row here.
                holder.tvCityName.setText(info.region.city_lang);

                // rent_status 1 shows the overlay with rented_already; any other value leaves it
                // hidden from the reset.
                if (info.rent_status == 1) {
                    holder.noHouse.setVisibility(View.VISIBLE);
                    holder.noHouseTitle.setText(R.string.rented_already);
                }
                //收益标志
                if (StringUtils.isKong(info.roi) || "0".equals(info.roi)) {
                    holder.zhangfuLayout.setVisibility(View.GONE);
                } else {
                    // Example: roi "5.2" shows the zhangfutxt string with zhangfuBili "5.2%"; an
                    // empty roi or exactly "0" hides the whole layout.
                    holder.zhangfuLayout.setVisibility(View.VISIBLE);
                    holder
                            .zhangfuTxt.setText(mActivity.getString(R.string.zhangfutxt));
                    holder.zhangfuBili.setText(info.roi + "%");

                }
                // desc_string appears in hdes only when it is not empty.
                if (!StringUtils.isKong(info.desc_string)) {
                    holder.hdes.setText(info.desc_string);
                    holder.hdes.setVisibility(View.VISIBLE);
                } else {
                    holder.hdes.setVisibility(View.GONE);
                }
            } else if (String.valueOf(info.type_id).equals("1")) {
                // Type 1 shows the heart, the first price layout and the description block with
                // house_typeid_string and abstractX.
                holder.zhangfuLayout.setVisibility(View.GONE);
                holder.heart.setVisibility(View.VISIBLE);
                holder.llCityName.setVisibility(View.GONE);
                holder.hdes.setVisibility(View.GONE);
                if (!StringUtils.isKong(MyConstants.isZh ? info.title : info.title_en)) {
                    holder.name.setText((MyConstants.isZh ? info.title : info.title_en).trim());
                } else {
                    holder.name.setText("");
                }
                holder.roomState.setVisibility(View.GONE);
                holder.llPriceLayout.setVisibility(View.VISIBLE);
                holder.llPriceLayout2.setVisibility(View.GONE);
                ZZApplication.getInstance().setPriceText(holder.priceTxt, String.valueOf(info.type_id), info.currency.symbol,
                        info.cost.price_formated, R.color.uz_txt_red, mActivity);

                holder.desLayout.setVisibility(View.VISIBLE);

                if (!StringUtils.isKong(info.house_typeid_string))
                    holder.type.setText(info.house_typeid_string.trim());
                holder.des.setVisibility(View.VISIBLE);
                if (!StringUtils.isKong(info.abstractX))
                    holder.des.setText(info.abstractX.trim());

                holder.ratingBar.setVisibility(View.GONE);

                if (info.rent_status == 1) {
                    holder.noHouse.setVisibility(View.VISIBLE);
                    holder.noHouseTitle.setText(R.string.rented_already);
                }


            } else if (String.valueOf(info.type_id).equals("4")) {
                // Type 4 follows the type 2 layout but takes title without the language flag,
                // hides des, and marks rent_status 1 as sold_out.
                holder.heart.setVisibility(View.GONE);
                holder.llPriceLayout.setVisibility(View.GONE);
                holder.llPriceLayout2.setVisibility(View.VISIBLE);
                ZZApplication.getInstance().setPriceText(holder.priceTxt2, info.cost.price_string, R.color.uz_txt_red);
                holder.priceTxt.setVisibility(View.VISIBLE);
                holder.roomState.setVisibility(View.GONE);
                if (!StringUtils.isKong(info.title))
                    holder.name.setText(info.title.trim());
                else
                    holder.name.setText("");
                holder.desLayout.setVisibility(View.GONE);
                holder.des.setVisibility(View.GONE);
                holder.ratingBar.setVisibility(View.GONE);

                holder.llCityName.setVisibility(View.VISIBLE);
                holder.tvCityName.setText(info.region.city_lang);
                if (info.rent_status == 1) {
                    holder.noHouse.setVisibility(View.VISIBLE);
                    holder.noHouseTitle.setText(R.string.sold_out);
                }
                if (StringUtils.isKong(info.roi) || "0".equals(info.roi)) {
                    holder.zhangfuLayout.setVisibility(View.GONE);
                } else {
                    holder.zhangfuLayout.setVisibility(View.VISIBLE);
                    holder
                            .zhangfuTxt.setText(mActivity.getString(R.string.zhangfutxt));
                    holder.zhangfuBili.setText(info.roi + "%");

                }
                if (!StringUtils.isKong(info.desc_string)) {
                    holder.hdes.setText(info.desc_string);
                    holder.hdes.setVisibility(View.VISIBLE);
                } else {
                    holder.hdes.setVisibility(View.GONE);
                }
            }

            // School travel times apply only to types 3 and 1; other types keep the block hidden
            // from the reset.
            if (String.valueOf(info.type_id).equals("3") || String.valueOf(info.type_id).equals("1")) {//租房
                try {
                    // A null traffic hides the whole block; a null school throws here and the
                    // catch hides it as well.
                    if (info.school.traffic != null) {

                        // Each mode is shown only for a positive time; e.g. walking 12.5 shows
                        // "12.5" directly followed by unit_lang, while 0 hides that mode.
                        if (info.school.traffic.walking > 0.0f) {
                            holder.walkTime.setVisibility(View.VISIBLE);
                            holder.walkTime.setText(info.school.traffic.walking + info.school.traffic.unit_lang);
                        } else {
                            holder.walkTime.setVisibility(View.GONE);
                        }
                        if (info.school.traffic.transit > 0.0f) {
                            holder.busTime.setVisibility(View.VISIBLE);
                            holder.busTime.setText(info.school.traffic.transit + info.school.traffic.unit_lang);
                        } else {
                            holder.busTime.setVisibility(View.GONE);
                        }
                        if (info.school.traffic.cycling > 0.0f) {
                            holder.bicycleTime.setVisibility(View.VISIBLE);
                            holder.bicycleTime.setText(info.school.traffic.cycling + info.school.traffic.unit_lang);
                        } else {
                            holder.bicycleTime.setVisibility(View.GONE);
                        }
                        if (info.school.traffic.driving > 0.0f) {
                            holder.driveTime.setVisibility(View.VISIBLE);
                            holder.driveTime.setText(info.school.traffic.driving + info.school.traffic.unit_lang);
                        } else {
                            holder.driveTime.setVisibility(View.GONE);
                        }

                        // The block and its hint appear only if at least one mode is visible; the
                        // hint puts school.name_lang into go_to_school_time_hint.
                        if (holder.walkTime.getVisibility() != View.VISIBLE && holder.busTime.getVisibility() != View.VISIBLE
                                && holder.bicycleTime.getVisibility() != View.VISIBLE && holder.driveTime.getVisibility() != View.VISIBLE) {
                            holder.trafficTimeLayout.setVisibility(View.GONE);
                        } else {
                            holder.schoolHint.setText(mResources.getString(R.string.go_to_school_time_hint, info.school.name_lang));
                            holder.trafficTimeLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        holder.trafficTimeLayout.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    holder.trafficTimeLayout.setVisibility(View.GONE);

                }
            }


            try {
                // Subway stations apply to every type; a null extend throws and the catch hides
                // the layout.
                if (info.extend.subway_station != null && info.extend.subway_station.size() > 0) {
                    holder.subwayLayout.setVisibility(View.VISIBLE);
                    // Station views from a reused holder are removed before adding, otherwise
                    // stations would pile up on each bind.
                    holder.subwayLayout.removeAllViews();
                    for (SubwayStationBean bean : info.extend.subway_station) {

                        // Each station gets its own view inflated against subwayLayout but
                        // attached by addView; e.g. name "A" with distance 1.2 reads "A(1.2 km)".
                        final TextView textView = (TextView) mInflater.inflate(R.layout.public_subway_layout, holder.subwayLayout, false);
                        textView.setText(new StringBuilder(bean.name).append("(")
                                .append(bean.distance + " km").append(")").toString());

                        holder.subwayLayout.addView(textView);


                        // A tap only marks the view selected; nothing here clears it again.
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                textView.setSelected(true);
                            }
                        });
                    }
                } else {
                    holder.subwayLayout.setVisibility(View.GONE);

                }
            } catch (Exception e) {
                holder.subwayLayout.setVisibility(View.GONE);
                e.printStackTrace();
            }

            setPriceDiscount(holder,info);

            // The two badges follow switches.video and switches.vr independently; a null switches
            // throws into the outer catch.
            holder.ivVideoSmall.setVisibility((info.switches.video)?View.VISIBLE:View.GONE);
            holder.ivVrSmall.setVisibility(( info.switches.vr)?View.VISIBLE:View.GONE);


            // The big button shows when either flag is set; with both set the VR icon wins because
            // it is applied second.
            if(!info.switches.video && !info.switches.vr) holder.videoBtn.setVisibility(View.GONE);
            else{
                holder.videoBtn.setVisibility(View.VISIBLE);
                if(info.switches.video) holder.videoBtn.setImageResource(R.drawable.btn_play);
                if(info.switches.vr) holder.videoBtn.setImageResource(R.drawable.icon_vr);
            }

            holder.heart.setVisibility(View.GONE);

            try{
                // Activities come first, then tags, each turned into a HouseLable with name_lang
                // and color; setLabel receives the combined list, which may be empty.
                List<HouseLable> labels = new ArrayList<>();
                if(info.activities!=null && info.activities.size()>0){
                    for(HouseItem.ActivitiesBean activitiesBean :info.activities){
                        HouseLable houseLable = new HouseLable();
                        houseLable.tagname = activitiesBean.name_lang;
                        houseLable.tag_color = activitiesBean.color;
                        labels.add(houseLable);
                    }
                }
                if(info.tags!=null && info.tags.size()>0){
                    for(HouseItem.TagsBean tagsBean :info.tags){
                        HouseLable houseLable = new HouseLable();
                        houseLable.tagname = tagsBean.name_lang;
                        houseLable.tag_color = tagsBean.color;
                        labels.add(houseLable);
                    }
                }
                ZZApplication.getInstance().setLabel(holder.containerLabel,labels,mInflater);
            }catch (Exception e){
                e.printStackTrace();
                holder.containerLabel.setVisibility(View.GONE);
            }

            // The picture URL comes from getPicUrlString with argument 5 and is loaded into bg by
            // ImageLoader with the options_normal_yuanjiao display options.
            ImageLoader.getInstance().displayImage(ImageUrlUtils.getInstance().getPicUrlString(info.thumburl,5),holder.bg, ZZApplication.options_normal_yuanjiao);
            // A new listener is set on each bind, replacing the one from the holder's previous
            // item, so the tap always uses this position's info.
            holder.bg.setOnClickListener(view -> {
                if (!StringUtils.isKong(conversationId)){
                    // attrs carries the house id, the school id when a school exists, picture,
                    // title and a plain-text copy of title made by Html.fromHtml; the chat screen
                    // receives it as the "attr" extra.
                    HashMap<String, Object> attrs = new HashMap<>(10);
                    attrs.put("id", String.valueOf(info.house_id));
                    if (info.school != null)
                        attrs.put("schoolid", String.valueOf(info.school.school_id));
                    attrs.put("thumburl", info.thumburl);
                    attrs.put("title", info.title);


                    attrs.put("about", Html.fromHtml(info.title).toString());
                    // The conversation is looked up by id on the shared client held by
                    // ZZApplication.
                    AVIMConversation conversation = ZZApplication.getInstance().mAVIMClient
                            .getConversation(conversationId);
                    // On confirm, the trimmed text from the msg field is added to attrs as "msg"
                    // and the chat screen opens for this conversation; finish() then closes the
                    // current activity.
                    final MaterialDialog confirmDialog = new MaterialDialog.Builder(mActivity)
                            .title(R.string.send)
                            .customView(R.layout.share_house_view, true)
                            .positiveText(R.string.confirm)
                            .negativeText(android.R.string.cancel)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    String msg = ((EditText) dialog.getCustomView().findViewById(R.id.msg))
                                            .getText().toString().trim();
                                    attrs.put("msg", msg);
                                    Intent intent = new Intent(mActivity, AVChatActivity.class);
                                    intent.putExtra("TITLE", ConversationHelper.nameOfConversation(conversation));
                                    intent.putExtra(ChatConstants.CONVERSATION_ID, conversationId);
                                    intent.putExtra("attr", attrs);

                                    mActivity.startActivity(intent);
                                    mActivity.finish();
                                }
                            })
                            .build();
                    // The dialog previews avatar, conversation name and house title; a Single
                    // conversation shows the other member's avatar, any other type the group
                    // avatar.
                    MySimpleDraweeView picView = (MySimpleDraweeView) confirmDialog.getCustomView().findViewById(R.id.pic);
                    TextView usernameView = (TextView) confirmDialog.getCustomView().findViewById(R.id.username);
                    TextView titleView = (TextView) confirmDialog.getCustomView().findViewById(R.id.title);
                    final EditText msgEdit = (EditText) confirmDialog.getCustomView().findViewById(R.id.msg);
                    if (ConversationHelper.typeOfConversation(conversation) == ConversationType.Single) {
                        String otherId = ConversationHelper.otherIdOfConversation(conversation);
                        picView.setImageURI(ThirdPartUserUtils.getInstance().getUserAvatar(otherId),0);
                    } else {
                        picView.setImageURI(ThirdPartUserUtils.getInstance().getGroupAvatar(conversation),0);
                    }
                    usernameView.setText(ConversationHelper.nameOfConversation(conversation));
                    titleView.setText((String)attrs.get("title"));
                    confirmDialog.show();
                }else {
                    // Without a conversation the tap goes straight to the house detail for this
                    // item.
                    ZZApplication.getInstance().toHouseDetail(info,mActivity);
                }
            });







            // The key is rent_list_ad for types 3 and 1 and buy_list_ad for every other type, and
            // is passed on to ImageViewPageAdapter.
            String adKey ="";
            try{
                if(String.valueOf(info.type_id).equals("3")
                    ||String.valueOf(info.type_id).equals("1")) {
                    //租房ads
                    adKey = "rent_list_ad";
                }else {
                    //买房ads
                    adKey = "buy_list_ad";
                }

                // With exactly one row the banner goes under that row; with two or more it goes
                // only under position 1. E.g. 5 rows and 2 ads: position 1 shows a looping pager
                // that scrolls every 3000 ms, all other rows hide it.
                if (mList.size() > 0 && mList.size() <= 1) {
                    if (i == mList.size() - 1 && mAdList != null && mAdList.size() > 0) {
                        holder.viewPager.setVisibility(View.VISIBLE);

                        ImageViewPageAdapter adapter = new ImageViewPageAdapter(mActivity, mAdList,adKey);
                        // A single ad neither loops nor scrolls on its own.
                        adapter.setInfiniteLoop(mAdList.size() > 1 ? true : false);
                        holder.viewPager.setAdapter(adapter);
                        if (mAdList.size() > 1) {
                            holder.viewPager.setInterval(3000);
                            holder.viewPager.startAutoScroll();
                        }
                    } else {
                        holder.viewPager.setVisibility(View.GONE);
                    }
                    return;
                } else if (mList.size() >= 2) {
                    if (i == 1 && mAdList != null && mAdList.size() > 0) {
                        holder.viewPager.setVisibility(View.VISIBLE);

                        ImageViewPageAdapter adapter = new ImageViewPageAdapter(mActivity, mAdList,adKey);
                        adapter.setInfiniteLoop(mAdList.size() > 1 ? true : false);
                        holder.viewPager.setAdapter(adapter);
                        if (mAdList.size() > 1) {
                            holder.viewPager.setInterval(3000);
                            holder.viewPager.startAutoScroll();
                        }
                    } else {
                        holder.viewPager.setVisibility(View.GONE);
                    }
                    return;
                }
            }catch (Exception e){
                // A failure while building the pager only hides it; the rest of the row stays
                // bound.
                holder.viewPager.setVisibility(View.GONE);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows the original price struck through next to the current price, or hides it; a null cost
     * or currency throws and the catch hides the view.
     */
    private void setPriceDiscount(HouseItemHolder holder, HouseItem info){
        try{
            if (!StringUtils.isKong(info.cost.origin_price_formated)) {
                holder.priceDiscountTxt.setVisibility(View.VISIBLE);

                // STRIKE_THRU_TEXT_FLAG is OR'ed into the existing paint flags so the others stay
                // set; e.g. symbol "$" with origin_price 500 shows "$500".
                holder.priceDiscountTxt.getPaint().setFlags(holder.priceDiscountTxt.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.priceDiscountTxt.setText(info.currency.symbol+info.cost.origin_price);

            } else {
                holder.priceDiscountTxt.setVisibility(View.GONE);
            }
        }catch (Exception e){
            holder.priceDiscountTxt.setVisibility(View.GONE);
        }
    }

    class HouseItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.videoBtn)
        ImageView videoBtn;
        @BindView(R.id.bg)
        ImageView bg;
        @BindView(R.id.house_tag)
        TextView houseTag;
        @BindView(R.id.heart)
        ImageView heart;
        @BindView(R.id.noHouseTitle)
        TextView noHouseTitle;
        @BindView(R.id.noHouse)
        LinearLayout noHouse;
        @BindView(R.id.houseStateLable)
        TextView houseStateLable;
        @BindView(R.id.relativeLayout1)
        RelativeLayout relativeLayout1;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.roomState)
        TextView roomState;
        @BindView(R.id.container_label)
        TagFlowLayout containerLabel;
        @BindView(R.id.priceTxt)
        TextView priceTxt;
        @BindView(R.id.priceDiscountTxt)
        TextView priceDiscountTxt;
        @BindView(R.id.type)
        TextView type;
        @BindView(R.id.des)
        TextView des;
        @BindView(R.id.des_layout)
        LinearLayout desLayout;
        @BindView(R.id.ratingBar)
        RatingBar ratingBar;
        @BindView(R.id.school_hint)
        TextView schoolHint;
        @BindView(R.id.drive_time)
        TextView driveTime;
        @BindView(R.id.bus_time)
        TextView busTime;
        @BindView(R.id.bicycle_time)
        TextView bicycleTime;
        @BindView(R.id.walk_time)
        TextView walkTime;
        @BindView(R.id.traffic_time_layout)
        LinearLayout trafficTimeLayout;
        @BindView(R.id.subway_layout)
        LinearLayout subwayLayout;
        @BindView(R.id.view_pager)
        AutoScrollViewPager viewPager;
        @BindView(R.id.tv_city_name)
        TextView tvCityName;
        @BindView(R.id.ll_city_name)
        LinearLayout llCityName;
        @BindView(R.id.zhangfuTxt)
        TextView zhangfuTxt;
        @BindView(R.id.zhangfuBili)
        TextView zhangfuBili;
        @BindView(R.id.zhangfuLayout)
        LinearLayout zhangfuLayout;
        @BindView(R.id.priceTxt2)
        TextView priceTxt2;
        @BindView(R.id.priceDiscountTxt2)
        TextView priceDiscountTxt2;
        @BindView(R.id.ll_price_layout2)
        LinearLayout llPriceLayout2;
        @BindView(R.id.ll_price_layout)
        LinearLayout llPriceLayout;
        @BindView(R.id.hdes)
        TextView hdes;
        @BindView(R.id.iv_video_small)
        ImageView ivVideoSmall;
        @BindView(R.id.iv_vr_small)
        ImageView ivVrSmall;

        HouseItemHolder(View view) {
            super(view);
            // Binding happens once per holder; later binds only change the views' contents.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for a row that carries only the ad pager, bound to the same view_pager id as
     * HouseItemHolder.
     */
    class HouseAdHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.view_pager)
        AutoScrollViewPager view_pager;
        HouseAdHolder(View view){
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

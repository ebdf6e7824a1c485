/*
 * Builds the help-find-house form. It prefills name, email and phone from the app's user info and
 * restores the area code through SPUtils. It draws four fixed step cards, then requests the
 * country list and builds four condition sections (countries, price, purpose, property type), each
 * a grid backed by its own GridAdapter. Each adapter keeps a selection flag for every position and
 * turns the flags into an id string through getResult. The code button requests a phone code; the
 * submit button gathers the four results and the form fields, checks them in a fixed order, posts
 * them, and closes the activity when the result code is 0.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.flexbox.adapter.RegisterFlowLayout;
import com.google.gson.Gson;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.events.IEvent;
import com.braredex.uhouzzbuy.events.QuHaoEvent;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.HelpFindHouseResult;
import com.braredex.uhouzzbuy.model.NoDataResult;
import com.braredex.uhouzzbuy.model.OversealResult;
import com.braredex.uhouzzbuy.model.QuHaoData;
import com.braredex.uhouzzbuy.model.bean.FindHouseConditionBean;
import com.braredex.uhouzzbuy.model.bean.TestHelpFindHouseStepBean;
import com.braredex.uhouzzbuy.utils.StatisticsManager;
import com.braredex.uhouzzbuy.utils.StringUtils;
import com.braredex.uhouzzbuy.utils.TimeCount;
import com.braredex.uhouzzbuy.views.HotGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class FindHouseActivity extends BaseActivity implements  View.OnClickListener {


    @BindView(R.id.backBtn)
    ImageButton backBtn;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.rightBtn)
    ImageButton rightBtn;

    @BindView(R.id.previewBtn)
    TextView previewBtn;
    @BindView(R.id.tv_phone_code)
    TextView tvPhoneCode;
    @BindView(R.id.bt_yzm)
    Button btYzm;

    /**
     * Seeded from mApp.mUserInfo in initView; the submit branch of onClick overwrites them with
     * whatever the form and code label show at that moment.
     */
    private String countryCode, email, phone, username;
    private String yzmTxt;

    /**
     * Each holds one adapter's getResult at submit time: a single id, null, or a comma-joined list
     * of ids, depending on the adapter's selection mode.
     */
    private String intentionalState;
    private String homePurpose;
    private String intentTotalPrice;
    private String propertyType;

    @Override
    protected int getLayoudId() {
        return R.layout.activity_help_findhouse;
    }


    @Override
    public void initView() {
        // Only prefills the inputs; later edits live in the EditTexts and are read again on
        // submit.
        username = mApp.mUserInfo.username;
        email = mApp.mUserInfo.email;
        phone = mApp.mUserInfo.phone;

        // Built with 60 * 1000 and 1000 and the code button; it is started before a code request
        // and stopped on every failure path of that request.
        time = new TimeCount(60 * 1000, 1000, btYzm);
        btYzm.setOnClickListener(this);
        tijiao.setOnClickListener(this);

        // The stored area code falls back to a string resource and its tag falls back to "+86"
        // when nothing was saved.
        phoneQuhaoString = SPUtils.getInstance().getString("phoneQuhao", getString(R.string.area_code_default));
        phoneQuhaoTagString = SPUtils.getInstance().getString("phoneQuhaoTag", "+86");

        etName.setText(username);
        etEmail.setText(email);
        etPhone.setText(phone);

        tvPhoneCode.setOnClickListener(this);
        tvPhoneCode.setText(phoneQuhaoString);
        tvPhoneCode.setTag(phoneQuhaoTagString);

        initStepView();

        // The country request sends no parameters.
        Map<String, String> map = new HashMap<>(10);

        // The dialog is closed in the finally of the success listener and in the error listener,
        // so every outcome dismisses it.
        showDialog();
        mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.househunt.example/v6.5/index.php/wechatapp/region/consultIntentionalState", map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(final JSONObject response) {
                LogUtils.v(response.toString());
                try {
                    Gson gson = new Gson();
                    HelpFindHouseResult result = gson.fromJson(response.toString(), HelpFindHouseResult.class);
                    // Only code 0 builds the sections; any other code just closes the dialog,
                    // leaving every adapter null, so submit shows find_house_txt13.
                    if (result.code == 0) {

                        // Clearing first keeps a repeated response from stacking a second set of
                        // sections.
                        llCondition.removeAllViews();
                        //国家

                        LinearLayout rootView1 = (LinearLayout) View.inflate(mActivity, R.layout.item_findhouse_condition, null);
                        TextView tv_title1 = rootView1.findViewById(R.id.tv_title);
                        HotGridView gridView1 = rootView1.findViewById(R.id.gridView);
                        // Only the country section looks up the flow layout and hides it; the
                        // other sections leave theirs as the layout defines it.
                        RegisterFlowLayout flowLayout1 = rootView1.findViewById(R.id.flowLayout);
                        tv_title1.setText(R.string.find_house_txt1);
                        tv_title1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                        gridView1.setVisibility(View.VISIBLE);
                        flowLayout1.setVisibility(View.GONE);

                        List<FindHouseConditionBean.Content> list = new ArrayList<>();
                        for(HelpFindHouseResult.DataBean bean:result.data){
                            // Each non-empty growth figure is prefixed with the lisizf string and
                            // shown as the cell's second line.
                            if(!StringUtils.isKong(bean.increase_percent)){
                                bean.increase_percent = getString(R.string.lisizf)+bean.increase_percent;
                            }
                            FindHouseConditionBean.Content cBean = new FindHouseConditionBean.Content(bean.country_id,bean.chinesecountry,bean.increase_percent);
                            list.add(cBean);
                        }

                        // Country cells allow many picks, show two lines and report statistics
                        // type 1.
                        countryAdapter = new GridAdapter(list, true,false,1);
                        gridView1.setAdapter(countryAdapter);

                        llCondition.addView(rootView1);


                        //价格
                        LinearLayout rootView2 = (LinearLayout) View.inflate(mActivity, R.layout.item_findhouse_condition, null);
                        TextView tv_title2 = rootView2.findViewById(R.id.tv_title);
                        HotGridView gridView2 = rootView2.findViewById(R.id.gridView);
                        tv_title2.setText(R.string.find_house_txt2);
                        tv_title2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                        gridView2.setVisibility(View.VISIBLE);

                        List<FindHouseConditionBean.Content> list2 = new ArrayList<>();
                        // Price ids are the fixed strings "1" to "8"; the chosen id is sent
                        // unchanged as intentTotalPrice.
                        FindHouseConditionBean.Content cBean1 = new FindHouseConditionBean.Content("1",getString(R.string.hc1),"");
                        FindHouseConditionBean.Content cBean2 = new FindHouseConditionBean.Content("2",getString(R.string.hc2),"");
                        FindHouseConditionBean.Content cBean3 = new FindHouseConditionBean.Content("3",getString(R.string.hc3),"");
                        FindHouseConditionBean.Content cBean4 = new FindHouseConditionBean.Content("4",getString(R.string.hc4),"");
                        FindHouseConditionBean.Content cBean5 = new FindHouseConditionBean.Content("5",getString(R.string.hc5),"");
                        FindHouseConditionBean.Content cBean6 = new FindHouseConditionBean.Content("6",getString(R.string.hc6),"");
                        FindHouseConditionBean.Content cBean7 = new FindHouseConditionBean.Content("7",getString(R.string.hc7),"");
                        FindHouseConditionBean.Content cBean8 = new FindHouseConditionBean.Content("8",getString(R.string.hc8),"");
                        list2.add(cBean1);
                        list2.add(cBean2);
                        list2.add(cBean3);
                        list2.add(cBean4);
                        list2.add(cBean5);
                        list2.add(cBean6);
                        list2.add(cBean7);
                        list2.add(cBean8);

                        // Price allows one pick and shows only the first line.
                        priceAdapter = new GridAdapter(list2, false,true,2);
                        gridView2.setAdapter(priceAdapter);

                        llCondition.addView(rootView2);


                        //用途
                        LinearLayout rootView3 = (LinearLayout) View.inflate(mActivity, R.layout.item_findhouse_condition, null);
                        TextView tv_title3 = rootView3.findViewById(R.id.tv_title);
                        HotGridView gridView3 = rootView3.findViewById(R.id.gridView);
                        tv_title3.setText(R.string.find_house_txt3);
                        tv_title3.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                        gridView3.setVisibility(View.VISIBLE);

                        List<FindHouseConditionBean.Content> list3 = new ArrayList<>();
                        FindHouseConditionBean.Content cBean31 = new FindHouseConditionBean.Content("1",getString(R.string.hc9),"");
                        FindHouseConditionBean.Content cBean32 = new FindHouseConditionBean.Content("2",getString(R.string.hc10),"");
                        FindHouseConditionBean.Content cBean33 = new FindHouseConditionBean.Content("3",getString(R.string.hc11),"");
                        list3.add(cBean31);
                        list3.add(cBean32);
                        list3.add(cBean33);


                        // Purpose allows one pick; statistics type 3 makes clicks on ids "1", "2"
                        // and "3" send their own purpose events.
                        purposeAdapter = new GridAdapter(list3, false,true,3);
                        gridView3.setAdapter(purposeAdapter);

                        llCondition.addView(rootView3);

                        //物业类型
                        LinearLayout rootView4 = (LinearLayout) View.inflate(mActivity, R.layout.item_findhouse_condition, null);
                        TextView tv_title4 = rootView4.findViewById(R.id.tv_title);
                        HotGridView gridView4 = rootView4.findViewById(R.id.gridView);
                        tv_title4.setText(R.string.find_house_txt4);
                        tv_title4.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                        gridView4.setVisibility(View.VISIBLE);

                        List<FindHouseConditionBean.Content> list4 = new ArrayList<>();
                        FindHouseConditionBean.Content cBean41 = new FindHouseConditionBean.Content("1",getString(R.string.hc13),"");
                        FindHouseConditionBean.Content cBean42 = new FindHouseConditionBean.Content("2",getString(R.string.hc14),"");
                        // The third property type carries id "4", so picking it sends "4", not
                        // "3".
                        FindHouseConditionBean.Content cBean43 = new FindHouseConditionBean.Content("4",getString(R.string.hc15),"");
                        list4.add(cBean41);
                        list4.add(cBean42);
                        list4.add(cBean43);


                        // Property type allows many picks, so its result can look like "1,4".
                        propertyAdapter = new GridAdapter(list4, true,true,4);
                        gridView4.setAdapter(propertyAdapter);

                        llCondition.addView(rootView4);

                    }
                } catch (Exception e) {
                    ToastUtils.showShort(R.string.load_fail);
                } finally {
                    cancelDialog();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure shows the error state with REFRESH and closes the dialog; the
                // adapters stay null.
                showNetError(REFRESH);
                cancelDialog();
            }
        }));
    }

    @Override
    public String getTitleString() {
        return getString(R.string.fee_house);
    }


    @BindView(R.id.ll_step)
    LinearLayout llStep;

    /**
     * Clearing first means repeated calls still leave exactly four step cards.
     */
    private void initStepView(){
        llStep.removeAllViews();

        TestHelpFindHouseStepBean bean1 =   new TestHelpFindHouseStepBean("1", getString(R.string.find_house_txt5), getString(R.string.find_house_txt6));

        TestHelpFindHouseStepBean bean2 =   new TestHelpFindHouseStepBean("2", getString(R.string.find_house_txt7), getString(R.string.find_house_txt8));

        TestHelpFindHouseStepBean bean3 =   new TestHelpFindHouseStepBean("3", getString(R.string.find_house_txt9), getString(R.string.find_house_txt10));

        TestHelpFindHouseStepBean bean4 =    new TestHelpFindHouseStepBean("4", getString(R.string.find_house_txt11), getString(R.string.find_house_txt12));

        llStep.addView(getStepView(bean1));
        llStep.addView(getStepView(bean2));
        llStep.addView(getStepView(bean3));
        llStep.addView(getStepView(bean4));
    }

    /**
     * Inflates one step card and fills its number and two text lines from the bean; the caller
     * attaches it.
     */
    private View getStepView(TestHelpFindHouseStepBean bean){
        LinearLayout rootView = (LinearLayout) View.inflate(mActivity, R.layout.item_help_findhouse_step_view, null);
        TextView tv_step_num = rootView.findViewById(R.id.tv_step_num);
        TextView tv_content1 = rootView.findViewById(R.id.tv_content1);
        TextView tv_content2 = rootView.findViewById(R.id.tv_content2);

        tv_step_num.setText(bean.stepnum);
        tv_content1.setText(bean.content1);
        tv_content2.setText(bean.content2);


        return rootView;
    }



    @BindView(R.id.et_yzm)
    EditText etYzm;


    @BindView(R.id.et_name)
    EditText etName;

    @BindView(R.id.et_email)
    EditText etEmail;


    @BindView(R.id.et_phone)
    EditText etPhone;

    @BindView(R.id.tijiao)
    TextView tijiao;
    @BindView(R.id.ll_condition)
    LinearLayout llCondition;

    /**
     * All four stay null until the country response arrives with code 0; onClick checks them
     * before reading any results.
     */
    private GridAdapter countryAdapter;
    private GridAdapter priceAdapter;
    private GridAdapter purposeAdapter;
    private GridAdapter propertyAdapter;


    /**
     * Adapts a list of condition contents to grid cells and tracks which cells are chosen.
     * isMultiple picks which of the two flag maps is read and written, isOneLine hides the second
     * text line, and statisticsType decides which click events are reported.
     */
    class GridAdapter extends BaseAdapter {

        public List<FindHouseConditionBean.Content> list;

        public boolean isMultiple;  //是否多选
        public boolean isOneLine;  //是否一行显示
        public int statisticsType;   //统计类型  1 国家  2 价格 3 用途  4.物业类型
        /**
         * list must be assigned before initMap runs, because the maps are sized from list.size().
         */
        public GridAdapter(List<FindHouseConditionBean.Content> list,boolean isMultiple,boolean isOneLine,int statisticsType){
                this.list=list;
                this.isMultiple=isMultiple;
                this.isOneLine=isOneLine;
                this.statisticsType=statisticsType;
            initMap();
        }


        /**
         * In single mode it returns the id at the first position whose flag is true, or null when
         * nothing is chosen. The click handler keeps at most one flag true, so there is never a
         * second match. In multiple mode it joins the chosen ids with commas and returns "" when
         * none are chosen. For example, with flags true at positions 0 and 2 of the property list,
         * ids "1" and "4" give "1,4", in the map's iteration order.
         */
        public String getResult(){

            if(!isMultiple){

                for(Map.Entry<Integer, Boolean> entry : singleMap.entrySet()){
                    int mapKey = entry.getKey();
                    boolean mapValue = entry.getValue();
                    if(mapValue){
                       return list.get(mapKey).id;
                    }
                }
                return null;
            }else {
                // num counts the ids appended so far, so a comma goes only between ids and never
                // in front of the first one.
                int num = 0;
                StringBuilder sb = new StringBuilder();

                for(Map.Entry<Integer, Boolean> entry : muitipleMap.entrySet()){
                    int mapKey = entry.getKey();
                    boolean mapValue = entry.getValue();
                    if(mapValue){
                       FindHouseConditionBean.Content cBean =  list.get(mapKey);
                        if(num>0){
                            sb.append(",");
                        }
                        sb.append(cBean.id);
                        num++;

                    }
                }
                return sb.toString();
            }
        }

        /**
         * 是否多选
         */
        public HashMap<Integer, Boolean> muitipleMap;
        public HashMap<Integer, Boolean> singleMap;

        /**
         * Both maps get a false flag for every position, so get(position) in getView and in the
         * click handler always finds a Boolean. A missing key would unbox null and throw. Both
         * maps are filled, even though an adapter reads only the one that matches isMultiple.
         */
        private void initMap() {
            muitipleMap = new HashMap<>(10);
            singleMap = new HashMap<>(10);

            for (int i = 0; i < list.size(); i++) {
                muitipleMap.put(i, false);
                singleMap.put(i, false);
            }
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }


        @Override
        public long getItemId(int position) {
            // The position doubles as the id; selection is keyed by position, not by content id.
            return position;
        }


        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            final ViewHolder holder;
            // Recycled cells reuse the holder stored in their tag, so views are looked up only
            // when a cell is first inflated.
            if (convertView == null) {


                convertView = mInflater.inflate(R.layout.item_help_findhouse_gridview, null);

                holder = new ViewHolder(convertView);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }


            holder.content1.setText(list.get(position).content1);

            // Because cells are reused, both branches set the visibility, so a cell never keeps
            // the state of its earlier position.
            if(isOneLine){
                holder.content2.setVisibility(View.GONE);
            }else {
                holder.content2.setVisibility(View.VISIBLE);
                holder.content2.setText(list.get(position).content2);
            }

            // Cells redraw their state from singleMap, or muitipleMap when multi-select, here.
            // notifyDataSetChanged after a click relies on this to unmark the previous choice.
            if((isMultiple ? muitipleMap : singleMap).get(position)){
                holder.llCondition.setSelected(true);
                holder.content1.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_red));
            }else {
                holder.llCondition.setSelected(false);
                holder.content1.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_content));
            }
            // The listener is set again on each bind, so it captures this call's position and
            // holder, not those of the cell's earlier position.
            holder.llCondition.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Only types 1 and 3 report clicks: country sends its id in a map, and purpose
                    // maps ids "1" to "3" to separate events. Price and property clicks report
                    // nothing.
                    if(statisticsType == 1){
                        HashMap<String,String> map = new HashMap<>(10);
                        map.put("country_id",list.get(position).id);
                        StatisticsManager.onEvent(mActivity,"buy_find_country",map);
                    }else if(statisticsType == 3){

                        if(list.get(position).id.equals("1")){
                            StatisticsManager.onEvent(mActivity, "buy_find_purpose_investment");
                        }else if(list.get(position).id.equals("2")){
                            StatisticsManager.onEvent(mActivity, "buy_find_purpose_education");
                        }else if(list.get(position).id.equals("3")){
                            StatisticsManager.onEvent(mActivity, "buy_find_purpose_immigration");
                        }
                    }

                    // Multiple mode flips the clicked flag and restyles only this cell, without
                    // notifyDataSetChanged, because no other cell changes.
                    if(isMultiple){ //多选
                        if (muitipleMap.get(position)) {
                            holder.llCondition.setSelected(false);
                            holder.content1.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_content));
                            muitipleMap.put(position, false);
                        } else {
                            holder.llCondition.setSelected(true);
                            holder.content1.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_red));
                            muitipleMap.put(position, true);
                        }
                    }else { //单选

                        // Clicking a cell that is already chosen does nothing, so in single mode a
                        // choice can be moved but not cleared.
                        if (!singleMap.get(position)) {
                            holder.llCondition.setSelected(true);
                            holder.content1.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_red));

                            // Resets every flag so only the clicked position stays true; this
                            // keeps getResult down to one id.
                            for(int i=0;i<list.size();i++){
                                if(i==position){
                                    singleMap.put(i, true);
                                }else {
                                    singleMap.put(i, false);
                                }
                            }
                            notifyDataSetChanged();
                        }


                    }
                }
            });
            return convertView;
        }


        /**
         * Fields are filled by the generated ViewHolder binding class when ButterKnife.bind runs.
         */
        class ViewHolder {

            @BindView(R.id.ll_condition)
            LinearLayout llCondition;

            @BindView(R.id.content1)
            TextView content1;

            @BindView(R.id.content2)
            TextView content2;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }


    private TimeCount time;


    /**
     * Read from SPUtils in initView; the area code label shows the first value and carries the
     * second as its tag.
     */
    private String phoneQuhaoString;
    private String phoneQuhaoTagString;

    /**
     * Handles three views: the code button, the submit button and the area code label. Views not
     * listed are ignored.
     */
    @Override
    public void onClick(View v) {
        if (v == btYzm) {

            // Focus moves to the button before the fields are read.
            btYzm.requestFocus();
            // Spaces are removed from the phone and the area code, so "138 0000 0000" is sent as
            // "13800000000".
            String phone = etPhone.getText().toString().replace(" ", "");
            String countryCode = tvPhoneCode.getText().toString().replace(" ", "");
            if (StringUtils.isKong(phone) || StringUtils.isKong(countryCode)) {
                ToastUtils.showShort(getString(R.string.jpdingdan_hint8));
                return;
            }

            Map<String, String> map = new HashMap<>(10);
            map.put("phone", phone);
            map.put("countryCode", countryCode);

            // The timer starts before the request is queued. A non-zero code, a parse failure or a
            // network error stops it; code 0 only shows the server's message.
            time.start();
            mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.househunt.example/v6.5/index.php/wechatapp/manage/sendPhoneCode", map, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(final JSONObject response) {
                    LogUtils.v(response.toString());
                    try {
                        Gson gson = new Gson();
                        NoDataResult result = gson.fromJson(response.toString(), NoDataResult.class);
                        if (result.code == 0) {
                            ToastUtils.showShort(result.message);
                        } else {

                            time.stop();
                            ToastUtils.showShort(result.message);
                        }
                    } catch (Exception e) {
                        time.stop();
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    time.stop();
                }
            }));
        }else if (v == tijiao) {
            // The submit event is reported before any check, so attempts that fail the checks are
            // counted too.
            StatisticsManager.onEvent(mActivity, "buy_find_submit");

            // Any null adapter means the condition sections were never built, so nothing is read
            // from them.
            if (countryAdapter == null || priceAdapter == null || purposeAdapter == null || propertyAdapter == null) {
                ToastUtils.showShort(getString(R.string.find_house_txt13));
                return;
            }
            intentionalState = countryAdapter.getResult();
            homePurpose = purposeAdapter.getResult();
            intentTotalPrice = priceAdapter.getResult();
            propertyType = propertyAdapter.getResult();

            // Name, email and the code are read exactly as typed; only the phone has its spaces
            // removed.
            username = etName.getText().toString();
            email = etEmail.getText().toString();
            // The area code comes from the label's text, not its tag.
            countryCode = tvPhoneCode.getText().toString();
            phone = etPhone.getText().toString().replace(" ", "");
            yzmTxt = etYzm.getText().toString();
            // The checks run in a fixed order, code, country, purpose, price, property type, name,
            // email, area code, phone, and only the first failure is shown.
            if (StringUtils.isKong(yzmTxt)) {
                ToastUtils.showShort(R.string.verification_code_error);
                return;
            }

            if (StringUtils.isKong(intentionalState)) {
                ToastUtils.showShort(getString(R.string.find_house_txt13));
                return;
            }

            if (StringUtils.isKong(homePurpose)) {
                ToastUtils.showShort(getString(R.string.find_house_txt14));
                return;
            }

            if (StringUtils.isKong(intentTotalPrice)) {
                ToastUtils.showShort(getString(R.string.find_house_txt15));
                return;
            }

            if (StringUtils.isKong(propertyType)) {
                ToastUtils.showShort(getString(R.string.find_house_txt16));
                return;
            }

            if (StringUtils.isKong(username)) {
                ToastUtils.showShort(getString(R.string.find_house_txt17));
                return;
            }
            if (StringUtils.isKong(email)) {
                ToastUtils.showShort(getString(R.string.find_house_txt18));
                return;
            }
            if (StringUtils.isKong(countryCode)) {
                ToastUtils.showShort(getString(R.string.find_house_txt19));
                return;
            }
            if (StringUtils.isKong(phone)) {
                ToastUtils.showShort(getString(R.string.find_house_txt20));
                return;
            }


            /**
             * 提交
             */
            Map<String, String> map = new HashMap<>(10);
            // The phone is sent as "contact", the country ids as "intentionalState", and type is
            // always the literal "5".
            map.put("code", yzmTxt);
            map.put("contact", phone);
            map.put("countryCode", countryCode);
            map.put("email", email);
            map.put("homePurpose", homePurpose);
            map.put("intentTotalPrice", intentTotalPrice);
            map.put("intentionalState", intentionalState);
            map.put("name", username);
            map.put("propertyType", propertyType);
            map.put("type", "5");

            showDialog();
            mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.househunt.example/v6.5/index.php/wechatapp/house/houseQuery", map, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(final JSONObject response) {
                    LogUtils.v(response.toString());
                    try {
                        Gson gson = new Gson();
                        OversealResult result = gson.fromJson(response.toString(), OversealResult.class);
                        if (result.code == 0) {
                            // On code 0 the activity finishes and then shows the server's message;
                            // any other code keeps the form open with the message.
                            finish();

                            ToastUtils.showShort(result.message);
                        } else {
                            ToastUtils.showShort(result.message);
                        }
                    } catch (Exception e) {

                    } finally {
                        cancelDialog();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    cancelDialog();
                }
            }));


        } else if (v == tvPhoneCode) {
            // The label's text and tag change only when a QuHaoEvent reaches onEventMainThread.
            startActivity(new Intent(this, PhoneQuhaoActivity.class));

        }
    }

    @Override
    public void onEventMainThread(IEvent event) {
        // The base handling runs first; then a QuHaoEvent writes country_code to both the label's
        // text and its tag.
        super.onEventMainThread(event);
        if (event instanceof QuHaoEvent) {

            QuHaoData.ListEntity listEntity = ((QuHaoEvent) event).listEntity;
            tvPhoneCode.setText(listEntity.country_code);
            tvPhoneCode.setTag(listEntity.country_code);
        }
    }

    @Override
    public void initData() {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The activity's @BindView fields are bound right after super.onCreate returns.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    public void firstRequest(int type) {

    }


}

/*
 * Lets the user enter or edit a policyholder's surname, given names, document type, document
 * number, sex and birthday, then sends them to the server as an add or edit request. initData
 * takes a parcelable result from the intent. initView wires the click handlers, builds the
 * document-type and sex label maps and the date picker, and then prefills the form from that
 * result. Choices made in dialogs are stored both in mLeaseId/mSexId and as view tags on
 * mTvPassport/mTvSex, and the save click reads the tags back. A non-blank mId picks the edit
 * request over the add request, and a success code posts an InsuredContentEvent and closes the
 * screen.
 */
package com.braredex.uhouzzbuy.activitys;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.pickerview.TimePopupWindow;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.events.InsuredContentEvent;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.InsuredInfoResult;
import com.braredex.uhouzzbuy.model.NoDataResult;
import com.braredex.uhouzzbuy.utils.StringUtils;
import com.braredex.uhouzzbuy.views.ZZFrameLayout;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 编辑投保人页面
 */
public class EditInsuredActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.surname)
    EditText mSurName;
    @BindView(R.id.given_names)
    EditText mGivenNames;
    @BindView(R.id.tv_passport)
    TextView mTvPassport;
    @BindView(R.id.et_document_number)
    EditText mEtDocumentNumber;
    @BindView(R.id.tv_sex)
    TextView mTvSex;
    @BindView(R.id.rl_sex)
    RelativeLayout mRlSex;
    @BindView(R.id.tv_birthday)
    TextView mTvBirthday;
    @BindView(R.id.rl_birthday)
    RelativeLayout mRlBirthday;
    @BindView(R.id.zzFrameLayout)
    ZZFrameLayout mZzFrameLayout;
    @BindView(R.id.backBtn)
    ImageButton mBackBtn;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.rightBtn)
    ImageButton mRightBtn;
    @BindView(R.id.previewBtn)
    TextView mPreviewBtn;
    @BindView(R.id.rl_passport)
    RelativeLayout mRlPassport;

    /**
     * Server id of the policyholder being edited. It stays null unless prefill finds a non-blank
     * id, and whether it is blank decides between the add and edit requests on save.
     */
    private String mId;

    private String mSurNameTxt;   //姓
    private String mGivenNameTxt; //名
    private String mIdentify;  //证件号码
    private String fromDate; //投保人生日
    /**
     * Mirrored as the tag of mTvPassport, and the save click reads the tag rather than this field.
     */
    private String mLeaseId = "1"; //证件类型，1代表身份证
    /**
     * Mirrored as the tag of mTvSex, and the save click reads that tag.
     */
    private String mSexId = "M";   //性别， M:男，F：女

    /**
     * Maps the document-type codes "1" and "2" to display labels. updateIdentify reads it, so
     * initIdentify must fill it before the first update.
     */
    private HashMap<String, String> cardHashMap;
    /**
     * Maps "M" and "F" to display labels. A code that is not in the map gives a null label in
     * updateSex.
     */
    private HashMap<String, String> sexHashMap;

    private TimePopupWindow rentDate;

    private InsuredInfoResult infoResult;
    /**
     * Set only when infoResult, its data and its insurance are all non-null.
     */
    private InsuredInfoResult.DataEntity.InsuranceEntity insuranceEntity;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        // Null when the intent has no "object" extra. initView's null checks then skip prefill and
        // keep the defaults from initIdentify and initSex.
        infoResult = getIntent().getParcelableExtra("object");
    }

    @Override
    protected int getLayoudId() {
        return R.layout.activity_edit_insured;
    }

    @Override
    public void initView() {
        // The header's previewBtn serves as the save button, and its click runs validation and
        // submission.
        mPreviewBtn.setVisibility(View.VISIBLE);
        mPreviewBtn.setText(getString(R.string.save));
        mPreviewBtn.setTextColor(Color.RED);
        mPreviewBtn.setOnClickListener(this);

        mTvPassport.setOnClickListener(this);
        mRlPassport.setOnClickListener(this);
        mTvSex.setOnClickListener(this);
        mRlSex.setOnClickListener(this);
        mTvBirthday.setOnClickListener(this);
        mRlBirthday.setOnClickListener(this);

        // 初始化证件类型
        initIdentify();
        // 初始化性别状态
        initSex();
        // 初始化时间对话框
        initDate();

        // Prefill must come after the init calls above, because updateIdentify and updateSex look
        // up labels in maps that those calls create.
        if (infoResult != null && infoResult.data != null && infoResult.data.insurance != null) {
            insuranceEntity = infoResult.data.insurance;


            // Only a non-blank id is kept, so an entity with a blank id is still saved through the
            // add request.
            if (!StringUtils.isKong(insuranceEntity.id)) {
                mId = insuranceEntity.id;
            }
            if (!StringUtils.isKong(insuranceEntity.surname)) {
                mSurName.setText(insuranceEntity.surname);

                // Puts the cursor at the end of the prefilled surname.
                Editable etext = mSurName.getText();
                Selection.setSelection(etext, etext.length());
            }
            if (!StringUtils.isKong(insuranceEntity.givenname)) {
                mGivenNames.setText(insuranceEntity.givenname);

            }
            // A blank cardType falls back to "1", so the entity shows as an identity card with the
            // sex and birthday rows hidden.
            if (StringUtils.isKong(insuranceEntity.cardType)) {
                mLeaseId = "1";
            } else {
                mLeaseId = insuranceEntity.cardType;
            }
            updateIdentify(mLeaseId);

            if (StringUtils.isKong(insuranceEntity.gender)) {
                mSexId = "M";
            } else {
                mSexId = insuranceEntity.gender;
            }
            updateSex(mSexId);

            // Only the codes "1" and "2" fill the document number field. Any other code leaves it
            // empty.
            if (StringUtils.isEquals(insuranceEntity.cardType, "1")) {
                mTvPassport.setText(getString(R.string.identity_card));
                mEtDocumentNumber.setText(insuranceEntity.cardNum);
                mRlBirthday.setVisibility(View.GONE);
                mRlSex.setVisibility(View.GONE);
            } else if (StringUtils.isEquals(insuranceEntity.cardType, "2")) {
                mTvPassport.setText(getString(R.string.passport));
                mEtDocumentNumber.setText(insuranceEntity.cardNum);
                mRlBirthday.setVisibility(View.VISIBLE);
                mRlSex.setVisibility(View.VISIBLE);
                if (StringUtils.isEquals(insuranceEntity.gender, "M")) {
                    mTvSex.setText(getString(R.string.man));
                } else if (StringUtils.isEquals(insuranceEntity.gender, "F")) {
                    mTvSex.setText(getString(R.string.woman));
                }
                // The birthday string is shown as stored and is not reformatted through getTime.
                mTvBirthday.setText(insuranceEntity.birthday);

            }

        }

    }

    /**
     * 初始化时间选择器
     */
    private void initDate() {
        // A year-month-day picker whose years run from 1916 up to the current year on the device
        // clock.
        rentDate = new TimePopupWindow(this, TimePopupWindow.Type.YEAR_MONTH_DAY);
        rentDate.setRange(1916, Calendar.getInstance().get(Calendar.YEAR));
        rentDate.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {
                // Writes the chosen date as text, which the save click later reads back as
                // fromDate.
                mTvBirthday.setText(getTime(date));
            }
        });
    }

    /**
     * Pattern yyyy-MM-dd pads the month and day, so the fifth of March ends in "-03-05".
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

    public String getTime(Date date) {
        return format.format(date);
    }


    /**
     * 初始化性别状态
     */
    private void initSex() {
        sexHashMap = new HashMap<>(10);
        sexHashMap.put("M", getString(R.string.man));
        sexHashMap.put("F", getString(R.string.woman));
        // Defaults to "M", so mTvSex always carries a tag on save even while the sex row is
        // hidden.
        mSexId = "M";
        updateSex(mSexId);

    }


    /**
     * 更新性别状态
     */
    private void updateSex(String id) {
        // Sets the label and the tag together. The tag is what the save path sends as gender.
        mSexId = id;
        mTvSex.setText(sexHashMap.get(id));
        mTvSex.setTag(id);
    }

    /**
     * 初始化证件类型信息
     */
    private void initIdentify() {
        cardHashMap = new HashMap<>(10);
        cardHashMap.put("1", getString(R.string.identity_card));
        cardHashMap.put("2", getString(R.string.passport));
        // Defaults to "1", so mTvPassport carries a tag before the user picks anything.
        mLeaseId = "1";
        updateIdentify(mLeaseId);

    }

    /**
     * 更新证件类型信息
     */
    private void updateIdentify(String id) {
        mLeaseId = id;
        // Code "1" hides the sex and birthday rows, and any other code shows them. Both branches
        // set the same label and tag.
        if ("1".equals(mLeaseId)) {

            mRlSex.setVisibility(View.GONE);
            mRlBirthday.setVisibility(View.GONE);
            mTvPassport.setText(cardHashMap.get(id));
            mTvPassport.setTag(id);

        } else {
            mRlSex.setVisibility(View.VISIBLE);
            mRlBirthday.setVisibility(View.VISIBLE);
            mTvPassport.setText(cardHashMap.get(id));
            mTvPassport.setTag(id);
        }
    }

    @Override
    public String getTitleString() {
        return getString(R.string.edit_insured);
    }

    /**
     * Does nothing: this screen makes no request on open, and its data comes only from the intent
     * extra.
     */
    @Override
    public void firstRequest(int reset) {

    }

    @Override
    public void onClick(View v) {

        if (mPreviewBtn == v) {
            //获取数据
            mSurNameTxt = mSurName.getText().toString().trim(); //投保人姓
            mGivenNameTxt = mGivenNames.getText().toString().trim();  //投保人名
            mIdentify = mEtDocumentNumber.getText().toString().trim();  //证件号码

            fromDate = mTvBirthday.getText().toString().trim();  //投保人生日
            // The tags hold whatever code was last passed to updateIdentify or updateSex.
            mLeaseId = String.valueOf(mTvPassport.getTag());
            mSexId = String.valueOf(mTvSex.getTag());

            // 检测姓不能为空
            if (StringUtils.isKong(mSurNameTxt) && StringUtils.isEmpty(mSurNameTxt)) {
                ToastUtils.showShort(getString(R.string.rent_hous_booking_hint3));
                return;
            }
            // 检测名不能为空
            if (StringUtils.isKong(mGivenNameTxt) && StringUtils.isEmpty(mGivenNameTxt)) {
                ToastUtils.showShort(getString(R.string.rent_hous_booking_hint3));
                return;
            }
            // 检测证件号码不能为空
            if (StringUtils.isKong(mIdentify) && StringUtils.isEmpty(mIdentify)) {
                ToastUtils.showShort(getString(R.string.credentials_num_cant_empty));
                return;
            }
            // An identity card number must match the whole pattern: exactly 17 digits plus a digit
            // or x/X, or exactly 15 digits. For example "12345" is rejected. A passport instead
            // needs a birthday, and any other type skips both checks.
            if (StringUtils.isEquals(mLeaseId, "1")) {
                Pattern p = Pattern.compile("\\d{17}[\\dxX]|\\d{15}");
                Matcher m = p.matcher(mIdentify);
                if (!m.matches()) {
                    ToastUtils.showShort(getString(R.string.error_id_card));
                    return;
                }
            }else if(StringUtils.isEquals(mLeaseId,"2")){
                // 检测出生日期不能为空
                if (StringUtils.isKong(fromDate) && StringUtils.isEmpty(fromDate)) {
                    ToastUtils.showShort(getString(R.string.birth_cant_empty));
                    return;
                }
            }

            // The progress dialog is closed by cancelDialog in both the success path (finally) and
            // the error listener.
            showDialog();
            //插入投保人
            if (StringUtils.isKong(mId)) {
                showDialog();
                // Birthday and gender are sent for every document type, including identity cards,
                // whose rows are hidden.
                Map<String, String> param = new HashMap<>(10);
                param.put("surname", mSurNameTxt);
                param.put("givenname", mGivenNameTxt);
                param.put("birthday", fromDate);
                param.put("gender", mSexId);
                param.put("cardType", mLeaseId);
                param.put("cardNum", mIdentify);
                // Posts the parameters with Volley. The body is parsed as NoDataResult, the server
                // message is always toasted, and only code 0 counts as success.
                MyJsonObjectRequest requestVo = new MyJsonObjectRequest("https://api.example/app6.5/index.php/insured/add", param, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        LogUtils.v(response.toString());
                        try {
                            NoDataResult result = new Gson().fromJson(response.toString(), NoDataResult.class);
                            ToastUtils.showShort(result.message);
                            if (result.code == 0) {
                                InsuredContentEvent contentEvent = new InsuredContentEvent();
                                // Tells InsuredContentEvent subscribers that the policyholder
                                // changed before this screen finishes.
                                mEventBus.post(contentEvent);
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showShort(R.string.load_fail);
                        } finally {
                            cancelDialog();
                        }

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        cancelDialog();
                        ToastUtils.showShort(R.string.load_fail);
                    }
                });

                // The request only runs once it is added to the app-wide queue.
                mApp.addToRequestQueue(requestVo);
            }else {  //编辑投保人
                showDialog();
                Map<String, String> param = new HashMap<>(10);
                // Same as the add request except that it also sends the id and goes to the edit
                // endpoint.
                param.put("id", mId);
                param.put("surname", mSurNameTxt);
                param.put("givenname", mGivenNameTxt);
                param.put("birthday", fromDate);
                param.put("gender", mSexId);
                param.put("cardType", mLeaseId);
                param.put("cardNum", mIdentify);
                MyJsonObjectRequest requestVo = new MyJsonObjectRequest("https://api.example/app6.5/index.php/insured/edit", param, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        LogUtils.v(response.toString());
                        try {
                            NoDataResult result = new Gson().fromJson(response.toString(), NoDataResult.class);
                            ToastUtils.showShort(result.message);
                            if (result.code == 0) {
                                InsuredContentEvent contentEvent = new InsuredContentEvent();
                                mEventBus.post(contentEvent);
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showShort(R.string.load_fail);
                        } finally {
                            cancelDialog();
                        }

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        cancelDialog();
                        ToastUtils.showShort(R.string.load_fail);
                    }
                });

                mApp.addToRequestQueue(requestVo);
            }

        } else if (mTvPassport == v || mRlPassport == v) {
            // The list order matters: index 0 maps to code "1" and index 1 to code "2".
            new MaterialDialog.Builder(this)
                    .items(getString(R.string.identity_card), getString(R.string.passport))
                    .itemsCallback(new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                            if (which == 0) {
                                mLeaseId = "1";
                                updateIdentify(mLeaseId);
                            } else if (which == 1) {
                                mLeaseId = "2";
                                updateIdentify(mLeaseId);
                            }
                        }
                    })
                    .show();
        } else if (mTvSex == v || mRlSex == v) {
            // Index 0 maps to "M" and index 1 to "F", matching the order of the items.
            new MaterialDialog.Builder(this)
                    .items(getString(R.string.man), getString(R.string.woman))
                    .itemsCallback(new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                            if (which == 0) {
                                mSexId = "M";
                                updateSex(mSexId);

                            } else if (which == 1) {
                                mSexId = "F";
                                updateSex(mSexId);

                            }
                        }
                    })
                    .show();
        } else if (mTvBirthday == v || mRlBirthday == v) {
            // Opens the picker at the bottom of the birthday row, starting at the current time
            // rather than the stored birthday.
            rentDate.showAtLocation(mRlBirthday, Gravity.BOTTOM, 0, 0, new Date(System.currentTimeMillis()));
        }
    }
}

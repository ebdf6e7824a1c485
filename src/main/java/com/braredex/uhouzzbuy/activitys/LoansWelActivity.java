/*
 * Shows the steps and an introduction of an overseas loan, fills a grid with the countries that
 * offer one and lets the user go on to the application. initView adds one padded TextView per
 * entry of the loans_steps array, then starts the country request through CheckFirstRequest.
 * firstRequest refills the shared countries list, which the grid's adapter reads directly, and
 * reports the outcome through showData or showNetError. The apply button goes forward only when at
 * least one country has been loaded.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.OversealResult;
import com.braredex.uhouzzbuy.views.HotGridView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Overseas mortgage welcome page, from the buy page: the steps of a loan, and the countries where one
 * can be had (with their loan ratio). "Apply" opens LoansApplyActivity with the countries
 * ("countryList"), through sign-in for a signed-out user.
 */
public class LoansWelActivity extends BaseActivity implements View.OnClickListener {

    LinearLayout llStep;
    LinearLayout llImageText;
    HotGridView gridView;
    ScrollView scrollView;
    TextView tvButton;

    /**
     * Final and shared with CountryAdapter; it is cleared and refilled in place, so the adapter
     * and the apply intent read the latest successful response.
     */
    private final ArrayList<OversealResult.DataBean> countries = new ArrayList<>();
    private CountryAdapter adapter;

    @Override
    protected int getLayoudId() {
        return R.layout.activity_loans_wel;
    }

    @Override
    public String getTitleString() {
        return getString(R.string.title_LoansWelActivity);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        adapter = new CountryAdapter();
        gridView.setAdapter(adapter);
        tvButton.setText(R.string.loans_apply);
        tvButton.setOnClickListener(this);
        // Each step becomes its own TextView with 24 and 12 pixel padding, in array order.
        String[] steps = getResources().getStringArray(R.array.loans_steps);
        for (String step : steps) {
            TextView text = new TextView(mActivity);
            text.setText(step);
            text.setPadding(24, 12, 24, 12);
            llStep.addView(text);
        }
        TextView intro = new TextView(mActivity);
        intro.setText(R.string.loans_intro);
        intro.setPadding(24, 12, 24, 12);
        llImageText.addView(intro);
        CheckFirstRequest(FIRST);
    }

    @Override
    public void firstRequest(final int page) {
        // The country list request carries no parameters.
        mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.shop.example/app6.5/index.php/wechatapp/order/loanCountryList", new HashMap<String, String>(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtils.v(response.toString());
                try {
                    OversealResult result = new Gson().fromJson(response.toString(), OversealResult.class);
                    if (result.code == 0) {
                        // A successful response replaces the list rather than adding to it, so a
                        // reload cannot duplicate countries; null data leaves the list empty.
                        countries.clear();
                        if (result.data != null) {
                            countries.addAll(result.data);
                        }
                        adapter.notifyDataSetChanged();
                        // Success gives showData(1) and a non-zero code gives showData(0,
                        // message). A parse exception and a network error both go to showNetError
                        // with the same page.
                        showData(1);
                    } else {
                        showData(0, result.message);
                    }
                } catch (Exception e) {
                    showNetError(page);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showNetError(page);
            }
        }));
    }

    @Override
    public void onClick(View v) {
        if (v == tvButton) {
            // With no countries loaded, for example before the request returns or after it failed,
            // the button only shows a toast.
            if (countries.isEmpty()) {
                ToastUtils.showShort(getString(R.string.loans_no_country));
                return;
            }
            Intent intent = new Intent(mActivity, LoansApplyActivity.class);
            // The list goes in as parcelables, which the signature of putParcelableArrayListExtra
            // requires of OversealResult.DataBean.
            intent.putParcelableArrayListExtra("countryList", countries);
            mApp.toLoginView(mActivity, intent);
        }
    }

    /** A country and the share of the price that can be lent there. */
    private class CountryAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return countries.size();
        }

        @Override
        public Object getItem(int position) {
            return countries.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position is the id, so ids follow the order of the current list.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused only if it is a TextView; otherwise a new one is made.
            TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(mActivity);
            OversealResult.DataBean country = countries.get(position);
            text.setPadding(12, 12, 12, 12);
            // loans_country is formatted with the country's chinesecountry and loan_ratio, in that
            // order.
            text.setText(getString(R.string.loans_country, country.chinesecountry, country.loan_ratio));
            return text;
        }
    }
}

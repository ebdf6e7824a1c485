/*
 * Shows the price-range options as a single-choice list and reports the choice. The bean's
 * semicolon-separated labels and values are split into pairs. The layout's built-in row serves
 * option 0, and one inflated row is added for each further option. The row whose value equals the
 * filter's current price starts selected, or the first row when there is no price. A tap marks
 * that row, posts its value and label as an UpdatePriceParamsEvent on the event bus, and closes
 * the screen. initView reads priceBean, price and views, which initData fills in.
 */
package com.braredex.uhouzzbuy.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.events.UpdatePriceParamsEvent;
import com.braredex.uhouzzbuy.model.BuyConditionResult;
import com.braredex.uhouzzbuy.model.bean.FilterParam;
import com.braredex.uhouzzbuy.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PriceRangeActivity extends BaseActivity implements View.OnClickListener {
    public BuyConditionResult.DataBean.PriceBean priceBean;
    public FilterParam filterParam;
    /**
     * Value tag of the selected row, first taken from the filter and then replaced by clickItem.
     */
    public String price;
    @BindView(R.id.tag)
    TextView tag;
    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.mDuigou)
    ImageView mDuigou;
    @BindView(R.id.mItem)
    LinearLayout mItem;
    @BindView(R.id.priceLayout)
    LinearLayout priceLayout;
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rightBtn)
    ImageButton rightBtn;
    @BindView(R.id.previewBtn)
    TextView previewBtn;

    /**
     * Rows in option order: index i here pairs with vs[i], which the preselection loop depends on.
     */
    public List<View> views;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        priceBean = getIntent().getParcelableExtra("object");
        filterParam = getIntent().getParcelableExtra("filterParam");
        // filterParam must be present in the intent, or reading its price throws.
        price = filterParam.price;
        views = new ArrayList<>();
    }

    @Override
    public void initView() {
        String values[] = priceBean.valuename.split(";");
        String vs[] = priceBean.value.split(";");
        // Rows are built only when labels and values pair one to one, e.g. "Low;High" with
        // "0-100;100-" gives two rows; if the counts differ, nothing is set up.
        if (values != null && vs != null && values.length == vs.length) {
            mDuigou.setImageResource(R.drawable.check_selecter_duigou);
            mDuigou.setSelected(false);
            mTitle.setText(values[0]);
            // The tag carries the option's value; clickItem returns it as the result.
            mItem.setTag(vs[0]);
            mItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    price = clickItem(views, v);
                    mEventBus.post(new UpdatePriceParamsEvent(price, mTitle.getText().toString()));
                    finish();
                }
            });
            views.add(mItem);
            for (int i = 1; i < values.length; i++) {
                // Inflated without attaching so the row can be configured first; it is added to
                // priceLayout explicitly below.
                View vv = mInflater.inflate(R.layout.public_select_filter_item, priceLayout, false);
                TextView title = (TextView) vv.findViewById(R.id.mTitle);
                ImageView image = (ImageView) vv.findViewById(R.id.mDuigou);
                View item = vv.findViewById(R.id.mItem);
                title.setText(values[i]);
                item.setTag(vs[i]);
                image.setSelected(false);
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        price = clickItem(views, v);
                        // title here is this row's own TextView, which shadows the activity field,
                        // so the event carries this row's label.
                        mEventBus.post(new UpdatePriceParamsEvent(price, title.getText().toString()));
                        finish();
                    }
                });
                views.add(vv);
                priceLayout.addView(vv);
            }
            // Preselects by value match. For example, price "100-" with vs ["0-100","100-"]
            // selects views.get(1). With no match, nothing is selected and price keeps its old
            // value. With duplicate values, the last match ends selected.
            if (!StringUtils.isKong(price)) {
                for (int i = 0; i < vs.length; i++) {
                    if (price.equals(vs[i])) {
                        price = clickItem(views, views.get(i));
                    }
                }
            } else {
                // An empty price falls back to the first option and takes its value.
                price = clickItem(views, views.get(0));
            }
        }
    }

    /**
     * Walks every row and sets the selected state of its check image and title. Only the row
     * identical to view is marked, and its tag is returned. If view is not one of the listed
     * objects, every row is cleared and "" is returned.
     */
    public String clickItem(List<View> views, View view) {
        String result = "";
        for (View vv : views) {
            TextView title = (TextView) vv.findViewById(R.id.mTitle);
            ImageView image = (ImageView) vv.findViewById(R.id.mDuigou);
            View item = vv.findViewById(R.id.mItem);
            if (vv == view) {
                result = (String) view.getTag();
                image.setSelected(true);
                title.setSelected(true);
            } else {
                image.setSelected(false);
                title.setSelected(false);
            }
        }
        return result;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public String getTitleString() {
        // Text taken from a string resource and passed to the base class for the screen title.
        return getString(R.string.filter_price_fanwei);
    }

    @Override
    public void firstRequest(int timeType) {

    }

    @Override
    protected int getLayoudId() {
        return R.layout.activity_price_range;
    }
}

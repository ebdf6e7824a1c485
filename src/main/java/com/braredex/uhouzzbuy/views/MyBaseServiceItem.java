package com.braredex.uhouzzbuy.views;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.braredex.uhouzzbuy.model.ServiceListResult;

/**
 * One base service on the custom service page: its name, remark and price, and a radio button
 * (check) that picks it. Only one of a group of items is picked at a time (setSelected).
 */
public class MyBaseServiceItem extends LinearLayout {
    /** The radio button that picks this service. */
    public RadioButton check;
    /** The currency sign of the price. */
    public String sign;
    /** Whether add-on services go with this base service. */
    public boolean isShowAddService;
    /** The service's id (sdid). */
    public String serviceId;
    /** The service's price. */
    public double mServicePrice;

    private final TextView title;
    private final TextView remark;
    private final TextView price;

    public MyBaseServiceItem(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        check = new RadioButton(context);
        addView(check, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        title = new TextView(context);
        title.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        remark = new TextView(context);
        remark.setTextColor(Color.rgb(0x99, 0x99, 0x99));
        texts.addView(title);
        texts.addView(remark);
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        price = new TextView(context);
        price.setTextColor(Color.rgb(0xff, 0x55, 0x55));
        addView(price, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Shows the service bean, priced in sign; isShowAddService tells whether add-ons go with it. */
    public void updateUi(String sign, ServiceListResult.DataBean.BaseServiceBean bean, boolean isShowAddService) {
        this.sign = sign;
        this.isShowAddService = isShowAddService;
        serviceId = bean.sdid;
        try {
            mServicePrice = Double.parseDouble(bean.amount);
        } catch (Exception e) {
            mServicePrice = 0d;
        }
        title.setText(bean.name);
        remark.setText(bean.remark);
        price.setText((sign == null ? "" : sign) + (bean.amount == null ? "" : bean.amount));
    }

    /** The service's name. */
    public String getTitleName() {
        return title.getText().toString();
    }

    /** Picks this item and clears the others of items. */
    public void setSelected(MyBaseServiceItem[] items) {
        for (MyBaseServiceItem item : items) {
            item.check.setChecked(item == this);
        }
    }
}

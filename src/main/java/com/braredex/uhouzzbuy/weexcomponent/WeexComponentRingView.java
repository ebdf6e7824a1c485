/*
 * Shows a ring chart as a Weex component backed by WeexRingView. The "data" prop is a JSON string,
 * which Gson parses into RingChartBean. Its hex colour strings become ARGB ints, and its value
 * strings become doubles. Both lists go to the host view together with a radius of half the
 * component's laid-out height.
 */
package com.braredex.uhouzzbuy.weexcomponent;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXComponentProp;
import com.taobao.weex.ui.component.WXVContainer;
import com.braredex.uhouzzbuy.utils.StringUtils;
import com.braredex.uhouzzbuy.views.WeexRingView;

import java.util.ArrayList;
import java.util.List;

public class WeexComponentRingView extends WXComponent<WeexRingView> {

    public WeexComponentRingView(WXSDKInstance instance, WXVContainer container, BasicComponentData basicComponentData) {
        super(instance, container, basicComponentData);
    }

    @Override
    protected WeexRingView initComponentHostView(@NonNull Context context) {
        WeexRingView ringView = new WeexRingView(context);
        return ringView;
    }

    /**
     * Only delegates to the base class.
     */
    @Override
    public float getLayoutHeight() {
        return super.getLayoutHeight();
    }

    /**
     * @param data {
     *             dataarr:["3","4","6","1"],
     *             colorarr:["#FF5747","#5BB3E5","#8AE478","#FFB734"]
     *             }
     */
    @WXComponentProp(name = "data")
    public void setResouceData(String data) {
        LogUtils.v("weex=" + data);
        LogUtils.v("height=" + getLayoutHeight());
        LogUtils.v("with=" + getLayoutWidth());

        // Empty data leaves the chart untouched.
        if (!StringUtils.isKong(data)) {

            RingChartBean ringChartBean = new Gson().fromJson(data, RingChartBean.class);
            if (ringChartBean != null) {
                // Both arrays must be present in the JSON, since each is iterated without a null
                // check, and their lengths are not compared.
                List<String> colorList = ringChartBean.colorarr;
                List<String> dataList = ringChartBean.dataarr;

                List<Integer> colors = new ArrayList<>();
                List<Double> data_list = new ArrayList<>();
                for (int i = 0; i < colorList.size(); i++) {
                    // Color.parseColor throws IllegalArgumentException for an unrecognised colour
                    // string.
                    colors.add(Color.parseColor(colorList.get(i)));
                }

                for (int i = 0; i < dataList.size(); i++) {
                    // Each value must be numeric text, e.g. "3" becomes 3.0; anything else throws
                    // NumberFormatException.
                    data_list.add(Double.parseDouble(dataList.get(i)));
                }

                // The radius is derived from height alone, e.g. a height of 200 gives 100; the
                // fraction is truncated by the int cast.
                int radius = (int) (getLayoutHeight() / 2);
                getHostView().setData(colors, data_list, radius);
            }
        }
    }

    /**
     * Gson target for the "data" prop; the field names must match the JSON keys exactly.
     */
    class RingChartBean {
        List<String> colorarr;
        List<String> dataarr;
    }
}

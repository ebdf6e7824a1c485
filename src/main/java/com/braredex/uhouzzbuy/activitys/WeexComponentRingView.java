/*
 * A Weex component whose host view is a WeexRingView. The "data" property takes a JSON string that
 * holds a list of color strings and a list of numeric strings, turns them into color ints and
 * doubles, and hands both to the ring view together with half of the component's layout height.
 */
package com.braredex.uhouzzbuy.activitys;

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

    public WeexComponentRingView(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
    }

    @Override
    protected WeexRingView initComponentHostView(@NonNull Context context) {

        return new WeexRingView(context);
    }


    @Override
    public float getLayoutHeight() {
        return super.getLayoutHeight();
    }

    /**
     * Called for the component's "data" attribute. For
     * {"colorarr":["#FF0000","#00FF00"],"dataarr":["30","70"]} at a layout height of 200, the ring
     * view gets two color ints, the values 30.0 and 70.0, and a size argument of 100. An empty or
     * missing string leaves the view unchanged.
     */
    @WXComponentProp(name = "data")
    public void setResouceData(String weex) {
        LogUtils.v("weex=" + weex);
        LogUtils.v("height=" + getLayoutHeight());
        LogUtils.v("with=" + getLayoutWidth());
        if (!StringUtils.isKong(weex)) {
            RingChartBean ringChartBean = new Gson().fromJson(weex, RingChartBean.class);
            if (ringChartBean != null) {
                List<String> colorarr = ringChartBean.colorarr;
                List<String> dataarr = ringChartBean.dataarr;
                List<Integer> colors = new ArrayList<>();
                List<Double> data = new ArrayList<>();
                for (int i = 0; i < colorarr.size(); i++) {
                    // Color.parseColor throws IllegalArgumentException for a string it cannot
                    // parse, and that exception ends the whole update.
                    colors.add(Color.parseColor(colorarr.get(i)));
                }

                for (int i = 0; i < dataarr.size(); i++) {
                    // Double.parseDouble throws NumberFormatException for a value that is not a
                    // number.
                    data.add(Double.parseDouble(dataarr.get(i)));
                }
                // The cast to int drops any fraction, so a height of 201 gives 100.
                getHostView().setData(colors, data, (int) (getLayoutHeight() / 2));
            }
        }
    }

    /**
     * Gson fills these fields by name, so the JSON keys must be exactly colorarr and dataarr; a
     * missing key leaves its list null.
     */
    class RingChartBean {
        List<String> colorarr;
        List<String> dataarr;
    }

}

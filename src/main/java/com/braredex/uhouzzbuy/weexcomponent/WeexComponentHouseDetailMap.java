/*
 * Exposes a WeexMap as a Weex component. The host view is initialised only after both the posx
 * (latitude) and posy (longitude) props have arrived, whichever order they come in. Each setter
 * stores its own value and then runs the same check. Once both are non-empty, the pair is sent to
 * the map as a RoomPoint serialised to JSON.
 */
package com.braredex.uhouzzbuy.weexcomponent;

import android.content.Context;
import android.support.annotation.NonNull;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXComponentProp;
import com.taobao.weex.ui.component.WXVContainer;
import com.braredex.uhouzzbuy.bean.RoomPoint;
import com.braredex.uhouzzbuy.utils.StringUtils;
import com.braredex.uhouzzbuy.weexbase.WeexMap;

/**
 * Wraps WeexMap for Weex. posx is the latitude and posy is the longitude.
 */
public class WeexComponentHouseDetailMap extends WXComponent<WeexMap> {

    public WXSDKInstance instance;
    /**
     * Hold the last prop values as strings; each stays null until its prop arrives.
     */
    public String lng,lat;

    public WeexComponentHouseDetailMap(WXSDKInstance instance, WXVContainer container, BasicComponentData basicComponentData) {
        super(instance, container, basicComponentData);
    }

    @Override
    protected WeexMap initComponentHostView(@NonNull Context context) {
        return new WeexMap(context);
    }

    /**
     * @param posx 纬度
     */
    @WXComponentProp(name = "posx")
    public void setPosx(String posx) {

        LogUtils.v("posx=" + posx);
        // Stores the value and builds the map through setPosy once posy is also known.
        lat = posx;
        // Passing the stored lng re-runs setPosy's check without changing lng.
        setPosy(lng);
    }

    /**
     * @param posy 经度
     */
    @WXComponentProp(name = "posy")
    public void setPosy(String posy) {
        LogUtils.v("posy=" + posy);
        lng = posy;
        // Whichever prop arrives second triggers the build. Example: posx "31.2" and then posy
        // "121.5" give a RoomPoint with lat 31.2 and lng 121.5. Both values must parse as doubles,
        // or parseDouble throws NumberFormatException.
        if (!StringUtils.isKong(lat) && !StringUtils.isKong(lng)) {
            RoomPoint suit=new RoomPoint();
            suit.lat= Double.parseDouble(lat);
            suit.lng= Double.parseDouble(lng);
            LogUtils.v(new Gson().toJson(suit));
            getHostView().initData(new Gson().toJson(suit));
        }
    }
    @Override
    public void bindData(WXComponent component) {
        // The host view receives the component before the base binding runs.
        WeexMap floatingText = getHostView();
        if (floatingText != null) {
            floatingText.setComponent(component);
        }

        super.bindData(component);
    }
}

/*
 * Event carrying a FilterParam plus Weex type-id and filter strings; isFromWeex defaults to false.
 */
package com.braredex.uhouzzbuy.events;

import com.braredex.uhouzzbuy.model.bean.FilterParam;

public class UpdateFilterParamsEvent implements IEvent{
    public boolean isFromWeex = false;
    public FilterParam filterParam;
    public String weexTypeId;
    public String weexFilterParam;
}

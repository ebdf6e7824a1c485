/*
 * Carries a weex-origin flag, which defaults to false, plus a type id and filter parameter
 * strings.
 */
package com.braredex.uhouzzbuy.event;

/**
 * Descriptioion:weex筛选框更新
 */
public class UpdateFilterParamsEvent implements IEvent {
    public boolean isFromWeex = false;
    public String weexTypeId;
    public String weexFilterParam;

    public UpdateFilterParamsEvent() {
    }
}

/*
 * Event carrying a FilterParam and an isScrollTop flag, both settable through the two-argument
 * constructor.
 */
package com.braredex.uhouzzbuy.events;

import com.braredex.uhouzzbuy.model.bean.FilterParam;

public class UpdateHouseListEvent implements IEvent {

    public boolean isScrollTop = false;
    public FilterParam filterParam;

    public UpdateHouseListEvent(FilterParam filterParam, boolean isScrollTop) {
        this.filterParam = filterParam;
        this.isScrollTop = isScrollTop;
    }

    /**
     * Leaves filterParam null and isScrollTop at its default of false.
     */
    public UpdateHouseListEvent() {
    }
}

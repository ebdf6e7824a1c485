/*
 * Event carrying a hot-school list and a school list, each starting as an empty ArrayList, so
 * neither begins null.
 */
package com.braredex.uhouzzbuy.events;

import com.braredex.uhouzzbuy.model.bean.School;

import java.util.ArrayList;
import java.util.List;

public class ShowSchoolEvent  implements IEvent{

    public List<School> hotSchools = new ArrayList<>();
    public List<School> schoolList = new ArrayList<>();
}

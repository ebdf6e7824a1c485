/*
 * Event carrying one SchoolsResult list entity, null until the sender assigns it.
 */
package com.braredex.uhouzzbuy.events;

import com.braredex.uhouzzbuy.model.SchoolsResult;

public class SelectSchoolEvent implements IEvent{
    public SchoolsResult.DataEntity.ListEntity  mSchoolsEntity;

}

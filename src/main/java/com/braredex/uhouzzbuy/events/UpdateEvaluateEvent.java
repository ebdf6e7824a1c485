/*
 * Event type without fields, identified solely by its class.
 */
package com.braredex.uhouzzbuy.events;

public class UpdateEvaluateEvent implements IEvent{

    //facepk评价成功后更新底部Facepk评价的总数
}

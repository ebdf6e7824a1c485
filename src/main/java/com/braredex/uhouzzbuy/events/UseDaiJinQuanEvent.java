/*
 * Event carrying a DaiJinQuan result and a DaiJinQuan.DataEntity, both initially null.
 */
package com.braredex.uhouzzbuy.events;

import com.braredex.uhouzzbuy.model.bean.DaiJinQuan;

public class UseDaiJinQuanEvent implements IEvent {
    public DaiJinQuan mResult;
    public DaiJinQuan.DataEntity usingDaiJinQuan;
    //使用代金券后支付成功通知订单列表更新状态
}

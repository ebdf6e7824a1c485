package com.braredex.uhouzzbuy.events;

/**
 * Description : 编辑找室友 下一步  要赋值数据已经填充完了
 */

public class FindRoommateAddDataCompliteEvent implements IEvent {
}

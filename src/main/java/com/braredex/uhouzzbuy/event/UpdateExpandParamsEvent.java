package com.braredex.uhouzzbuy.event;

import com.braredex.uhouzzbuy.bean.HouseListFilterBean;

import java.util.HashMap;
import java.util.List;

/**
 * Description: 筛选框点击数据变化事件
 * 3 类型 4 面积 5 均价 6 总价 7 开盘时间 8 开发商 9特色 10 主力户型
 */
public class UpdateExpandParamsEvent implements IEvent {
    public int position;
    public int config_id = 0;
    public int index = 0;
    public String name = "";
    /**
     * The capacity of 10 is only a sizing hint. It does not limit how many keys the map can hold.
     */
    public HashMap<Integer, List<HouseListFilterBean>> map = new HashMap<>(10);

    public UpdateExpandParamsEvent() {
    }
}

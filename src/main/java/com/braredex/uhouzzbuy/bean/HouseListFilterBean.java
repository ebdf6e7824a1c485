/*
 * Describes one list filter choice by config_id, index, name and position, with value equality
 * over all four fields and a readable toString.
 */
package com.braredex.uhouzzbuy.bean;

import android.os.Build;
import android.support.annotation.RequiresApi;

import java.util.Objects;

public class HouseListFilterBean {

    public int config_id;
    public int index;
    public String name;
    public int position;

    @Override
    public String toString() {
        return "HouseListFilterBean{" +
                "config_id=" + config_id +
                ", index=" + index +
                ", name='" + name + '\'' +
                ", position=" + position +
                '}';
    }

    /**
     * java.util.Objects exists only from API 19, hence the KITKAT requirement; name may be null
     * because Objects.equals handles nulls.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        HouseListFilterBean that = (HouseListFilterBean) o;
        return config_id == that.config_id &&
              index == that.index &&
              position == that.position &&
              Objects.equals(name, that.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(config_id, index, name, position);
    }
}

/*
 * Wraps a Login object in the BaseData envelope, reachable directly or through its getter and
 * setter.
 */
package com.braredex.uhouzzbuy.model;

import com.braredex.uhouzzbuy.model.bean.Login;

public class MyLoginResult extends BaseData {

    public Login data;

    public Login getData() {
        return data;
    }

    public void setData(Login data) {
        this.data = data;
    }
}

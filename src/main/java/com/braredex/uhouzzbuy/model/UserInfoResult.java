/*
 * Holds a UserInfo payload in data, alongside whatever it inherits from BaseData.
 */
package com.braredex.uhouzzbuy.model;

import com.braredex.uhouzzbuy.bean.UserInfo;

public class UserInfoResult extends BaseData {

    public UserInfo data;
}

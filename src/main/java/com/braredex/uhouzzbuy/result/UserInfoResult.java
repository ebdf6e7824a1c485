/*
 * Reply model: BaseData plus the decoded user info in data.
 */
package com.braredex.uhouzzbuy.result;

import com.braredex.uhouzzbuy.model.BaseData;
import com.braredex.uhouzzbuy.bean.UserInfo;

/**
 * 用户信息
 */

public class UserInfoResult extends BaseData {

    public UserInfo data;
}

package com.avoscloud.leanchatlib.bean;

import com.braredex.uhouzzbuy.model.BaseData;

/**
 * Answer to changing a message notification switch.
 */
public class MsgSwitchResult extends BaseData {
}

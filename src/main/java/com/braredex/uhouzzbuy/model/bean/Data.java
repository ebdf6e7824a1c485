package com.braredex.uhouzzbuy.model.bean;

import com.braredex.uhouzzbuy.model.BaseData;

/**
 * The server's plain answer to a report; its body is not read.
 */
public class Data extends BaseData {
}

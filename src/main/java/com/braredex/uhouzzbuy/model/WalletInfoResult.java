/*
 * Extends BaseData with a single QianBaoInfo payload in data.
 */
package com.braredex.uhouzzbuy.model;

import com.braredex.uhouzzbuy.model.bean.QianBaoInfo;

public class WalletInfoResult extends BaseData {

    public QianBaoInfo data;
}

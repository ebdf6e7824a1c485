/*
 * Extends BaseData with a list of GuangGao entries as its data and adds no logic.
 */
package com.braredex.uhouzzbuy.model;

import com.braredex.uhouzzbuy.model.bean.GuangGao;

import java.util.List;

public class PayRentAdResult extends BaseData {

	public List<GuangGao> data;
}

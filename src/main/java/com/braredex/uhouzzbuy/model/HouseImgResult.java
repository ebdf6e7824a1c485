package com.braredex.uhouzzbuy.model;

import java.util.List;

/**
 * The pictures of a house being edited.
 */
public class HouseImgResult extends BaseData {

    public List<String> data;
}

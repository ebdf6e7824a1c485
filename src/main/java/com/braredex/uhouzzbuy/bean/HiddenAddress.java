/*
 * Pairs a title with a flag that says whether it is hidden.
 */
package com.braredex.uhouzzbuy.bean;

public class HiddenAddress {

    public String title;
    public boolean isHidden;
}

package com.braredex.uhouzzbuy.model.bean;

/**
 * A tab of a tab bar: its title and its selected and unselected icons.
 */
public class TabEntity {

    public String title;
    public int selectedIcon;
    public int unSelectedIcon;

    public TabEntity(String title, int selectedIcon, int unSelectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
    }
}

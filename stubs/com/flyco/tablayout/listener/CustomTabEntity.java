/*
 * Stand-in for FlycoTabLayout's tab entry (not served by a registry): a title and the icons for
 * the selected and unselected states (0 for none).
 */
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}

/*
 * Stand-in for FlycoTabLayout's tab listener (not served by a registry).
 */
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}

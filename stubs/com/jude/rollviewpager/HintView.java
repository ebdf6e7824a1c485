/*
 * Part of the RollViewPager stand-in (not served by a registry): shows how many pages there are
 * and which is current.
 */
package com.jude.rollviewpager;

public interface HintView {
    void initView(int length, int gravity);

    void setCurrent(int current);
}

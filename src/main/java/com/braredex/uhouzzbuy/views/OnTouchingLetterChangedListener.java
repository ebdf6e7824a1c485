package com.braredex.uhouzzbuy.views;

/**
 * Told which letter of a MyHotLetterListView the finger is on.
 */
public interface OnTouchingLetterChangedListener {
    void onTouchingLetterChanged(String s);
}

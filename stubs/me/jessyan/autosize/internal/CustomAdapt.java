/*
 * Stand-in for AndroidAutoSize's CustomAdapt (not served by a registry): an activity says whether
 * its layout adapts by width or height, and the design size in dp. Nothing reads it here.
 */
package me.jessyan.autosize.internal;

public interface CustomAdapt {
    boolean isBaseOnWidth();

    float getSizeInDp();
}

package com.avoscloud.leanchatlib.event;

/**
 * The location button of the input bar was tapped.
 */
public class InputBottomBarLocationClickEvent {
}

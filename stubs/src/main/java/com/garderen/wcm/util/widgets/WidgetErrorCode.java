/*
 * Stand-in for the content server's client API (com.garderen.wcm.util.widgets.WidgetErrorCode): the host program can't be had here.
 */
package com.garderen.wcm.util.widgets;

public class WidgetErrorCode {
    public static final String ILLEGAL_CLASS = "ILLEGAL_CLASS";
    public static final String ILLEGAL_STATE = "ILLEGAL_STATE";
}

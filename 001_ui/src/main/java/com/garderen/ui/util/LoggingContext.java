/*
 * Holds two logger category names, with the filter category nested below the utility one.
 */
package com.garderen.ui.util;

public class LoggingContext {
   public static final String UTILITY = "vui.util";
   public static final String FILTER = "vui.util.filter";
}

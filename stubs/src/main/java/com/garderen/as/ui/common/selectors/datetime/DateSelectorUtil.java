/*
 * Stand-in for the content server's date selector (com.garderen.as.ui.common.selectors.datetime.DateSelectorUtil).
 * The host program can't be had here.
 */
package com.garderen.as.ui.common.selectors.datetime;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateSelectorUtil {
    /** The short date format of the locale with the full year, as the date selector shows dates. */
    public static DateFormat getDateFormat(Locale locale) {
        Locale l = locale == null ? Locale.getDefault() : locale;
        String pattern = ((SimpleDateFormat) DateFormat.getDateInstance(DateFormat.SHORT, l)).toPattern();
        return new SimpleDateFormat(pattern.replaceAll("y+", "yyyy"), l);
    }
}

/*
 * Stand-in for the content server's date selector (com.garderen.as.ui.common.selectors.datetime.DateSelectorUtil).
 * The host program can't be had here.
 */
package com.garderen.as.ui.common.selectors.datetime;

import java.text.DateFormat;
import java.util.Locale;

public class DateSelectorUtil {
    /** The short date format of the locale, as the date selector shows dates. */
    public static DateFormat getDateFormat(Locale locale) {
        return DateFormat.getDateInstance(DateFormat.SHORT, locale == null ? Locale.getDefault() : locale);
    }
}

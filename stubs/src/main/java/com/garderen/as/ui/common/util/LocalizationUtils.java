/*
 * Stand-in for the content server's localization helpers (com.garderen.as.ui.common.util.LocalizationUtils).
 * The host program can't be had here.
 */
package com.garderen.as.ui.common.util;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

import com.garderen.as.client.exception.ASException;

public class LocalizationUtils {
    /** The date and time in the locale's medium format. */
    public static String localizeDate(Date date, Locale locale) throws ASException {
        return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, locale).format(date);
    }
}

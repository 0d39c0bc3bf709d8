/*
 * Helpers for dates and times: localized formatting, per-locale short patterns rewritten into a
 * different letter notation, and calendar arithmetic that finds the last millisecond of a day or
 * the next midnight in a given zone. The pattern getters pass the locale formats' patterns through
 * convertPattern.
 */
package com.garderen.ui.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateTimeUtil {
  /**
   * 24 × 60 × 60 × 1000 milliseconds.
   */
  public static final long MILLISECONDS_IN_A_DAY = 86400000L;

  public static final String NORMALIZED_DATETIME_FORMAT_STRING = "dd/MM/yyyy HH:mm z";
  public static final String NORMALIZED_DATETIME_FORMAT_NO_TIMEZONE_STRING = "dd/MM/yyyy HH:mm";
  public static final String NORMALIZED_DATETIME_FORMAT_NO_TIME_STRING = "dd/MM/yyyy";
  /**
   * These shared formatters take the JVM default locale and time zone when the class loads.
   */
  public static final DateFormat NORMALIZED_DATETIME_FORMAT = new SimpleDateFormat("dd/MM/yyyy HH:mm z");
  public static final DateFormat NORMALIZED_DATETIME_FORMAT_NO_TIMEZONE = new SimpleDateFormat("dd/MM/yyyy HH:mm");
  public static final DateFormat NORMALIZED_DATETIME_FORMAT_NO_TIME = new SimpleDateFormat("dd/MM/yyyy");

  /**
   * Uses a short date style and a long time style. A null object gives an empty string, a null
   * locale falls back to the default, and a null zone keeps the formatter's own. DateFormat.format
   * accepts only a Date or a Number and throws IllegalArgumentException for anything else.
   */
  public static String getLocalizedValue(Object object, Locale locale, TimeZone timeZone) {
    if (null == object) {
      return "";
    }

    if (null == locale) {
      locale = Locale.getDefault();
    }

    final DateFormat df = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.LONG, locale);
    if (null != timeZone) {
      df.setTimeZone(timeZone);
    }

    return df.format(object);
  }

  public static DateFormat getDateFormat(final Locale locale) {
    return DateFormat.getDateInstance(DateFormat.SHORT, locale);
  }

  public static DateFormat getTimeFormat(final Locale locale) {
    return DateFormat.getTimeInstance(DateFormat.SHORT, locale);
  }

  public static DateFormat getDateTimeFormat(final Locale locale) {
    return DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.LONG, locale);
  }

  /**
   * The cast assumes the locale's DateFormat is a SimpleDateFormat; any other kind throws
   * ClassCastException.
   */
  public static String getDateFormatPattern(final Locale locale) {
    return convertPattern(((SimpleDateFormat) getDateFormat(locale)).toPattern());
  }

  public static String getTimeFormatPattern(final Locale locale) {
    return convertPattern(((SimpleDateFormat) getTimeFormat(locale)).toPattern());
  }

  public static String getDateTimeFormatPattern(final Locale locale) {
    return convertPattern(((SimpleDateFormat) getDateTimeFormat(locale)).toPattern());
  }

  /**
   * Rewrites the pattern letters one kind at a time, and "zippo" holds doubled letters aside so
   * the single-letter rule that follows cannot touch them. Minutes become "i" before months become
   * "m", so the month output is never turned into minutes. Tracing "dd/MM/yyyy HH:mm" gives "d/m/Y
   * H:i"; null gives an empty string.
   */
  public static String convertPattern(final String text) {
    String ret = "";

    if (null != text) {
      ret = text.replaceAll("yyyy", "Y").replaceAll("yy", "y");
      ret = ret.replaceAll("hh", "zippo").replaceAll("h", "g").replaceAll("zippo", "h");
      ret = ret.replaceAll("HH", "zippo").replaceAll("H", "G").replaceAll("zippo", "H");
      ret = ret.replaceAll("mm", "i").replaceAll("m", "i");
      ret = ret.replaceAll("MM", "m").replaceAll("M", "n");
      ret = ret.replaceAll("dd", "zippo").replaceAll("d", "j").replaceAll("zippo", "d");
      ret = ret.replaceAll("ss", "s");
      ret = ret.replaceAll("a", "A");
      ret = ret.replaceAll("Z", "T").replaceAll("z", "T");
    }

    return ret;
  }

  public static Date getEndOfDay(final Date date, final TimeZone timezone) {
    final Calendar c = Calendar.getInstance(timezone);
    c.setTime(date);
    // Clears the time to midnight in the given zone.
    c.set(Calendar.HOUR_OF_DAY, 0);
    c.set(Calendar.MINUTE, 0);
    c.set(Calendar.SECOND, 0);
    c.set(Calendar.MILLISECOND, 0);
    // Moving to the next midnight and stepping back one millisecond gives 23:59:59.999 even on a
    // day that is not 24 hours long.
    c.add(Calendar.DAY_OF_MONTH, 1);
    c.add(Calendar.MILLISECOND, -1);

    return c.getTime();
  }

  /**
   * For 22:15 in the zone, this gives 00:00 of the following day.
   */
  public static Date getStartOfNextDay(final Date date, final TimeZone timezone) {
    final Calendar c = Calendar.getInstance(timezone);
    c.setTime(date);
    // The day is advanced before the time is cleared, so the result is the next midnight in the
    // given zone.
    c.add(Calendar.DAY_OF_MONTH, 1);
    c.set(Calendar.HOUR_OF_DAY, 0);
    c.set(Calendar.MINUTE, 0);
    c.set(Calendar.SECOND, 0);
    c.set(Calendar.MILLISECOND, 0);
    return c.getTime();
  }
}

package com.garderen.ui.api.util;

import com.garderen.as.server.logic.archive.ArchiveUtil;
import com.garderen.as.server.pluggable.archive.ArchiveProperties;
import com.garderen.logging.context.ContextLogger;
import com.garderen.ui.core.UIException;
import com.garderen.ui.util.StringUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Date and archive helpers. Each call builds its own SimpleDateFormat, so no formatter is shared
 * between threads.
 */
public class ArchivedUtil { 

  protected static final ContextLogger log = ContextLogger.getLogger(ArchivedUtil.class);

  /**
   * The utility method converts a String representation of Date to long value
   * 
   * @param date
   *          The String value to convert to Millisecond format
   * @param format
   *          The date format to be used to convert in to Millisecond format
   * @param locale
   *          The locale used to convert date value
   * @return long - String date expressed in millisecond format.
   */
  public static long convertStringToMilliSeconds(String date, 
                                                 String format, 
                                                 Locale locale) throws ParseException {
    long dateAsMilliSeconds = 0L;
    // No time zone is set, so the string is read in the JVM default time zone.
    DateFormat sdf = new SimpleDateFormat(format, locale);
    dateAsMilliSeconds = sdf.parse(date).getTime();
    return dateAsMilliSeconds;
  }
  
  
  /**
   * The utility method converts a String representation of Date to long value
   * 
   * @param date - The String value to convert to Millisecond format
   * @param format - The date format to be used to convert in to Millisecond format
   * @param locale - The locale used to convert date value 
   * @param hourOfTheDay - Hour Of The Day
   * @param minutes - Minutes of the hour
   * @return long - String date expressed in millisecond format.
   */
  public static long convertArchiveEndDatetoMilliSeconds(String date, 
                                                         String format, 
                                                         Locale locale, 
                                                         int hourOfTheDay, 
                                                         int minutes) throws ParseException {
    long dateIntoMilliSeconds = 0L;
    // The parsed day is read in the JVM default time zone before the offset is added.
    DateFormat sdf = new SimpleDateFormat(format, locale);
    Date dateParam = sdf.parse(date);

    Calendar calendar = new GregorianCalendar();
    calendar.setTime(dateParam);
    // The offset is added to the parsed time, which is midnight when the format has no time
    // fields. For example, 23 hours and 59 minutes gives the last minute of that day. Larger
    // values roll over into the next day.
    calendar.add(Calendar.HOUR_OF_DAY, hourOfTheDay);
    calendar.add(Calendar.MINUTE, minutes);
    dateIntoMilliSeconds = calendar.getTimeInMillis();

    return dateIntoMilliSeconds;
  }
  
  
  
  /**
   * This method Parse a given String representation of a Date into a Date. The <code>parseStringToDate</code> will try to parse
   * a given String with a given DateFormat, Locale and TimeZone
   * 
   * @param date
   *          - String representation of date
   * @param format
   *          - the date format
   * @param locale
   *          - the valid locale
   * @param timeZone
   *          - timezone to be parsed
   * @return Date
   * @throws ParseException
   *           - If the beginning of the specified string cannot be parsed.
   */
  public static Date parseStringToDate(String date, 
                                       String format, 
                                       Locale locale, 
                                       TimeZone timeZone) throws ParseException  {
    DateFormat sdf = new SimpleDateFormat(format, locale);
    // The string is read as wall-clock time in the given zone, so the same text gives different
    // instants for different zones.
    sdf.setTimeZone(timeZone);
    return sdf.parse(date);
    }                         
  


  /**
   * This method gets archive properties for passed archive instance id
   * 
   * @param archiveinstanceid
   * @return archiveProperties
   */
  public static ArchiveProperties getarchiveproperties(String archiveinstanceid) throws UIException {

    ArchiveProperties openTextProperties = null;
    // Null or empty ids return null without consulting the archive configuration.
    if (StringUtil.isEmpty(archiveinstanceid)) {
      if (log.isDebugEnabled()) {
        log.debug("Null archive instance id: returning no properties");
      }
      return null;
    }
    Map<String, ArchiveProperties> configuredArchInstances = ArchiveUtil.getArchives();

    // An id that is not configured also returns null, so callers cannot tell it apart from an
    // empty id.
    openTextProperties = configuredArchInstances.get(archiveinstanceid);

    return openTextProperties;
  }

  /**
   * This method returns the mime types that support archive viewing.
   * 
   * @return mimetypes as a String List
   */
  public static List<String> getArchiveViewSupportedMimeTypes() {
    List<String> mimeTypes = ArchiveUtil.getMimeTypes();
    // This appends to the list that getMimeTypes returns, so that list must accept add. The entry
    // is appended again on every call.
    mimeTypes.add("application/xml");
    return mimeTypes;
  }
}

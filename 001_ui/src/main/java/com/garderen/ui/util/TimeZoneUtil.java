/*
 * Resolves time zones from two sources: the user's stored preference, falling back to the JVM
 * default, and the "timeZone" entry of the request Context. It also serves a sorted, cached list
 * of every zone id the JVM knows.
 */
package com.garderen.ui.util;

import com.garderen.ui.core.request.Context;
import com.garderen.ui.service.Service;

import java.util.Arrays;
import java.util.TimeZone;
import java.util.prefs.Preferences;

import javax.servlet.ServletRequest;

public class TimeZoneUtil {
   private static volatile String[] availTimeZones_ = null;

   public static String getUserTimeZoneId(Service service) {
      Preferences userRoot = PreferencesUtil.getUserRoot(service);
      // The combo key splits into node "/ui" and key "timeZone". When neither the user node nor
      // the system fallback holds a value, null comes back and the JVM default zone is used.
      String timeZoneId = PreferencesUtil.getPreferenceValue(userRoot, "/ui/timeZone", (String)null);
      if (timeZoneId == null) {
         timeZoneId = TimeZone.getDefault().getID();
      }

      return timeZoneId;
   }

   public static TimeZone getTimeZone(ServletRequest request) {
      // The Context is taken from a request attribute; if it is absent, the next method returns
      // null.
      return getTimeZone((Context)request.getAttribute("com.garderen.ui.core.request.Context"));
   }

   public static TimeZone getTimeZone(Context ctx) {
      if (null == ctx) {
         return null;
      } else {
         String timeZone = ctx.get("timeZone");
         // TimeZone.getTimeZone gives GMT for an id it does not recognise, so only a missing entry
         // yields null.
         return null == timeZone ? null : TimeZone.getTimeZone(timeZone);
      }
   }

   public static String[] getAvailableIDs() {
      // Two threads may both build the array, but each builds the same sorted list, and volatile
      // publishes the finished array. Callers receive this shared array itself.
      if (availTimeZones_ == null) {
         String[] ids = TimeZone.getAvailableIDs();
         Arrays.sort(ids);
         availTimeZones_ = ids;
      }

      return availTimeZones_;
   }
}

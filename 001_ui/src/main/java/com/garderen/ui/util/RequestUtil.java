/*
 * Reads typed values out of the current request. It covers the Request object stored as an
 * attribute, parameters split between a Properties set and the request Context, and integer,
 * boolean and date attributes with caller defaults. Empty attributes give the default, and integer
 * and date parse failures are logged and also give the default instead of throwing.
 */
package com.garderen.ui.util;

import com.garderen.logging.context.ContextLogger;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.request.Context;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.service.Service;
import com.garderen.ui.service.request.RequestService;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Properties;

import org.apache.log4j.Level;

public final class RequestUtil {
   private static final ContextLogger log = ContextLogger.getLogger(RequestUtil.class);
   private static final String CORE_STRICT_REQUEST_MODE_SETTING = "core.strict.request.mode";

   private RequestUtil() {
   }

   public static boolean isStrictRequestModeEnabled() {
      // Reads the setting through Global; how a missing setting resolves is up to Global.
      return Global.getBoolean("core.strict.request.mode");
   }

   /**
    * Fetches the Request stored under its class name and rebinds it to the given service on each
    * call, so it reports the caller's service. Returns null, after an error log, when the
    * attribute is absent or of another type.
    */
   public static Request getRequest(Service service) {
      Object obj = service.getRequest().getAttribute("com.garderen.ui.core.request.Request");
      if (null != obj && Request.class.isInstance(obj)) {
         Request request = Request.class.cast(obj);
         request.setService(service);
         return request;
      } else {
         if (log.isEnabledFor(Level.ERROR)) {
            log.error("Unable to get request from service");
         }

         return null;
      }
   }

   /**
    * Walks every parameter name once. Only the first value of each name is taken, because
    * getParameter returns a single value.
    */
   public static Properties getProperties(RequestService request, Context context) throws UIException {
      if (log.isDebugEnabled()) {
         log.debug("Building request properties");
      }

      Properties properties = new Properties();
      Enumeration<?> enumeration = request.getParameterNames();

      while(enumeration.hasMoreElements()) {
         String name = (String)enumeration.nextElement();
         String value = request.getParameter(name);
         // Context parameters go to the context instead of the properties
         if (name.startsWith(".vui.context.")) {
            // The name keeps only what follows the first Context.PREFIX_LENGTH characters.
            context.put(name.substring(Context.PREFIX_LENGTH), value);
         } else {
            properties.setProperty(name, value);
         }
      }

      // Runs once, after every context parameter has been put, so sanitize sees the complete set.
      context.sanitize();
      return properties;
   }

   /**
    * Example: "42" gives 42, while "" or "4x2" gives defaultValue; the second case is also logged
    * at debug level.
    */
   public static int getIntAttribute(Request request, String key, int defaultValue) throws UIException {
      String attr = request.getAttribute(key);
      if (StringUtil.isEmpty(attr)) {
         return defaultValue;
      } else {
         try {
            return Integer.parseInt(attr);
         } catch (NumberFormatException e) {
            if (log.isDebugEnabled()) {
               log.debug("Unable to get integer value for key: " + key + " value: " + attr);
            }

            return defaultValue;
         }
      }
   }

   public static boolean getBooleanAttribute(Request request, String key, boolean defaultValue) throws UIException {
      String attr = request.getAttribute(key);
      // Only a non-empty attribute equal to "true", ignoring case, gives true. Any other non-empty
      // text gives false, not defaultValue.
      return StringUtil.isEmpty(attr) ? defaultValue : Boolean.parseBoolean(attr);
   }

   public static Date getDateAttribute(Request request, String key, Date defaultValue) throws UIException {
      String attr = request.getAttribute(key);
      if (StringUtil.isEmpty(attr)) {
         return defaultValue;
      } else {
         // The format depends on the request locale, so the same text can parse differently, or
         // fail, for users with different locales.
         DateFormat formatter = DateTimeUtil.getDateFormat(request.getLocale());

         try {
            return formatter.parse(attr);
         } catch (ParseException e) {
            if (log.isEnabledFor(Level.ERROR)) {
               log.error("Unable to parse date: " + attr, e);
            }

            return defaultValue;
         }
      }
   }
}

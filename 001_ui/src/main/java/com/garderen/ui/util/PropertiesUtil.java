/*
 * Loads Properties files through a context service and looks up keys built from a prefix and a
 * property name joined by a dot.
 */
package com.garderen.ui.util;

import com.garderen.logging.context.ContextLogger;
import com.garderen.ui.service.context.ContextService;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.log4j.Level;

public final class PropertiesUtil {
   private static final ContextLogger log = ContextLogger.getLogger(PropertiesUtil.class);

   private PropertiesUtil() {
   }

   /**
    * Example: prefix "mail" and property "host" look up "mail.host". A missing key gives null here
    * and defaultValue in the next overload.
    */
   public static String getProperty(Properties properties, String prefix, String property) {
      return properties.getProperty(prefix + '.' + property);
   }

   public static String getProperty(Properties properties, String prefix, String property, String defaultValue) {
      return properties.getProperty(prefix + '.' + property, defaultValue);
   }

   /**
    * The stream comes from context.getResourceAsStream. If it is null, Properties.load throws, and
    * the exception propagates after the finally block runs.
    */
   public static Properties load(ContextService context, String file) throws IOException {
      InputStream inputStream = null;

      Properties result;
      try {
         Properties properties = new Properties();
         inputStream = context.getResourceAsStream(file);
         properties.load(inputStream);
         result = properties;
      } finally {
         // A read failure still closes the stream. A failure to close is only logged, so a
         // successfully read set is still returned.
         if (null != inputStream) {
            try {
               inputStream.close();
            } catch (IOException e) {
               if (log.isEnabledFor(Level.ERROR)) {
                  log.error("Failed to close input stream", e);
               }
            }
         }

      }

      return result;
   }
}

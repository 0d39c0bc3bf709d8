/*
 * A Date whose text form is always written in UTC with a numeric offset, whatever the JVM default
 * zone is. Every instance shares one formatter and locks it during each format call.
 */
package com.garderen.ui.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class NormalizedDate extends Date {
   private static final long serialVersionUID = 8624036975348229175L;
   private static final SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss Z");

   static {
      format.setTimeZone(TimeZone.getTimeZone("UTC"));
   }

   /**
    * Takes the current time, as Date does.
    */
   public NormalizedDate() {
   }

   public NormalizedDate(long date) {
      super(date);
   }

   @Override
   public String toString() {
      // SimpleDateFormat is not thread-safe
      synchronized(format) {
         return format.format(this);
      }
   }
}

/*
 * Replaces a VgnException with a Throwable that localizes the exception's message to the given
 * locale and forwards everything else to the wrapped exception. Both filter overloads behave the
 * same way, and any other throwable is returned unchanged. The base name, key and parameters are
 * not used.
 */
package com.garderen.ui.api;

import com.garderen.ui.core.ThrowableFilter;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

public class VgnExceptionFilter implements ThrowableFilter
{
   /**
    * @see com.garderen.ui.core.ThrowableFilter#filter(java.lang.String, java.util.Locale, java.lang.String, java.lang.Object, java.lang.Throwable)
    */
   @Override
   public Throwable filter(String baseName, Locale locale, String key, Object parameter, Throwable throwable)
   {
      if (VgnException.class.isInstance(throwable)) throwable = new VgnExceptionWrapper(VgnException.class.cast(throwable), locale);
      return throwable;
   }

   /**
    * @see com.garderen.ui.core.ThrowableFilter#filter(java.lang.String, java.util.Locale, java.lang.String, java.lang.Object[], java.lang.Throwable)
    */
   @Override
   public Throwable filter(String baseName, Locale locale, String key, Object[] parameters, Throwable throwable)
   {
      if (VgnException.class.isInstance(throwable)) throwable = new VgnExceptionWrapper(VgnException.class.cast(throwable), locale);
      return throwable;
   }

   /**
    * The message comes from the wrapped exception's MsgObject, localized to the stored locale, or
    * is an empty string when there is none. Stack trace, cause and printing all forward to the
    * wrapped exception.
    */
   protected static class VgnExceptionWrapper extends Throwable
   {
      private static final long serialVersionUID = 3181320863220749354L;
      protected VgnException exception;
      protected Locale locale;

      public VgnExceptionWrapper(VgnException exception, Locale locale)
      {
         this.exception = exception;
         this.locale = locale;
      }

      @Override
      public Throwable getCause()
      {
         // Returns the wrapped exception's own cause, not the wrapped exception, so the wrapper
         // does not show up in the cause chain.
         return exception.getCause();
      }

      @Override
      public String getMessage()
      {
         MsgObject msgObject = exception.getMsgObject();
         return (msgObject != null) ? msgObject.localize(locale) : "";
      }

      @Override
      public StackTraceElement[] getStackTrace()
      {
         return exception.getStackTrace();
      }

      @Override
      public synchronized Throwable initCause(Throwable cause)
      {
         // Sets the cause on the wrapped exception, so the wrapper's own cause field is never set.
         return exception.initCause(cause);
      }

      @Override
      public void printStackTrace()
      {
         exception.printStackTrace();
      }

      @Override
      public void printStackTrace(PrintStream s)
      {
         exception.printStackTrace(s);
      }

      @Override
      public void printStackTrace(PrintWriter s)
      {
         exception.printStackTrace(s);
      }

      @Override
      public void setStackTrace(StackTraceElement[] stackTrace)
      {
         exception.setStackTrace(stackTrace);
      }

      @Override
      public String toString()
      {
         // Uses the wrapped exception's own toString, which does not pass through this wrapper's
         // localized getMessage.
         return exception.toString();
      }
   }
}

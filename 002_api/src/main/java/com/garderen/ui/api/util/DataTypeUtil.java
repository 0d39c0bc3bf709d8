package com.garderen.ui.api.util;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.DataType;
import com.garderen.as.client.common.ref.CompoundReference;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.StreamOps;
import com.garderen.as.ui.common.selectors.datetime.DateSelectorUtil;
import com.garderen.as.ui.common.util.InputValidator;
import com.garderen.exolab.castor.util.MimeBase64Decoder;
import com.garderen.logging.context.ContextLogger;
import com.garderen.ui.core.UIException;

import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.apache.log4j.Level;

/**
 * DataTypeUtil: data conversion between strings and the system data types. Any data type transforms required elsewhere in the UI system should use this
 * class for consistency.
 */
public class DataTypeUtil {

  private static final ContextLogger log = ContextLogger.getLogger(DataTypeUtil.class);

 
  /**
   * This constructor is private to prevent instantiation of this static utility class.
   */
  private DataTypeUtil() {
  // refrain from instantiation
  }

  /**
   * asDataType: convert a string value to data object of specified VCM type using the given locale, if the value is null or empty string, it will return
   * null.
   * 
   * @param theString -
   *          the value to be transformed
   * @param dataType -
   *          the { @link com.garderen.as.client.common.DataType } to transform the value to
   * @param locale -
   *          the locale to use during transformation
   * @throws UIException
   */
  public static Object asDataType(String theString, DataType dataType, Locale locale) throws UIException {

    // An empty string is treated the same as null.
    //
    if (theString == null || theString.length() == 0) {
      return null;
    }

    if (dataType == null) {
      throw new IllegalArgumentException();
    }

    int dtv = dataType.getValue();
    int valueLen = theString.length();
    // A null locale falls back to the JVM default locale, which is also the locale passed to any
    // UIException.
    if (locale == null) {
      locale = Locale.getDefault();
    }

    try {
      switch (dtv) {
      case 1:
      case 7:
      case 9:
        //
        // fall through case to pass thru string
        //
        return theString;

      case 2:
        return InputValidator.getNumberValue(theString, locale);

      case 3:
        return InputValidator.getIntegerValue(theString, locale);

      case 4:
        // A value that does not parse as a byte throws NumberFormatException. It is unchecked and
        // passes straight through, not wrapped in a UIException.
        return new Byte(theString);

      case 5: {
        // we need to loosely validate the date pattern for the local, it's done here,
        // currently we use MM/DD/YYYY, if that fails we then try for the current
        // locale
        // see {@link SimpleDateFormat} for details about pre-defined date
        // formatting
        //
        SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");
        Date date;
        try {
          date = formatter.parse(theString);
        } catch (ParseException pe) {
          // we do, we try once more to format the date, using the
          // date format for the locale
          if (log.isDebugEnabled()) {
            log.debug("correcting date format exception for locale: " + locale + " on date value: " + theString);
          }
          String localeDateFormat = ((SimpleDateFormat) java.text.DateFormat.getDateInstance(java.text.DateFormat.SHORT, locale)).toPattern();
          formatter = new SimpleDateFormat(localeDateFormat, locale);
          date = formatter.parse(theString);
        }
        return date;
      }

      case 6:
        //
        // return a boolean object
        //
        if (theString.equals("1")) {
          return Boolean.TRUE;
        }
        return Boolean.valueOf(theString);

      case 8:

        MimeBase64Decoder decoder = new MimeBase64Decoder();
        decoder.translate(theString.toCharArray(), 0, valueLen);
        byte[] binData = decoder.getByteArray();

        return binData;

      case 10:
        return new AppObjectId(theString);

      case 11:
        CompoundReference cr = new CompoundReference();
        cr.setIdString(theString);
        return cr;

      } // end switch
    } catch (ValidationException e) {
      throw UIException.create("com.garderen.ui.api.l10n.VCMResource", locale,
          "data.transform.failure", theString, e);
    } catch (ParseException e) {
      throw UIException.create("com.garderen.ui.api.l10n.VCMResource", locale,
          "data.transform.failure", theString, e);
    }

    // We can arrive here is case we did not handle a data type.
    return null;
  }
 
  /**
   * Convert attribute value objects to text.
   * @param attrValue
   * @param dataType
   * @param locale
   */
  public static Object convertAttributeValue(Object attrValue, DataType dataType, Locale locale) {
    if (null == attrValue) {
      return null;
    }

    // attrValue must not be null here, and dataType must not be null either, because it is read
    // unconditionally.
    if (dataType.isDate()) {
      DateFormat formatter = DateSelectorUtil.getDateFormat(locale);
      attrValue = formatter.format(attrValue);
    } else if (dataType.isNumerical()) {
      NumberFormat nf = NumberFormat.getInstance(locale);
      // Without this, NumberFormat would round to 3 fraction digits by default. With it,
      // fractional values print in full.
      nf.setMaximumFractionDigits(127);

      // Integer types are routed through Double, so a value such as "3.7" is truncated to 3 before
      // formatting.
      if (dataType.isInt() || dataType.isTinyInt()) {
        Double d = new Double(attrValue.toString());
        long theIntVal = d.longValue();
        attrValue = nf.format(theIntVal);
      } else {
        attrValue = nf.format(attrValue);
      }
    } else if ((dataType.isBLOB() || dataType.isCLOB()) && StreamOps.class.isInstance(attrValue)) {
      StreamOps streamOps = StreamOps.class.cast(attrValue);
      StringWriter writer = new StringWriter();
      
      try {
        streamOps.downloadWriter(writer);
        attrValue = writer.toString();
      } catch (ASException e) {
        if (log.isEnabledFor(Level.ERROR)) {
          log.error("Unable to convert stream ops to String",e);
        }
      }
      
    } else if (attrValue instanceof byte[]) {
      try {
        // Byte arrays are decoded as UTF-8. On failure the byte array itself is returned.
        attrValue = new String((byte[]) attrValue, "UTF8");

      } catch (UnsupportedEncodingException e) {
        if (log.isEnabledFor(Level.ERROR)) {
          log.error("Unable to convert stream ops to String",e);
        }
      }
    }
    
    return attrValue;
  }
}

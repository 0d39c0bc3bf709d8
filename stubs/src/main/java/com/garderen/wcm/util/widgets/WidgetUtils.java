/*
 * Stand-in for the content server's client API (com.garderen.wcm.util.widgets.WidgetUtils): the host program can't be had here.
 * getApplicationException returns an ApplicationException (its callers throw the result from methods
 * that declare only ApplicationException).
 */
package com.garderen.wcm.util.widgets;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.time.OffsetDateTime;
import java.util.Base64;

import com.garderen.as.client.common.DataType;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.util.StringUtil;

public class WidgetUtils {
    /** An ApplicationException naming the error code and the widget class that met the problem. */
    public static ApplicationException getApplicationException(Object errorCode, Object source, Object message, Exception cause) throws ApplicationException {
        StringBuilder text = new StringBuilder().append(errorCode);
        if (source != null) {
            text.append(" in ").append(source.getClass().getName());
        }
        if (message != null) {
            text.append(": ").append(message);
        } else if (cause != null && cause.getMessage() != null) {
            text.append(": ").append(cause.getMessage());
        }
        return new ApplicationException(text.toString(), cause);
    }
    /** True for null, empty or blank text. */
    public static boolean isEmpty(String value) throws ApplicationException {
        return StringUtil.isEmpty(value);
    }

    /**
     * The value of the string as the data type holds it: Integer, Byte, BigDecimal, Boolean ("1" is
     * true), Timestamp (milliseconds, "yyyy-mm-dd hh:mm:ss[.f]" or ISO-8601), byte[] (base64) or the
     * string itself. Null or empty text gives null.
     */
    public static Object transformStringToDataType(DataType type, String value) throws ASException {
        if (value == null || value.length() == 0) {
            return null;
        }
        if (type == null) {
            return value;
        }
        String v = value.trim();
        try {
            if (type.isTinyInt()) {
                return Byte.valueOf(v);
            }
            if (type.isInt()) {
                return Integer.valueOf(v);
            }
            if (type.isNumerical()) {
                return new BigDecimal(v);
            }
            if (type.isBoolean()) {
                return "1".equals(v) ? Boolean.TRUE : Boolean.valueOf(v);
            }
            if (type.isDate()) {
                return toTimestamp(v);
            }
            if (type.isBLOB()) {
                return Base64.getMimeDecoder().decode(v);
            }
        } catch (IllegalArgumentException e) {
            throw new ValidationException("Value '" + value + "' does not fit data type " + type.getDisplayName(), e);
        }
        return value;
    }

    private static Timestamp toTimestamp(String v) {
        if (v.matches("-?\\d+")) {
            return new Timestamp(Long.parseLong(v));
        }
        try {
            return Timestamp.valueOf(v);
        } catch (IllegalArgumentException e) {
            try {
                return Timestamp.from(OffsetDateTime.parse(v).toInstant());
            } catch (RuntimeException e2) {
                throw new IllegalArgumentException("Not a date: " + v, e2);
            }
        }
    }
}

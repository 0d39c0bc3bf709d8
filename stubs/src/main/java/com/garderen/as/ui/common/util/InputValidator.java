/*
 * Stand-in for the content server's input validation (com.garderen.as.ui.common.util.InputValidator): reads
 * numbers typed in the user's locale. The host program can't be had here.
 */
package com.garderen.as.ui.common.util;

import java.text.NumberFormat;
import java.text.ParsePosition;
import java.util.Locale;

import com.garderen.as.client.exception.ValidationException;

public class InputValidator {
    /** The whole number the text holds, or a ValidationException. */
    public static Integer getIntegerValue(String text, Locale locale) throws ValidationException {
        Number n = parse(NumberFormat.getIntegerInstance(locale), text);
        if (n.doubleValue() != Math.rint(n.doubleValue()) || n.doubleValue() > Integer.MAX_VALUE
            || n.doubleValue() < Integer.MIN_VALUE) {
            throw new ValidationException("Not a whole number: " + text);
        }
        return n.intValue();
    }

    /** The number the text holds, or a ValidationException. */
    public static Number getNumberValue(String text, Locale locale) throws ValidationException {
        return parse(NumberFormat.getNumberInstance(locale), text);
    }

    private static Number parse(NumberFormat format, String text) throws ValidationException {
        format.setParseIntegerOnly(false);
        String s = text == null ? "" : text.trim();
        ParsePosition pos = new ParsePosition(0);
        Number n = format.parse(s, pos);
        if (n == null || s.length() == 0 || pos.getIndex() != s.length()) {
            throw new ValidationException("Not a number: " + text);
        }
        return n;
    }
}

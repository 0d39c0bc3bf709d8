package com.garderen.ui.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

import org.springframework.web.util.HtmlUtils;

/**
 * String helpers.
 */
public final class StringUtil {

    private StringUtil() {
        // Do not instantiate
    }

    /**
     * @return true for null or ""
     */
    public static boolean isEmpty(String value) {
        return null == value || value.length() == 0;
    }

    /**
     * @return true for null or an object whose string form is ""
     */
    public static boolean isEmpty(Object value) {
        return null == value || value.toString().length() == 0;
    }

    /**
     * @return "" for null, else the value
     */
    public static String nonNull(String value) {
        return null == value ? "" : value;
    }

    /**
     * Splits the value at the delimiter characters. Tokens are trimmed and empty tokens are dropped,
     * so "a, b,,c" gives {"a", "b", "c"}.
     *
     * @return The tokens, or null for a null or empty value
     */
    public static String[] toArray(String value, String delimiter) {
        if (isEmpty(value)) {
            return null;
        }
        List<String> tokens = new ArrayList<String>();
        StringTokenizer tokenizer = new StringTokenizer(value, delimiter);
        while (tokenizer.hasMoreTokens()) {
            String token = tokenizer.nextToken().trim();
            if (token.length() != 0) {
                tokens.add(token);
            }
        }
        return tokens.toArray(new String[tokens.size()]);
    }

    /**
     * Splits the value as {@link #toArray(String, String)} does.
     *
     * @return The tokens, an empty list for a null or empty value
     */
    public static List<String> toList(String value, String delimiter) {
        String[] tokens = toArray(value, delimiter);
        return null == tokens ? new ArrayList<String>() : new ArrayList<String>(Arrays.asList(tokens));
    }

    /**
     * Joins the values with the separator, the inverse of {@link #toArray(String, String)}.
     *
     * @return The joined values, or null for a null array
     */
    public static String toString(Object[] values, char separator) {
        if (null == values) {
            return null;
        }
        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            if (i > 0) {
                buffer.append(separator);
            }
            buffer.append(values[i]);
        }
        return buffer.toString();
    }

    /**
     * @return true if any of the values is one of the comma-separated entries
     */
    public static boolean inCSVString(Set<String> values, String csv) {
        List<String> entries = toList(csv, ",");
        for (String value : values) {
            if (entries.contains(value)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces the HTML special characters with entity references, "a<b" gives "a&lt;b".
     *
     * @return The escaped value, or null for null
     */
    public static String htmlEscape(String value) {
        return null == value ? null : HtmlUtils.htmlEscape(value);
    }

    /**
     * Replaces HTML entity references with their characters, "A &amp; B" gives "A & B".
     *
     * @return The unescaped value, or null for null
     */
    public static String htmlUnescape(String value) {
        return null == value ? null : HtmlUtils.htmlUnescape(value);
    }
}

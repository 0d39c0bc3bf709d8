/*
 * Stand-in for the content server's client API (com.garderen.util.StringUtil): the host program can't be had here.
 */
package com.garderen.util;

import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.exception.ASException;

public class StringUtil {
    /** True for null, empty or blank text. */
    public static boolean isEmpty(String value) {
        return value == null || value.trim().length() == 0;
    }
    /** True for a null reference or one without an id. */
    public static boolean isEmpty(AsLocaleRef ref) throws ASException, VgnException {
        return ref == null || isEmpty(ref.getId());
    }
}

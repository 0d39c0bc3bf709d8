/*
 * Stand-in for the content server's client API (com.garderen.as.common.util.StringUtil): the host program
 * can't be had here. String helpers.
 */
package com.garderen.as.common.util;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

public class StringUtil {

    /** Null or "". */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isValidURI(String s) {
        if (s == null) {
            return false;
        }
        try {
            new URI(s);
            return true;
        } catch (URISyntaxException e) {
            return false;
        }
    }

    public static boolean isValidURL(String s) {
        if (s == null) {
            return false;
        }
        try {
            new URL(s).toURI();
            return true;
        } catch (MalformedURLException | URISyntaxException e) {
            return false;
        }
    }
}

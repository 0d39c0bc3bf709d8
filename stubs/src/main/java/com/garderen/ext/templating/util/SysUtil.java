/*
 * Stand-in for the content server's client API (com.garderen.ext.templating.util.SysUtil): the host program can't be had here.
 * Configuration values come from system properties, with the caller's default; the page system
 * (CPS) counts as configured when the property cps.configured is true (default false); the
 * application instance comes from the request header X-App-Instance.
 */
package com.garderen.ext.templating.util;

import javax.servlet.http.HttpServletRequest;

import com.garderen.as.client.exception.ASException;

public class SysUtil {
    public static String getConfigVal(String name, String defaultValue) {
        return System.getProperty(name, defaultValue);
    }
    /** The application instance the request names in its X-App-Instance header, or null. */
    public static String getCurrentAppInstanceFromHeader(HttpServletRequest request) throws ASException {
        return request == null ? null : request.getHeader("X-App-Instance");
    }
    public static boolean isCPSConfigured() {
        return Boolean.parseBoolean(getConfigVal("cps.configured", "false"));
    }
}

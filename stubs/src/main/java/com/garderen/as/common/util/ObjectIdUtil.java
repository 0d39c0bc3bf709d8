/*
 * Stand-in for the content server's client API (com.garderen.as.common.util.ObjectIdUtil): the host program
 * can't be had here. Object id helpers: the last four characters of an id tell its kind (STFL: static file).
 */
package com.garderen.as.common.util;

import com.garderen.util.VgnException;

public class ObjectIdUtil {

    public static boolean isStaticFile(String id) throws VgnException {
        return id != null && id.endsWith("STFL");
    }
}

/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.AppObjIdComparator): the host program can't be had here.
 * Orders application object beans by their ids (beans without an id first).
 */
package com.garderen.as.client.common;

import java.util.Comparator;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;

public class AppObjIdComparator implements Comparator<ApplicationObjectData> {

    public AppObjIdComparator() throws ApplicationException, ValidationException {
    }

    public int compare(ApplicationObjectData a, ApplicationObjectData b) {
        String ida = idText(a);
        String idb = idText(b);
        if (ida == null || idb == null) {
            return ida == null ? (idb == null ? 0 : -1) : 1;
        }
        return ida.compareTo(idb);
    }

    private static String idText(ApplicationObjectData data) {
        return data == null || data.getId() == null ? null : data.getId().getId();
    }
}

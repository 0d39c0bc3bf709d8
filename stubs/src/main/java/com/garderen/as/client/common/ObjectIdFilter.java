/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.ObjectIdFilter): a search
 * filter on an id attribute, e.g. the folder, channel, site or category of the content (the host
 * program can't be had here).
 */
package com.garderen.as.client.common;

import java.util.LinkedHashSet;
import java.util.Set;

import com.garderen.util.GUID;

public class ObjectIdFilter {

    String attribute;
    final Set<String> ids = new LinkedHashSet<String>();

    public ObjectIdFilter(String p0) {
        attribute = p0;
    }

    public ObjectIdFilter(String p0, ObjectIdFilter.QueryOp p1, GUID[] p2) {
        attribute = p0;
        if (p2 != null) {
            for (GUID guid : p2) {
                ids.addAll(WhereTerm.idsOf(String.valueOf(guid)));
            }
        }
    }

    public void equalsAny(String[] p0) {
        if (p0 != null) {
            for (String id : p0) {
                ids.addAll(WhereTerm.idsOf(id));
            }
        }
    }

    @SuppressWarnings("unchecked")
    boolean accepts(Object value) {
        if (value instanceof Set) {
            return WhereTerm.intersects((Set<String>) value, ids);
        }
        return value != null && ids.contains(WhereTerm.idOf(value));
    }

    public enum QueryOp {
        EQUAL;
    }
}

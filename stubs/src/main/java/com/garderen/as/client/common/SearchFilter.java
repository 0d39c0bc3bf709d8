/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.SearchFilter): a filter of
 * a search on one attribute, a value it equals or a date range (the host program can't be had here).
 * Package getters serve the search of this package.
 */
package com.garderen.as.client.common;

import java.util.Date;

public class SearchFilter {

    private String attr;
    private Object value1;
    private Date value2;

    public SearchFilter() {
    }

    public void setAttr(String p0) {
        attr = p0;
    }

    public void setValue1(String p0) {
        value1 = p0;
    }

    public void setValue1(Date p0) {
        value1 = p0;
    }

    public void setValue2(Date p0) {
        value2 = p0;
    }

    String getAttr() {
        return attr;
    }

    /** A text value: the attribute equals it (case ignored); dates: the attribute lies in the range. */
    boolean accepts(Object value) {
        if (value1 instanceof Date || value2 != null) {
            DateFilter range = new DateFilter(attr);
            range.valueInRange((Date) value1, value2);
            return range.accepts(value);
        }
        return value1 == null || new StringFilter(attr, null, new String[] {(String) value1}).accepts(value);
    }
}

/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.DateFilter): a search
 * filter on a date attribute, a bound or a range (the host program can't be had here).
 */
package com.garderen.as.client.common;

import java.util.Date;

public class DateFilter {

    String attribute;
    Date from;
    Date to;

    public DateFilter(String p0) {
        attribute = p0;
    }

    /** p1 true: on or after the date; false: on or before it. */
    public void compare(Date p0, boolean p1) {
        from = p1 ? p0 : null;
        to = p1 ? null : p0;
    }

    public void valueInRange(Date p0, Date p1) {
        from = p0;
        to = p1;
    }

    boolean accepts(Object value) {
        Object date = WhereTerm.plain(value);
        if (!(date instanceof Date)) {
            return false;
        }
        return (from == null || !((Date) date).before(from)) && (to == null || !((Date) date).after(to));
    }
}

/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.NumericFilter): a search
 * filter on a numeric attribute (the host program can't be had here).
 */
package com.garderen.as.client.common;

public class NumericFilter {

    String attribute;
    QueryOp op = QueryOp.EQUAL;
    Number[] values = new Number[0];

    public NumericFilter(String p0, NumericFilter.QueryOp p1, Number[] p2) {
        attribute = p0;
        if (p1 != null) {
            op = p1;
        }
        if (p2 != null) {
            values = p2;
        }
    }

    boolean accepts(Object value) {
        for (Number number : values) {
            if (WhereTerm.compare(value, op.name(), number, true)) {
                return true;
            }
        }
        return false;
    }

    public enum QueryOp {
        EQUAL;
    }
}

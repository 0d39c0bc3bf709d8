/*
 * Stand-in for the content server's client API (com.garderen.util.StringQueryOp): the host program can't be had here.
 */
package com.garderen.util;

public enum StringQueryOp implements IQueryOp {
    EQUAL, CONTAINS, STARTS_WITH, ENDS_WITH, DOES_NOT_END_WITH;
}

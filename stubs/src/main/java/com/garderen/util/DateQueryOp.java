/*
 * Stand-in for the content server's client API (com.garderen.util.DateQueryOp): the host program can't be had here.
 */
package com.garderen.util;

public enum DateQueryOp implements IQueryOp {
    AFTER, BEFORE, EQUAL_OR_AFTER;
}

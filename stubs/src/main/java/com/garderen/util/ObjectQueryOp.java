/*
 * Stand-in for the content server's client API (com.garderen.util.ObjectQueryOp): the host program can't be had here.
 */
package com.garderen.util;

public enum ObjectQueryOp implements IQueryOp {
    EQUAL, NOT_EQUAL;
}

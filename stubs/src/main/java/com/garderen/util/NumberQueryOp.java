/*
 * Stand-in for the content server's client API (com.garderen.util.NumberQueryOp): the host program can't be had here.
 */
package com.garderen.util;

public enum NumberQueryOp implements IQueryOp {
    EQUAL, NOT_EQUAL, GREATER_THAN, LESS_THAN;
}

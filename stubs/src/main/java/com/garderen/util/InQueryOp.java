/*
 * Stand-in for the content server's client API (com.garderen.util.InQueryOp): the host program can't be had here.
 */
package com.garderen.util;

public enum InQueryOp implements IQueryOp {
    IN, NOT_IN;
}

/*
 * Stand-in for the content server's client API (com.garderen.util.ExistsQueryOp): the host program can't be had here.
 */
package com.garderen.util;

public enum ExistsQueryOp implements IQueryOp {
    EXISTS, NOT_EXISTS;
}

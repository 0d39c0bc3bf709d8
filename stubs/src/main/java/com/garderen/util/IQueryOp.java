/*
 * Stand-in for the content server's client API (com.garderen.util.IQueryOp): the host program can't be had here.
 * Marker of the comparison operators a where clause takes.
 */
package com.garderen.util;

public interface IQueryOp {
}

/*
 * Stand-in for the content server's client API (com.garderen.util.VgnIllegalArgumentException): the host program can't be had here.
 */
package com.garderen.util;

public class VgnIllegalArgumentException extends IllegalArgumentException {
}

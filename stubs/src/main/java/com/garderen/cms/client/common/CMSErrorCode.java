/*
 * Stand-in for the content server's client API (com.garderen.cms.client.common.CMSErrorCode): error codes
 * the server's exceptions carry. The host program can't be had here.
 */
package com.garderen.cms.client.common;

public class CMSErrorCode {
    public static final String NOT_FOUND = "NOT_FOUND";
}

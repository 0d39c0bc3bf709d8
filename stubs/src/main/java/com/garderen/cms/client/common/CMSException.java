/*
 * Stand-in for the content server's client API (com.garderen.cms.client.common.CMSException): the error
 * the workflow and content services report. The host program can't be had here.
 */
package com.garderen.cms.client.common;

import com.garderen.util.VgnException;

public class CMSException extends VgnException {
    public CMSException(String message) {
        super(message);
    }

    public CMSException(String message, Throwable cause) {
        super(message, cause);
    }
}

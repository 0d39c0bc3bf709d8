/*
 * Stand-in for the content server's client API (com.garderen.as.client.exception.ASException): the host program can't be had here.
 * Root checked exception of the client API: a message, a cause and an error code.
 */
package com.garderen.as.client.exception;

import com.garderen.util.VgnException;

public class ASException extends VgnException {

    /** Error code of an exception made without one. */
    static final String UNSPECIFIED = "UNSPECIFIED";

    private final String errorCode;

    public ASException() {
        this(null, null, null);
    }

    public ASException(String message) {
        this(null, message, null);
    }

    public ASException(String message, Throwable cause) {
        this(null, message, cause);
    }

    public ASException(Throwable cause) {
        this(null, cause == null ? null : cause.toString(), cause);
    }

    /** An exception carrying the server's error code (e.g. CMSErrorCode.NOT_FOUND). */
    public ASException(String errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    /** The code given when made; else the code of an ASException cause; else UNSPECIFIED. */
    public Object getErrorCode() {
        if (errorCode != null) {
            return errorCode;
        }
        return getCause() instanceof ASException ? ((ASException) getCause()).getErrorCode() : UNSPECIFIED;
    }
}

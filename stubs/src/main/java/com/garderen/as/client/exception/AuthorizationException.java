/*
 * Stand-in for the content server's client API (com.garderen.as.client.exception.AuthorizationException): the host program can't be had here.
 */
package com.garderen.as.client.exception;

public class AuthorizationException extends ASException {

    public AuthorizationException() {
    }

    public AuthorizationException(String message) {
        super(message);
    }

    public AuthorizationException(String message, Throwable cause) {
        super(message, cause);
    }

    public AuthorizationException(Throwable cause) {
        super(cause);
    }

    public AuthorizationException(String errorCode, String message, Throwable cause) {
        super(errorCode, message, cause);
    }
}

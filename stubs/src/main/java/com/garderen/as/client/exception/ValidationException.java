/*
 * Stand-in for the content server's client API (com.garderen.as.client.exception.ValidationException): the host program can't be had here.
 */
package com.garderen.as.client.exception;

public class ValidationException extends ASException {

    public ValidationException(String message) {
        super(message);
    }

    public ValidationException(String message, Throwable cause) {
        super(message, cause);
    }
}

/*
 * Stand-in for the content server's client API (com.garderen.as.client.exception.ApplicationException): the host program can't be had here.
 */
package com.garderen.as.client.exception;

import com.garderen.util.MsgObject;
import org.json.JSONException;

public class ApplicationException extends ASException {

    public ApplicationException(String message) {
        super(message);
    }

    public ApplicationException(String message, Throwable cause) {
        super(message, cause);
    }

    public ApplicationException(Throwable cause) {
        super(cause);
    }

    /** An exception raised on behalf of source (the caller), carrying the JSON failure as its cause. */
    public static ApplicationException getOne(Object source, JSONException cause) throws ASException {
        return new ApplicationException(cause == null ? null : cause.getMessage(), cause);
    }

    /**
     * An exception raised on behalf of source with the localized message; the third argument
     * becomes the cause when it is a Throwable.
     */
    public static ApplicationException getOne(Object source, MsgObject message, Object cause) throws ASException {
        String text = message == null ? null : message.localize();
        return new ApplicationException(text, cause instanceof Throwable ? (Throwable) cause : null);
    }
}

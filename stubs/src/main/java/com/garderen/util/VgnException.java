/*
 * Stand-in for the content server's client API (com.garderen.util.VgnException): the host program can't be had here.
 * The server's base checked exception; its message is handed out as a MsgObject.
 */
package com.garderen.util;

public class VgnException extends Exception {
    public VgnException() {
    }
    public VgnException(String message) {
        super(message);
    }
    public VgnException(String message, Throwable cause) {
        super(message, cause);
    }
    /** The message as a MsgObject, or null when the exception carries no message. */
    public MsgObject getMsgObject() {
        String message = getMessage();
        return message == null ? null : new MsgObject(message);
    }
}

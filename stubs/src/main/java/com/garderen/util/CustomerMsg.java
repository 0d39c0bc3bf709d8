/*
 * Stand-in for the content server's client API (com.garderen.util.CustomerMsg): the host program can't be had here.
 * Wraps a plain message text as a MsgObject (the way the server carries a customer-visible message).
 */
package com.garderen.util;

public class CustomerMsg {
    public static MsgObject getMsgObject(String message) {
        return new MsgObject(message);
    }
}

/*
 * Stand-in for the content server's client API (com.garderen.util.MsgObject): the host program can't be had here.
 * A server message; the stand-in keeps its text, which reads the same in every locale.
 */
package com.garderen.util;

import java.io.Serializable;
import java.util.Locale;

public class MsgObject implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String text;

    MsgObject(String text) {
        this.text = text;
    }
    public String localize() {
        return text;
    }
    public String localize(Locale locale) {
        return text;
    }
}

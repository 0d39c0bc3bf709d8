/*
 * Stand-in for the content server's client API (com.garderen.config.client.common.ConfigException): the host program can't be had here.
 * A VgnException: the callers catch it as one (e.g. WfBaseLogic finders' ConfigException is caught as VgnException).
 */
package com.garderen.config.client.common;

import com.garderen.util.VgnException;

public class ConfigException extends VgnException {
    public ConfigException(String message) {
        super(message);
    }
    /** The exception this one wraps (its cause), or null. */
    public Throwable getCausedByException() {
        return getCause();
    }
}

package com.garderen.ui.service;

/**
 * The logging context for all rooted loggers.
 */
public class LoggingContext {
    /**
     * The vui.service enterprise context.
     */
    public static final String SERVICE = "vui.service";
}

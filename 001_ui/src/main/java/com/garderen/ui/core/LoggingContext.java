package com.garderen.ui.core;

/**
 * A list of available logging contexts used within the UI
 * Helper class to define certain logging contexts values as to not reach into the
 * different action classes themselves.
 */
public class LoggingContext {
    /**
     * Root of every context below; each constant is this prefix, a dot and a suffix, so
     * AUTHENTICATION is "vui.core.authentication".
     */
    public static final String CORE = "vui.core"; 

    public static final String AUTHENTICATION = CORE+".authentication";
    public static final String AUTHORIZATION = CORE+".authorization";
    public static final String DEBUG = CORE+".debug";
    public static final String FACTORY = CORE+".factory";
    public static final String ACTION = CORE+".action";
    public static final String EDITOR = CORE+".editor";
    public static final String LOGIC = CORE+".logic";
    public static final String REQUEST = CORE+".request";
    public static final String RESPONSE = CORE+".response";
    public static final String TRANSPORT = CORE+".transport";
    public static final String THEME = CORE+".theme";
    public static final String VALIDATION = CORE+".validation";
    public static final String HELP = CORE+".help";
}

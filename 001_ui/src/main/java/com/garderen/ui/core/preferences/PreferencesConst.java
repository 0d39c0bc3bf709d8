package com.garderen.ui.core.preferences;

/**
 * A central location for literal only values used when working with
 * preferences.
 * 
 */
public final class PreferencesConst {

    /** Private constructor forbids instantiation of this class. */
    private PreferencesConst() {}

    /** Delim used between key paths. */
    private static final String DELIM = "/";

    /**
     * User UI preferences go under ui node.
     */
    public static final String UI_NAME = "ui";
    /**
     * Gives "/ui". Every combined key below starts with this.
     */
    public static final String UI_PATH = DELIM + UI_NAME;

    /** The unique id for the page size user preference. */
    public static final String PAGE_SIZE_KEY = "pageSize";
    /**
     * Stored as a string, so callers parse it to a number.
     */
    public static final String PAGE_SIZE_DEF = "20";
    /**
     * Gives "/ui/pageSize".
     */
    public static final String PAGE_SIZE_COMBOKEY = UI_PATH + DELIM + PAGE_SIZE_KEY;

    /** The unique id for the locale user preference. */
    public static final String LOCALE_KEY = "locale";
    public static final String LOCALE_KEY_DEF = "en";
    public static final String LOCALE_COMBOKEY = UI_PATH + DELIM + LOCALE_KEY; 

    /** The unique id for the time zone user preference. */
    public static final String TIME_ZONE_KEY = "timeZone";
    /**
     * Null means there is no default time zone, so readers must handle a missing value.
     */
    public static final String TIME_ZONE_DEF = null;
    public static final String TIME_ZONE_COMBOKEY = UI_PATH + DELIM + TIME_ZONE_KEY;
    
    /** The unique id for the system object setting user preference. */
    public static final String SYSTEM_OBJECT_SETTING_KEY = "systemObjectSetting";
    /**
     * Built the same way as the _COMBOKEY constants, giving "/ui/systemObjectSetting", despite the
     * different suffix.
     */
    public static final String SYSTEM_OBJECT_SETTING_PREF_KEY = UI_PATH + DELIM + SYSTEM_OBJECT_SETTING_KEY;

}

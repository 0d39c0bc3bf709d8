/*
 * Holds the resource bundle base name and the keys for short UI labels, with keys listing all
 * eight.
 */
package com.garderen.ui.core.l10n;

public class UIResource {

    public static final String BASE_NAME = "com.garderen.ui.core.l10n.UIResource";

    // Private constructor forbids instantiation of this class.
    private UIResource() {}

    public static final String OK = "ok";
    public static final String ALL = "all";
    public static final String SELECTED = "selected";
    public static final String CANCEL = "cancel";
    public static final String AVAILABLE = "available";
    public static final String NO = "no";
    public static final String YES = "yes";
    public static final String NOVALUE = "novalue";

    /**
     * Must stay in step with the constants above when a key is added.
     */
    public static final String[] keys = { OK, ALL, SELECTED, CANCEL, AVAILABLE, NO, YES, NOVALUE };

}

package com.garderen.ui.vcm.l10n;

/**
 * ThemeResource class
 */
public class ThemeResource

{
    // Private constructor to prevent object construction.
    private ThemeResource()
    {
    }

    /**
     * Holds the only key declared here; a new key must also be added to this array.
     */
    public static final String BASE_NAME = "com.garderen.ui.vcm.l10n.ThemeResource";

    // Resource keys
    public final static String     CORPORATE_NAME                         = "corporate.name";

    public final static String[]   keys                                   = { CORPORATE_NAME };

}

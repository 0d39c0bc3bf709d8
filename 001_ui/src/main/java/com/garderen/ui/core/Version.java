package com.garderen.ui.core;

import com.garderen.ui.service.context.ContextService;
import com.garderen.ui.util.AbstractVersion;

/**
 * Provides the version information of the core module, read from the core version properties.
 */
public class Version extends AbstractVersion {

    /**
     * Passed to AbstractVersion together with CORE_PROPERTY, the key that holds the core version.
     */
    protected static final String VERSION_PROPERTIES = "/properties/core-version.properties";

    /**
     * Name of the core version property
     */
    protected static final String CORE_PROPERTY = "core";

    /**
     * An initializer for the class that must be called by the context
     */
    public static void initialize(ContextService context) {
        // Replaces any earlier instance. Until this runs, getVersion returns null.
        version = new Version(context);
    }

    private static Version version = null;
    public static Version getVersion() {
        return version;
    }

    private Version() {
        super(null,null,null);
    }

    private Version(ContextService context) {
        super(context,VERSION_PROPERTIES,CORE_PROPERTY);
    }
}

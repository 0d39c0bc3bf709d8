/*
 * Keeps one shared Version for the vcm UI: initialize builds it from a ContextService with this
 * module's properties path and key, and getVersion returns null until initialize runs; calling
 * initialize again replaces it.
 */
package com.garderen.ui.vcm;

import com.garderen.ui.service.context.ContextService;
import com.garderen.ui.util.AbstractVersion;

/**
 * Cms version
 *
 */
public class Version extends AbstractVersion {
	protected static final String VERSION_PROPERTIES = "/properties/vcm-ui-version.properties";
	protected static final String VCM_PROPERTY = "vcm-ui";
	private static Version version = null;

	public static void initialize(ContextService context) {
		version = new Version(context);
	}

	public static Version getVersion() {
		return version;
	}

	private Version() {
		super(null, null, null);
	}

	private Version(ContextService context) {
		super(context, VERSION_PROPERTIES, VCM_PROPERTY);
	}
}

package com.garderen.ui.core.help;

import java.util.Locale;

/**
 * Builds online help URLs for a product. Builders are configured per product in the UI xml and
 * returned by {@link com.garderen.ui.core.global.GlobalFactory#getURLBuilder(String)}.
 */
public interface URLBuilder {

    /**
     * Builds the help URL.
     *
     * @param product The product the help is for
     * @param version The product version, may be null
     * @param locale The locale of the help pages
     * @param context The help context (topic) within the product, may be null
     * @return The help URL
     */
    String build(String product, String version, Locale locale, String context);
}

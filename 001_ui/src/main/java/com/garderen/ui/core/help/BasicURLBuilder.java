package com.garderen.ui.core.help;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * Builds a help URL by filling a pattern set in the UI xml, for example
 * <code>pattern="http://help.example.com/{product}/{version}/{locale}/{context}.html"</code>.
 * Each placeholder is replaced by the URL-encoded value; a missing value gives an empty string.
 */
public class BasicURLBuilder implements URLBuilder {

    protected String pattern = "";

    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    public String build(String product, String version, Locale locale, String context) {
        return this.pattern.replace("{product}", encode(product))
                .replace("{version}", encode(version))
                .replace("{locale}", encode(null == locale ? null : locale.toString()))
                .replace("{context}", encode(context));
    }

    protected String encode(String value) {
        return null == value ? "" : URLEncoder.encode(value, StandardCharsets.UTF_8);
    }
}

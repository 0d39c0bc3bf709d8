/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.LanguageFilter): a search
 * filter on the locale of the content (the host program can't be had here).
 */
package com.garderen.as.client.common;

import java.util.LinkedHashSet;
import java.util.Set;

import com.garderen.as.client.common.ref.AsLocaleRef;

public class LanguageFilter {

    final Set<String> locales = new LinkedHashSet<String>();
    boolean noLocale;

    public LanguageFilter() {
    }

    /** Content in any of the locales; returns this filter. */
    public LanguageFilter equalsAny(AsLocaleRef[] p0) {
        if (p0 != null) {
            for (AsLocaleRef locale : p0) {
                locales.addAll(WhereTerm.idsOf(locale));
            }
        }
        return this;
    }

    /** Content without a locale; returns this filter. */
    public LanguageFilter equalsNoLocale() {
        noLocale = true;
        return this;
    }

    @SuppressWarnings("unchecked")
    boolean accepts(Object candidate) {
        Set<String> have = (Set<String>) WhereTerm.read(candidate, WhereTerm.LOCALE);
        return (noLocale && have.isEmpty()) || WhereTerm.intersects(have, locales);
    }
}

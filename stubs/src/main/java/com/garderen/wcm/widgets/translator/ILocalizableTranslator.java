/*
 * Stand-in for the content server's client API (com.garderen.wcm.widgets.translator.ILocalizableTranslator): the host program can't be had here.
 * A translator that is told the locale of the request.
 */
package com.garderen.wcm.widgets.translator;

import java.util.Locale;

public interface ILocalizableTranslator {
    void setLocale(Locale locale);
}

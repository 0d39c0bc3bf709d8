package com.garderen.ui.util;

import com.garderen.ui.core.preferences.PreferencesConst;
import com.garderen.ui.core.request.Context;
import com.garderen.ui.service.Service;

import java.util.Locale;
import java.util.prefs.Preferences;

import org.springframework.util.StringUtils;

/**
 * Locale helpers, the twin of {@link TimeZoneUtil}.
 */
public final class LocaleUtil {

    private LocaleUtil() {
        // Do not instantiate
    }

    /**
     * Parses a locale id such as "en", "en_US" or "en-US".
     *
     * @return The locale, or null for a null or empty id
     */
    public static Locale getLocale(String localeString) {
        return StringUtil.isEmpty(localeString) ? null : StringUtils.parseLocale(localeString);
    }

    /**
     * @return The locale of the context's "locale" entry, or null when there is no context or
     *         entry
     */
    public static Locale getLocale(Context ctx) {
        return null == ctx ? null : getLocale(ctx.get(PreferencesConst.LOCALE_KEY));
    }

    /**
     * Reads the user preference "/ui/locale", which may fall back to the system one.
     *
     * @return The locale id, or null when none is stored
     */
    public static String getUserLocaleId(Service service) {
        Preferences userRoot = PreferencesUtil.getUserRoot(service);
        return PreferencesUtil.getPreferenceValue(userRoot, PreferencesConst.LOCALE_COMBOKEY, (String) null);
    }
}

/*
 * Preference bean for translation settings. All the paths share the "/vcm/ui/translation" base,
 * each extended by DELIM and its own key, so the languages path is
 * "/vcm/ui/translation/languages". Only the languages list is read here; the column and
 * column-mode names and the three mode values are public constants for use by other code.
 */
package com.garderen.ui.api.preference;

import com.garderen.ui.core.UIException;

import java.util.List;

public class TranslationPreferences extends AbstractPreferences
{
    public static final String TRANSLATION_PREFERENCE_TYPE = "Translation";
    public static final String TRANSLATION_PREFERENCES_PATH = "/vcm/ui/translation";
    public static final String LANGUAGES_PREFERENCES_KEY = "languages";
    public static final String LANGUAGES_PREFERENCES_PATH = TRANSLATION_PREFERENCES_PATH
            + DELIM + LANGUAGES_PREFERENCES_KEY;
    public static final String TRANSLATIONCOLS_PREFERENCES_KEY = "translationColumns";
    public static final String TRANSLATIONCOLS_PREFERENCES_PATH = TRANSLATION_PREFERENCES_PATH
            + DELIM + TRANSLATIONCOLS_PREFERENCES_KEY;
    public static final String TRANSLATIONCOLMODE_PREFERENCES_KEY = "translationColumnsMode";
    public static final String TRANSLATIONCOLMODE_PREFERENCES_PATH = TRANSLATION_PREFERENCES_PATH
            + DELIM + TRANSLATIONCOLMODE_PREFERENCES_KEY;
    public static final String TRANSLATIONCOLMODE_PREFERENCES_KEY_ALL = "ALL";
    public static final String TRANSLATIONCOLMODE_PREFERENCES_KEY_INCLUDE = "INCLUDE";
    public static final String TRANSLATIONCOLMODE_PREFERENCES_KEY_EXCLUDE = "EXCLUDE";

    @SuppressWarnings("rawtypes")
    public List<?> getLanguages() throws UIException
    {
        // The key is also the last segment of the path, so the list is read from key "languages"
        // inside node "/vcm/ui/translation/languages".
        return getPreferencesByPathAndKey(LANGUAGES_PREFERENCES_PATH,
                LANGUAGES_PREFERENCES_KEY);
    }
}

/*
 * Defines the preference names, default values and full slash-separated paths for the translation
 * settings. Each COMBOKEY joins VCM_PATH, the translation segment and its own key.
 */
package com.garderen.ui.vcm.preferences;

/**
 * Holds static variable used in the VCM Preferences module
 */
public final class VCMPreferencesConst {

  private static final String DELIM = "/";
  public static final String VCM_NAME = "vcm";
  /**
   * Evaluates to "/vcm/ui", the root shared by every COMBOKEY below.
   */
  public static final String VCM_PATH = DELIM + VCM_NAME + DELIM + "ui";
  public static final String VCM_TRANSLATION = "translation";

  // Languages preferences
  public static final String LANGUAGES_KEY = "languages";
  public static final String LANGUAGES_DEF = "";
  /**
   * Resolves to "/vcm/ui/translation/languages"; the two COMBOKEYs below follow the same pattern.
   */
  public static final String LANGUAGES_COMBOKEY = VCM_PATH + DELIM + VCM_TRANSLATION + DELIM + LANGUAGES_KEY;

  // Columns preferences
  public static final String TRANSLATION_COLUMNS_KEY = "translationColumns";
  public static final String TRANSLATION_COLUMNS_DEF = "";
  public static final String TRANSLATION_COLUMNS_COMBOKEY = VCM_PATH + DELIM + VCM_TRANSLATION + DELIM + TRANSLATION_COLUMNS_KEY;

  // Mode preferences
  public static final String TRANSLATION_COLUMNS_MODE_KEY = "translationColumnsMode";
  public static final String TRANSLATION_COLUMNS_MODE_DEF = "ALL";
  public static final String TRANSLATION_COLUMNS_MODE_COMBOKEY = VCM_PATH + DELIM + VCM_TRANSLATION + DELIM + TRANSLATION_COLUMNS_MODE_KEY;

  /**
   * The private constructor stops the class from being instantiated; it only holds constants.
   */
  private VCMPreferencesConst() {
  }
}

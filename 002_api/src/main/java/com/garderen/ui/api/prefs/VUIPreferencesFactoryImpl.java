/*
 * Hands out preference roots by delegating both system and user lookups to one shared
 * VgnPreferencesFactory instance.
 */
package com.garderen.ui.api.prefs;

import com.garderen.as.common.prefs.VgnPreferencesFactory;
import com.garderen.ui.core.prefs.VUIPreferencesFactory;
import com.garderen.ui.service.request.RequestService;

import java.util.prefs.Preferences;
import java.util.prefs.PreferencesFactory;

/**
 * Initial factory for VGN UI preferences.
 */
public class VUIPreferencesFactoryImpl implements VUIPreferencesFactory {

  protected static final PreferencesFactory factory = new VgnPreferencesFactory();

  public Preferences systemRoot() {
    return factory.systemRoot();
  }

  public Preferences userRoot(RequestService requestService) {
    // The request service is ignored, so every caller gets the same user root from the shared
    // factory.
    return factory.userRoot();
  }

}

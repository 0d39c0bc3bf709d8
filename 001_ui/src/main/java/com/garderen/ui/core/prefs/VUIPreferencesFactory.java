/*
 * Supplies a system preferences root and a per-user preferences root chosen through a request
 * service.
 */
package com.garderen.ui.core.prefs;

import com.garderen.ui.service.request.RequestService;

import java.util.prefs.Preferences;

public interface VUIPreferencesFactory {

	Preferences systemRoot();

	Preferences userRoot(RequestService service);

}

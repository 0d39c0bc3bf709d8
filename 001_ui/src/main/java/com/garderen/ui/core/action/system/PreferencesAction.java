package com.garderen.ui.core.action.system;

import com.garderen.ui.core.UIException;
import com.garderen.ui.core.action.AbstractAction;
import com.garderen.ui.core.action.Method;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.util.PreferencesUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

/**
 * This class provides the entry point for loading and saving
 * user preferences.
 *
 */
public class PreferencesAction extends AbstractAction {

	/**
	 * Used as the command name to cause the load preferences operation.
	 */
	public static final String LOAD = "load"; //$NON-NLS-1$

	/**
	 * Used as the command name to cause the save preferences operation.
	 */
	public static final String SAVE = "save"; //$NON-NLS-1$

	/**
	 * The response data attribute that holds the preferences
	 * that were loaded or saved.
	 */
	public static final String PREFERENCES = "preferences"; //$NON-NLS-1$

	/**
	 * This method is used to load the
	 * current workspace preferences model.
	 *
	 * @param request The Selectable URL request object associated with
	 * this request.
	 * @param action The Action Form object associated with this request.
	 * In the case of the <code>load</code> method, this object
	 * should not be populated.
	 * @param data The response data map to which the loaded
	 * preference model should be added
	 * @throws UIException Thrown if an exception occurs while
	 * attempting to process this action form request.
	 */
	public void load(Request request, Method action,
			Map<String, Object> data) throws UIException {

		if (log.isDebugEnabled()) {
			log.debug("Handling load preferences request");
		}// if

		// Get the current preference values or the passed-in defaults.
		Map<String, String> attributes = request.getAttributes();
		Preferences root = PreferencesUtil.getUserRoot(request);
		Map<String, String> result = new HashMap<String, String>();

		// Process all preferences based on naming convention.
		for (Map.Entry<String, String> entry : attributes.entrySet()) {
			String comboKey = entry.getKey();
			String value = entry.getValue();
			value = PreferencesUtil.getPreferenceValue(root, comboKey, value);
			result.put(comboKey, value); // Allows for overrides.
		}// for

		// Place preferences model in the return structure
		data.put(PREFERENCES, result);
	}// load()


	/**
	 * This method is used set the
	 * current workspace preferences model.
	 *
	 * @param request The Selectable URL request object associated with
	 * this request.
	 * @param action The Action Form object associated with this request.
	 * In the case of the <code>save</code> method, this object
	 * should not be populated.
	 * @param data The response data map to which the saved
	 * preference model should be added
	 * @throws UIException Thrown if an exception occurs while
	 * attempting to process this action form request.
	 */
	public void save(Request request, Method action,
			Map<String, Object> data) throws UIException {

		if (log.isDebugEnabled()) {
			log.debug("Handling load preferences request");
		}// if

		// Get the current request attributes
		// and let the user see and override.
		Map<String, String> attributes = request.getAttributes();
		Preferences root = PreferencesUtil.getUserRoot(request);
		Map<String, String> result = new HashMap<String, String>();

		// Process all preferences based on naming convention.
		for (Map.Entry<String, String> entry : attributes.entrySet()) {
			String comboKey = entry.getKey();
			String value = entry.getValue();

			try {
				PreferencesUtil.setPreferenceValue(root, comboKey, value);
			} catch (BackingStoreException e) {
				throw uiException(request.getLocale(), "flush.prefs.failure", e);
			}

			result.put(comboKey, value); // Reflect actual changes.
		}// for

		// Place preferences model in the return structure
		data.put(PREFERENCES, result);
	}// save()

}// PreferencesAction

package com.garderen.ui.api.logic;

import com.garderen.ui.core.UIException;

import java.util.Map;

/**
 * Runs long site operations as background tasks. createNewTranslations and synchronizeTranslations
 * return a task id, and getStatusReport takes that id to report status and the messages logged
 * while the task ran. deleteSite returns a map rather than a task id.
 */
public interface BackgroundLogic {

	/**
	 * Retrieves the status report of a background task.
	 * 
	 * @param taskId
	 *            the ID of the task to get the status report for.
	 * @return a map that describes the various status information and the list of
	 *         messages logged during the execution of the background task.
	 * @throws UIException
	 */
	public Map<String, Object> getStatusReport(String taskId) throws UIException;

	/**
	 * Creates new translations for a site in a background task.
	 * 
	 * @param siteId
	 *            the ID of the site
	 * @param translationLocale
	 *            the translation locale
	 * @param overwriteTranslation
	 *            whether existing translations are overwritten
	 * @return the id of the generated background task
	 * @throws UIException
	 */
	public String createNewTranslations(String siteId, String translationLocale, boolean overwriteTranslation)
			throws UIException;

	/**
	 * Synchronizes translated content in one locale in a background task.
	 * 
	 * @param localizablesiteId
	 *            the ID of the site
	 * @param translationLocale
	 *            the translation locale
	 * @param matchTranslationNames
	 * @param applyToChildren
	 * @param useObjectLockedStatus
	 * @param status
	 * @return the id of the generated background task
	 * @throws UIException
	 */
	public String synchronizeTranslations(String localizablesiteId, String translationLocale, boolean matchTranslationNames,
			boolean applyToChildren, boolean useObjectLockedStatus, String status) throws UIException;

	/**
	 * Delete site
	 * 
	 * @param siteId
	 *            site managed object identifier
	 * @param forceDelete
	 *            true to force delete, false otherwise
	 * @throws UIException
	 */

	public Map<String, Object> deleteSite(String siteId, boolean forceDelete) throws UIException;

}

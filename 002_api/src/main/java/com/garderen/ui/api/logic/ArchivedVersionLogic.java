package com.garderen.ui.api.logic;

import com.garderen.ui.core.UIException;
import com.garderen.ui.core.request.Request;

import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * An interface for the archived version API
 * 
 * 
 */
public interface ArchivedVersionLogic {

	/**
	 * Lists information for all archived versions of the given content.
	 * 
	 * @param contentId
	 *            content management id of the content
	 * @param contenttypeId
	 *            the content type id
	 */
	public List<Map<String, Object>> list(String contentId, String contenttypeId) throws UIException;

	/**
	 * Fetch archived content of a given version.
	 * 
	 * @param contentId
	 *            (mandatory) content management id of archived content
	 * 
	 * @param versionId
	 *            (mandatory) version id of the archived content
	 * 
	 * @param attributes
	 *            (optional) attributes to display
	 * 
	 * @throws UIException
	 */
	public Map<String, Object> getarchiveversion(String contentId, String versionId, String[] attributes)
			throws UIException;

	/**
	 * Check whether the content with specified version id could be compared to
	 * another or not.
	 * 
	 * @param contentId
	 *            (mandatory) content management id of archived content
	 * 
	 * @param defaultVersionId
	 *            version id of the archived content
	 * 
	 * @param compareVersionId
	 *            version id to compare with
	 * 
	 * @param siteId
	 *            the site id
	 * 
	 * @param channelId
	 *            the channel id
	 * 
	 * @throws UIException
	 */

	public Map<String, Object> iscomparesupported(String contentId, String defaultVersionId, String compareVersionId,
			String siteId, String channelId) throws UIException;

	/**
	 * Retrieve the list of all archive instances.
	 * 
	 * @throws UIException
	 */
	public List<Map<String, Object>> getallarchiveinstances() throws UIException;

	/**
	 * get list diff for the archived version id to be compared
	 * 
	 * @param contentId
	 *            (mandatory) content management id of archived content
	 * @param versionId
	 *            (mandatory) version id of the archived content
	 * @param compareToVersionId
	 *            (optional) version id to compare to
	 * @param siteId
	 *            the site id
	 * @param channelId
	 *            the channel id
	 * @param locale
	 *            the locale
	 * @throws UIException
	 */
	public Map<String, Object> getdiffdata(String contentId, String versionId, String compareToVersionId,
			String siteId, String channelId, Locale locale) throws UIException;

	/**
	 * Performs action on the archived version.
	 * 
	 * @param contentId
	 *            (mandatory) content management id of archived content
	 * 
	 * @param versionId
	 *            (mandatory) version id of the archived content
	 * 
	 * @param siteId
	 *            (optional) site id on which archive is to be checked in
	 * 
	 * @param channelId
	 *            (optional) channel id to be associated with the archive
	 * 
	 * @param checkinType
	 *            the check-in type
	 * 
	 * @param req
	 *            request
	 * 
	 * @throws UIException
	 */
	public void processarchiverequest(String contentId, String versionId, String siteId, String channelId,
			String checkinType, Request req) throws UIException;

	/**
	 * Gets internal archive item formats.
	 * 
	 * @param contentId
	 *            (mandatory) content management id of archived content
	 * 
	 * @param versionId
	 *            (mandatory) version id of the archived content
	 * 
	 * @param siteId
	 *            (optional) site id of the archive
	 * 
	 * @param channelId
	 *            (optional) channel id to be associated with the archive
	 * 
	 * @throws UIException
	 */
	public Map<String, Object> listarchiveitemformats(String contentId, String versionId, String siteId,
			String channelId) throws UIException;
	
	/**
	 * Gets internal archive item format associated with the provided content.
	 * @param contentId
	 * 				the content id
	 * @param versionId
	 * 				archive version id
	 * @param siteId
	 * 				the site id
	 * @return 
	 * 				mime type 
	 * @throws UIException
	 * 
	 */
	public Map<String, Object> getmimetype(String contentId, String versionId, String siteId) throws UIException;
}

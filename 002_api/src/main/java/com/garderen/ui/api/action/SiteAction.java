package com.garderen.ui.api.action;

import com.garderen.as.config.ConfigUtil;
import com.garderen.config.client.common.ConfigException;
import com.garderen.ui.api.PagingData;
import com.garderen.ui.api.QueryData;
import com.garderen.ui.api.logic.ChannelLogic;
import com.garderen.ui.api.logic.ContentTypeLogic;
import com.garderen.ui.api.logic.SiteLogic;
import com.garderen.ui.api.preference.PreferencesFactory;
import com.garderen.ui.api.preference.WorkspacePreferences;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.action.Method;
import com.garderen.ui.core.logic.LogicFactory;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.util.RequestUtil;
import com.garderen.ui.util.StringUtil;
import com.garderen.util.GUID;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Site related actions.
 */
public class SiteAction extends AbstractVcmAction {
	/**
	 * The request attribute holding the content type id filter.
	 */
	public static final String FILTER_CTD_ID = "contenttypeid";

	/** Whether or not to include file and channel content type. */
	public static final String INCLUDE_FILE_AND_CHANNEL_ATTRIBUTE = "includefileandchannel";

	/**
	 * Matches the name of the getassociationsinfo handler method.
	 */
	public static final String GET_ASSOCS_INFO_ACTION = "getassociationsinfo";

	/**
	 * The action key.
	 */
	public static final String ACTION_KEY = "site";

	protected String getLoggingContext() {
		return "vcm.api.site";
	}

	@Override
	public boolean isAuthorized(Request request) throws UIException {
		return isAuthorizedObjects(request);
	}

	/**
	 * Create a Site.
	 *
	 * @param request The request.
	 * @param method The method, ignored.
	 * @param data The data.
	 * @throws UIException when there are problems creating the Site.
	 */
	public void create(Request request, Method method, Map<String, Object> data) throws UIException {
		if (log.isDebugEnabled())
		{
			log.debug("Handling site create request");
		}

		SiteLogic logic = getLogic(request);

		String name = request.getAttribute("name");
		String url = request.getAttribute("url");
		String description = request.getAttribute("description");

		// This action always passes null for the two trailing arguments.
		Map<String, Object> site = logic.create(name, url, description, null, null);

		data.put("item", site);
	}

	/**
	 * Load a Site.
	 *
	 * @param request The request.
	 * @param method The method, ignored.
	 * @param data The data.
	 * @throws UIException when there are problems loading the Site.
	 */
	public void load(Request request, Method method, Map<String, Object> data) throws UIException {
		if (log.isDebugEnabled())
		{
			log.debug("Handling site load request");
		}

		String id = request.getAttribute("id");

		// FULL is passed as the fallback load type.
		Map<String, Object> site = getLogic(request)
				.load(id, QueryData.getLoadType(request, QueryData.LoadType.FULL));

		data.put("item", site);
	}

	/**
	 * Load a Site by name.
	 *
	 * @param request The request.
	 * @param method The method, ignored.
	 * @param data The data.
	 * @throws UIException when there are problems loading the Site by name.
	 */
	public void loadbyname(Request request, Method method, Map<String, Object> data) throws UIException {
		if (log.isDebugEnabled())
		{
			log.debug("Handling site loadbyname request");
		}

		// The name is HTML-unescaped before the lookup, so a name sent as "A &amp; B" is looked up
		// as "A & B".
		String name = StringUtil.htmlUnescape(request.getAttribute("name"));

		Map<String, Object> site = getLogic(request)
				.loadByName(name, QueryData.getLoadType(request, QueryData.LoadType.FULL));

		data.put("item", site);
	}

	/**
	 * Load a Site by preview URL.
	 *
	 * @param request The request.
	 * @param method The method, ignored.
	 * @param data The data.
	 * @throws UIException when there are problems loading the Site by preview URL.
	 */
	public void loadbypreviewurl(Request request, Method method, Map<String, Object> data) throws UIException {
		if (log.isDebugEnabled())
		{
			log.debug("Handling site loadbypreviewurl request");
		}

		String url = request.getAttribute("url");

		Map<String, Object> site = getLogic(request)
				.loadByPreviewUrl(url, QueryData.getLoadType(request, QueryData.LoadType.FULL));

		data.put("item", site);
	}

	/**
	 * Update a Site.
	 *
	 * @param request The request.
	 * @param method The method, ignored.
	 * @param data The data.
	 * @throws UIException when there are problems updating the Site.
	 */
	public void update(Request request, Method method, Map<String, Object> data) throws UIException {
		if (log.isDebugEnabled())
		{
			log.debug("Handling site listupdate request");
		}

		String id = request.getAttribute("id");
		String name = request.getAttribute("name");
		String url = request.getAttribute("url");
		String description = request.getAttribute("description");

		Map<String, Object> site = getLogic(request).update(id, name, url, description, null, null);

		data.put("item", site);
	}

	/**
	 * Delete Sites.
	 *
	 * @param request The request.
	 * @param method The method, ignored.
	 * @param data The data.
	 * @throws UIException when there are problems deleting one or more Sites.
	 */
	public void delete(Request request, Method method, Map<String, Object> data) throws UIException {
		if (log.isDebugEnabled())
		{
			log.debug("Handling site delete request");
		}

		// Ids are comma separated. The total is the size of the list the logic returns, not a
		// count of the ids sent.
		String ids = request.getAttribute("ids");

		List<Map<String, Object>> sites = getLogic(request).delete(StringUtil.toArray(ids, ","));

		data.put("items", sites);
		data.put("total", String.valueOf(sites.size()));
	}

	/**
	 * List Sites.
	 *
	 * @param request The request.
	 * @param method The method, ignored.
	 * @param data The data.
	 * @throws UIException when there are problems listing the Sites.
	 */
	public void list(Request request, Method method, Map<String, Object> data) throws UIException {
		if (log.isDebugEnabled())
		{
			log.debug("Handling site list request");
		}

		// The content type filter is passed on as one unsplit string, unlike listexcluded, which
		// splits it into separate ids.
		String ctdId = request.getAttribute(FILTER_CTD_ID);
		QueryData queryData = QueryData.getQueryData(request);
		PagingData pagingData = PagingData.getPagingData(request);

		List<Map<String, Object>> sites = getLogic(request).list(ctdId, queryData, pagingData);

		pagingData.prepareData(sites, data);
	}

	/**
	 * List Sites with an excluded content type association.
	 *
	 * @param request The request.
	 * @param method The method, ignored.
	 * @param data The data.
	 * @throws UIException when there are problems listing the Sites.
	 */
	public void listexcluded(Request request, Method method, Map<String, Object> data) throws UIException {
		if (log.isDebugEnabled())
		{
			log.debug("Handling site list request");
		}

		String ctdId = request.getAttribute(FILTER_CTD_ID);
		QueryData queryData = QueryData.getQueryData(request);
		PagingData pagingData = PagingData.getPagingData(request);

		// Content type ids arrive comma separated and are not trimmed; a missing attribute gives
		// no ids. Each id is sorted by suffix: one ending in PROJ goes to the project list, one
		// ending in RCRD or ____ goes to the content type list, and any other id is dropped.
		// Repeats are skipped and first-seen order is kept, so "X_PROJ,Y_RCRD,Y_RCRD,Z" gives
		// projects [X_PROJ] and content types [Y_RCRD].
		String[] idArray = ctdId == null ? new String[0] : ctdId.split(",");
		List<String> otIds = new ArrayList<String>(); // ot ids
		List<String> prjIds = new ArrayList<String>(); // project ids
		for (String id : idArray) {
			if (id.endsWith("PROJ") && !prjIds.contains(id)) // proj ids end in PROJ
			{
				prjIds.add(id);
			}
			else if ((id.endsWith("RCRD") || id.endsWith("____")) && !otIds.contains(id)) // handle ottids
			{
				otIds.add(id);
			}
		}

		ContentTypeLogic ctLogic = (ContentTypeLogic)LogicFactory.getLogic(ContentTypeLogic.class, request);

		// Each project id is expanded into the content types it holds. These are appended after
		// the directly given ids, and any already present are skipped, so the exclusion list has
		// no duplicates.
		if (prjIds.size() > 0) {
			List<String> prjOtIds = ctLogic.listContentTypesFromProjects(prjIds);

			for (String id : prjOtIds) {
				if (!otIds.contains(id)) // don't duplicate ids
				{
					otIds.add(id);
				}
			}
		}

		// Only the merged content type ids reach the logic; project ids themselves are never
		// passed on.
		List<Map<String, Object>> sites = getLogic(request).listExcluded(otIds, queryData, pagingData);

		pagingData.prepareData(sites, data);
	}

	/**
	 * List Sites that are used as templates.
	 *
	 * @param request The request.
	 * @param method The method, ignored.
	 * @param data The data.
	 * @throws UIException when there are problems listing the Sites.
	 */
	public void listtemplates(Request request, Method method, Map<String, Object> data) throws UIException {
		if (log.isDebugEnabled())
		{
			log.debug("Handling site template list request");
		}

		QueryData queryData = QueryData.getQueryData(request);
		PagingData pagingData = PagingData.getPagingData(request);

		List<Map<String, Object>> sites = getLogic(request).listTemplates(queryData, pagingData);

		pagingData.prepareData(sites, data);
	}

	/**
	 * Get publishing job statistics for a Site.
	 *
	 * @param request The request.
	 * @param method The method, ignored.
	 * @param data The data.
	 * @throws UIException when there are problems getting the statistics.
	 */
	public void pubstats(Request request, Method method, Map<String, Object> data) throws UIException {
		if (log.isDebugEnabled())
		{
			log.debug("Handling site pub job stat request");
		}

		String id = request.getAttribute("id");
		Map<String, Object> siteAttributeMap = getLogic(request).pubStats(id);

		data.put("item", siteAttributeMap);
	}

	/**
	 * Get publishing job details.
	 *
	 * @param request The request.
	 * @param method The method, ignored.
	 * @param data The data.
	 * @throws UIException when there are problems getting the details.
	 */
	public void pubdetails(Request request, Method method, Map<String, Object> data) throws UIException {
		if (log.isDebugEnabled())
		{
			log.debug("Handling site pub job detail request");
		}

		// Every request attribute is passed to the logic unchanged, together with the paging data.
		Map<String, String> requestParams = request.getAttributes();
		PagingData pagingData = PagingData.getPagingData(request);

		List<Map<String, Object>> items = getLogic(request).publishView(requestParams, pagingData);

		pagingData.prepareData(items, data);
	}

	/**
	 * List recent sites.
	 *
	 * @param request The request.
	 * @param method The method, ignored.
	 * @param data The data.
	 * @throws UIException when there are problems listing the recently used Sites.
	 */
	public void recent(Request request, Method method, Map<String, Object> data) throws UIException {
		// Recent site ids come from the "Workspace" preferences of the request's service, not from
		// request attributes.
		WorkspacePreferences pref = (WorkspacePreferences)PreferencesFactory.getPreferences(request.getService(),
				"Workspace");

		List<Map<String, Object>> sites = getLogic(request).recent(pref.getRecentSites());

		data.put("items", sites);
	}

	/**
	 * Retrieve content types associated to a site.
	 *
	 * @param request The request.
	 * @param method The method, ignored.
	 * @param data The data.
	 * @throws UIException when there are problems getting the associated content types for a site.
	 */
	public void contenttypes(Request request, Method method, Map<String, Object> data)
			throws UIException {
		if (log.isDebugEnabled())
		{
			log.debug("Handling site get content types request");
		}

		String id = request.getAttribute("id");

		// For a channel container, the incoming id is a channel id and is replaced by its site's
		// id before the lookup. The match is case sensitive, and a missing attribute leaves the id
		// unchanged.
		String activeContainerType = request.getAttribute("activeContainerType");
		if ("Channel".equals(activeContainerType)) {
			ChannelLogic channelLogic = (ChannelLogic)LogicFactory.getLogic(ChannelLogic.class, request);
			id = channelLogic.getSiteId(id);
		}

		boolean includeFileAndChannel = RequestUtil.getBooleanAttribute(request,
				INCLUDE_FILE_AND_CHANNEL_ATTRIBUTE, false);

		boolean includeSystemContentTypes = RequestUtil.getBooleanAttribute(request,
				"includeSystemContentTypes", false);

		QueryData qd = null;
		PagingData pd = null;

		// A failure to read query or paging data is logged and not rethrown, so the listing still
		// runs. If the query data fails, both stay null. If only the paging data fails, the query
		// data is still used.
		try {
			qd = QueryData.getQueryData(request);
			pd = PagingData.getPagingData(request);
		} catch (UIException e) {
			log.error("Error getting paging and query data from request", e);
		}

		// qd is null here when reading the query data failed.
		List<Map<String, Object>> contentTypes = getLogic(request).contenttypes(id, includeFileAndChannel, includeSystemContentTypes, qd);

		// Without paging data, the whole list is returned and its size is given as the total, as a
		// string.
		if (pd != null) {
			pd.prepareData(pd.paginateQueryResults(contentTypes), data);
		}
		else {
			data.put("items", contentTypes);
			data.put("total", String.valueOf(contentTypes.size()));
		}
	}

	/**
	 * Launch a create site process.
	 *
	 * @param request The request.
	 * @param method The method, ignored.
	 * @param data The data.
	 * @throws UIException when there are problems launching the create site process.
	 */
	public void launchcreatesiteprocess(Request request, Method method, Map<String, Object> data) throws UIException {
		// The id attribute names the source site, and the new site's name and description come
		// from siteName and siteDescription. The response carries only the executor id of the
		// launched process.
		String sourceSiteId = request.getAttribute("id");
		String targetSiteName = request.getAttribute("siteName");
		String targetSiteDescription = request.getAttribute("siteDescription");

		String executorId = getLogic(request).launchCreateSiteProcess(sourceSiteId, targetSiteName, targetSiteDescription);

		data.put("executorId", executorId);
	}

	/**
	 * List the languages for the site.
	 *
	 * @param request the request
	 * @param method the method
	 * @param data the data
	 * @throws UIException when there are problems listing the languages for the site.
	 */
	public void listlanguages(Request request, Method method, Map<String, Object> data) throws UIException {
		if (log.isDebugEnabled())
		{
			log.debug("Handling site list languages request");
		}

		String id = request.getAttribute("id");

		List<Map<String, Object>> languages = getLogic(request).listLanguages(id);

		data.put("items", languages);
		data.put("total", String.valueOf(languages.size()));
	}


	/**
	 * List the active languages for the site.
	 *
	 * @param request the request
	 * @param method the method
	 * @param data the data
	 * @throws UIException when there are problems listing the active languages for the site.
	 */
	public void listactivelanguages(Request request, Method method, Map<String, Object> data) throws UIException {
		if (log.isDebugEnabled())
		{
			log.debug("Handling site list active languages request");
		}

		String id = request.getAttribute("id");

		List<Map<String, Object>> languages = getLogic(request).listActiveLanguages(id);

		data.put("items", languages);
		data.put("total", String.valueOf(languages.size()));
	}

	/**
	 * List all published CTs for requested stage.
	 *
	 * @param request The request.
	 * @param method The method, ignored.
	 * @param data The data.
	 * @throws UIException when there are problems during the operation.
	 */
	public void listpublishedctsinfoforstage(Request request, Method method, Map<String, Object> data) throws UIException {
		if (log.isDebugEnabled()) {
			log.debug("Handling list published contenttypes info for stage request");
		}

		// The site is read from the siteId attribute, not from id.
		String siteId = getSiteId(request);
		String stageName = request.getAttribute("stageName");

		List<Map<String, Object>> list = getLogic(request).getPublishedCTInfoForStage(siteId, stageName);
		data.put("items", list);
	}

	/**
	 * Collect the publishing tab info of a Site.
	 *
	 * @param request The request.
	 * @param method The method, ignored.
	 * @param data The data.
	 * @throws UIException when there are problems collecting the info.
	 */
	public void getpublishinginfo(Request request, Method method, Map<String, Object> data) throws UIException {
		if (log.isDebugEnabled()) { log.debug("Collecting site publishing tab info"); }

		SiteLogic logic = getLogic(request);
		String id = getSiteId(request);

		// Per-site publishing data is gathered only for a valid GUID. Otherwise the response
		// carries only the stage names.
		if (GUID.isValid(id)) {
			// collect AutoPublisherStates per stage
			data.put("stageAutoPubs", logic.getAutoPublisherSettingsPerStage(id));

			// collect published content types info per stage
			data.put("stagePublishedCts", logic.getPublishedCTInfoPerStage(id));

			// collect deployment workflow definition name
			Map<String, Object> workflowDefData = logic.wfDeploy(id);
			// The deployment workflow name is set only when a definition comes back, so that key
			// may be absent.
			if (workflowDefData != null) {
				data.put("deploymentWorkflowDefinitionName", workflowDefData.get("name"));
			}

			// collect categories for publishing tab info
			data.put("categoriesPublishStatusInfo", logic.getCategoriesPublishStatus(id));
		}

		// Stage names are always present: a configuration failure is logged and yields an empty
		// list instead of an error.
		try {
			data.put("stageNames", Arrays.asList(ConfigUtil.getStageNames(true)));
		}
		catch (ConfigException ex) {
			if (log.isErrorEnabled()) { log.error("Error getting stage names", ex); }

			// no stages
			data.put("stageNames", Collections.emptyList());
		}
	}

	/**
	 * Site Content Type associations (associated but also inherited)
	 * @param request The request.
	 * @param method The method, ignored.
	 * @param data The data.
	 * @throws UIException when there are problems collecting the associations.
	 */
	public void getassociationsinfo(Request request, Method method, Map<String, Object> data) throws UIException {
		if (log.isDebugEnabled()) { log.debug("collecting site associations tab info"); }

		boolean includeSystemContentTypes = RequestUtil.getBooleanAttribute(
				request, "includeSystemContentTypes", false);

		// The returned map is merged into the response at top level, so its keys replace any
		// existing entries with the same name.
		data.putAll(getLogic(request).getContentTypeAssociationsInfo(getSiteId(request), false, includeSystemContentTypes));
	}

	/**
	 * System Site Content Type associations (associated but also inherited)
	 * @param request The request.
	 * @param method The method, ignored.
	 * @param data The data.
	 * @throws UIException when there are problems collecting the associations.
	 */
	public void getallsystemcontenttypeassociations(Request request, Method method, Map<String, Object> data) throws UIException {
		if (log.isDebugEnabled()) { log.debug("collecting the system content types associations info"); }

		data.putAll(getLogic(request).getAllSystemContentTypeAssociations());
	}

	/**
	 * Get the site id from the request.
	 * @param request The request.
	 * @return siteId
	 * @throws UIException when the attribute cannot be read.
	 */
	private String getSiteId(Request request) throws UIException {
		// Site-scoped handlers read "siteId", whereas most actions in this class read "id".
		return request.getAttribute("siteId");
	}

	/**
	 * Get a Site Logic.
	 *
	 * @param request The request.
	 * @return The logic.
	 */
	private SiteLogic getLogic(Request request) {
		// A logic instance is fetched from the factory for the given request on every call.
		return (SiteLogic)LogicFactory.getLogic(SiteLogic.class, request);
	}
}

/*
 * Declares the site operations the UI API offers: listing and loading sites, creating, updating
 * and deleting them, managing their content type associations and auto publishers, and reporting
 * publishing status. Most methods return string-keyed maps, or lists of them, instead of the Site
 * javabean; only the two get overloads and getSiteContentType return typed objects. The string
 * constants are shared map keys, attribute names and preference paths that implementing and
 * calling code can use to read and write those maps. Every method signals failure through
 * UIException, and getSiteContentType can also throw ASException.
 */
package com.garderen.ui.api.logic;

import com.garderen.as.client.common.AutoPublisher;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.javabean.SiteContentType;
import com.garderen.ui.api.PagingData;
import com.garderen.ui.api.QueryData;
import com.garderen.ui.core.UIException;

import java.util.List;
import java.util.Map;

public interface SiteLogic
{
	public static final String SITE_EDITOR_PUBLISHING_ATTR = "site.editor.publishing";

	public static final String SITE_INTERNAL_FOLDER_PATH = "/System/AppSvcs/ObjectTypes/ContentType";

	/**
	 * Preference node under which the two window keys that follow are stored.
	 */
	public static final String SITES_PREFERENCES_PATH = "/vcm/ui/workspace/sites";

	public static final String EXPIRES_SOON_SITES_PREFERENCES_KEY = "expires-soon-window";

	public static final String RECENTLY_CHANGED_SITES_PREFERENCES_KEY = "recently-changed-window";

	public final static String PUB_DETAIL_TYPE_ATTRIBUTE = "pubJobDetailType";

	public final static String PUBLISH_ERRORS = "jobErrors";

	public final static String RECENTLY_PUBLISHED = "recentlyPublished";

	public final static String EXPIRING_SOON = "expiringSoon";

	public final static String SCHEDULED_FOR_PUBLISH = "scheduledForPublish";

	public final static String LAST_MODIFIED = "lastModified";
	
	/**
	 * Plain int of 3 with no unit given in this interface.
	 */
	public final static int DEFAULT_SOON_DEF = 3;
	
	public final static int DEFAULT_RECENTLY_CHANGED_DEF = 3;

	/**
	 * The PUB_ATTR_ keys from here on are attribute names for the auto publisher and publishing
	 * settings exchanged in the maps.
	 */
	public static final String PUB_ATTR_ENLISTER_CLASS = "enlisterClass";

	public static final String PUB_ATTR_ENABLED = "enabled";

	public static final String PUB_ATTR_INTERVAL = "interval";

	public static final String PUB_ATTR_APPROVAL_POLICY = "approvalPolicy";

	public static final String PUB_ATTR_AUTOPRUNE = "autoprune";

	public static final String PUB_ATTR_MAXITEMS = "maxItems";

	public static final String PUB_ATTR_MAXJOBS = "maxJobs";

	public static final String PUB_ATTR_UNPUBLISH_NOTIFY_LIMIT = "unpublishNotifyLimit";

	public static final String PUB_ATTR_FAILED_ITEMS_WARNING = "failedItemsWarning";

	public static final String PUB_ATTR_FAILED_ITEMS_ERROR = "failedItemsError";

	public static final String PUB_ATTR_FAILED_JOBS_WARNING = "failedJobsWarning";

	public static final String PUB_ATTR_FAILED_JOBS_ERROR = "failedJobsError";
	
	public static final String PUB_ATTR_STAGE_AP_SETTINGS = "stageAutoPubs";

	// Published content type settings per stage
	public static final String PUB_ATTR_STAGE_PUBLISHED_CONTENT_TYPE_SETTINGS = "stagePublishedCts";

	/**
	 * The plural key and the singular key that follows are separate names, so a lookup with one
	 * never matches an entry stored under the other.
	 */
	public static final String PUB_ATTR_STAGE_NAMES = "stageNames";

	public static final String PUB_ATTR_STAGE_NAME = "stageName";

	/**
	 * The key is spelled PRESENTATOIN; callers must use this constant rather than retyping the
	 * name.
	 */
	public static final String PRESENTATOIN_ATTR_DATA = "presentationData";

	public static final String PUB_ATTR_DEPLOY_WORKFLOW_DEF_NAME = "deploymentWorkflowDefinitionName";

	public static final String IS_CATEGORIES_PUBLISHED_STATE_STALE = "isCategoriesPublishStateStale";

	public static final String CATEGORIES_LAST_PUBLISHED_DATE = "categoriesLastPublishedDate";

	public static final String CATEGORIES_PUBLISH_STATUS_INFO = "categoriesPublishStatusInfo";

	/**
	 * Both query and paging are passed on each call, so filtering and sorting travel with the page
	 * request instead of being kept as state.
	 */
	public List<Map<String, Object>> list(String typeLabel, QueryData query, PagingData paging) throws UIException;

	/**
	 * Unlike list, this takes a list of exclusion filters in place of a single type label.
	 */
	public List<Map<String, Object>> listExcluded(List<String> excludeFilters, QueryData query, PagingData paging) throws UIException;

	public List<Map<String, Object>> listTemplates(QueryData query, PagingData paging) throws UIException;

	/**
	 * The ids arrive as an untyped list, so implementations decide which element types they
	 * accept.
	 */
	public List<Map<String, Object>> recent(List<?> idarray) throws UIException;

	public List<Map<String, Object>> getSitesById(List<?> idarray, QueryData query) throws UIException;

	/**
	 * The two booleans narrow the content types returned for the site with the given pid.
	 */
	public List<Map<String, Object>> contenttypes(String pid, boolean assoc, boolean publ, QueryData query) throws UIException;

	public SiteContentType getSiteContentType(String ctid) throws ASException, UIException;

	/**
	 * One call applies a single stage name, policy and pair of subscribe and unsubscribe policy
	 * type names to every content type id in the list.
	 */
	public void associateContentTypesToSite(String id, List<String> ctcidarray, String stageName, String policy, String subscribePolicyTypeName,
			String unsubscribePolicyTypeName) throws UIException;

	public Map<String, Object> getContentTypeAssociationsInfo(String id, boolean allAss, boolean all) throws UIException;

	public Map<String, Object> getAutoPublisherSettingsPerStage(String id) throws UIException;

	public List<Map<String, Object>> getPublishedCTInfoPerStage(String id) throws UIException;

	public List<Map<String, Object>> getPublishedCTInfoForStage(String id, String stageName) throws UIException;

	public Map<String, Object> create(String name, String prevurl, String deffolder, Site siteData, List<AutoPublisher> autoPublishers) throws UIException;

	/**
	 * Takes the same arguments as create plus the id of the site to change.
	 */
	public Map<String, Object> update(String id, String name, String prevurl, String deffolder, Site siteData, List<AutoPublisher> autoPublishers)
			throws UIException;

	public Map<String, Object> pubStats(String id) throws UIException;

	/**
	 * Takes an array of ids and returns a list of maps, so a single call can delete several sites.
	 */
	public List<Map<String, Object>> delete(String[] idarray) throws UIException;

	public Map<String, Object> load(String id, QueryData.LoadType ltype) throws UIException;

	public Map<String, Object> loadByName(String name, QueryData.LoadType ltype) throws UIException;

	public Map<String, Object> loadByPreviewUrl(String previewurl, QueryData.LoadType ltype) throws UIException;

	/**
	 * Overload of pubStats that works from an already loaded site map rather than an id.
	 */
	public Map<String, Object> pubStats(Map<String,Object> site) throws UIException;

	public List<Map<String, Object>> publishView(Map<String, String> view, PagingData paging) throws UIException;

	public Map<String, Object> wfDeploy(String id) throws UIException;

	public String launchCreateSiteProcess(String name, String previewUrl, String dbId) throws UIException;

	/**
	 * Unlike load, the two get overloads return the Site javabean itself, found by id or by
	 * SiteRef.
	 */
	public com.garderen.as.client.javabean.Site get(String id) throws UIException;

	public com.garderen.as.client.javabean.Site get(SiteRef ref) throws UIException;

	public String getSiteProjectId() throws UIException;

	public List<Map<String, Object>> listLanguages(String pid) throws UIException;

	public List<Map<String, Object>> listActiveLanguages(String pid) throws UIException;

	public Map<String, Object> getCategoriesPublishStatus(String siteId) throws UIException;

	public Map<String, Object> getAllSystemContentTypeAssociations() throws UIException;

}

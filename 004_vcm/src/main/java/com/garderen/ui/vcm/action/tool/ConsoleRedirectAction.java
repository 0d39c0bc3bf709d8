/*
 * Builds the links that open console screens for workspace objects: task editing, cloning,
 * editing, version comparison, site editing and content creation, plus file download links and a
 * map of downloaded static content. Each public action method reads its inputs from request
 * attributes, joins a fixed base path with query parameters, and stores the result in the template
 * data map. Six of the eight methods store it under item, filedownloadurl under url and
 * downloadstaticcontent under KEY_DATA. Handler name and arguments, where read, travel as
 * spfJSName and spfJSArgs. Unknown content types or folders in content creation are dropped from
 * the link rather than failing the request.
 */
package com.garderen.ui.vcm.action.tool;

import com.garderen.as.config.ConfigUtil;
import com.garderen.config.client.common.ConfigException;
import com.garderen.ui.api.logic.ContentTypeLogic;
import com.garderen.ui.api.logic.DownloadLogic;
import com.garderen.ui.api.logic.FolderLogic;
import com.garderen.ui.api.logic.SiteLogic;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.action.AbstractAction;
import com.garderen.ui.core.action.Method;
import com.garderen.ui.core.logic.LogicFactory;
import com.garderen.ui.core.request.Context;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.util.StringUtil;
import com.garderen.ui.util.URLUtil;
import com.garderen.ui.vcm.LoggingContext;
import com.garderen.ui.vcm.util.ConsoleUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.apache.log4j.Level;

public class ConsoleRedirectAction extends AbstractAction {
	/**
	 * attribute that holds a custom tool url string.
	 */
	protected static final String CUSTOM_URL_ATTRIBUTE = "customUrl";

	/**
	 * attribute that holds selected path string
	 */
	protected static final String SELECTED_PATH_ATTRIBUTE = "selectedPath";

	/**
	 * attribute that holds a title string.
	 */
	protected static final String TITLE_ATTRIBUTE = "title";

	/**
	 * attribute that holds a version id string.
	 */
	protected static final String FIRST_VERSION_ATTRIBUTE = "firstVersion";

	/**
	 * attribute that holds a version id string.
	 */
	protected static final String SECOND_VERSION_ATTRIBUTE = "secondVersion";

	/**
	 * attribute that holds handler name string
	 */
	protected static final String HANDLER_ATTRIBUTE = "handler";

	/**
	 * attribute that holds handler arguments string
	 */
	protected static final String HANDLER_ARGS_ATTRIBUTE = "handlerArgs";

	/**
	 * Workspace context type for sites.
	 */
	private static String SITE_WORKSPACE_CONTEXT_VALUE = "site";

	/**
	 * The key, exposed to the template, for the data being processed.
	 */
	public static final String KEY_DATA = "data";

	/**
	 * The clone base already ends with spfJSArgs=, so cloneurl uses the encoded object type as
	 * that parameter's value before adding spfAId and spfProjId.
	 */
	private static final String CONTENT_ITEM_CLONE_BASEURL = "/AppConsole/secure/cloneContentInstance.do?spfMask=00000&spfJSName=vui.vcm.ui.workspace.classicHandler&spfJSArgs=";
	/**
	 * Ends with ?, and createcontentitemurl appends its built parameter string straight after it.
	 */
	private static final String CONTENT_ITEM_CREATE_BASEURL = "/AppConsole/secure/contentItemInContextCreator.do?";
	private static final String VERSION_COMPARE_BASEURL = "/AppConsole/secure/common/viewer/compareFrame.jsp?";
	/**
	 * Shared by editurl and siteeditorurl; editurl swaps it for the content-instance viewer base
	 * when a content instance is edited from a site.
	 */
	private static final String EDIT_BASEURL = "/AppConsole/secure/cmaViewer.do?";
    private static final String EDIT_CI_FROM_SITE_BASEURL = "/AppConsole/secure/contentInstanceViewer.do?";

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.garderen.ui.core.action.AbstractAction#getLoggingContext()
	 */
	protected String getLoggingContext() {
		return LoggingContext.CONSOLE;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.garderen.ui.core.action.AbstractAction#getResourceBaseName()
	 */
	protected String getResourceBaseName() {
		return "com.garderen.ui.vcm.l10n.WorkspaceResource";
	}

	/**
	 * Form-encodes one query value as UTF-8, so a b&c becomes a+b%26c; a null value is returned as
	 * null.
	 */
	private static String encodeParameter(String value) {
		if (value == null) {
			return null;
		}
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// Every Java platform must support UTF-8, so this branch is not expected to run; it
			// rethrows unchecked so callers need no checked exception.
			throw new IllegalStateException(e);
		}
	}

	public void taskeditorurl(Request request, Method method,
			Map<String, Object> data) throws UIException {
		String objectType = request.getAttribute("objectType");
		// Only workflow tasks are accepted; any other type, including a missing one, is logged at
		// error level and raised through uiException with the request locale.
		if (!"WorkflowTask".equals(objectType)) {
			if (log.isEnabledFor(Level.ERROR)) {
				log.error("Unsupported ObjectType for Task Editor URL request: "
						+ objectType);
			}
			throw uiException(request.getLocale(), "workspace.console.url.error",
					objectType, null);
		}
		String taskId = request.getAttribute("id");
		String customUrl = request.getAttribute(CUSTOM_URL_ATTRIBUTE);
		String handler = request.getAttribute(HANDLER_ATTRIBUTE);
		String handlerArgs = request.getAttribute(HANDLER_ARGS_ATTRIBUTE);
		// A missing or blank custom URL falls back to the global task editor URI from the workflow
		// UI configuration, and a configuration failure is wrapped in the same UI exception.
		if (customUrl == null || "".equalsIgnoreCase(customUrl.trim())) {
			try {
				customUrl = ConfigUtil.getWorkflowUIComponent()
						.getGlobalTaskEditorUri();
			} catch (ConfigException e) {
				throw uiException(request.getLocale(), "workspace.console.url.error",
						objectType, e);
			}
		}
		// The joining character depends on whether the base already has a query:
		// /task/edit.jsp?mode=x gets &, while /task/edit.jsp gets ?.
		int qIndex = customUrl.indexOf('?');
		StringBuilder builder = new StringBuilder(customUrl);
		if (qIndex > -1) {
			builder.append('&');
		} else {
			builder.append('?');
		}
		// The task id, properties-close flag and mask are always added; handler name and arguments
		// follow only when their attributes are present.
		builder.append("spfAId=");
		builder.append(encodeParameter(taskId));
		builder.append("&propertiesClose=true&spfMask=00000");
		if (handler != null) {
			builder.append("&spfJSName=");
			builder.append(encodeParameter(handler));
		}
		if (handlerArgs != null) {
			builder.append("&spfJSArgs=");
			builder.append(encodeParameter(handlerArgs));
		}
		data.put("item", builder.toString());
	}

	public void cloneurl(Request request, Method method,
			Map<String, Object> data) throws UIException {
		String vcmId = request.getAttribute("id");
		String objectType = request.getAttribute("objectType");
		String folderId = request.getAttribute("folderId");
		// Example: objectType Article, id 12 and folderId F1 give the clone base followed by
		// Article&spfAId=12&spfProjId=F1.
		String url = CONTENT_ITEM_CLONE_BASEURL + encodeParameter(objectType) + "&spfAId=" + encodeParameter(vcmId) + "&spfProjId=" + encodeParameter(folderId);
		data.put("item", url );
	}

	public void editurl(Request request, Method method, Map<String, Object> data)
			throws UIException {
        String vcmId = request.getAttribute("id");
        String objectType = request.getAttribute("objectType");
        String handler = request.getAttribute(HANDLER_ATTRIBUTE);
        String handlerArgs = request.getAttribute(HANDLER_ARGS_ATTRIBUTE);
        String asObjectType = request.getAttribute("asObjectType");
        Context ctx = request.getContext();
        String contextRootType = (String) ctx.get("rootType");
		String baseUrl = EDIT_BASEURL;
		// A root type of site in the request context selects site behaviour; editing a content
		// instance from a site also switches to the content-instance viewer base.
		boolean isSiteContext = SITE_WORKSPACE_CONTEXT_VALUE.equals(contextRootType);
        boolean editCIFromSite = "ContentInstance".equals(asObjectType) && isSiteContext;
        if (editCIFromSite) {
           baseUrl = EDIT_CI_FROM_SITE_BASEURL; 
        }
        String url = baseUrl
                + "spfMask=00000" + "&spfAId=" + vcmId;
		// Channels and content instances opened from a site use the site service provider; every
		// other case uses the content repository provider.
		if("Channel".equals(objectType) || editCIFromSite) {
			url = url + "&spfSPId=com.garderen.as.ui.serviceprovider.managedobject.SiteServiceProvider";
		} else {
			url = url + "&spfSPId=com.garderen.as.ui.serviceprovider.managedobject.ContentRepositoryServiceProvider"; 
		}
		// In a site context spfLP starts with /siteProject/rootId. The active container is added
		// only when it differs from the root, and the object id only when it differs from the
		// active container. Example: root R, active R, id X gives /P/R/X, while root R, active A,
		// id A gives /P/R/A.
		if(isSiteContext) {
			SiteLogic siteLogic = (SiteLogic)LogicFactory.getLogic(SiteLogic.class, request);
			String rootIdKey = (String) ctx.get("rootId");
			String activeContainerId = (String) ctx.get("activeContainerId");
			url = url + "&spfLP=/" + siteLogic.getSiteProjectId() + "/" + (String) ctx.get("rootId");
			if(!rootIdKey.equals(activeContainerId)) {
				url = url + "/" + activeContainerId;
			}
			if(!vcmId.equals(activeContainerId)) {
				url = url + "/" + vcmId;
			}
			url = url + "&spfRP=/";
		}
		// Handler name and arguments are appended only when their attributes are present.
		if (handler != null) {
			url = url + "&spfJSName=" + encodeParameter(handler);
		}
		if (handlerArgs != null) {
			url = url + "&spfJSArgs=" + encodeParameter(handlerArgs);
		}
		data.put("item", url);
	}

	public void compareversionsurl(Request request, Method method,
			Map<String, Object> data) throws UIException {
		String vcmId = request.getAttribute("id");
		String firstVersion = request.getAttribute(FIRST_VERSION_ATTRIBUTE);
		String secondVersion = request.getAttribute(SECOND_VERSION_ATTRIBUTE);
		StringBuilder baseUrl = new StringBuilder();
		// spfSOs is added once per version, first version then second, so the compare page gets
		// both version ids under one parameter name.
		URLUtil.addLinkParameter(baseUrl, "vcmId", vcmId);
		URLUtil.addLinkParameter(baseUrl, "spfSOs", firstVersion);
		URLUtil.addLinkParameter(baseUrl, "spfSOs", secondVersion);
		String url = VERSION_COMPARE_BASEURL + baseUrl.toString();
		data.put("item", url);
	}

	/**
	 * Opens a site in the same edit viewer as editurl, with the site id as spfAId and a handler
	 * name but no handler arguments.
	 */
	public void siteeditorurl(Request request, Method method,
			Map<String, Object> data) throws UIException {
		String siteId = request.getAttribute("id");
		String handler = request.getAttribute(HANDLER_ATTRIBUTE);
		StringBuilder baseUrl = new StringBuilder();
		URLUtil.addLinkParameter(baseUrl, "spfAId", siteId);
		URLUtil.addLinkParameter(baseUrl, "spfMask", "00000");
		URLUtil.addLinkParameter(baseUrl, "spfJSName", handler);
		String url = EDIT_BASEURL + baseUrl.toString();
		data.put("item", url);
	}

	public void createcontentitemurl(Request request, Method method,
			Map<String, Object> data) throws UIException {
		String objectType = request.getAttribute("objectType");
		String folderId = request.getAttribute("folderId");
		String siteId = request.getAttribute("siteId");
		String handler = request.getAttribute(HANDLER_ATTRIBUTE);
		String handlerArgs = request.getAttribute(HANDLER_ARGS_ATTRIBUTE);
		
		// Merges the single channelId with the comma-separated channelIds, dropping repeats and
		// keeping first-seen order, and StringTokenizer skips empty tokens. Example: channelId a
		// with channelIds b,a,,c gives a^b^c.
		List<String> channelIdList = new ArrayList<String>();
		String channelId = request.getAttribute("channelId");
		if(!StringUtil.isEmpty(channelId)) {
			channelIdList.add(channelId);
		}
		String channelIds = request.getAttribute("channelIds");
		if(!StringUtil.isEmpty(channelIds)) {
			StringTokenizer st = new StringTokenizer(channelIds, ",", false);
			while (st.hasMoreTokens()) {
				String id = st.nextToken();
				if(!channelIdList.contains(id)) {
					channelIdList.add(id);
				}
			}
		}
		String separator = "";
		StringBuilder builder = new StringBuilder();
		for(String id : channelIdList) {
			builder.append(separator).append(id);
			separator = "^";
		}
		channelIds = builder.toString();

		// Categories are merged the same way into a ^-joined list, so categoryId 7 with
		// categoryIds 7,9 gives 7^9.
		List<String> categoryIdList = new ArrayList<String>();
		String categoryId = request.getAttribute("categoryId");
		if(!StringUtil.isEmpty(categoryId)) {
			categoryIdList.add(categoryId);
		}
		String categoryIds = request.getAttribute("categoryIds");
		if(!StringUtil.isEmpty(categoryIds)) {
			StringTokenizer st = new StringTokenizer(categoryIds, ",", false);
			while (st.hasMoreTokens()) {
				String id = st.nextToken();
				if(!categoryIdList.contains(id)) {
					categoryIdList.add(id);
				}
			}
		}
		separator = "";
		categoryIds = "";
		for(String id : categoryIdList) {
			categoryIds += separator;
			categoryIds += id;
			separator = "^";
		}
		
		StringBuilder baseUrl = new StringBuilder();
		// The object type is sent as spfOT only if ContentTypeLogic finds a type by that name; a
		// lookup failure is swallowed and leaves spfOT out.
		boolean validCTD = false;
		if(null != objectType) {
			try {
				ContentTypeLogic ctLogic = (ContentTypeLogic) LogicFactory
						.getLogic(ContentTypeLogic.class, request);
				validCTD = (null != ctLogic.getByName(objectType));
			} catch (UIException ex){
			}
		}
		if(validCTD) {
			URLUtil.addLinkParameter(baseUrl, "spfOT", objectType);
		}
		
		// Folder ids of exactly 40 characters are checked with FolderLogic.exists, and the literal
		// useCTPath is passed through as is. Any other value, or a failed lookup, leaves out
		// spfProjId.
		boolean validFolder = false;
		if(null != folderId) {
			if(folderId.length() == 40) {
				try {
					FolderLogic fLogic = (FolderLogic) LogicFactory.getLogic (FolderLogic.class, request);
					validFolder = fLogic.exists(folderId);
				} catch(UIException uex) {
				}
			} else if(folderId.equals("useCTPath")) {
				validFolder = true;
			}
		}
		if(validFolder) {
			URLUtil.addLinkParameter(baseUrl, "spfProjId", folderId);
		}
		
		// Empty category or channel lists add no parameter at all.
		if(!StringUtil.isEmpty(categoryIds)) {
			URLUtil.addLinkParameter(baseUrl, "spfTaxId", categoryIds);
		}
		if(!StringUtil.isEmpty(channelIds)) {
			URLUtil.addLinkParameter(baseUrl, "spfChannelId", channelIds);
		}
		// Site id, mask, handler name and handler arguments are passed to addLinkParameter on
		// every call, whatever their values.
		URLUtil.addLinkParameter(baseUrl, "spfSiteId", siteId);
		URLUtil.addLinkParameter(baseUrl, "spfMask", "00000");
		URLUtil.addLinkParameter(baseUrl, "spfJSName", handler);
		URLUtil.addLinkParameter(baseUrl, "spfJSArgs", handlerArgs);
		
		String urlParams = baseUrl.toString();
		String url = CONTENT_ITEM_CREATE_BASEURL + urlParams;
		data.put("item", url);
	}
	
	/**
	 * Unlike the link builders above, this stores its result under url instead of item; the link
	 * comes from ConsoleUtil for the given id and file name.
	 */
	public void filedownloadurl(Request request, Method method,
			Map<String, Object> data) throws UIException {
		String id = request.getAttribute("id");
        String name = request.getAttribute("name");
        String url = ConsoleUtil.getFileDownloadLink(id, name);
        data.put("url", url);
	}

	/**
	 * Splits the comma-separated ids attribute into a list and has DownloadLogic download the
	 * static content for those ids. The resulting string map goes to the template under KEY_DATA.
	 */
	public void downloadstaticcontent(Request request, Method method, Map<String, Object> data) throws UIException {
	    DownloadLogic logic = (DownloadLogic) LogicFactory.getLogic(DownloadLogic.class, request);
	    String ids = request.getAttribute("ids");
	    List<String> cmIdList = StringUtil.toList(ids, ",");
	    Map<String, String> downloadMap = logic.downloadStaticContent(cmIdList);
	    data.put(KEY_DATA, downloadMap);
	}
}

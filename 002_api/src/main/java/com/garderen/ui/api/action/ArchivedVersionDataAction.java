/*
 * Turns archived-version requests into calls on ArchivedVersionLogic. Each public method reads
 * named attributes from the Request, gets a logic instance for that request from LogicFactory,
 * delegates, and writes the result into the shared data map. List handlers pass the returned rows
 * to PagingData.prepareData, which builds the paged response from request parameters.
 * Single-result handlers put one map under the key "item". The two processing handlers write
 * nothing into data and hand the request itself to the logic.
 */
package com.garderen.ui.api.action;

import com.garderen.ui.api.PagingData;
import com.garderen.ui.api.logic.ArchivedVersionLogic;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.action.Method;
import com.garderen.ui.core.logic.LogicFactory;
import com.garderen.ui.core.request.Request;

import java.util.List;
import java.util.Map;

public class ArchivedVersionDataAction extends AbstractVcmAction {

	public static final String ARCHIVEITEM_TEMPLATE = "vcm-archiveitem-view-compare";

	protected String getLoggingContext() {
		return "vcm.api.versiondata";
	}

	/**
	 * Lists the archived versions of the object given by id within one archive instance, then lets
	 * PagingData, built from the same request, fill data from the full list.
	 */
	public void list(Request request, Method method, Map<String, Object> data) throws UIException {
		if (log.isDebugEnabled()) {
			log.debug("Read archived versions.");
		}
		// Neither attribute is checked here, so a missing value reaches the logic as whatever
		// getAttribute returns.
		String id = request.getAttribute("id");
		String archInstanceId = request.getAttribute("archiveInstanceId");
		ArchivedVersionLogic logic = LogicFactory.getLogic(ArchivedVersionLogic.class, request);
		List<Map<String, Object>> items = logic.list(id, archInstanceId);
		PagingData pagingData = PagingData.getPagingData(request);
		pagingData.prepareData(items, data);
	}
	
	/**
	 * Asks the logic whether two versions can be compared for the given archive instance and
	 * format, passing defaultPrimaryRendition along. The logic's answer map is stored under "item"
	 * unchanged.
	 */
	public void iscomparesupported(Request request, Method method, Map<String, Object> data) throws UIException {
		if (log.isDebugEnabled()) {
			log.debug("Checking for comparison support.");
		}
		String firstVersion= request.getAttribute("firstVersion");
		String secondVersion= request.getAttribute("secondVersion");
		String instanceId= request.getAttribute("archiveInstanceId");
		String format= request.getAttribute("archiveItemFormat");
		String defaultPrimaryRendition= request.getAttribute("defaultPrimaryRendition");
		ArchivedVersionLogic logic = LogicFactory.getLogic(ArchivedVersionLogic.class, request);
		Map<String, Object> item = logic.iscomparesupported(firstVersion, secondVersion,instanceId,format,defaultPrimaryRendition);	
		data.put("item", item);
	}
	
	/**
	 * Reads no request attributes; the logic's list of archive instances is paged the same way as
	 * in list.
	 */
	public void getallarchiveinstances(Request request, Method method, Map<String, Object> data) throws UIException {
		if (log.isDebugEnabled()) {
			log.debug("Read arcvhived versions data.");
		}
        ArchivedVersionLogic logic = LogicFactory.getLogic(ArchivedVersionLogic.class, request);
        
		List<Map<String, Object>> items = logic.getallarchiveinstances();
		PagingData pagingData = PagingData.getPagingData(request);
		pagingData.prepareData(items, data);
	}
	
	/**
	 * The logic receives the request as well as the extracted values. Nothing is put into data, so
	 * any output for the caller comes from that call.
	 */
	public void processarchiverequest(Request request, Method method, Map<String, Object> data) throws UIException{
		if (log.isDebugEnabled()) {
			log.debug("process archive request for view or compare.");
		}
		String firstVersionId = request.getAttribute("firstVersion");
		String secondVersionId = request.getAttribute("secondVersion");
		String archiveInstanceId = request.getAttribute("archiveInstanceId");
		String renditionFormat = request.getAttribute("archiveItemFormat");
		String contextPath = (String) request.getAttribute("contextPath");
		ArchivedVersionLogic logic = LogicFactory.getLogic(ArchivedVersionLogic.class, request);
		logic.processarchiverequest(firstVersionId, secondVersionId, archiveInstanceId, renditionFormat, contextPath, request);
	}
	
	/**
	 * Unlike list, the item is identified by archiveItemId rather than id. The logic's map of
	 * renditions for that item is stored under "item".
	 */
	public void listarchiveitemformats(Request request, Method method, Map<String, Object> data) throws UIException{
		if (log.isDebugEnabled()) {
			log.debug("Getting all the rendition names.");
		}
		String id= request.getAttribute("archiveItemId");
		String instanceId= request.getAttribute("archiveInstanceId");
		String format= request.getAttribute("archiveItemFormat");
		String defaultPrimaryRendition= request.getAttribute("defaultPrimaryRendition");
		ArchivedVersionLogic logic = LogicFactory.getLogic(ArchivedVersionLogic.class, request);
		Map<String, Object> renditions  = logic.listarchiveitemformats(id, instanceId, format, defaultPrimaryRendition);
		data.put("item", renditions);
	}

	/**
	 * Reads the same attributes and calls the same logic method, with the same arguments, as
	 * processarchiverequest. The logic therefore cannot tell which of the two handlers invoked it.
	 */
	public void processcustomrendition(Request request, Method method, Map<String, Object> data) throws UIException{
		if (log.isDebugEnabled()) {
			log.debug("Processing the custom rendition request.");
		}
		String firstVersionId = request.getAttribute("firstVersion");
		String secondVersionId = request.getAttribute("secondVersion");
		String archiveInstanceId = request.getAttribute("archiveInstanceId");
		String renditionFormat = request.getAttribute("archiveItemFormat");
		String contextPath = (String) request.getAttribute("contextPath");
		ArchivedVersionLogic logic = LogicFactory.getLogic(ArchivedVersionLogic.class, request);
		logic.processarchiverequest(firstVersionId, secondVersionId, archiveInstanceId, renditionFormat, contextPath, request);
	}
	
	/**
	 * Looks up the MIME type for one archived item in a given format and instance; the result map
	 * goes under "item".
	 */
	public void getmimetype(Request request, Method method, Map<String, Object> data) throws UIException{
		if (log.isDebugEnabled()) {
			log.debug("Processing getmimetype request.");
		}
        
		String archiveItemId = request.getAttribute("archiveItemId");
		String archiveInstanceId = request.getAttribute("archiveInstanceId");
		String archiveItemFormat = request.getAttribute("archiveItemFormat");
		ArchivedVersionLogic logic = LogicFactory.getLogic(ArchivedVersionLogic.class, request);
		Map<String, Object> item = logic.getmimetype(archiveItemId, archiveInstanceId, archiveItemFormat);	
		data.put("item", item);
	}
}

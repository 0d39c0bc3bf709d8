package com.garderen.ui.api.action;

import com.garderen.ui.api.logic.BackgroundLogic;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.action.Method;
import com.garderen.ui.core.logic.LogicFactory;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.util.RequestUtil;
import com.garderen.ui.util.StringUtil;

import java.util.Map;

/**
 * Background action
 * 
 */
public class BackgroundAction extends AbstractVcmAction {

	/**
	 * Name of delete content parameter.
	 */
	public static final String DELETE_CONTENT = "deleteContent";

	@Override
	protected String getLoggingContext() {
		return "vcm.api.background";
	}

	/**
	 * Gets status report for background process
	 * @param request request
	 * @param method method
	 * @param data ajax response data
	 * @throws UIException if exception occur
	 */
	public void getstatusreport(Request request, Method method, Map<String, Object> data) throws UIException {
		// Each background handler returns only what the logic hands back. Long-running operations
		// report an id under "executorId" rather than a finished result.
		BackgroundLogic logic = LogicFactory.getLogic(BackgroundLogic.class, request);
		String id = request.getAttribute("id");
		Map<String, Object> result = logic.getStatusReport(id);
		data.put("reportData", result);
	}

	/**
	 * Creates new translations
	 * @param request request
	 * @param method method
	 * @param data ajax response data
	 * @throws UIException if exception occur
	 */
	public void createnewtranslations(Request request, Method method, Map<String, Object> data) throws UIException {
		BackgroundLogic logic = LogicFactory.getLogic(BackgroundLogic.class, request);
		String ids = request.getAttribute("sourceIds");
		String languageIds = request.getAttribute("language");
		// Any non-empty value turns the workflow on, even "false". A missing or empty attribute
		// turns it off.
		boolean launchTranslationWorkflow = !StringUtil.isEmpty(request.getAttribute("launchTranslationWorkflow"));
		String operationId = logic.createNewTranslations(ids, languageIds, launchTranslationWorkflow);
		data.put("executorId", operationId);
	}

	/**
	 * Synchronizes translation
	 * @param request request
	 * @param method method
	 * @param data ajax response data
	 * @throws UIException if exception occur
	 */
	public void synchronizetranslations(Request request, Method method, Map<String, Object> data) throws UIException {
		BackgroundLogic logic = LogicFactory.getLogic(BackgroundLogic.class, request);
		String sourceId = request.getAttribute("id");
		String targetIds = request.getAttribute("ids");
		String syncAttributes = request.getAttribute("syncAttributes");
		// The three sync flags default to false when the attribute is absent.
		boolean syncChannels = RequestUtil.getBooleanAttribute(request, "syncChannels", false);
		boolean syncCategories = RequestUtil.getBooleanAttribute(request, "syncCategories", false);
		boolean syncScheduledDates = RequestUtil.getBooleanAttribute(request, "syncScheduledDates", false);
		String operationId = logic.synchronizeTranslations(sourceId, targetIds, syncChannels, syncCategories, syncScheduledDates, syncAttributes);
		data.put("executorId", operationId);
	}

	/**
	 * Action handler for deleting site (deleteSite)
	 * 
	 * @param request request
	 * @param method method
	 * @param data ajax response data
	 * @throws UIException if exception occur
	 */
	public void deletesite(Request request, Method method, Map<String, Object> data) throws UIException {
		BackgroundLogic logic = LogicFactory.getLogic(BackgroundLogic.class, request);
		String id = request.getAttribute("id");
		if (log.isDebugEnabled()) {
			log.debug("Handling site delete request for site id " + id);
		}
		String deleteContent = request.getAttribute(DELETE_CONTENT);
		// Boolean.parseBoolean gives true only for "true" in any letter case. Null or any other
		// value deletes the site without its content, which is stricter than the presence test in
		// createnewtranslations.
		Map<String, Object> site = logic.deleteSite(id, Boolean.parseBoolean(deleteContent));
		data.put("item", site);
		// The executor id is copied to the top level under "executorId", where the other
		// background handlers also put their operation id.
		data.put("executorId", site.get("executorId"));
	}

}

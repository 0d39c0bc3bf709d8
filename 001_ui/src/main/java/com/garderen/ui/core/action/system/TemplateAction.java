package com.garderen.ui.core.action.system;

import com.garderen.ui.core.UIException;
import com.garderen.ui.core.action.AbstractAction;
import com.garderen.ui.core.action.Method;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.core.response.template.TemplateResponse;

import java.util.Map;

/**
 * This class provides the main entry point for template
 * based content handling. This is currently a simple action
 * that accepts the response data and sets-up for subsequent
 * template support.
 *
 */
public class TemplateAction extends AbstractAction {

	/**
	 * The request attribute used to select the desired template
	 * based on the contents of the request.
	 */
	public static final String ID_ATTRIBUTE = "id";

	/**
	 * This method prepares the template selected by the
	 * <code>ID_ATTRIBUTE</code> request attribute and copies all
	 * request attributes into the response data.
	 *
	 * @param request The Selectable URL request object associated with
	 * this request.
	 * @param action The Action Form object associated with this request.
	 * @param data The response data map to which the template and
	 * request data should be added.
	 * @throws UIException Thrown if an exception occurs while
	 * attempting to process this action form request.
	 * @see #ID_ATTRIBUTE ID_ATTRIBUTE
	 */
	public void load(Request request, Method action,
			Map<String, Object> data) throws UIException {
		if (log.isDebugEnabled()) {
			log.debug("Handling template request");
		}// if

		 // Set-up for template support.
		TemplateResponse.prepareData(data, request.getAttribute(ID_ATTRIBUTE));

		// Just add all of the request attributes to the response map
		// for runtime variable access in the JSP.
		data.putAll(request.getAttributes());

	}// load()
}// TemplateAction

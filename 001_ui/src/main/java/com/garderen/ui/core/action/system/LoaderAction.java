package com.garderen.ui.core.action.system;

import com.garderen.ui.core.UIException;
import com.garderen.ui.core.action.AbstractAction;
import com.garderen.ui.core.action.Method;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.core.response.template.TemplateResponse;

import java.util.Map;

/**
 * This class provides the entry point for the loader shell page.
 *
 */
public class LoaderAction extends AbstractAction {

	/**
	 * Identifies the template for the loader page.
	 *
	 */
	public static final String LOADER_TEMPLATE = "vui-loader";

	/**
	 * This method prepares data for the shell template.
	 *
	 * @param request The Selectable URL request object associated with
	 * this request.
	 * @param action The Action Form object associated with this request.
	 * In the case of the <code>shell</code> method, this object
	 * should not be populated.
	 * @param data The response data map to which the shell data
	 * should be added.
	 * @throws UIException Thrown if an exception occurs while
	 * attempting to process this action form request.
	 */
	public void shell(Request request, Method action,
			Map<String, Object> data) throws UIException {

		if (log.isDebugEnabled()) {
			log.debug("Handling shell request");
		}// if

		// Just add all of the request attributes to the response map
		// for runtime variable access in the JSP.
		data.putAll(request.getAttributes());
		TemplateResponse.prepareData(data, LOADER_TEMPLATE);
	}// shell()

}// LoaderAction

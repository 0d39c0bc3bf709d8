package com.garderen.ui.core.action.help;

import com.garderen.ui.core.UIException;
import com.garderen.ui.core.action.AbstractAction;
import com.garderen.ui.core.action.Method;
import com.garderen.ui.core.global.GlobalFactory;
import com.garderen.ui.core.help.URLBuilder;
import com.garderen.ui.core.request.Request;

import java.util.Map;

/**
 * This action builds online help URLs using the
 * {@link URLBuilder} registered for the requested product.
 *
 */
public class HelpAction extends AbstractAction{

	/**
	 * Identifies the request attribute that identifies
	 * which product the action should be taken against.
	 */
	public static final String PRODUCT_ATTRIBUTE = "product";//$NON-NLS-1$

	/**
	 * Identifies the request attribute that identifies
	 * which version of the product the action should be taken against.
	 */
	public static final String VERSION_ATTRIBUTE = "version";//$NON-NLS-1$

	/**
	 * Identifies the request attribute that identifies the
	 * product context the action should be taken against.
	 */
	public static final String CONTEXT_ATTRIBUTE = "context";//$NON-NLS-1$
	
	
	/**
	 * Identifies the response data attribute that will be
	 * set with the online help URL.
	 */
	public static final String URL_ATTRIBUTE = "url";//$NON-NLS-1$

	/**
	 * This method enacts the process of fetching a URL for conducting
	 * online help operations.
	 *
	 * @param request The Selectable URL request object associated with
	 * this request.
	 * @param action The Action Form object associated with this request.
	 * In the case of the <code>url</code> method, this object will
	 * not be populated.
	 * @param data The response data map to which the help URL
	 * should be added.
	 * @throws UIException Thrown if an exception occurs while attempting
	 * to process this action form request.
	 */
	public void url(Request request, Method action, Map<String, Object> data) throws UIException {
		// Validate that we have our attributes.
		String url = ""; //$NON-NLS-1$
		String product = request.getAttribute(PRODUCT_ATTRIBUTE);
		String version = request.getAttribute(VERSION_ATTRIBUTE);
		String context = request.getAttribute(CONTEXT_ATTRIBUTE);

		URLBuilder builder = GlobalFactory.getURLBuilder(product);
		if (null != builder) {
			url = builder.build(product, version, request.getLocale(), context);
		} // if

		// Set the result.
		data.put(URL_ATTRIBUTE, url);
	}// url()
}// HelpAction

package com.garderen.ui.core.action.editor;

import com.garderen.ui.core.UIException;
import com.garderen.ui.core.action.AbstractAction;
import com.garderen.ui.core.action.Method;
import com.garderen.ui.core.editor.Editor;
import com.garderen.ui.core.editor.EditorFactory;
import com.garderen.ui.core.editor.Resolver;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.core.response.Response;
import com.garderen.ui.core.response.ResponseFactory;
import com.garderen.ui.core.response.system.ErrorResponse;
import com.garderen.ui.core.response.template.TemplateResponse;
import com.garderen.ui.util.CollectionsUtil;
import com.garderen.ui.util.IdUtil;
import com.garderen.ui.util.ResourceUtil;
import com.garderen.ui.util.StringUtil;

import java.util.Map;

import org.apache.log4j.Level;

/**
 * This action defines shared (ie, not editor-specific)
 * functionality as well as helper methods for accessing editor lifecycle
 * related calls (ie, editor templates).
 * 
 */
public class EditorAction extends AbstractAction {

	/**
	 * The base editor template identifier.
	 */
	public static final String BASE_TEMPLATE = "vui-editor"; //$NON-NLS-1$

	/**
	 * Identifies the template used to support
	 * the side-by-side ("switchboard") view for editors.
	 */
	public static final String EDITOR_SIDEBYSIDE_TEMPLATE = "vui-editor-sidebyside"; //$NON-NLS-1$

	/**
	 * Identifies the template used to support
	 * the editor shell view, which is quite lean.
	 */
	public static final String EDITOR_SHELL_TEMPLATE = "vui-editor-shell"; //$NON-NLS-1$

	/**
	 * The key used to identify a boolean data attribute for the presence
	 * of an error (such as a permission or validation error).
	 */
	private static final String ERROR_RESPONSE_ATTRIBUTE = "vui-editor-error-response"; //$NON-NLS-1$

	/* (non-Javadoc)
	 * @see com.garderen.ui.core.action.AbstractAction#getLoggingContext()
	 */
	@Override
	protected String getLoggingContext() {
		return "vui.core.editor"; //$NON-NLS-1$
	}// getLoggingContext()

	/**
	 * Preps the response data for the editor load/create operation.
	 * 
	 * @param request The Selectable URL request object associated with
	 * this request.
	 * @param action The Action Form object associated with this request.
	 * In the case of the <code>load</code> method, this object may or may not
	 * be populated based on user editing actions.
	 * @param data The response data map to which data should be added.
	 * This data will be used as runtime variables for the editor JSP page.
	 * @throws UIException Thrown if an exception occurs while attempting
	 * to process this action form request.
	 */
	public void load(Request request, Method action, Map<String, Object> data) throws UIException {
		String type = request.getAttribute(".vui.editor.type"); //$NON-NLS-1$
		String id = getEditorId(request);

		if (log.isDebugEnabled()) {
			log.debug("Handling load request for type: " + type + " id: " + id); //$NON-NLS-1$ //$NON-NLS-2$
		} // if

		// Validate:
		// 1) Fetch the editor to be used.
		// 2) Check for authorization.
		// 3) Check for valid request.
		// 4) Sanitize the request.
		// 5) Load the editor.
		Resolver resolver = EditorFactory.getResolver();
		Editor editor = resolver.resolveEditor(request, data);
		if (!editor.isLoadAuthorized(request)) {
			createUnauthorizedResponse(request, data);
			return;
		} // if
		if (!editor.isLoadValid(request)) {
			createInvalidResponse(request, data);
			return;
		} // if

		editor.sanitizeLoad(request);
		boolean readOnly = !editor.isSaveAuthorized(request);
		editor.load(id, request, action, data, readOnly);

		// Set-up the template support.
		TemplateResponse.prepareData(data, BASE_TEMPLATE);
	}// load()

	/**
	 * Preps the response data for the editor save operation.
	 * 
	 * @param request The Selectable URL request object associated with
	 * this request.
	 * @param action The Action Form object associated with this request.
	 * In the case of the <code>save</code> method, this object should
	 * have been completely populated based on user editing actions.
	 * @param data The response data map to which data should be added.
	 * The presence of an exception element should indicate whether
	 * the save operation completed successfully.
	 * @throws UIException Thrown if an exception occurs while attempting
	 * to process this action form request.
	 */
	public void save(Request request, Method action, Map<String, Object> data) throws UIException {
		String type = request.getAttribute(".vui.editor.type"); //$NON-NLS-1$
		String id = getEditorId(request);

		if (log.isDebugEnabled()) {
			log.debug("Handling save request for type: " + type + " id: " + id); //$NON-NLS-1$ //$NON-NLS-2$
		} // if

		// Validate:
		// 1) Fetch the editor to be used.
		// 2) Check for authorization.
		// 3) Check for valid request.
		// 4) Sanitize the request.
		// 5) Save the editor.
		Resolver resolver = EditorFactory.getResolver();
		Editor editor = resolver.resolveEditor(request, data);
		if (!editor.isSaveAuthorized(request)) {
			createUnauthorizedResponse(request, data);
			return;
		} // if
		if (!editor.isSaveValid(request)) {
			createInvalidResponse(request, data);
			return;
		} // if

		editor.sanitizeSave(request);
		editor.save(id, request, action, data);
	}// save()

	/**
	 * This method simply adds all reponse data to the input request data
	 * and initializes for the template.
	 * 
	 * @param request The Selectable URL request object associated with
	 * this request.
	 * @param action The Action Form object associated with this request.
	 * Not used by this method.
	 * @param data The response data map to which data should be added.
	 * This data will be used as runtime variables for the editor shell.
	 * @throws UIException Thrown if an exception occurs while attempting
	 * to process this action form request.
	 */
	public void shell(Request request, Method action, Map<String, Object> data) throws UIException {
		if (log.isDebugEnabled()) {
			log.debug("Handling shell request"); //$NON-NLS-1$
		} // if

		data.putAll(request.getAttributes());
		TemplateResponse.prepareData(data, EDITOR_SHELL_TEMPLATE);
	}// shell()

	/**
	 * This method simply adds all reponse data to the input request data
	 * and initializes for the template.
	 * 
	 * @param request The Selectable URL request object associated with
	 * this request.
	 * @param action The Action Form object associated with this request.
	 * Not used by this method.
	 * @param data The response data map to which data should be added.
	 * This data will be used as runtime variables for the side-by-side view.
	 * @throws UIException Thrown if an exception occurs while attempting
	 * to process this action form request.
	 */
	public void sidebyside(Request request, Method action, Map<String, Object> data) throws UIException {
		if (log.isDebugEnabled()) {
			log.debug("Handling side by side request"); //$NON-NLS-1$
		} // if

		data.putAll(request.getAttributes());
		TemplateResponse.prepareData(data, EDITOR_SIDEBYSIDE_TEMPLATE);
	}// sidebyside()

	/**
	 * Fetches and standardizes the editor object identity value.
	 * 
	 * @param request The Selectable URL request object associated with
	 * this request.
	 * @return Returns the editor object identity value,
	 * standardized to be empty for the "new" case.
	 * @throws UIException Thrown if an exception occurs while attempting
	 * to fetch the editor object identity.
	 */
	protected String getEditorId(Request request) throws UIException {
		String id = request.getAttribute(".vui.editor.id"); //$NON-NLS-1$

		// Put set the ID to be empty for the "new" case.
		if (IdUtil.isNewEditorId(id)) {
			id = ""; //$NON-NLS-1$
		} // if

		return id;
	}// getEditorId()

	/**
	 * Helper method that sets-up responses when the
	 * requested operation is unauthorized.
	 * 
	 * @param request The request context.
	 * @param data The data to be updated.
	 */
	protected void createUnauthorizedResponse(Request request, Map<String, Object> data) {
		if (log.isEnabledFor(Level.ERROR)) {
			log.error("Unauthorized attempt: " + request.getMethod()); //$NON-NLS-1$
		} // if

		String message = ResourceUtil.getMessage("com.garderen.ui.core.l10n.FrameworkResource", request.getLocale(),
				"not.authorized");
		ErrorResponse.prepareData(data, StringUtil.htmlUnescape(message));
		data.put(ERROR_RESPONSE_ATTRIBUTE, true);
	}// createUnauthorizedResponse()

	/**
	 * Helper method that sets-up responses when the
	 * requested operation is invalid.
	 * 
	 * @param request The request context.
	 * @param data The data to be updated.
	 */
	protected void createInvalidResponse(Request request, Map<String, Object> data) {
		if (log.isEnabledFor(Level.ERROR)) {
			log.error("Invalid attempt: " + request.getMethod()); //$NON-NLS-1$
		} // if

		String message = ResourceUtil.getMessage("com.garderen.ui.core.l10n.FrameworkResource", request.getLocale(),
				"invalid.request.failure");
		ErrorResponse.prepareData(data, StringUtil.htmlUnescape(message));
		data.put(ERROR_RESPONSE_ATTRIBUTE, true);
	}// createInvalidResponse()

	/**
	 * This method handles the dispatch of this action result to the
	 * desired Response object. This method is responsible for ensuring
	 * that the type of Response object is of the appropriate type
	 * and for configuring the Response object for return.
	 *
	 * @param request The Selectable URL request object associated with
	 * this request.
	 * @param method The method action being requested by the output
	 * page; this is derived from the method action name.
	 * @param data The response data map containing any additional
	 * data returned from the action.
	 * @return Returns the Selectable URL response object.
	 * @throws UIException Thrown if an exception occurs while attempting
	 * to process the response.
	 */
	@Override
	protected Response createResponse(Request request, Method method, Map<String, Object> data) throws UIException {
		// Check for validation error.
		boolean error = CollectionsUtil.getBoolean(data, ERROR_RESPONSE_ATTRIBUTE, false);
		if (error) {
			return ResponseFactory.createResponse("error", request, data); //$NON-NLS-1$
		} // if

		// Ok, run the default action.
		return super.createResponse(request, method, data);
	}// createResponse()

}// EditorAction

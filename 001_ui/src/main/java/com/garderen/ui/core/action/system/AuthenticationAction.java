package com.garderen.ui.core.action.system;

import com.garderen.ui.core.UIException;
import com.garderen.ui.core.action.AbstractAction;
import com.garderen.ui.core.action.Method;
import com.garderen.ui.core.authorization.Authenticator;
import com.garderen.ui.core.authorization.Synchronizer;
import com.garderen.ui.core.global.GlobalFactory;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.core.response.template.TemplateResponse;
import com.garderen.ui.core.theme.Theme;
import com.garderen.ui.core.theme.ThemeFactory;
import com.garderen.ui.core.workspace.WorkspaceFactory;
import com.garderen.ui.service.Service;
import com.garderen.ui.util.RequestUtil;
import com.garderen.ui.util.ResourceUtil;
import com.garderen.ui.util.SanitizerUtil;
import com.garderen.ui.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * This class provides the main entry point for controlling
 * authentication: login, logout and validation of the sync token.
 *
 */
public class AuthenticationAction extends AbstractAction {

	/**
	 * Identifies the template for the login page.
	 */
	public static final String LOGIN_TEMPLATE = "vui-login"; //$NON-NLS-1$

	/**
	 * A Boolean flag used to request that an update
	 * to the page's current theme information should not be processed
	 * during a login attempt (such as from the login screen).
	 */
	public static final String SKIP_THEME_UPDATE_ATTRIBUTE = "skipThemeUpdate"; //$NON-NLS-1$

	/**
	 * Identifies the attribute used  to determine the nature
	 * of the logout request. This allows for logouts to be done under
	 * multiple circumstances, including by user request and for
	 * authorization challenges (such as time-outs).
	 */
	public static final String LOGOUT_TYPE_ATTRIBUTE = "logout.type"; //$NON-NLS-1$

	/**
	 * Identifies a logout type value for an authorization failure
	 * such as a time-out.
	 */
	public static final String AUTHORIZATION_LOGOUT = "authorization"; //$NON-NLS-1$

	/**
	 * The message attribute for API requests that want to convey
	 * to the HTML UI a message to be rendered to the user.
	 */
	public static final String MESSAGE_ATTRIBUTE = "message";

	/**
	 * The message attribute for API requests that want to convey
	 * to the HTML UI a default path to be loaded.
	 */
	public static final String DEFAULT_PATH_ATTRIBUTE = "default.path";

	/**
	 * The attribute holding the path the loader should go to.
	 */
	public static final String LOADER_PATH_ATTRIBUTE = "vui.loader.path"; //$NON-NLS-1$

	/* (non-Javadoc)
	 * @see com.garderen.ui.core.action.AbstractAction#getLoggingContext()
	 */
	@Override
	protected String getLoggingContext() {
		return "vui.core.authentication";
	}// getLoggingContext()

	/**
	 * This method prepares data for the loginscreen template.
	 *
	 * @param request The Selectable URL request object associated with
	 * this request.
	 * @param action The Action Form object associated with this request.
	 * In the case of the <code>loginscreen</code> method, this object
	 * should not be populated.
	 * @param data The response data map to which the loginscreen data
	 * should be added.
	 * @throws UIException Thrown if an exception occurs while
	 * attempting to process this action form request.
	 */
	public void loginscreen(Request request, Method action,
			Map<String, Object> data) throws UIException {
		// Check for logout type so we can set an error message.
		String logoutType = request.getAttribute(LOGOUT_TYPE_ATTRIBUTE);
		if (AUTHORIZATION_LOGOUT.equals(logoutType)) {
			String message = ResourceUtil.getMessage("com.garderen.ui.core.l10n.FrameworkResource", //
					request.getLocale(), "login.status.authorization.logout");
			data.put(AuthenticationAction.MESSAGE_ATTRIBUTE, message);
		}

		// Check if we got a loader path so we set in the view.
		// API clients can dynamically change where to go.
		String path = request.getAttribute(LOADER_PATH_ATTRIBUTE);
		if (null != path) {
			data.put(LOADER_PATH_ATTRIBUTE, SanitizerUtil.sanitize(path, "string"));
		}

		// Prepare data for the template view.
		TemplateResponse.prepareData(data, LOGIN_TEMPLATE);
	}// loginscreen()

	/**
	 * This method enacts the process of performing a login
	 * using the {@link Authenticator} registered in the container-based
	 * registry. If the login is successful, then a security token is
	 * established for use with all requests; otherwise, this method
	 * throws an exception.
	 *
	 * @param request The Selectable URL request object associated with
	 * this request.
	 * @param action The Action Form object associated with this request.
	 * In the case of the <code>login</code> method, -unimplemented
	 * @param data The response data map to which the default path
	 * and theme data are added.
	 * @throws UIException Thrown if an exception occurs while
	 * attempting to process this action form request.
	 */
	public void login(Request request, Method action,
			Map<String, Object> data) throws UIException {
		if (log.isDebugEnabled()) {
			log.debug("Handling login request");
		}// if

		Authenticator auth = GlobalFactory.getAuthenticator();
		if ((null != auth) && auth.login(request, action, data)) {
			if (log.isDebugEnabled()) {
				log.debug("Post-login, creating token before finishing.");
			}

			// Create the sync token for this request.
			Synchronizer synchronizer = GlobalFactory.getSynchronizer();
			synchronizer.createToken(request.getService());

			// Finish creating data for the view.
			String defaultPath = WorkspaceFactory.getDefaultPath(//
					request.getService().getRequest());
			data.put(AuthenticationAction.DEFAULT_PATH_ATTRIBUTE, defaultPath);

			boolean skipThemeUpdate = RequestUtil.getBooleanAttribute(//
					request, SKIP_THEME_UPDATE_ATTRIBUTE, false);
			if (!skipThemeUpdate) {
				updateTheme(request, data);
			} // if

		} else {
			throw uiException(request.getLocale(), //
					"login.status.error", null);

		} // if/else
	}// login()

	/**
	 * This method enacts the process of performing a logout
	 * using the {@link Authenticator} registered in the container-based
	 * registry.
	 *
	 * @param request The Selectable URL request object associated with
	 * this request.
	 * @param action The Action Form object associated with this request.
	 * In the case of the <code>logout</code> method, -unimplemented
	 * @param data Passed to the authenticator.
	 * @throws UIException Thrown if an exception occurs while
	 * attempting to process this action form request.
	 */
	public void logout(Request request, Method action,
			Map<String, Object> data) throws UIException {
		if (log.isDebugEnabled()) {
			log.debug("Handling logout request");
		}// if

		Authenticator auth = GlobalFactory.getAuthenticator();
		if (null != auth) {
			auth.logout(request, action, data);
		}
	}// logout()

	/**
	 * This method enacts the process of updating
	 * the theme information (lists of CSS and JavaScript includes)
	 * needed by the Loader HTML interface.
	 * @param request The request context.
	 * @param data The data to be updated.
	 */
	protected void updateTheme(Request request, Map<String, Object> data) {
		Service service = request.getService();
		Theme theme = ThemeFactory.getTheme(service);
		if (null == theme) {
			return;
		}

		// Set CSS and JS includes.
		List<String> css = theme.getCss(null, service.getContext());
		if (!css.isEmpty()) {
			List<String> urls = new ArrayList<String>(css.size());
			urls.addAll(css);
			data.put("theme.css", urls);
		} // if

		List<String> js = theme.getJavascript(null, service.getContext());
		if (!js.isEmpty()) {
			List<String> urls = new ArrayList<String>(js.size());
			urls.addAll(js);
			data.put("theme.js", urls);
		} // if
	}// updateTheme()

	/**
	 * This method verifies that the sync token is set
	 * for the current user.
	 *
	 * @param request The Selectable URL request object associated with
	 * this request.
	 * @param action The Action Form object associated with this request.
	 * In the case of the <code>validate</code> method, -unimplemented
	 * @param data Currently not used.
	 * @throws UIException Thrown if an exception occurs while
	 * attempting to process this action form request.
	 */
	public void validate(Request request, Method action,
			Map<String, Object> data) throws UIException {
		if (log.isDebugEnabled()) {
			log.debug("Handling validate request");
		}// if

		Synchronizer synchronizer = GlobalFactory.getSynchronizer();
		String token = synchronizer.getToken(request.getService(), true);
		if (StringUtil.isEmpty(token)) {
			if (log.isDebugEnabled()) {
				log.debug("validate(): token not set, user is not authorized!");
			}
			throw uiException(request.getLocale(), //
					"not.authorized", null);
		} // if
	}// validate()

}// AuthenticationAction

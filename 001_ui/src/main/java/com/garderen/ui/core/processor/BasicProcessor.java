/*
 * Runs a batch of requests in order and gathers their non-null results into one MultiResponse,
 * after stamping each request's context with the user's locale and time zone. For each request,
 * the protected process sets the service and any carried-over cache, then sanitizes the request.
 * It rejects a non-strict request in strict mode, looks up and authorizes the action, and runs it.
 * Unless the result is an ErrorResponse, it then refreshes the synchronizer token. The cache a
 * request ends with becomes the next request's cache, so state passes along the batch.
 */
package com.garderen.ui.core.processor;

import com.garderen.logging.context.ContextLogger;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.action.Action;
import com.garderen.ui.core.action.ActionFactory;
import com.garderen.ui.core.authorization.Synchronizer;
import com.garderen.ui.core.global.GlobalFactory;
import com.garderen.ui.core.request.Context;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.core.request.sanitizer.Sanitizer;
import com.garderen.ui.core.response.MultiResponse;
import com.garderen.ui.core.response.Response;
import com.garderen.ui.core.response.ResponseFactory;
import com.garderen.ui.core.response.system.ErrorResponse;
import com.garderen.ui.core.transport.Transport;
import com.garderen.ui.service.Service;
import com.garderen.ui.util.LocaleUtil;
import com.garderen.ui.util.RequestUtil;
import com.garderen.ui.util.ResourceUtil;
import com.garderen.ui.util.StringUtil;
import com.garderen.ui.util.TimeZoneUtil;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Level;

public class BasicProcessor implements Processor {

	protected final ContextLogger				log	= ContextLogger.getLogger(getClass());

	public Response process(ProcessorData data, Service service)
			throws UIException {

		if (log.isDebugEnabled()) {
			log.debug("Handling requests");
		}

		/** Cache shared across the requests, carried over from one request to the next */
		Map<Object, Object> cache = new HashMap<Object, Object>();

		// Locale and time zone are read once per batch and then copied into every request's
		// context.
		String localeId = LocaleUtil.getUserLocaleId(service);
		String timeZone = TimeZoneUtil.getUserTimeZoneId(service);

		MultiResponse responses = new MultiResponse();
		for (Request request : data.getRequests()) {

			/*
			 * To ensure that each individual request has the user locale applied we set the locale on
			 * a per request basis
			 */
			Context ctx = request.getContext();
			ctx.put("locale", localeId);
			ctx.put("timeZone", timeZone);

			// The response container and the processor data both track the current request, so
			// holders of either can tell which request is being handled.
			responses.setRequest(request);
			data.setActiveRequest(request);

			Response response = process(request, data.getTransport(), service,
					cache);
			// No action match yields null, which adds nothing, so the MultiResponse can hold fewer
			// responses than there were requests, or none.
			if (null != response) {
				responses.addResponse(response);
			}

			/* Now we acquire the request cache so that we may reuse it */
			cache = request.getCache();
		}

		return responses;
	}

	public Response process(Request request, Transport transport, Service service)
			throws UIException {

		if (log.isDebugEnabled()) {
			log.debug("Handling request");
		}
		// A null cache leaves in place whatever cache the request already holds.
		return process(request, transport, service, null);
	}

	protected Response process(Request request, Transport transport,
			Service service, Map<Object, Object> cache) throws UIException {

		request.setService(service);

		// The first request of a batch receives the empty map created in the batch method, and
		// later requests receive their predecessor's cache.
		if (null != cache) {
			request.setCache(cache);
		}

		Sanitizer sanitizer = GlobalFactory.getSanitizer();
		sanitizer.sanitize(request);

		// A non-strict request under strict mode gets a localized error response before any action
		// is looked up; nothing is thrown.
		if (RequestUtil.isStrictRequestModeEnabled() && !request.isStrict()) {
			String message = ResourceUtil.getMessage(
					"com.garderen.ui.core.l10n.FrameworkResource",
					request.getLocale(), "invalid.request.failure");
			Map<String, Object> data = new HashMap<String, Object>();
			ErrorResponse.prepareData(data, StringUtil.htmlUnescape(message));
			return ResponseFactory.createResponse("error", request, data);
		}

		Action action = ActionFactory.getAction(request);
		if (null == action) {
			if (log.isEnabledFor(Level.ERROR)) {
				log.error("Unable to find request action: "
						+ request.getActionKey());
			}
			// Null instead of an error response makes the batch method skip this request.
			return null;
		}

		// if the current user isn't authorized to execute the action, give an
		// error message telling them so.
		if (!action.isAuthorized(request)) {
			if (log.isEnabledFor(Level.ERROR)) {
				log.error("Unauthorized attempt to execute an action: "
						+ request.getActionKey());
			}
			// Status 401 is set only when the request carries the login error attribute; other
			// denials leave the transport status alone.
			if ("login.error"
					.equals(request
							.getAttribute("com.garderen.ui.core.authorizaiton.login.error"))) {
				transport.setResponseStatus(401, service);
			}
			String message = ResourceUtil.getMessage(
					"com.garderen.ui.core.l10n.FrameworkResource",
					request.getLocale(), "not.authorized");
			Map<String, Object> data = new HashMap<String, Object>();
			ErrorResponse.prepareData(data, StringUtil.htmlUnescape(message));

			// Subclasses can override handleAuthorizationError to shape the denial; the default
			// builds a plain error response from the prepared data.
			return this.handleAuthorizationError(action, request, data);
		}

		if (log.isDebugEnabled()) {
			log.debug("Running action: " + action);
		}
		Response response = action.handleRequest(request);

		// Unless the action returned an error, update the synchronizer token

		if (!ErrorResponse.class.isInstance(response)) {
			Synchronizer synchronizer = GlobalFactory.getSynchronizer();

			synchronizer.updateToken(service);
		}

		return response;
	}

	public Response handleAuthorizationError(Action action, Request request,
			Map<String, Object> data) {
		return ResponseFactory.createResponse("error", request, data);
	}

}

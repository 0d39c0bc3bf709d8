package com.garderen.ui.util;

import com.garderen.logging.context.ContextLogger;
import com.garderen.ui.service.Service;
import com.garderen.ui.service.context.ContextService;
import com.garderen.ui.service.dispatcher.DispatcherService;
import com.garderen.ui.service.request.RequestService;
import com.garderen.ui.service.response.ResponseService;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Level;

/**
 * Utility that provides common methods for parsing and formatting context
 * information
 * <p>
 * When utilizing context-based methods, many of them are cumbersome because of
 * the path notation.
 * </p>
 */
public final class ContextUtil {
    private static final ContextLogger log = ContextLogger.getLogger(ContextUtil.class);

    /** Easily accessible constant for the forward method */
    public static final int FORWARD = 0;

    /** Easily accessible constant for the include method */
    public static final int INCLUDE = 1;

    /** Easily accessible constant for the redirect method */
    public static final int REDIRECT = 2;

    /** Constant value of the include context path attribute */
    public static final String INCLUDE_CONTEXT_PATH = "javax.servlet.include.context_path";

    /**
     * Private constructor preventing this class from ever being instantiated.
     */
    private ContextUtil() {
        // Very stoically private
    }

    /**
     * Retrieves the full path given a context and a template path
     * 
     * @param context
     *            the context
     * @param template
     *            the JSP path
     * 
     * @return the full template path
     */
    public static String getFullPath(final String context, final String template) {
        String fullPath;

        // A null or empty context returns the template unchanged.
        if ((null != context) && (context.length() > 0)) {
            // The template must be non-empty and non-null here. "/app" with "page.jsp" or
            // "/page.jsp" both give "/app/page.jsp"; a context ending in "/" gives a double slash.
            if ((template.charAt(0)) != '/') {
                fullPath = context + '/' + template;
            } else {
                fullPath = context + template;
            }
        } else {
            fullPath = template;
        }

        return fullPath;
    }

    /**
     * Strips off the context from the current full path
     * 
     * @param context
     *            Current context
     * @param fullPath
     *            The full path to strip the context from
     * @return The stripped path
     */
    public static String stripContext(ContextService context, final String fullPath) {
        // fullPath must be non-null; relative paths are returned as given.
        if (!fullPath.startsWith("/")) {
            return fullPath;
        }

        // For "/app/x/y.jsp" the first segment is "/app" (position 4) and "/x/y.jsp" is returned
        // if a context exists for it. A single segment like "/page.jsp" is returned unchanged.
        final int position = fullPath.indexOf('/', 1);
        if (position < 0) {
            return fullPath;
        }

        final String inPath = fullPath.substring(0, position);
        final ContextService inContext = context.getContext(inPath);
        if (null != inContext) {
            return fullPath.substring(position);
        }
        return fullPath;
    }

    /**
     * Retrieves the context service associated with the provided context and
     * relative path
     * 
     * @param context
     *            The context service to start with
     * @param contextPath
     *            The context path
     * @param relativePath
     *            The relative path
     * @return The context service, the provided context service if one could
     *         not be found
     */
    public static ContextService getContext(ContextService context, final String contextPath,
                final String relativePath) {
        // When no context matches, the error is logged and the starting context is returned, never
        // null.
        final String fullPath = getFullPath(contextPath, relativePath);
        final ContextService calledContext = context.getContext(fullPath);
        if (null == calledContext) {
            if (log.isEnabledFor(Level.ERROR)) {
                log.error("Unable to find context for path: " + fullPath);
            }
        } else {
            context = calledContext;
        }
        return context;
    }

    /**
     * Dispatches the user to a template within a given context via the provided
     * dispatch method
     * 
     * @param service
     *            The service
     * @param context
     *            the context
     * @param path
     *            the JSP path
     * @param method
     *            the dispatch method to use in the dispatch
     */
    public static void dispatch(final Service service, final String context,
                final String path, final int method) {
        // Used for dispatching to the correct mapping
        if (ContextUtil.log.isDebugEnabled()) {
            ContextUtil.log.debug("Preparing dispatch:");
            ContextUtil.log.debug("- context: " + context);
            ContextUtil.log.debug("- path: " + path);
            ContextUtil.log.debug("- method: " + method);
        }
        final RequestService request = service.getRequest();
        final ResponseService response = service.getResponse();
        ContextService servletContext = service.getContext();

        // A forward after commit would throw IllegalStateException, so it is skipped silently.
        // Includes are not checked because they may run after commit.
        if (method == FORWARD) {
            if (response.isCommitted()) {
                if (ContextUtil.log.isDebugEnabled()) {
                    ContextUtil.log.debug("Dispatch forward will NOT happen because response is already committed.");
                }
                return;
            }
        }

        if (method == REDIRECT) {
            final String protocol = request.getScheme();
            final String requestProviderURL = protocol + "://" + request.getServerName() + ':'
                        + request.getServerPort();

            if (ContextUtil.log.isDebugEnabled()) {
                ContextUtil.log.debug("- requestProviderURL = '" + requestProviderURL + "'");
            }

            // Context and path are joined as-is with no slash inserted, unlike getFullPath.
            final String url = response.encodeRedirectURL(requestProviderURL + context + path);
            if (ContextUtil.log.isDebugEnabled()) {
                ContextUtil.log.debug("- redirecting to " + url);
            }

            try {
                response.sendRedirect(url);
            } catch (IOException ioe) {
                if (ContextUtil.log.isEnabledFor(Level.ERROR)) {
                    ContextUtil.log.error("Unable to redirect", ioe);
                }
            }
            if (ContextUtil.log.isDebugEnabled()) {
                ContextUtil.log.debug("Finished dispatch");
            }
            return;
        }

        // The target context is resolved from context plus path, but the dispatcher is then looked
        // up with path alone, relative to that context.
        servletContext = ContextUtil.getContext(servletContext, context, path);
        final DispatcherService module = servletContext.getRequestDispatcher(path);

        if (null == module) {
            if (ContextUtil.log.isDebugEnabled()) {
                ContextUtil.log.debug("Unable to find dispatcher for path: " + path);
            }
            return;
        }
        try {
            // Any method other than FORWARD or REDIRECT, including unknown values, performs an
            // include.
            if (method == ContextUtil.FORWARD) {
                module.forward(request, response);
            } else {
                module.include(request, response);
            }
            if (ContextUtil.log.isDebugEnabled()) {
                ContextUtil.log.debug("Finished dispatch");
            }
        } catch (final ServletException se) {
            if (ContextUtil.log.isEnabledFor(Level.ERROR)) {
                ContextUtil.log.error("Unable to dispatch", se);
            }
        } catch (final IOException ioe) {
            if (ContextUtil.log.isEnabledFor(Level.ERROR)) {
                ContextUtil.log.error("Unable to dispatch", ioe);
            }
        }
    }

    /**
     * Retrieves the context path as part of a request. This call will
     * accommodate for context-based includes.
     * 
     * @param request
     *            The request to retrieve the context path from
     * @return The context path, null if one could not be found
     */
    public static String getContextPath(HttpServletRequest request) {
        // During an include the container sets this attribute to the included resource's context
        // path, which takes precedence over the request's own.
        String context = (String) request.getAttribute(INCLUDE_CONTEXT_PATH);

        if (null == context) {
            context = request.getContextPath();
        }

        return context;
    }
}

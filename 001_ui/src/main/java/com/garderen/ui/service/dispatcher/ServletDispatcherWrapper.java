/*
 * Adapts a RequestDispatcher held as the wrapped object to DispatcherService. Before delegating
 * include or forward, it unwraps the request and response wrappers passed in to the raw servlet
 * objects. Those wrappers must already hold a ServletRequest and a ServletResponse, or the casts
 * throw ClassCastException.
 */
package com.garderen.ui.service.dispatcher;

import com.garderen.ui.service.AbstractWrapper;
import com.garderen.ui.service.request.RequestService;
import com.garderen.ui.service.response.ResponseService;

import java.io.IOException;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

/**
 * A wrapper for a {@link javax.servlet.RequestDispatcher} instance.
 */
public class ServletDispatcherWrapper extends AbstractWrapper implements DispatcherService {
    /**
     * Leaves wrappedObject null; ServiceFactory.getDispatcher sets it right after obtaining the
     * bean.
     */
    public ServletDispatcherWrapper() {

    }

    /*
     * (non-Javadoc)
     * 
     * @see com.garderen.ui.service.dispatcher.DispatcherService#include(com.
     * vignette.ui.service.request.RequestService,
     * com.garderen.ui.service.response.ResponseService)
     */
    public void include(final RequestService request, final ResponseService response)
            throws ServletException, IOException {
        final RequestDispatcher dispatcher = RequestDispatcher.class.cast(wrappedObject);
        final ServletRequest servletRequest = ServletRequest.class.cast(request.getWrappedObject());
        final ServletResponse servletResponse =
                ServletResponse.class.cast(response.getWrappedObject());
        // Include returns control here after the target has written into the same response.
        dispatcher.include(servletRequest, servletResponse);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.garderen.ui.service.dispatcher.DispatcherService#forward(com.
     * vignette.ui.service.request.RequestService,
     * com.garderen.ui.service.response.ResponseService)
     */
    public void forward(final RequestService request, final ResponseService response)
            throws ServletException, IOException {
        final RequestDispatcher dispatcher = RequestDispatcher.class.cast(wrappedObject);
        final ServletRequest servletRequest = ServletRequest.class.cast(request.getWrappedObject());
        final ServletResponse servletResponse =
                ServletResponse.class.cast(response.getWrappedObject());
        // Per the servlet API, forward hands the response over to the target and throws
        // IllegalStateException if the response is already committed.
        dispatcher.forward(servletRequest, servletResponse);
    }
}

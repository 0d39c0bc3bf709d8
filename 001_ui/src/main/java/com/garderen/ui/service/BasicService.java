package com.garderen.ui.service;

import com.garderen.ui.service.context.ContextService;
import com.garderen.ui.service.request.RequestService;
import com.garderen.ui.service.response.ResponseService;

/**
 * A basic implementation of the {@link Service} interface. Correctly implements
 * {@link #setServices(RequestService, ResponseService, ContextService)} and
 * {@link #getRequest()}, {@link #getResponse()}, and {@link #getContext()}.
 */
public class BasicService implements Service {
    /**
     * These stay null until setServices is called. Any of them may also be null afterwards,
     * because ServiceFactory.getService passes on whatever the sub-factories return, null
     * included.
     */
    protected RequestService request;
    protected ResponseService response;
    protected ContextService context;

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.garderen.ui.service.Service#setServices(com.garderen.ui.service.request
     * .RequestService, com.garderen.ui.service.response.ResponseService,
     * com.garderen.ui.service.context.ContextService)
     */
    public void setServices(final RequestService request, final ResponseService response,
            final ContextService context) {
        // All three are replaced together without null checks. A missing bean therefore shows up
        // later as a null getter result, not here.
        this.request = request;
        this.response = response;
        this.context = context;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.garderen.ui.service.Service#getRequest()
     */
    public RequestService getRequest() {
        return this.request;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.garderen.ui.service.Service#getResponse()
     */
    public ResponseService getResponse() {
        return this.response;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.garderen.ui.service.Service#getContext()
     */
    public ContextService getContext() {
        return this.context;
    }
}

package com.garderen.ui.service;

import com.garderen.ui.service.context.ContextService;
import com.garderen.ui.service.request.RequestService;
import com.garderen.ui.service.response.ResponseService;

/**
 * The root interface for all services.
 */
public interface Service {
    /**
     * Set all required services.
     * 
     * @param request
     * @param response
     * @param context
     */
    void setServices(RequestService request, ResponseService response, ContextService context);

    /**
     * Retrieve the assigned {@link RequestService}.
     * 
     * @return the request
     */
    RequestService getRequest();

    /**
     * Retrieve the assigned {@link ResponseService}.
     * 
     * @return the response
     */
    ResponseService getResponse();

    /**
     * Retrieve the assigned {@link ContextService}.
     * 
     * @return the context
     */
    ContextService getContext();
}

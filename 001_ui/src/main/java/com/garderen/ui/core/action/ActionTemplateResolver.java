package com.garderen.ui.core.action;

import com.garderen.ui.core.UIException;
import com.garderen.ui.core.request.Request;

import java.util.Map;

/**
 * <p>
 * Determines which template to user for a given response.
 * </p>
 * <p>
 * The default implemetation will retrieve the template from the name given to the response
 * if the response is a template itself. If not it will retrieve the template from the method based
 * on the format of the response.
 * </p>
 * @see BasicTemplateResolver
 */
public interface ActionTemplateResolver {
    /**
     * Returns the template to use, or null if the response should not be a template response
     * @param request
     * @param method
     * @param data
     * @return
     * @throws UIException
     */
    String resolveTemplate(Request request, Method method, Map<String,Object> data) throws UIException;
}

/*
 * Picks the template for a response. A template name already given for the request and data wins;
 * otherwise the method's template for the request's response data format is used.
 */
package com.garderen.ui.core.action;

import com.garderen.ui.core.UIException;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.core.response.template.TemplateResponse;

import java.util.Map;

/**
 * @see ActionTemplateResolver
 */
public class BasicTemplateResolver implements ActionTemplateResolver {
    public String resolveTemplate(Request request, Method method, Map<String, Object> data) throws UIException {
        String template;
        template = TemplateResponse.getTemplateName(request, data);
        if (null == template) {
            template = method.getFormatTemplate(request.getResponseDataFormat());
        }
        // Null means no template, so the action responds in the request's format.
        return template;
    }
}

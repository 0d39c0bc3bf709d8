package com.garderen.ui.vcm.facet.renderer;

import com.garderen.ui.core.UIException;
import com.garderen.ui.core.request.Request;

/**
 * Renderer interface responsible for controlling how the template is resolved
 * (or determined) for a facet.
 */
public interface RendererTemplateResolver {

    /**
     * Resolve the template for the facet renderer.
     * 
     * @param request
     *            The request
     * @param defaultTemplate
     *            The default template
     * @param renderer
     *            The renderer to resolve for
     * @return The resolved template
     * @throws UIException
     */
    String resolveTemplate(Request request, String defaultTemplate,
            FacetRenderer renderer) throws UIException;

}

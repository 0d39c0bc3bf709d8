package com.garderen.ui.vcm.facet.renderer;

import com.garderen.ui.core.UIException;
import com.garderen.ui.core.request.Request;

import java.io.Serializable;

/**
 * Basic template resolver which returns the default template unchanged.
 */
public class BasicTemplateResolver
        implements RendererTemplateResolver, Serializable {

    /**
     * Serialization ID.
     */
    private static final long serialVersionUID = -8495909914788560634L;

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
    public String resolveTemplate(Request request, String defaultTemplate,
            FacetRenderer renderer)
            throws UIException {
        // Returns the default template unchanged. A null default therefore yields null, which
        // AbstractRenderer.render logs as unresolved and then skips output.
        return defaultTemplate;
    }

}

package com.garderen.ui.vcm.widget.renderer;

import com.garderen.ui.core.UIException;
import com.garderen.ui.core.request.Request;

/**
 * A RendererTemplateResolver is responsible for resolving the template as well as
 * adding any required information into the requst attributes
 *
 */
public interface RendererTemplateResolver {
	/**
	 * Resolves the template and adds any information required into the
	 * request
	 * @param request 
	 *           VUIRequest
	 * @param template
	 *           Template to resolve
	 * @param renderer
	 *           Renderer that is going to use the template
	 * @return 
	 *           The resolved template
	 * @throws UIException 
	 *           if an error occurs
	 */
	public String resolveTemplate(Request request, String template,
			WidgetRenderer renderer) throws UIException;
}

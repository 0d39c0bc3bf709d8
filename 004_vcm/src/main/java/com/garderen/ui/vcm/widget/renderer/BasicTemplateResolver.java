/*
 * Resolves a renderer template name by returning the requested name unchanged, ignoring the
 * request and the renderer.
 */
package com.garderen.ui.vcm.widget.renderer;

import com.garderen.ui.core.UIException;
import com.garderen.ui.core.request.Request;

import java.io.Serializable;

public class BasicTemplateResolver implements RendererTemplateResolver, Serializable {

	private static final long serialVersionUID = 4382830176073832858L;

	public String resolveTemplate(Request req, String template, WidgetRenderer renderer) throws UIException
	{
		// A null template comes back as null.
		return template;
	}
}

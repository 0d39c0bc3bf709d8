package com.garderen.ui.vcm.action.properties;

import com.garderen.ui.core.UIException;
import com.garderen.ui.core.action.BasicTemplateResolver;
import com.garderen.ui.core.action.Method;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.core.theme.ThemeFactory;

import java.util.Map;

/**
 * The PropertiesTemplateResolver is responsible for resolving the name of the
 * template to use given the request. This implementation is looking for the
 * request attribute '.vui.properties.type' to determine the content type of the
 * object being requested.
 * 
 */
public class PropertiesTemplateResolver extends BasicTemplateResolver {

	/* (non-Javadoc)
	 * @see com.garderen.ui.core.action.BasicTemplateResolver#resolveTemplate(com.garderen.ui.core.request.Request, com.garderen.ui.core.action.Method, java.util.Map)
	 */
	public String resolveTemplate(Request request, Method method, Map<String, Object> data) throws UIException {
		String name = super.resolveTemplate(request, method, data);

		if (null == name || name.length() == 0) {
			return name;
		}

		// Append the request type to the name if found.
		String propertiesType = request.getAttribute(".vui.properties.type");
		
		if (null != propertiesType) {
			name += ":" + propertiesType;
		}

        if ("ContentInstance".equals(propertiesType)
                && request.hasAttribute(".vui.properties.type.xml.name")) {
            name += ":" + request.getAttribute(".vui.properties.type.xml.name");
        }

		return ThemeFactory.resolveTemplateName(request.getService(), name);
	}
}

/*
 * Refines the name found by BasicTemplateResolver into a more specific name built from the editor
 * type and the attribute name, tries a second name with a literal * segment, lets the theme
 * resolve both, and returns the longer of the resolved results.
 */
package com.garderen.ui.vcm.widget.renderer;

import com.garderen.ui.api.Type;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.core.theme.ThemeFactory;
import com.garderen.ui.util.StringUtil;

/**
 * WidgetTemplateResolver is used to resolves the template for widgets
 *
 */
public class WidgetTemplateResolver extends BasicTemplateResolver {
	private static final long serialVersionUID = -244737636157852596L;

	/**
	 * Resolves the template names for a widget
	 * @param request Request
	 * @param template Template name
	 * @param renderer WidgetRenderer
	 * @return Resolved template name
	 */
	@Override
	public String resolveTemplate(Request request, String template,
			WidgetRenderer renderer) throws UIException {
		// An empty base result is returned as it is, and no further lookups are made.
		String tpl = super.resolveTemplate(request, template, renderer);
		if (StringUtil.isEmpty(tpl)) {
			return tpl;
		}

		String type = request.getAttribute(".vui.editor.type");

		String basicTpl = tpl + ":" + type;

		// For ContentInstance or form types the name grows to tpl:type:xmlName:attr, e.g.
		// text:ContentInstance:Article:title; for Relation the relation name takes the xml name's
		// place, and any other type stays tpl:type.
		if ("ContentInstance".equals(type) || Type.isFormType(type)) {
			basicTpl += (":" + StringUtil.htmlUnescape(request
					.getAttribute(".vui.editor.type.xml.name")) + ":" + renderer
					.getData().getName());
		} else if ("Relation".equals(type)) {
			basicTpl += (":" + request.getAttribute("relationName")
					+ ":" + renderer.getData().getName());
		}

		// The second candidate always has four segments with * third, e.g. text:Relation:*:title.
		String regExpTpl = tpl + ":" + type + ":" + "*" + ":"
				+ renderer.getData().getName();
		basicTpl = ThemeFactory.resolveTemplateName(request.getService(),
				basicTpl);
		regExpTpl = ThemeFactory.resolveTemplateName(request.getService(),
				regExpTpl);
		String ret = null;
		// If only one candidate resolves it wins; if neither resolves, null is returned.
		if ((basicTpl != null) && (regExpTpl == null)) {
			ret = basicTpl;
		} else if ((basicTpl == null) && (regExpTpl != null)) {
			ret = regExpTpl;
		} else if ((basicTpl != null) && (regExpTpl != null)) {
			// When both resolve, the longer name wins, and a tie goes to the basic candidate.
			ret = regExpTpl.length() > basicTpl.length() ? regExpTpl : basicTpl;
		}

		return ret;
	}
}

package com.garderen.ui.vcm.facet.renderer.impl;

import com.garderen.ui.vcm.facet.renderer.AbstractRenderer;
import com.garderen.ui.vcm.facet.renderer.TextRenderer;

/**
 * This class is the implementation of TextRenderer interface.
 */
public class TextRendererImpl extends AbstractRenderer implements TextRenderer {

	private static final long serialVersionUID = 8311781590877164877L;

	/**
	 * @return "text".
	 */
	@Override
	public String getFacetType() {
		return "text";
	}
}

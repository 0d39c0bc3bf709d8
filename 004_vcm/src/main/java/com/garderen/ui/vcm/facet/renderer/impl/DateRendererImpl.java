/*
 * Carries no state of its own beyond what it inherits; its only behaviour is reporting the fixed
 * facet type "date".
 */
package com.garderen.ui.vcm.facet.renderer.impl;

import com.garderen.ui.vcm.facet.renderer.AbstractRenderer;
import com.garderen.ui.vcm.facet.renderer.DateRenderer;

/**
 * This class is the implementation of DateRenderer interface.
 */
public class DateRendererImpl extends AbstractRenderer implements DateRenderer {

	private static final long serialVersionUID = 5314346042668874680L;

	@Override
	public String getFacetType() {
		return "date";
	}
}

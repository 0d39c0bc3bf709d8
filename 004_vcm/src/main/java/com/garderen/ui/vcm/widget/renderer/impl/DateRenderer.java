/*
 * Default date renderer that reads the minimum and maximum year from its widget, which must be a
 * VUIDateWidget for the casts to succeed.
 */
package com.garderen.ui.vcm.widget.renderer.impl;

import com.garderen.ui.vcm.widget.VUIDateWidget;
import com.garderen.ui.vcm.widget.renderer.AbstractRenderer;

import java.io.Serializable;

/**
 * Default date renderer
 *
 */
public class DateRenderer extends AbstractRenderer implements
		com.garderen.ui.vcm.widget.renderer.DateRenderer, Serializable {

	private static final long serialVersionUID = 2419000012569369667L;

	public DateRenderer() {
	}

	public int getYearMin() {
		return ((VUIDateWidget)_widget).getYearMin();
	}

	public int getYearMax() {
		return ((VUIDateWidget)_widget).getYearMax();
	}

}

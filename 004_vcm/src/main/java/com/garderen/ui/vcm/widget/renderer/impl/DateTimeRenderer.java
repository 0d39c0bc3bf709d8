/*
 * Adds time display, time zone display and time interval settings from a VUIDateTimeWidget to the
 * date renderer, and renders its value as epoch milliseconds.
 */
package com.garderen.ui.vcm.widget.renderer.impl;

import com.garderen.ui.vcm.widget.VUIDateTimeWidget;

import java.io.Serializable;
import java.util.Date;

/**
 * Default date and time renderer
 *
 */
public class DateTimeRenderer extends DateRenderer implements
		com.garderen.ui.vcm.widget.renderer.DateTimeRenderer, Serializable {

	private static final long serialVersionUID = 2419000012569369667L;

	public DateTimeRenderer() {
	}

	public boolean getDisplayTime() {
		return ((VUIDateTimeWidget)_widget).getDisplayTime();
	}

	public boolean getDisplayTimezone() {
		return ((VUIDateTimeWidget)_widget).getDisplayTimezone();
	}

	public Integer getTimeInterval() {
		return ((VUIDateTimeWidget)_widget).getTimeInterval();
	}
	
	/**
	 * The raw value is cast to Date and written as milliseconds since the epoch, e.g. one second
	 * after it gives 1000; a null raw value gives an empty string, and a non-Date value throws
	 * ClassCastException.
	 */
	public String getValue() {
		Date date = (Date)getRawValue();
		String ret = "";
		
		if (date != null) {
			ret = String.valueOf(date.getTime());
		}
		return ret;
	}
}

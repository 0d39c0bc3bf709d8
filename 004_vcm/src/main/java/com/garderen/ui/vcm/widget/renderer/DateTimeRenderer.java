package com.garderen.ui.vcm.widget.renderer;

/**
 * An interface for a renderer that presents a DateTime value.
 * 
 */
public interface DateTimeRenderer extends DateRenderer
{
	/**
	 * Returns whether the time portion of the DateTime should be shown.
	 * 
	 * @return
	 */
	public boolean getDisplayTime();

	/**
	 * Returns whether the timezone of the DateTime should be shown.
	 * 
	 * @return
	 */
	public boolean getDisplayTimezone();

	/**
	 * the minute increment for options in the drop-down menu for the minute part of the time.
	 * 
	 * @return
	 */
	public Integer getTimeInterval();
}

package com.garderen.ui.vcm.widget.renderer;

/**
 * An interface for a renderer that presents a date value.
 * 
 */
public interface DateRenderer extends WidgetRenderer
{
	/**
	 * Returns the minimum year included in the list of available dates.
	 * 
	 * @return
	 */
	public int getYearMin();

	/**
	 * Returns the maximum year included in the list of available dates.
	 * 
	 * @return
	 */
	public int getYearMax();
}

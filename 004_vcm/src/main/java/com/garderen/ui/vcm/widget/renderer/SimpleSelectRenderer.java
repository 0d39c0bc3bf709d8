package com.garderen.ui.vcm.widget.renderer;

import com.garderen.ui.vcm.widget.VUISimpleSelectItem;

import java.util.List;

/**
 * SimpleSelectRenderer contains methods related to the SimpleSelect Widget
 *
 */
public interface SimpleSelectRenderer extends WidgetRenderer {
	/**
	 * Reports whether more than one of the items may be chosen.
	 */
	public boolean isMultiSelect();
	
	public List<VUISimpleSelectItem> getItems();
}

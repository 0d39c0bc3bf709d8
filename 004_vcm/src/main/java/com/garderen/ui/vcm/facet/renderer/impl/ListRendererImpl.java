package com.garderen.ui.vcm.facet.renderer.impl;

import com.garderen.ui.vcm.facet.renderer.AbstractRenderer;
import com.garderen.ui.vcm.facet.renderer.ListRenderer;
import com.garderen.ui.vcm.widget.VUISimpleSelectItem;
import com.garderen.ui.vcm.widget.VUISimpleSelectWidget;
import com.garderen.ui.vcm.widget.VUIWidget;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * This class is the implementation of ListRenderer interface.
 */
public class ListRendererImpl extends AbstractRenderer implements ListRenderer {

	private static final long serialVersionUID = 657545484201192491L;
	protected Map<String, Object> entries_ = new LinkedHashMap<String, Object>();

	@Override
	public String getFacetType() {
		return "list";
	}

	/**
	 * Checks if the widget is a multi-select simple select widget.
	 * 
	 * @return <code>true</code> if the widget is a multi-select simple select; <code>false</code> otherwise.
	 */
	@Override
	public boolean isBinary() {
		// isInstance is false for a null widget_, so a missing widget counts as not binary.
		return (VUISimpleSelectWidget.class.isInstance(widget_) && VUISimpleSelectWidget.class.cast(widget_).isMultiSelect());
	}

	/**
	 * Gets the label of the first item if the facet is binary.
	 * 
	 * @return The label of the first item if the facet is binary; an empty <code>String</code> otherwise.
	 * @see #isBinary()
	 */
	@Override
	public String getLabel() {
		// Only item 0 is read. A multi-select widget with an empty item list makes get(0) throw.
		if (isBinary())
			return ((VUISimpleSelectItem) VUISimpleSelectWidget.class.cast(widget_).getItems().get(0)).getLabel();
		else
			return "";
	}

	/**
	 * Defines the widget that will be rendered.
	 * <p>
	 * If the widget is a simple select, its items are added to the entries.
	 * </p>
	 * @see com.garderen.ui.vcm.widget.VUIWidget
	 * @see com.garderen.ui.vcm.widget.VUISimpleSelectWidget
	 */
	@Override
	public void setWidget(VUIWidget widget) {
		super.setWidget(widget);

		// The checks below read widget_, so super.setWidget must run first.
		if (VUISimpleSelectWidget.class.isInstance(widget_)) {
			VUISimpleSelectWidget ssw = VUISimpleSelectWidget.class.cast(widget_);

			List<VUISimpleSelectItem> items = ssw.getItems();

			// A widget whose item list is null adds no entries.
			if (null != items) {
				// Items are merged into the existing entries without clearing them first. Setting
				// a second widget keeps the first widget's entries, and a repeated label keeps its
				// first position but takes the last value.
				for (VUISimpleSelectItem ssi : items)
					entries_.put(ssi.getLabel(), ssi.getValue());
			}
		}
	}

	/**
	 * @see com.garderen.ui.vcm.facet.renderer.ListRenderer#getEntries()
	 */
	@Override
	public Map<String, Object> getEntries() {
		// This returns the live map, so a caller's changes alter this renderer's entries.
		return entries_;
	}

	/**
	 * @see com.garderen.ui.vcm.facet.renderer.ListRenderer#addEntries(java.util.Map)
	 */
	@Override
	public void addEntries(Map<String, Object> map) {
		this.entries_.putAll(map);
	}

	/**
	 * @see com.garderen.ui.vcm.facet.renderer.ListRenderer#addEntry(java.lang.String, java.lang.Object)
	 */
	@Override
	public void addEntry(String label, Object value) {
		entries_.put(label, value);
	}
}

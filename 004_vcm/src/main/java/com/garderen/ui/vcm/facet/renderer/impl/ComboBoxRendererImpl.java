/*
 * Keeps an insertion-ordered map of label-to-value list entries and a filter type string for a
 * renderer whose facet type is "filesizecombobox". Entries can be replaced as a whole or added one
 * at a time. getListEntries hands out the live map, so a caller that changes it changes the
 * renderer's state.
 */
package com.garderen.ui.vcm.facet.renderer.impl;

import com.garderen.ui.vcm.facet.renderer.AbstractRenderer;
import com.garderen.ui.vcm.facet.renderer.ComboBoxRenderer;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * This class is the implementation of ComboBoxRenderer interface.
 */
public class ComboBoxRendererImpl extends AbstractRenderer implements ComboBoxRenderer {

	private static final long serialVersionUID = 1626625683543079124L;
	/**
	 * LinkedHashMap keeps entries in insertion order, and re-adding an existing label replaces its
	 * value but keeps its original position.
	 */
	protected Map<String, Object> entries_ = new LinkedHashMap<String, Object>();
	protected String filterType_ = null;

	@Override
	public String getFacetType() {
		return "filesizecombobox";
	}

	/**
	 * @see com.garderen.ui.vcm.facet.renderer.ComboBoxRenderer#getListEntries()
	 */
	@Override
	public Map<String, Object> getListEntries() {
		return entries_;
	}

	/**
	 * @see com.garderen.ui.vcm.facet.renderer.ComboBoxRenderer#setListEntries(java.util.Map)
	 */
	@Override
	public void setListEntries(Map<String, Object> entries) {
		// Passing the map returned by getListEntries would otherwise clear it before the copy,
		// leaving no entries.
		if (entries == entries_) return;
		entries_.clear();
		entries_.putAll(entries);
	}

	/**
	 * @see com.garderen.ui.vcm.facet.renderer.ComboBoxRenderer#addListEntry(java.lang.String, java.lang.Object)
	 */
	@Override
	public void addListEntry(String label, Object value) {
		this.entries_.put(label, value);
	}

	/**
	 * @see com.garderen.ui.vcm.facet.renderer.ComboBoxRenderer#getFilterType()
	 */
	@Override
	public String getFilterType() {
		return filterType_;
	}

	/**
	 * @see com.garderen.ui.vcm.facet.renderer.ComboBoxRenderer#setFilterType(java.lang.String)
	 */
	@Override
	public void setFilterType(String filterType) {
		filterType_ = filterType;
	}
}

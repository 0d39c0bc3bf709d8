/*
 * Keeps two insertion-ordered label-to-value maps, list entries and slider options, plus a filter
 * type string, for a renderer whose facet type is "listslider". Each map can be replaced wholesale
 * through its setter or extended one pair at a time. Its getter returns the live map, so changes
 * made through the returned map show up in later reads.
 */
package com.garderen.ui.vcm.facet.renderer.impl;

import com.garderen.ui.vcm.facet.renderer.AbstractRenderer;
import com.garderen.ui.vcm.facet.renderer.ListSliderRenderer;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * This class is the implementation of ListSliderRenderer interface.
 */
public class ListSliderRendererImpl extends AbstractRenderer implements ListSliderRenderer {

	private static final long serialVersionUID = -4542463291081754243L;
	/**
	 * Re-adding a label overwrites its value in place; the label keeps its first position.
	 */
	protected Map<String, Object> entries_ = new LinkedHashMap<String, Object>();
	protected Map<String, Object> options_ = new LinkedHashMap<String, Object>();
	protected String filterType_ = null;

	@Override
	public String getFacetType() {
		return "listslider";
	}

	/**
	 * @see com.garderen.ui.vcm.facet.renderer.ListSliderRenderer#getListEntries()
	 */
	@Override
	public Map<String, Object> getListEntries() {
		return entries_;
	}

	/**
	 * @see com.garderen.ui.vcm.facet.renderer.ListSliderRenderer#setListEntries(java.util.Map)
	 */
	@Override
	public void setListEntries(Map<String, Object> entries) {
		// Returning early stops a call with this same map from clearing it before the copy, which
		// would leave it empty.
		if (entries == entries_) return;
		entries_.clear();
		// A null argument makes putAll throw after the clear has already run, so the old entries
		// are gone.
		entries_.putAll(entries);
	}

	/**
	 * @see com.garderen.ui.vcm.facet.renderer.ListSliderRenderer#addListEntry(java.lang.String, java.lang.Object)
	 */
	@Override
	public void addListEntry(String label, Object value) {
		entries_.put(label, value);
	}

	/**
	 * @see com.garderen.ui.vcm.facet.renderer.ListSliderRenderer#getSliderOptions()
	 */
	@Override
	public Map<String, Object> getSliderOptions() {
		return options_;
	}

	/**
	 * @see com.garderen.ui.vcm.facet.renderer.ListSliderRenderer#setSliderOptions(java.util.Map)
	 */
	@Override
	public void setSliderOptions(Map<String, Object> options) {
		// This is the same self-assignment guard as for the entries: without it,
		// setSliderOptions(getSliderOptions()) would leave no options.
		if (options == options_) return;
		options_.clear();
		options_.putAll(options);
	}

	/**
	 * @see com.garderen.ui.vcm.facet.renderer.ListSliderRenderer#addSliderOption(java.lang.String, java.lang.Object)
	 */
	@Override
	public void addSliderOption(String label, Object value) {
		options_.put(label, value);
	}

	/**
	 * @see com.garderen.ui.vcm.facet.renderer.ListSliderRenderer#getFilterType()
	 */
	@Override
	public String getFilterType() {
		return filterType_;
	}

	/**
	 * @see com.garderen.ui.vcm.facet.renderer.ListSliderRenderer#setFilterType(java.lang.String)
	 */
	@Override
	public void setFilterType(String filterType) {
		filterType_ = filterType;
	}
}

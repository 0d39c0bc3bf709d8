/*
 * Stores a content type id for a renderer whose facet type is "objectselect". The id is kept as
 * given, starts null, and is read back unchanged.
 */
package com.garderen.ui.vcm.facet.renderer.impl;

import com.garderen.ui.vcm.facet.renderer.AbstractRenderer;
import com.garderen.ui.vcm.facet.renderer.ObjectSelectRenderer;

/**
 * Implementation for the ObjectSelectRenderer interface.
 */
public class ObjectSelectRendererImpl extends AbstractRenderer implements ObjectSelectRenderer {

	private static final long serialVersionUID = 1845969088206999354L;
	/**
	 * Being protected, it can be read or set directly by subclasses without going through
	 * setContentTypeId.
	 */
	protected String contentTypeId = null;

	/**
	 * @return "objectselect".
	 */
	@Override
	public String getFacetType() {
		return "objectselect";
	}

	/**
	 * @see com.garderen.ui.vcm.facet.renderer.ObjectSelectRenderer#getContentTypeId()
	 */
	@Override
	public String getContentTypeId() {
		return contentTypeId;
	}

	/**
	 * @see com.garderen.ui.vcm.facet.renderer.ObjectSelectRenderer#setContentTypeId(java.lang.String)
	 */
	@Override
	public void setContentTypeId(String contentTypeId) {
		this.contentTypeId = contentTypeId;
	}
}

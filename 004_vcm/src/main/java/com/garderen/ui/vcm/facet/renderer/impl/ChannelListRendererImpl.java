/*
 * Holds a content type id for a renderer whose facet type is the fixed string "channelList".
 */
package com.garderen.ui.vcm.facet.renderer.impl;

import com.garderen.ui.vcm.facet.renderer.AbstractRenderer;
import com.garderen.ui.vcm.facet.renderer.ChannelListRenderer;

public class ChannelListRendererImpl extends AbstractRenderer implements ChannelListRenderer {
	private static final long serialVersionUID = -9124331305360657947L;
	
	/**
	 * Starts null; getContentTypeId returns whatever setContentTypeId last stored, including null.
	 */
	private String contentTypeId;
	
	@Override
	public String getFacetType() {
		return "channelList";
	}

	@Override
	public String getContentTypeId() {
		return this.contentTypeId;
	}

	@Override
	public void setContentTypeId(String contentTypeId) {
		this.contentTypeId = contentTypeId;		
	}
}

package com.garderen.ui.vcm.facet.renderer;

/**
 * Facet renderer that also carries a content type id.
 */
public interface ChannelListRenderer extends FacetRenderer {

    /**
     * Returns the object type of the channel list.
     */
    String getContentTypeId();

    /**
     * Sets the object type of the channel list.
     * 
     * @param contentTypeId
     *            The content type
     */
    void setContentTypeId(String contentTypeId);
}

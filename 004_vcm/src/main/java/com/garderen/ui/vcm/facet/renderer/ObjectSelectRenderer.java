package com.garderen.ui.vcm.facet.renderer;

/**
 * Facet renderer that also carries a content type id.
 */
public interface ObjectSelectRenderer extends FacetRenderer {
    /**
     * Returns the object type of the object select.
     */
    String getContentTypeId();

    /**
     * Sets the object type of the object select.
     * 
     * @param contentTypeId
     *            The content type
     */
    void setContentTypeId(String contentTypeId);
}

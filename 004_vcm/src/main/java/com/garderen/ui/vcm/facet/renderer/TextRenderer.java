package com.garderen.ui.vcm.facet.renderer;

/**
 * Facet renderer which can be used for rendering plain text based facets.
 */
public interface TextRenderer
        extends FacetRenderer {
}

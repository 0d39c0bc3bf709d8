package com.garderen.ui.vcm.facet.renderer;

/**
 * Facet renderer for date based facets.
 */

public interface DateRenderer
        extends FacetRenderer {
}

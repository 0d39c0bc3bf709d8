package com.garderen.ui.vcm.facet.renderer;

import java.util.Map;

/**
 * Facet renderer which displays a list of named entries in the Facets dialog.
 * 
 */
public interface ListRenderer
        extends FacetRenderer {
    /**
     * A flag indicating if the renderer assumes binary data.
     */
    boolean isBinary();

    /**
     * Returns the label (name displayed prior to the list).
     */
    String getLabel();

    /**
     * Returns the map of list entries.
     */
    Map<String, Object> getEntries();

    /**
     * Adds a list of entries.
     * 
     * @param map
     *            A map of list entries
     */
    void addEntries(Map<String, Object> map);

    /**
     * Adds a list entry.
     * 
     * @param name
     * @param value
     */
    void addEntry(String name, Object value);
}

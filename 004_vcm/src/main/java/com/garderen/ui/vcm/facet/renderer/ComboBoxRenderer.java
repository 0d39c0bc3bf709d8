package com.garderen.ui.vcm.facet.renderer;

import java.util.Map;

/**
 * Interface implemented by a facet renderer which provides combo box selection
 * functionality.
 */
public interface ComboBoxRenderer
        extends FacetRenderer {
    /**
     * Returns the list entries of the combo box.
     */
    Map<String, Object> getListEntries();

    /**
     * Sets the list entries of the combo box.
     * 
     * @param listEntries
     *            The list entries
     */
    void setListEntries(Map<String, Object> listEntries);

    /**
     * Add a list entry for the combo box.
     * 
     * @param name
     * @param value
     */
    void addListEntry(String name, Object value);

    /**
     * Returns the filter type.
     */
    String getFilterType();

    /**
     * Sets the filter type.
     * 
     * @param filterType
     *            The filter type
     */
    void setFilterType(String filterType);
}

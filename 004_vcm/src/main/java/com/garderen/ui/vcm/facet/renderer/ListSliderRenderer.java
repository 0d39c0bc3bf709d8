package com.garderen.ui.vcm.facet.renderer;

import java.util.Map;

/**
 * Interface implemented by facet renderers which will render a combo list and a
 * slider when displaying a range facet.
 */
public interface ListSliderRenderer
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
     * Returns the slider options.
     * 
     */
    Map<String, Object> getSliderOptions();

    /**
     * Sets the slider options.
     * 
     * @param sliderOptions
     *            The slider options
     */
    void setSliderOptions(Map<String, Object> sliderOptions);

    /**
     * Add a slider option.
     * 
     * @param name
     * @param value
     */
    void addSliderOption(String name, Object value);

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

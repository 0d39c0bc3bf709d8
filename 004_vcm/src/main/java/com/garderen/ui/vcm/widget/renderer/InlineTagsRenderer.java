package com.garderen.ui.vcm.widget.renderer;

import java.util.List;
import java.util.Map;

/**
 * These getters repeat those of EditLiveRenderer, and neither interface extends the other. A
 * renderer implementing both serves each pair with one method. Changing a name, parameter or
 * return type here without the same change there breaks such a class. The selectable type lists
 * split non-wrapped item types from wrapped file and media types.
 */
public interface InlineTagsRenderer extends WidgetRenderer {

    /**
     * Returns the linkForm MML attribute if present, otherwise it returns the default form.
     */
    public String getLinkForm();

    /**
     * Returns the linkFormId MML attribute if present, otherwise it returns the id for the default
     * form.
     */
    public String getLinkFormId();

    /**
     * Returns the linkTransformer MML attribute if present, otherwise it returns the default
     * transformer.
     */
    public String getLinkTransformer();

    /**
     * Returns the mediaForm MML attribute if present, otherwise it returns the default form.
     */
    public String getMediaForm();

    /**
     * Returns the mediaFormId MML attribute if presented, otherwise it returns the id for the
     * default form.
     */
    public String getMediaFormId();

    /**
     * Returns the mediaTransformer MML attribute if present, otherwise it returns the default
     * transformer.
     */
    public String getMediaTransformer();

    /**
     * Retreives a list of name-value pairs containing the subtypes of all selectable content types. Only
     * those values which are not wrapped content types are selectable.
     * 
     * @return A content type list.
     */
    public List<Map<String,String>> getSelectableItemTypes();
    
    /**
     * Retreives a list of name-value pairs containing the subtypes of all selectable wrapped file
     * content types.
     * 
     * @return A file type list.
     */
    public List<Map<String,String>> getSelectableFileTypes();

    /**
     * Retreives a list of name-value pairs containing the subtypes of all selectable wrapped media
     * content types.
     * 
     * @return A media type list.
     */
    public List<Map<String,String>> getSelectableMediaTypes();

}

/*
 * Declares the renderer contract for the TinyMCE rich-text editor: editor height and width, the
 * form, form id and transformer used for links and for media, lists of selectable item, file and
 * media types as string maps, and a configuration string.
 */
package com.garderen.ui.vcm.widget.renderer;

import java.util.List;
import java.util.Map;

/**
 * TinyMCERenderer contains methods related to the TinyMCE Widget
 *
 */
public interface TinyMCERenderer extends WidgetRenderer {
    public int getHeight();
	
    public int getWidth();
	
    public String getLinkForm();
	
    public String getLinkFormId();
	
    public String getLinkTransformer();
	
    public String getMediaForm();
	
    public String getMediaFormId();
	
    public String getMediaTransformer();
	
    public List<Map<String, String>> getSelectableItemTypes();
	
    public List<Map<String, String>> getSelectableFileTypes();
	
    public List<Map<String, String>> getSelectableMediaTypes();
	
    public String getTinyMCEConfig();
}

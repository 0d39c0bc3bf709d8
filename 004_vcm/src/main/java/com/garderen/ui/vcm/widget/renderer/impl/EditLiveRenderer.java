/*
 * Default renderer for the EditLive editor widget: most getters pass straight through to the
 * VUIEditLiveWidget, while link and media settings come from string properties with fixed keys.
 * Form names from those properties are turned into object type ids by a lookup by name.
 * Comma-separated type lists are handed to LinkRenderer and MediaRenderer, which build selectable
 * option lists for the renderer's locale.
 */
package com.garderen.ui.vcm.widget.renderer.impl;

import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.ui.util.StringUtil;
import com.garderen.ui.vcm.widget.VUIEditLiveWidget;
import com.garderen.ui.vcm.widget.renderer.AbstractRenderer;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Level;

/**
 * 
 * Default EditLiveRenderer implementation
 */
public class EditLiveRenderer extends AbstractRenderer implements Serializable,
		com.garderen.ui.vcm.widget.renderer.EditLiveRenderer {

	private static final long serialVersionUID = 3970191800950427728L;

	public EditLiveRenderer() {
	}

	/**
	 * Each widget getter casts _widget, so the widget bound to this renderer must be a
	 * VUIEditLiveWidget.
	 */
	public int getType(){
		return ((VUIEditLiveWidget)_widget).getType();
	}

	public int getHeight(){
		return ((VUIEditLiveWidget)_widget).getHeight();
	}

	public int getWidth(){
		return ((VUIEditLiveWidget)_widget).getWidth();
	}

	public String getBaseUrl(){
		return ((VUIEditLiveWidget)_widget).getBaseUrl();
	}

	public String getConfigFileUri(){
		return ((VUIEditLiveWidget)_widget).getConfigFileUri();
	}
	
	public String getCookie() {
		return ((VUIEditLiveWidget)_widget).getCookie();
	}
	
	public String getDebugLevel() {
		return ((VUIEditLiveWidget)_widget).getDebugLevel();
	}
	
	public String getCharset() {
		return ((VUIEditLiveWidget)_widget).getCharset();
	}
	
	public String getELLocale() {
		return ((VUIEditLiveWidget)_widget).getELLocale();
	}
	
	public boolean getShowInline() {
		return ((VUIEditLiveWidget)_widget).getShowInline();
	}
	
	public String getMinJreVersion() {
		return ((VUIEditLiveWidget)_widget).getMinJreVersion();
	}

	public String getJreDownloadUrl() {
		return ((VUIEditLiveWidget)_widget).getJreDownloadUrl();
	}

	
	public String getLocalDeployment() {
		return ((VUIEditLiveWidget)_widget).getLocalDeployment();
	}

	
	/**
	 * Link and media settings are read from renderer properties rather than from the widget, so a
	 * missing key gives whatever getStringProperty returns, possibly null.
	 */
	public String getLinkForm() {
        String ret = getStringProperty("itagpfxlinkpfxuclkpfxunstructuredContentForm");
        return ret;
    }

	
	/**
	 * Finds the link form's object type by name and returns its id; an empty name, an unknown name
	 * or an ASException all give null, and the exception is only logged at error level.
	 */
	public String getLinkFormId() {
        String ret = null;
        try {
            String name = getLinkForm();
            if (!StringUtil.isEmpty(name)) {
                ObjectType ot = ObjectType.findByName(name);
                if (ot != null) {
                    ret = ot.getId().getId();
                }
            }
        } catch (ASException e) {
            if (getLog().isEnabledFor(Level.ERROR)) {
                getLog().error(this, e);
            }
        }
        return ret;
    }

	
	public String getLinkTransformer() {
        String ret = getStringProperty("itagpfxlinkpfxuclkpfxunstructuredContentTransformer");
        return ret;
    }

	
	public String getMediaForm() {
        String ret = getStringProperty("itagpfxmediapfxucmdpfxunstructuredContentForm");
        return ret;
    }

	
	/**
	 * Same lookup as getLinkFormId, applied to the media form name.
	 */
	public String getMediaFormId() {
        String ret = null;
        try {
            String name = getMediaForm();
            if (!StringUtil.isEmpty(name)) {
                ObjectType ot = ObjectType.findByName(name);
                if (ot != null) {
                    ret = ot.getId().getId();
                }
            }
        } catch (ASException e) {
            if (getLog().isEnabledFor(Level.ERROR)) {
                getLog().error(this, e);
            }
        }
        return ret;
    }

	
	public String getMediaTransformer() {
        String ret = getStringProperty("itagpfxmediapfxucmdpfxunstructuredContentTransformer");
        return ret;
    }
	
    /**
     * Gets a list of available item type options from the selectable list
     * @return List of SelectItems (type Map)
     */
	public List<Map<String, String>> getSelectableItemTypes() {
        // A missing property becomes an empty string so split can run; note that splitting an
        // empty string on a comma gives one empty element, not an empty array.
        String itemTypes = getStringProperty("itagpfxlinkpfxcsimpfxobjectType");
        itemTypes = itemTypes == null ? "" : itemTypes;
        // For the property value a,b the array passed on is [a, b], together with the inherited
        // _locale.
        return LinkRenderer.getSelectableItemTypes(itemTypes.split(","), _locale);
    }

	
    /**
     * Gets a list of available file type options from the selectable list
     * @return List of SelectItems (type Map)
     */
	public List<Map<String, String>> getSelectableFileTypes() {
        String fileTypes = getStringProperty("itagpfxlinkpfxcsflpfxobjectType");
        fileTypes = fileTypes == null ? "" : fileTypes;
        // The include flag is true only when the property is exactly on; null, true or ON all
        // count as false.
        return LinkRenderer.getSelectableFileTypes(getWrappedContentTypes(),
                    "on".equals(getStringProperty("itagpfxlinkpfxcsflpfxincludeFile")),
                    fileTypes.split(","), _locale); 
    }

	
    /**
     * Gets a list of available media type options from the selectable list
     * @return List of SelectItems (type Map)
     */
	public List<Map<String, String>> getSelectableMediaTypes() {
        // Same null handling as for item types, so split can run on an empty string.
        String mediaTypes = getStringProperty("itagpfxmediapfxcsmdpfxobjectType");
        mediaTypes = mediaTypes == null ? "" : mediaTypes;
		 // Uses the same wrapped content types as getSelectableFileTypes, with the media include
		 // flag and media type list.
		 return MediaRenderer.getSelectableMediaTypes(getWrappedContentTypes(),
               "on".equals(getStringProperty("itagpfxmediapfxcsmdpfxincludeMedia")),
               mediaTypes.split(","), _locale);
	}
}

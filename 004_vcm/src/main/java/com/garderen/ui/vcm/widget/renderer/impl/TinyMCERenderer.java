/*
 * Supplies the rich-text editor view with its size and configuration from the VUITinyMCEWidget,
 * and with link and media options read from widget string properties. Form names are resolved to
 * object type ids through ObjectType.findByName. Comma-separated type lists are split and passed,
 * together with the renderer's locale, to the static helpers on LinkRenderer and MediaRenderer.
 * Lookup failures are logged at error level and yield null rather than an exception.
 */
package com.garderen.ui.vcm.widget.renderer.impl;

import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.ui.util.StringUtil;
import com.garderen.ui.vcm.widget.VUITinyMCEWidget;
import com.garderen.ui.vcm.widget.renderer.AbstractRenderer;

import java.util.List;
import java.util.Map;

import org.apache.log4j.Level;

public class TinyMCERenderer extends AbstractRenderer
    implements com.garderen.ui.vcm.widget.renderer.TinyMCERenderer {
	
	private static final long serialVersionUID = 6767471910874570141L;
	
	@Override
	public int getHeight() {
		return ((VUITinyMCEWidget)_widget).getHeight();
	}
	
	@Override
	public int getWidth() {
		return ((VUITinyMCEWidget)_widget).getWidth();
	}
	
	/*
		Widget Data Selections
	*/
	
	@Override
	public String getLinkForm() {
		return (String) getStringProperty("itagpfxlinkpfxuclkpfxunstructuredContentForm");
	}
	
	@Override
	public String getLinkFormId() {
		// Stays null when the form property is empty, when no object type has that name, or when
		// the lookup throws ASException, which is only logged.
		String ret = null;
		String name = null;
		try {
			name = getLinkForm();
			if (StringUtil.isEmpty(name))
				return ret;
			
			ObjectType ot = ObjectType.findByName(name);
			if (ot != null)
				ret = ot.getId().getId();
		} catch (ASException e) {
			if (getLog().isEnabledFor(Level.ERROR))
				getLog().error(this, e);
		}
		return ret;
	}
	
	@Override
	public String getLinkTransformer() {
		return (String) getStringProperty("itagpfxlinkpfxuclkpfxunstructuredContentTransformer");
	}
	
	@Override
	public String getMediaForm() {
		return (String) getStringProperty("itagpfxmediapfxucmdpfxunstructuredContentForm");
	}
	
	@Override
	public String getMediaFormId() {
		// Same null rules as getLinkFormId, but driven by the media form property.
		String ret = null;
		String name = null;
		try {
			name = getMediaForm();
			if (StringUtil.isEmpty(name))
				return ret;
			
			ObjectType ot = ObjectType.findByName(name);
			if (ot != null)
				ret = ot.getId().getId();
		} catch (ASException e) {
			if (getLog().isEnabledFor(Level.ERROR))
				getLog().error(this, e);
		}
		return ret;
	}
	
	@Override
	public String getMediaTransformer() {
		return (String) getStringProperty("itagpfxmediapfxucmdpfxunstructuredContentTransformer");
	}
	
	@Override
	public List<Map<String, String>> getSelectableItemTypes() {
		
		String itemTypes = (String) getStringProperty("itagpfxlinkpfxcsimpfxobjectType");
		// A missing property becomes the empty string, and "".split(",") yields one empty element,
		// so the helper always gets a non-null array.
		itemTypes = (itemTypes == null) ? "" : itemTypes;
		
		return LinkRenderer.getSelectableItemTypes(itemTypes.split(","),_locale);
	}
	
	@Override
	public List<Map<String, String>> getSelectableFileTypes() {
		
		String fileTypes = (String) getStringProperty("itagpfxlinkpfxcsflpfxobjectType");
		fileTypes = (fileTypes == null) ? "" : fileTypes;
		
		// The include flag is true only when the property equals "on"; any other value, or null,
		// gives false.
		return LinkRenderer.getSelectableFileTypes(getWrappedContentTypes(),
												   "on".equals(getStringProperty("itagpfxlinkpfxcsflpfxincludeFile")),
												   fileTypes.split(","), _locale);
	}
	
	@Override
	public List<Map<String, String>> getSelectableMediaTypes() {
		
		String mediaTypes = (String) getStringProperty("itagpfxmediapfxcsmdpfxobjectType");
		mediaTypes = (mediaTypes == null) ? "" : mediaTypes;
		
		// Same pattern as the file types: the media include flag is true only when its property
		// equals "on".
		return MediaRenderer.getSelectableMediaTypes(getWrappedContentTypes(),
												   "on".equals(getStringProperty("itagpfxmediapfxcsmdpfxincludeMedia")),
												   mediaTypes.split(","), _locale);
	}
	
	@Override
	public String getTinyMCEConfig() {
		return ((VUITinyMCEWidget) _widget).getTinyMCEConfig();
	}
}

/*
 * Builds the list of media types a media field may offer, from the widget's string properties.
 * getSelectableMediaTypes reads a comma-separated id list and an include-media flag, then passes
 * them to the static builder. The builder keeps the static-file entry and any ids that resolve to
 * content types. It asks VUIObjectSelectWidget for their display attributes, sorts them by display
 * name and can add the default media types. getFormId resolves the configured form name to an
 * object type id.
 */
package com.garderen.ui.vcm.widget.renderer.impl;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.ui.util.StringUtil;
import com.garderen.ui.vcm.widget.VUIObjectSelectWidget;
import com.garderen.ui.vcm.widget.renderer.AbstractRenderer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import org.apache.log4j.Level;

/**
 * This is the implementation of the MediaRenderer.
 * 
 * see com.garderen.ui.vcm.widget.renderer.MediaRenderer
 */

public class MediaRenderer extends AbstractRenderer implements
		com.garderen.ui.vcm.widget.renderer.MediaRenderer, Serializable {

	private static final long serialVersionUID = 1197948244016041366L;


	@Override
	public String getForm() {
		return getStringProperty("ucmdpfxunstructuredContentForm");
	}

	
	@Override
	public String getFormId() {
		// Stays null when the form property is empty, when no object type has that name, or when
		// the lookup throws ASException, which is logged rather than passed on.
		String ret = null;
		try {
			String name = getForm();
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

	
	@Override
	public String getTransformer() {
		return getStringProperty("ucmdpfxunstructuredContentTransformer");
	}
	
	/**
	 * @return Returns the selectable media types. This list item is a map that
	 *         contains: <br>
	 *         displayName: contentType name.
	 *         <p>
	 *         id: content type Id.
	 */
	@Override
	public List<Map<String, String>> getSelectableMediaTypes() {
		String mediaTypes = getStringProperty("csmdpfxobjectType");
		// A missing property becomes "" so split cannot fail; "".split(",") yields one empty
		// element, which the builder's emptiness check skips.
		mediaTypes = (mediaTypes == null) ? "" : mediaTypes;
		return getSelectableMediaTypes(getWrappedContentTypes(), "on"
				.equals(getStringProperty("csmdpfxincludeMedia")), mediaTypes
				.split(","),_locale);
	}

	/**
	 * @return Returns the selectable media types. This list item is a map that
	 *         contains: <br>
	 *         displayName: contentType name.
	 *         <p>
	 *         id: content type Id.
	 */
	@Deprecated
	public static List<Map<String, String>> getSelectableMediaTypes(
			Map<String, List<ContentType>> wrapperMap, boolean isIncludeMedia,
			String[] selectableIds) {
		// Uses the JVM default locale for display names.
		return getSelectableMediaTypes(wrapperMap,isIncludeMedia,selectableIds,Locale.getDefault());
	}
	public static List<Map<String, String>> getSelectableMediaTypes(
			Map<String, List<ContentType>> wrapperMap, boolean isIncludeMedia,
			String[] selectableIds, Locale locale) {
		List<ObjectType> ots = new ArrayList<ObjectType>();
		boolean sf = false;
		for (String selectableId : selectableIds) {
			// Trimming lets lists like "A, B" match.
			selectableId = selectableId.trim();
			if ("STATICFILE00000000000000000000000000TYPE"
					.equals(selectableId)) {
				sf = true;
			}
			else if (!StringUtil.isEmpty(selectableId)
					&& selectableId.length() == 40
					&& selectableId.endsWith("RCRD")) {
				try {
					ManagedObject mo = ManagedObject
							.findByContentManagementId(
									new ManagedObjectVCMRef(selectableId),
									RequestParameters
											.getImmutableInstanceTopRelationOnly());
					// A found object that is not a ContentType is left out, as is an id whose
					// lookup throws.
					if (ContentType.class.isInstance(mo)) {
						ots.add((ObjectType) mo);
					}
				} catch (ASException e) {
					// The ContentType cannot be found, no need to add it
				}
			}
		}
		// Fallback when nothing was configured: with media off and no usable ids, both the
		// static-file entry and the default media types are offered.
		if (!isIncludeMedia && !sf && ots.size() == 0) {
			sf = true;
			isIncludeMedia = true;
		}
		List<Map<String, String>> selectableTypes = VUIObjectSelectWidget
				.getSelectableTypesAttributes(ots, sf, false, false,locale);
		// TreeMap orders entries by display name in natural String order; a later type with the
		// same display name replaces an earlier one.
		Map<String, Map<String, String>> ctMap = new TreeMap<String, Map<String, String>>();
		Map<String, String> staticFileMap = null;
		// Add content types to a map sorted by Name
		for (Map<String, String> selectedTypeMap : selectableTypes) {
			String id = (String) selectedTypeMap.get("id");
			String displayName = (String) selectedTypeMap.get("displayName");
			if ("STATICFILE00000000000000000000000000TYPE".equals(id)) {
				staticFileMap = selectedTypeMap;
			} else {
				ctMap.put(displayName, selectedTypeMap);
			}
		}
		// Now lets loop over all of the media types and append them
		if (isIncludeMedia) {
			List<ContentType> wrapperList = wrapperMap.get("defaultMedia");
			ObjectSelectRenderer.addToContentTypeMap(ctMap, wrapperList,locale);
		}
		List<Map<String, String>> ret = new ArrayList<Map<String, String>>();
		// The static-file entry, when present, always comes first, ahead of the name-sorted types.
		if (staticFileMap != null) {
			ret.add(staticFileMap);
		}
		ret.addAll(ctMap.values());
		return ret;
	}

}

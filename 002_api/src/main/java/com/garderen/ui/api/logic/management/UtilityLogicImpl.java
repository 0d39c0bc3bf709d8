/*
 * Builds a label-to-value summary of one stored link. The link markup is unescaped and parsed by a
 * named transformer into link attributes. The returned map's keys are localized labels from the
 * resource bundle, and its values are taken from those attributes. The link text is added first,
 * then a type label and type-specific details chosen by the link type code: a bookmark, an
 * external URL, a downloadable file, a channel with its site and path, or a content item's name
 * and type. The resource base name, locale and request come from AbstractVcmLogic.
 */
package com.garderen.ui.api.logic.management;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.wrapper.FileWrapperManager;
import com.garderen.as.client.common.wrapper.WrappedFile;
import com.garderen.as.client.common.wrapper.WrappedFileType;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.ext.link.transformer.LinkTransformer;
import com.garderen.ext.link.transformer.TransformerFactory;
import com.garderen.ui.api.logic.ChannelLogic;
import com.garderen.ui.api.logic.UtilityLogic;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.logic.LogicFactory;
import com.garderen.ui.util.ResourceUtil;
import com.garderen.ui.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class UtilityLogicImpl extends AbstractVcmLogic implements UtilityLogic{

	/**
	 * @see com.garderen.ui.api.logic.UtilityLogic#getLinkComponents(String link, String ucForm, String ucTransformer)
	 */
	
	@Override
	public Map<String, Object> getLinkComponents(String link, String ucForm, String ucTransformer) throws UIException{
		Map<String, Object> map = new HashMap<String, Object>();
		// A null link returns an empty map without touching the transformer.
		if (link != null) {
			try {
				// Unescaping first means the transformer parses the markup itself rather than its
				// HTML-escaped form.
				link = StringUtil.htmlUnescape(link);
				// The transformer class is chosen by the ucTransformer name; the static
				// getAttributeMap then flattens its property map into the lowercase keys read
				// below.
				LinkTransformer transformer = (LinkTransformer) TransformerFactory.getTransformerInstance(ucTransformer);
				Map<String, Object> propertyMap = transformer.toPropertyMap(ucForm, link);
				Map<String, Object> attributeMap = LinkTransformer.getAttributeMap(propertyMap);
				String linkText = (String) attributeMap.get("linktext");
				String linkTextLabel = ResourceUtil.getMessage(getResourceBaseName(), getLocale(), "link.grid.link.text");
				// Text containing an img tag gets the "link.grid.image" label instead of the
				// link-text label, e.g. "<img src=x>".
				if (!StringUtil.isEmpty(linkText) && linkText.contains("<img")){
					linkTextLabel = ResourceUtil.getMessage(getResourceBaseName(), getLocale(), "link.grid.image");
				}					
				// Because the keys are translated labels, the same link produces different keys in
				// different locales.
				map.put(linkTextLabel, linkText);
				
				String linkType = (String) attributeMap.get("linktype");
				String linkTypeLabel = ResourceUtil.getMessage(getResourceBaseName(), getLocale(), "link.grid.link.type");
				// Putting the constant first means a missing linktype adds no type entries instead
				// of throwing; unknown codes likewise leave only the link text.
				if ("IN".equals(linkType)) {
					map.put(linkTypeLabel, ResourceUtil.getMessage(getResourceBaseName(), getLocale(), "link.grid.type.bookmark"));
					map.put(ResourceUtil.getMessage(getResourceBaseName(), getLocale(), "link.grid.bookmark"), attributeMap.get("bookmark"));
				} else if ("XU".equals(linkType)) {
					map.put(linkTypeLabel, ResourceUtil.getMessage(getResourceBaseName(), getLocale(), "link.grid.type.url"));					
					map.put(ResourceUtil.getMessage(getResourceBaseName(), getLocale(), "link.grid.url"), attributeMap.get("externalurl"));					
				} else if ("SF".equals(linkType)) {
					map.put(linkTypeLabel, ResourceUtil.getMessage(getResourceBaseName(), getLocale(), "link.grid.type.file"));
					WrappedFile wf = null;
					String fileId = (String) attributeMap.get("filewrapper");
					String formatId = (String) attributeMap.get("filepath");
					// When a filepath attribute is present, the file id is looked up for that
					// format; otherwise the plain downloadable lookup is used.
					if (formatId != null) {
						wf = FileWrapperManager.getInstance().getWrappedFileForFormat(WrappedFileType.DOWNLOADABLE, fileId, formatId);
					} else {
						wf = FileWrapperManager.getInstance().getWrappedFile(WrappedFileType.DOWNLOADABLE, fileId);
					}
					// If no wrapped file is found, only the type label is added for a file link.
					if (wf != null) {
						map.put(ResourceUtil.getMessage(getResourceBaseName(), getLocale(), "link.grid.file"), wf.getSource());
					}			
				} else if ("CH".equals(linkType)){
					map.put(linkTypeLabel, ResourceUtil.getMessage(getResourceBaseName(), getLocale(), "link.grid.type.channel"));
					String channelId = (String) attributeMap.get("channel");
					// ChannelLogic is obtained from LogicFactory for the current request, and it
					// supplies the site name and the full channel path.
					ChannelLogic channelLogic = (ChannelLogic) LogicFactory.getLogic(ChannelLogic.class, getRequest());
					map.put(ResourceUtil.getMessage(getResourceBaseName(), getLocale(), "link.grid.site"), channelLogic.getSiteName(channelId));						
					map.put(ResourceUtil.getMessage(getResourceBaseName(), getLocale(), "link.grid.channel"), channelLogic.fullpath(channelId, false));
				} else if ("CI".equals(linkType)){
					map.put(linkTypeLabel, ResourceUtil.getMessage(getResourceBaseName(), getLocale(), "link.grid.type.ci"));
					String ciId = (String) attributeMap.get("contentinstance");					
					// The content item is found by its management id using immutable,
					// top-relation-only request parameters; its name and the locale's display name
					// of its object type are added.
					ContentInstance ci = (ContentInstance)ContentInstance.findByContentManagementId(new ManagedObjectVCMRef(ciId), RequestParameters.getImmutableInstanceTopRelationOnly());
					map.put(ResourceUtil.getMessage(getResourceBaseName(), getLocale(), "link.grid.ci.name"), ci.getName());						
					map.put(ResourceUtil.getMessage(getResourceBaseName(), getLocale(), "link.grid.ci.type"), ci.getObjectType().getData().getDisplayName(getLocale()));
				}	
			}catch (ASException e) {
				// Only ASException is wrapped here, and its detail is empty, so the message does
				// not include the link.
				throw uiException("managed.object.find.failure", "", e);
			}
		} 
		return map;
	}
}

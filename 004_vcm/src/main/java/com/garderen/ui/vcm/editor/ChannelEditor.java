/*
 * Builds the item map that the channel editor shows and writes the posted channel back through
 * ChannelLogic. On load, a new channel starts from an empty CHANNEL property map, with the
 * parent's path and site copied in. An existing channel is loaded in full, and its metadata and
 * per-language descriptors are added to the map. On save, prepareChannelObject copies request
 * attributes onto a Channel bean in a fixed order: editor object, base attributes, descriptor XML,
 * editor settings, translations, localized descriptors, then the cascade flag. Only then is the
 * channel created or updated. An update may also start a background job that applies authorized
 * groups recursively.
 */
package com.garderen.ui.vcm.editor;

import com.garderen.as.client.common.AsObjectMappingConstants;
import com.garderen.as.client.common.AsObjectType;
import com.garderen.as.client.common.ChannelData;
import com.garderen.as.client.common.ChannelLocalizedData;
import com.garderen.as.client.common.SiteContentTypeData;
import com.garderen.as.client.common.SiteData;
import com.garderen.as.client.common.SiteLocalizedData;
import com.garderen.as.client.common.be.authz.UpdateAuthzConstants;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.javabean.SiteContentType;
import com.garderen.as.client.sdo.InheritanceLevelType;
import com.garderen.as.ui.serviceprovider.managedobject.be.authz.UpdateAuthzExecutor;
import com.garderen.authz.client.Capability;
import com.garderen.ext.link.transformer.TransformerFactory;
import com.garderen.ext.link.transformer.UnstructuredContentTransformer;
import com.garderen.ext.link.transformer.XMLTransformer;
import com.garderen.ui.api.QueryData;
import com.garderen.ui.api.logic.ChannelLogic;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.action.Method;
import com.garderen.ui.core.logic.LogicFactory;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.util.IdUtil;
import com.garderen.ui.util.JSONUtil;
import com.garderen.ui.util.RequestUtil;
import com.garderen.ui.util.StringUtil;
import com.garderen.util.GUID;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelEditor extends AbstractManagedObjectEditor {

	private static final String CHANNEL_METADATA_ATTRIBUTE = ".Data.Channel.channelMetadata";
	/**
	 * Request attribute holding one VgnExtLocalizedDescriptor instance as XML;
	 * setLocalizedMetadata splits it into the edited language and the other languages.
	 */
	private static final String CHANNEL_LOCALIZED_METADATA_ATTRIBUTE = ".Data.Channel.channelLocalizedMetadata";
	/**
	 * Request flag copied onto the channel at the end of prepareChannelObject; an absent value
	 * counts as false.
	 */
	private static final String CASCADE_ACTIVATION_UPDATE = "cascadeActivationUpdate";

	/**
	 * Adds one check to the inherited one: when the editor id marks a new object, the user also
	 * needs VCM ADD on the parent channel.
	 */
	@Override
	public boolean isSaveAuthorized(Request request) throws UIException {
		boolean ret = super.isSaveAuthorized(request);
		if (ret) {
			String id = (String) request.getAttribute(".vui.editor.id");
			if (IdUtil.isNewEditorId(id)) {
				String parentId = (String) request.getAttribute("parentId");
				Capability[] capabilities = new Capability[] { new Capability("VCM", "ADD") };

				// The parent id is the target because a channel being added has no id of its own
				// yet.
				ret = getAuthorizer().isAuthorized(parentId, capabilities, request,
						skipSaveAuthorizerTokenCheck(request));
			}
		}
		return ret;
	}

	/**
	 * Fills data "item" with the channel's map between the load filters; processLayout always gets
	 * a Channel bean, which is blank for a new channel.
	 */
	public void load(String objectId, Request request, Method method, Map<String, Object> data, boolean readOnly)
			throws UIException {
		preLoadFilter("Channel", request, data);

		ChannelLogic logic = (ChannelLogic) LogicFactory.getLogic(ChannelLogic.class, request);
		Channel channel = null;
		Map<String, Object> object;
		boolean isNewObject = false;
		if (StringUtil.isEmpty(objectId)) {
			isNewObject = true;
			try {
				// The empty property map gives a new channel every CHANNEL key, so the form can
				// bind to them before any value exists.
				object = AsObjectMappingConstants.getEmptyPropertyMap(AsObjectType.CHANNEL);
				channel = new Channel();
			} catch (ASException e) {
				throw uiException(request.getLocale(), "editor.load.failure", e);
			}
			object.put("contentManagementId", null);
			String parentId = (String) request.getAttribute("parentId");
			// The parent is loaded with LoadType OBJECT only, since just its channelPath and
			// parentSite are copied into the new item.
			if (!StringUtil.isEmpty(parentId)) {
				object.put("parentChannel", parentId);
				Map<String, Object> parent = logic.load(parentId, QueryData.LoadType.OBJECT);
				object.put("channelPath", parent.get("channelPath"));
				object.put("parentSite", parent.get("parentSite"));
			}
		} else {
			// The FULL map feeds the form, while the Channel bean is needed separately to read
			// descriptor XML and localized data.
			object = logic.load(objectId, QueryData.LoadType.FULL);
			channel = logic.get(objectId);
			loadMetadataProperties(channel, request.getLocale(), object);
		}

		processLayout(channel, readOnly, isNewObject, data, request);

		object.put("editorReadOnly", Boolean.valueOf(readOnly));

		setEditorObject(object);

		data.put("item", object);

		postLoadFilter("Channel", request, data);
	}

	/**
	 * Creates the channel when objectId is empty, otherwise updates it; the Channel bean is filled
	 * by prepareChannelObject before the logic call in both branches.
	 */
	public void save(String objectId, Request request, Method method, Map<String, Object> data) throws UIException {
		preSaveFilter("Channel", request, data);
		ChannelLogic logic = (ChannelLogic) LogicFactory.getLogic(ChannelLogic.class, request);
		String name = (String) request.getAttribute("name");
		// Only a blank, whitespace-only name is rejected; a null name passes through to the logic
		// call.
		if ((name != null) && (name.trim().length() == 0)) {
			throw uiException(request.getLocale(), "name.empty.error",
					(String) request.getAttribute(".vui.editor.type"), null);
		}

		String description = (String) request.getAttribute("description");
		boolean active = RequestUtil.getBooleanAttribute(request, "active", false);

		Map<String, Object> object = null;
		try {
			if (StringUtil.isEmpty(objectId)) {
				Channel channel = new Channel();
				String parentId = (String) request.getAttribute("parentId");
				// A new channel has no site yet, so the site is found from the parent channel; its
				// SiteRef decides which descriptor types apply.
				ChannelRef parentRef = (ChannelRef) new ManagedObjectVCMRef(parentId).asManagedObjectRef();
				Site site = Site.findByChannel(parentRef);
				prepareChannelObject(request, method, data, channel,
						new SiteRef(site));
				object = logic.create(name, description, active, parentId, channel);
			} else {
				Channel channel = logic.get(objectId);
				// An existing channel keeps its own site, so its stored SiteRef is used.
				SiteRef siteRef = channel.getData().getSiteRef();
				prepareChannelObject(request, method, data, channel, siteRef);
				object = logic.update(objectId, name, description, active, channel);

				// new Boolean(String) is true only for "true" in any letter case; a null or other
				// value gives false, so both attributes must say "true".
				Boolean inherit = new Boolean((String) request.getAttribute("inheritGroups"));
				Boolean background = new Boolean((String) request.getAttribute("background"));
				if (inherit.booleanValue() && background.booleanValue()) {
					String authGroups = (String) request.getAttribute("authorizedGroups");
					// With no groups the job gets an empty array; otherwise the value is split on
					// commas without trimming, e.g. "g1,g2" gives two entries.
					String[] authGroupsArr = {};
					if (!StringUtil.isEmpty(authGroups)) {
						authGroupsArr = authGroups.split(",");
					}
					Map<String, Object> params = new HashMap<String, Object>();
					params.put("_obj", channel);
					params.put("_inherit", InheritanceLevelType.INHERIT_ALL_RECURSIVELY);
					params.put("_groups", authGroupsArr);
					params.put("beChunkSize", UpdateAuthzConstants.DEFAULT_CHUNKSIZE);
					params.put("beChunkInterval",
							UpdateAuthzConstants.DEFAULT_CHUNKINTERVAL);
					// Runs after the update has returned, so the background job starts from the
					// saved channel.
					UpdateAuthzExecutor.runBackgroundProcess(params, request.getLocale());
				}
			}
		} catch (ASException e) {
			// Both the AS and the remote failure map to the same message key.
			throw uiException(request.getLocale(), "editor.save.failure", e);
		} catch (RemoteException e) {
			throw uiException(request.getLocale(), "editor.save.failure", e);
		}

		// postSaveFilter runs before the saved item is put into data, so the filter sees data
		// without it.
		postSaveFilter("Channel", request, data);

		data.put("item", object);
	}

	private void prepareChannelObject(Request request, Method method, Map<String, Object> data, Channel channel, SiteRef siteRef)
			throws ASException, UIException {

		// The Channel bean becomes the editor object before prepareObject runs.
		setEditorObject(channel);
		prepareObject(request, method, data);

		setAttributeValues(channel, channel.getObjectType(), request);

		ChannelData channelData = channel.getData();
		SiteContentType sct = SiteContentType.findBySite(siteRef);
		SiteContentTypeData sctData = (sct != null) ? sct.getData() : null;
		// The channel descriptor is cleared when the site has no content type or the type names no
		// channel descriptor. Otherwise it changes only when a value was posted, so an empty field
		// keeps the stored XML.
		if (sctData == null || sctData.getChannelDescriptorId() == null) {
			channelData.setDescriptorXml(null);
		} else {
			String channelMetadata = (String) request.getAttribute(".Data.Channel.channelMetadata");
			if (!StringUtil.isEmpty(channelMetadata)) {
				if (!channelMetadata.startsWith("<?")) {
					// A missing XML declaration is prepended, e.g. "<a/>" becomes "<?xml
					// version=\"1.0\"?><a/>".
					channelMetadata = "<?xml version=\"1.0\"?>" + channelMetadata;
				}
				channelData.setDescriptorXml(channelMetadata);
			}
		}

		setChannelEditorSettings(request, channel);
		// associateTranslations replaces the localized-data array first, so setLocalizedMetadata
		// then writes descriptors onto the entries just built from the request.
		associateTranslations(request, channel);
		// A null type id makes setLocalizedMetadata clear every localized descriptor.
		setLocalizedMetadata(request, channelData, (sctData != null) ? sctData.getChannelLocaleDescriptorId() : null);
		boolean cascadeActivationUpdate = RequestUtil.getBooleanAttribute(request, CASCADE_ACTIVATION_UPDATE, false);
		channel.setCascadeActivationUpdate(cascadeActivationUpdate);
	}

	protected void setLocalizedMetadata(Request request, ChannelData channelData, ContentTypeRef ctRef)
			throws UIException, ASException {
		// No locale descriptor type means every existing localized entry loses its descriptor XML;
		// the same array is then set back.
		if (ctRef == null) {
			ChannelLocalizedData[] channelLocalizedDataArray = channelData.getLocalizedData();
			if (channelLocalizedDataArray != null) {
				for (ChannelLocalizedData channelLocalizedData : channelLocalizedDataArray) {
					channelLocalizedData.setDescriptorXml(null);
				}
			}
			channelData.setLocalizedData(channelLocalizedDataArray);
		} else {
			String channelLocalizedMetadata = (String) request.getAttribute(CHANNEL_LOCALIZED_METADATA_ATTRIBUTE);
			// An empty attribute leaves all localized descriptors unchanged.
			if (!StringUtil.isEmpty(channelLocalizedMetadata)) {
				XMLTransformer xmlTransformer = (XMLTransformer) TransformerFactory
						.getTransformerInstance(XMLTransformer.class.getName());
				// set the 'Localized Metadata' content instance xml so we can generate the corresponding
				// hash structures.
				Map<String, Object> propertyMap = xmlTransformer.toPropertyMap("VgnExtLocalizedDescriptor",
						channelLocalizedMetadata);
				// "ucform" holds a JSON object mapping language ids to descriptors, while
				// "language" and "metadata" carry the language currently edited.
				Map<String, Object> attributeMap = UnstructuredContentTransformer.getAttributeMap(propertyMap);
				String ucFormValue = (String) attributeMap.get("ucform");
				String languageId = (String) attributeMap.get("language");
				String rawLocalizedDescriptorData = (String) attributeMap.get("metadata");
				ucFormValue = StringUtil.isEmpty(ucFormValue) ? "{}" : ucFormValue;
				try {
					Map<String, Object> map = JSONUtil.getMap(new JSONObject(ucFormValue));
					// The edited language overrides the JSON entry, e.g. ucform {"A":"<x/>"} with
					// language "B" and metadata "<y/>" yields both A and B. A language id that is
					// not a valid GUID is ignored.
					if (GUID.isValid(languageId)) {
						map.put(languageId, rawLocalizedDescriptorData);
					} 
					ChannelLocalizedData[] channelLocalizedDataArray = channelData.getLocalizedData();
					if (channelLocalizedDataArray != null) {
						for (ChannelLocalizedData channelLocalizedData : channelLocalizedDataArray) {
							String langId = channelLocalizedData.getLocale().getId();
							String metadata = (String) map.get(langId);
							// Locales with no non-empty entry in the map keep their previous
							// descriptor.
							if(!StringUtil.isEmpty(metadata)) {
								if (!metadata.startsWith("<?")) {
									metadata = "<?xml version=\"1.0\"?>" + metadata;
								}
								channelLocalizedData.setDescriptorXml(metadata);
							}
						} 
					}
					channelData.setLocalizedData(channelLocalizedDataArray);
				} catch (JSONException e) {
					// JSON errors are rethrown as an ApplicationException, not a UIException with
					// a message key.
					throw ApplicationException.getOne(this, e);
				}
			}
		}
	}

	/**
	 * Both flags default to false when absent, so an unchecked box clears them.
	 */
	protected void setChannelEditorSettings(Request request, Channel channel) throws UIException {
		boolean hideMissingAssociatedLocales = RequestUtil.getBooleanAttribute(request, "hideMissingLocales", false);
		boolean hideMissingAssociatedFormats = RequestUtil.getBooleanAttribute(request, "hideMissingFormats", false);
		ChannelData channelData = channel.getData();
		channelData.setHideMissingLocales(hideMissingAssociatedLocales);
		channelData.setHideMissingFormats(hideMissingAssociatedFormats);
	}

	/**
	 * This method associates translations in channel data.
	 * 
	 * @param request The request.
	 * @param channel The channel for which translations are to be associated.
	 * @throws UIException The exception.
	 */
	protected void associateTranslations(Request request, Channel channel) throws UIException {
		// Rebuilds the channel's localized data from the "channelTranslations" JSON, whose
		// top-level values are one object per locale.
		List<ChannelLocalizedData> channelLocalizedDataList = new ArrayList<ChannelLocalizedData>();
		JSONObject channelTranslationsJsonInfo = null;
		List<Map<String, Object>> translationsList = null;
		String channelTranslationsInfo = (String) request.getAttribute("channelTranslations");

		// avoid setting attributes for a channel having no data
		if (StringUtil.isEmpty(channelTranslationsInfo)) {
			// Without translation data the channel's localized data stays as it was.
			return;
		}
		try {
			channelTranslationsJsonInfo = new JSONObject(channelTranslationsInfo);
			translationsList = getListfromJsonObject(channelTranslationsJsonInfo);
		} catch (JSONException e) {
			throw uiException(request.getLocale(), "editor.channel.translations.save.failure", e);
		}
		if (request.hasAttribute("channelTranslations")) {
			for (Map<String, Object> channelTranslationMap : translationsList) {
				ChannelLocalizedData channelLocalizedData = null;
				// retrieve the values
				String localeId = (String) channelTranslationMap.get("localeId");
				// Entries without a localeId are skipped and so are also dropped from the rebuilt
				// array.
				if (StringUtil.isEmpty(localeId)) {
					continue;
				}
				// An existing entry for the locale is reused, so fields not set here, such as its
				// descriptor XML, carry over; otherwise a fresh entry is created.
				channelLocalizedData = channel.getData().getLocalizedData(new AsLocaleRef(localeId));
				if (null == channelLocalizedData) {
					channelLocalizedData = new ChannelLocalizedData();
					channelLocalizedData.setLocale(new AsLocaleRef(localeId));
				}
				String displayName = (String) channelTranslationMap.get("channelTranslationDisplayName");
				String furlName = (String) channelTranslationMap.get("channelTranslationFurlName");
				// The string form of localeStatus is parsed: "true" in any case means active,
				// anything else inactive; a missing localeStatus causes a NullPointerException.
				boolean active = Boolean.valueOf((channelTranslationMap.get("localeStatus")).toString());

				// Set ChannelLocalizedData attributes
				channelLocalizedData.setFurlName(furlName);
				channelLocalizedData.setName(displayName);
				channelLocalizedData.setActive(active);
				channelLocalizedDataList.add(channelLocalizedData);
			}
			// The built array replaces the whole localized data, so locales absent from the
			// request are removed from the channel.
			ChannelLocalizedData[] channelLocalizedDataArray = new ChannelLocalizedData[channelLocalizedDataList
					.size()];
			channelLocalizedDataArray = channelLocalizedDataList.toArray(channelLocalizedDataArray);
			channel.getData().setLocalizedData(channelLocalizedDataArray);
		}
	}

	/**
	 * Keys are discarded; only values that are JSON objects become maps, in the JSONObject's key
	 * iteration order.
	 */
	private List<Map<String, Object>> getListfromJsonObject(JSONObject jsonObject) throws JSONException {
		List<Map<String, Object>> translationsList = new ArrayList<Map<String, Object>>();
		Iterator<?> iterator = jsonObject.keys();
		while (iterator.hasNext()) {
			String key = (String) iterator.next();
			Object value = jsonObject.get(key);

			if (value instanceof JSONObject) {
				translationsList.add(JSONUtil.getMap(((JSONObject) value)));
			}
		}
		return translationsList;
	}

	/**
	 * Puts the channel's metadata and localized metadata descriptors into the item map.
	 * 
	 * @param channel the channel being edited
	 * @param locale locale used for error messages
	 * @param object the item map to fill
	 * @throws UIException on error
	 */
	protected void loadMetadataProperties(Channel channel, Locale locale, Map<String, Object> object) throws UIException {
		try {
			ObjectType localizedDescriptorCT = ObjectType.findByName("VgnExtLocalizedDescriptor");
			// Without that content type the error is only logged, and none of the metadata keys
			// are added.
			if (localizedDescriptorCT == null) {
				log.error("Unable to find the VgnExtLocalizedDescriptor Content Type.");
			} else {
				object.put("localizedDescriptorId", localizedDescriptorCT.getId().getId());
				ChannelData channelData = channel.getData();
				SiteRef siteRef = channelData.getSiteRef();
				SiteContentType sct = SiteContentType.findBySite(siteRef);
				if (sct != null) {
					SiteContentTypeData sctData = sct.getData();
					ContentTypeRef channelMetadataRef = sctData.getChannelDescriptorId();
					ContentTypeRef channelLocaleMetadataRef = sctData.getChannelLocaleDescriptorId();
					// Channel metadata keys are added only when the site content type names a
					// channel descriptor type.
					if (channelMetadataRef != null) {
						object.put("channelMetadataId", channelMetadataRef.getId());
						object.put("channelMetadata", channel.getData().getDescriptorXml());
					}
					Site site = (Site) siteRef.getSite();
					// Localized metadata appears only for multilingual sites whose content type
					// names a locale descriptor.
					if (site.getMultilingual() && (channelLocaleMetadataRef != null)) {
						object.put("channelLocalizedMetadataId", channelLocaleMetadataRef.getId());
						ChannelLocalizedData localizedDataArray[] = channelData.getLocalizedData();

						// The LinkedHashMap puts the default language first; the other languages
						// are gathered in tmpMap, whose order is unspecified, and appended after
						// it.
						Map<String, String> map = new LinkedHashMap<String, String>();
						Map<String, String> tmpMap = new HashMap<String, String>();

						if (localizedDataArray != null && localizedDataArray.length > 0) {
							SiteData siteData = site.getData();
							ObjectType siteLocaleMetadataCT = (ObjectType) ObjectType.findById(channelLocaleMetadataRef);
							String defaultLanguageId = null;
							for (ChannelLocalizedData localizedData : localizedDataArray) {
								AsLocaleRef asLocaleRef = localizedData.getLocale();
								if (asLocaleRef != null) {
									String languageId = asLocaleRef.getId();
									String descriptorRaw = localizedData.getDescriptorXml();
									// A locale with no descriptor still gets an instance, with
									// empty metadata.
									if (descriptorRaw == null) {
										descriptorRaw = "";
									}
									// Each locale is rendered as a VgnExtLocalizedDescriptor
									// instance with language, ucform and metadata, the same shape
									// setLocalizedMetadata parses on save.
									ManagedObject localizedDescriptorCI = localizedDescriptorCT.newInstance();
									localizedDescriptorCI.setAttributeValue("language", languageId);
									localizedDescriptorCI.setAttributeValue("ucform",
											siteLocaleMetadataCT.getData().getName());
									localizedDescriptorCI.setAttributeValue("metadata", descriptorRaw);
									String ucContent = localizedDescriptorCI.toXML();
									// the site's default language goes first, the others follow
									SiteLocalizedData siteLocalizedData = siteData.getLocalizedData(asLocaleRef);
									if (null != siteLocalizedData && siteLocalizedData.getDefault()) {
										defaultLanguageId = languageId;
										map.put(languageId, ucContent);
									} else {
										tmpMap.put(languageId, ucContent);
									}
								}
							}
							// When no locale is the site default, the first localized entry's
							// locale is used, e.g. entries [L1, L2] with neither default give L1.
							defaultLanguageId = (defaultLanguageId != null) ? defaultLanguageId
									: localizedDataArray[0].getLocale().getId();
							object.put("siteDefaultLanguage", defaultLanguageId);
							map.putAll(tmpMap);
						}
						// With no localized data the map is empty and siteDefaultLanguage is not
						// set.
						object.put("channelLocalizedMetadata", map);
					}
				}
			}
		} catch (ASException e) {
			// Both lookup failures surface under the same message key.
			throw uiException(locale, "editor.content.failure", e);
		} catch (RemoteException e) {
			throw uiException(locale, "editor.content.failure", e);
		}
	}
}

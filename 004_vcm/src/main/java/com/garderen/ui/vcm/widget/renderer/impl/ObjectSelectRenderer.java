/*
 * Backs the object-select widget. Most methods cast the held widget to VUIObjectSelectWidget and
 * pass its settings through; the rest turn stored values and default folder and channel settings
 * into display data by querying the content repository. A selected value goes from getValue, which
 * converts it to the attribute's data type, through getValues into getValueMaps. getValueMaps
 * calls the static getValueMap to find each object by GUID, primary key or placement path and
 * build a map of its ids, type names and display text. getSelectableTypes merges the configured
 * types with media and file content types, putting the static file type first. The two not-found
 * flags are only set as side effects of getDefaultSelectFolderPath and
 * getDefaultSelectChannelPath, so the matching getters reflect those lookups only after the path
 * methods have run.
 */
package com.garderen.ui.vcm.widget.renderer.impl;

import com.garderen.as.client.common.AsObjectType;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.DataType;
import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.StaticFileDBQuery;
import com.garderen.as.client.common.StaticFileWhereClause;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.javabean.AsLocale;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.Project;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.ui.common.util.managedobject.ContentUtils;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.ext.templating.client.javabean.PresentationFormat;
import com.garderen.ui.api.util.DataTypeUtil;
import com.garderen.ui.core.UIException;
import com.garderen.ui.util.ResourceUtil;
import com.garderen.ui.util.StringUtil;
import com.garderen.ui.vcm.widget.VUIObjectSelectWidget;
import com.garderen.ui.vcm.widget.renderer.AbstractRenderer;
import com.garderen.util.GUID;
import com.garderen.util.StringQueryOp;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import org.apache.log4j.Level;

/**
 * Renderer for the object select widget.
 * 
 */
public class ObjectSelectRenderer extends AbstractRenderer implements com.garderen.ui.vcm.widget.renderer.ObjectSelectRenderer,
		Serializable {
	private static final long serialVersionUID = 3189459372035466241L;

	/**
	 * Keys of the value maps that getValueMap builds; KEY_AS_OBJECT_TYPE is also written into the
	 * type maps that addToContentTypeMap builds.
	 */
	private static final String KEY_VALUE = "value";
	private static final String KEY_TEXT = "text";
	private static final String KEY_VCM_ID = "vcmId";
	private static final String KEY_AS_OBJECT_TYPE = "asObjectType";
	private static final String KEY_OBJECT_TYPE_ID = "objectTypeId";
	private static final String KEY_OBJECT_TYPE_XML_NAME = "objectTypeXmlName";

	/**
	 * Set to true when a default folder or channel lookup fails. No code here resets them, so once
	 * set they stay true for the life of this renderer.
	 */
	private boolean _refNotFoundFolder = false;
	private boolean _refNotFoundChannel = false;

	/**
	 * Codes returned by getValueType and switched on in getValueMap. GUID looks a value up as a
	 * content id, or as a folder when it ends in "PROJ". PRIMARY_KEY first maps the key to a
	 * content id through the first selectable type. PLACEMENT_PATH queries static files by
	 * placement path.
	 */
	public static final int VALUE_TYPE_GUID = 0;
	public static final int VALUE_TYPE_PRIMARY_KEY = 1;
	public static final int VALUE_TYPE_PLACEMENT_PATH = 2;

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.garderen.ui.vcm.widget.renderer.AbstractRenderer#isRelator
	 * ()
	 */
	@Override
	public boolean isRelator() {
		// A multi-select widget is reported as a relator; a single-select one is not.
		return isMultiSelect();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.garderen.ui.vcm.widget.renderer.ObjectSelectRenderer#getType()
	 */
	@Override
	public int getType() {
		return ((VUIObjectSelectWidget) _widget).getType();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.garderen.ui.vcm.widget.renderer.ObjectSelectRenderer#getValueType()
	 */
	@Override
	public int getValueType() {
		return ((VUIObjectSelectWidget) _widget).getValueType();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.garderen.ui.vcm.widget.renderer.ObjectSelectRenderer#isSmallDataSet()
	 */
	@Override
	public boolean isSmallDataSet() {
		return ((VUIObjectSelectWidget) _widget).isSmallDataSet();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.garderen.ui.vcm.widget.renderer.ObjectSelectRenderer#isMultiSelect()
	 */
	@Override
	public boolean isMultiSelect() {
		return ((VUIObjectSelectWidget) _widget).isMultiSelect();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.garderen.ui.vcm.widget.renderer.ObjectSelectRenderer#isAllowCreate()
	 */
	@Override
	public boolean isAllowCreate() {
		return ((VUIObjectSelectWidget) _widget).isAllowCreate();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.garderen.ui.vcm.widget.renderer.ObjectSelectRenderer#getSelectableTypes
	 * ()
	 */
	@Override
	public List<Map<String, String>> getSelectableTypes() {
		List<Map<String, String>> selectableTypes = ((VUIObjectSelectWidget) _widget).getSelectableTypes();
		// Passes the widget's configured types and the wrapped content types to the static merge,
		// along with the include flags that are parsed from the widget's "on" settings.
		return ObjectSelectRenderer.getSelectableTypes(selectableTypes, getWrappedContentTypes(),
				isIncludeFile(), isIncludeMedia(), _locale);
	}

	/**
	 * Returns a more or less complete set of types in a list of maps. The
	 * selectable types parameter provides a list of selected types as maps. If
	 * isIncludeMedia is true, all media content types are added. If isIncludeFile
	 * is true, all file content types are added.
	 * 
	 * @param selectableTypes
	 *            a list of selected types as maps
	 * @param wrapperMap
	 *            a map of type xml name to wrapped objects
	 * @param isIncludeFile
	 *            show types of Static File
	 * @param isIncludeMedia
	 *            show types of Media
	 * @param locale
	 *            the user's locale
	 * @return a list of type maps, the static file type first, the others
	 *         sorted by display name
	 */
	public static List<Map<String, String>> getSelectableTypes(List<Map<String, String>> selectableTypes,
			Map<String, List<ContentType>> wrapperMap, boolean isIncludeFile, boolean isIncludeMedia, Locale locale) {
		// A null list counts as empty, so the result can hold only media and file types.
		if (selectableTypes == null) {
			selectableTypes = new ArrayList<Map<String, String>>();
		}
		// Keyed by display name, so the values come out in natural, case-sensitive string order.
		// Configured types that share a display name collapse, and the later one replaces the
		// earlier.
		Map<String, Map<String, String>> ctMap = new TreeMap<String, Map<String, String>>();
		Map<String, String> staticFileMap = null;
		for (Map<String, String> selectedTypeMap : selectableTypes) {
			String id = selectedTypeMap.get("id");
			String displayName = selectedTypeMap.get("displayName");
			// The static file type is held apart so it can be put at the head of the result. If it
			// is configured more than once, the last entry wins.
			if ("STATICFILE00000000000000000000000000TYPE".equals(id)) {
				staticFileMap = selectedTypeMap;
			} else {
				ctMap.put(displayName, selectedTypeMap);
			}
		}
		// Media types are added before file types. Because addToContentTypeMap skips names already
		// present, a configured type beats a media type with the same display name, and a media
		// type beats a file type. The wrapper map must hold a list under each requested key, since
		// the list is iterated without a null check.
		if (isIncludeMedia || isIncludeFile) {
			if (isIncludeMedia) {
				List<ContentType> wrapperList = wrapperMap.get("defaultMedia");
				addToContentTypeMap(ctMap, wrapperList, locale);
			}
			if (isIncludeFile) {
				List<ContentType> wrapperList = wrapperMap.get("defaultFile");
				addToContentTypeMap(ctMap, wrapperList, locale);
			}
		}
		// Example: configured "Blog", static file, "Article", with media "Image" added, gives
		// [static file, Article, Blog, Image].
		List<Map<String, String>> ret = new ArrayList<Map<String, String>>();
		if (staticFileMap != null) {
			ret.add(staticFileMap);
		}
		ret.addAll(ctMap.values());
		return ret;
	}

	/**
	 * Adds content types to the provided list of maps.
	 * 
	 * @param ctMap
	 *            the map to populate
	 * @param wrapperList
	 *            the list of ContentType objects
	 * @deprecated use
	 *             {@link #addToContentTypeMap(Map, List, Locale)} instead
	 */
	@Deprecated
	public static void addToContentTypeMap(Map<String, Map<String, String>> ctMap,
			List<ContentType> wrapperList) {
		// Resolves display names in the JVM's default locale rather than a user's locale.
		addToContentTypeMap(ctMap, wrapperList, Locale.getDefault());
	}

	/**
	 * Adds content types to the provided list of maps.
	 * 
	 * @param ctMap
	 *            the map to populate
	 * @param wrapperList
	 *            the list of ContentType objects
	 * @param locale
	 *            the user's locale
	 */
	public static void addToContentTypeMap(Map<String, Map<String, String>> ctMap,
			List<ContentType> wrapperList, Locale locale) {
		// Each content type becomes a map with the keys id, displayName, iconPath, xmlName and
		// asObjectType, stored under its localized display name. Names already in the map are left
		// untouched.
		for (ContentType ct : wrapperList) {
			ObjectTypeData otData = ct.getData();
			String displayName = otData.getDisplayName(locale);
			if (!ctMap.containsKey(displayName)) {
				HashMap<String, String> selType = new HashMap<String, String>();
				selType.put("id", ct.getId().toString());
				selType.put("displayName", displayName);
				selType.put("iconPath", otData.getSmallIconPath());
				String xmlName = otData.getName();
				selType.put("xmlName", xmlName);
				// The AsObjectType name is derived from the type's XML name, not from the
				// ContentType object.
				selType.put(KEY_AS_OBJECT_TYPE, AsObjectType.getAllTypesInstance(xmlName).getName());
				ctMap.put(displayName, selType);
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.garderen.ui.vcm.widget.renderer.ObjectSelectRenderer#getSelectableItems
	 * ()
	 */
	@Override
	public List<Map<String, String>> getSelectableItems() {
		// Returns null, not an empty list, when the widget has no reference data.
		List<Map<String, String>> ret = null;
		List<Map<String, String>> refDataList = _widget.getReferenceData();
		if (refDataList != null) {
			int valueType = getValueType();
			boolean showFullPath = getShowFullPath();
			String selectableTypeXmlName = null;
			// Primary keys are resolved against the XML name of the first selectable type. At
			// least one selectable type must exist, or get(0) throws IndexOutOfBoundsException.
			if (valueType == VALUE_TYPE_PRIMARY_KEY) {
				selectableTypeXmlName = getSelectableTypes().get(0).get("xmlName");
			}
			ret = new ArrayList<Map<String, String>>();
			for (Map<String, String> map : refDataList) {
				String value = map.get(KEY_VALUE);
				// Failures are caught per item so that one bad reference only drops that item.
				// Values that resolve to null, empty or not found, are left out silently.
				try {
					Map<String, String> item = getValueMap(value, valueType, selectableTypeXmlName,
							showFullPath);
					if (item != null) {
						ret.add(item);
					}
				}
				catch (ASException ex) {
					if (getLog().isEnabledFor(Level.ERROR)) {
						getLog().error("Error retrieving the map for item value, ignoring: " + value, ex);
					}
				}
				catch (RemoteException ex) {
					if (getLog().isEnabledFor(Level.ERROR)) {
						getLog().error("Error retrieving the map for item value, ignoring: " + value, ex);
					}
				}
			}
		}
		return ret;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.garderen.ui.vcm.widget.renderer.ObjectSelectRenderer#getHeight()
	 */
	@Override
	public int getHeight() {
		return ((VUIObjectSelectWidget) _widget).getHeight();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.garderen.ui.vcm.widget.renderer.ObjectSelectRenderer#getWidth()
	 */
	@Override
	public int getWidth() {
		return ((VUIObjectSelectWidget) _widget).getWidth();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.garderen.ui.vcm.widget.renderer.ObjectSelectRenderer#getShowFullPath
	 * ()
	 */
	@Override
	public boolean getShowFullPath() {
		return ((VUIObjectSelectWidget) _widget).getShowFullPath();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.garderen.ui.vcm.widget.renderer.ObjectSelectRenderer#isExclusionMode
	 * ()
	 */
	@Override
	public boolean isExclusionMode() {
		return ((VUIObjectSelectWidget) _widget).isExclusionMode();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.garderen.ui.vcm.widget.renderer.ObjectSelectRenderer#isDefaultPathIsRoot
	 * ()
	 */
	@Override
	public boolean isDefaultPathIsRoot() {
		return ((VUIObjectSelectWidget) _widget).isDefaultPathIsRoot();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.garderen.ui.vcm.widget.renderer.ObjectSelectRenderer#getDefaultCreationFolderType
	 * ()
	 */
	@Override
	public int getDefaultCreationFolderType() {
		return ((VUIObjectSelectWidget) _widget).getDefaultCreationFolderType();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.garderen.ui.vcm.widget.renderer.ObjectSelectRenderer#getDefaultCreationFolderId
	 * ()
	 */
	@Override
	public String getDefaultCreationFolderId() {
		return ((VUIObjectSelectWidget) _widget).getDefaultCreationFolderId();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.garderen.ui.vcm.widget.renderer.ObjectSelectRenderer#getDefaultCreationFolderClass()
	 */
	@Override
	public String getDefaultCreationFolderClass() {
		return ((VUIObjectSelectWidget) _widget).getDefaultCreationFolderClass();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.garderen.ui.vcm.widget.renderer.ObjectSelectRenderer#
	 * getDefaultSelectFolder()
	 */
	@Override
	public String getDefaultSelectFolder() {
		return ((VUIObjectSelectWidget) _widget).getDefaultSelectFolder();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.garderen.ui.vcm.widget.renderer.ObjectSelectRenderer#
	 * getDefaultSelectFolderPath()
	 */
	@Override
	public String getDefaultSelectFolderPath() {
		// A valid GUID folder id takes precedence over the stored path. With an id, the found
		// folder's project path is returned. With only a path, the path is checked for existence
		// and returned as given. The result is null when neither is set or the lookup fails.
		String ret = null;
		String defaultFolderId = getDefaultSelectFolder();
		String defaultFolderPath = ((VUIObjectSelectWidget) _widget).getDefaultSelectFolderPath();
		try {
			if (GUID.isValid(defaultFolderId)) {
				Project folder = Project.findById(new ObjectId(defaultFolderId));
				if (folder != null) {
					ret = folder.getProjectData().getProjectPath();
				}
				else {
					if (getLog().isEnabledFor(Level.ERROR)) {
						getLog().error("Cannot find folder having id: " + defaultFolderId);
					}
					// Records the failed lookup so that getRefNotFoundFolder reports true
					// afterwards.
					_refNotFoundFolder = true;
				}
			}
			else if (defaultFolderPath != null) {
				Project folder = Project.findProjectByPath(defaultFolderPath);
				if (folder != null) {
					// Returns the configured path string itself, not a path read back from the
					// folder found.
					ret = defaultFolderPath;
				}
				else {
					if (getLog().isEnabledFor(Level.ERROR)) {
						getLog().error("Cannot find folder path: " + defaultFolderPath);
					}
					_refNotFoundFolder = true;
				}
			}
		}
		catch (ASException ex) {
			if (getLog().isEnabledFor(Level.ERROR)) {
				getLog().error(ex.getMessage());
			}
			_refNotFoundFolder = true;
		}
		return ret;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.garderen.ui.vcm.widget.renderer.ObjectSelectRenderer#getDefaultSelectChannel
	 * ()
	 */
	@Override
	public String getDefaultSelectChannel() {
		return ((VUIObjectSelectWidget) _widget).getDefaultSelectChannel();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.garderen.ui.vcm.widget.renderer.ObjectSelectRenderer#getDefaultSelectChannelPath
	 * ()
	 */
	@Override
	public String getDefaultSelectChannelPath() {
		StringBuilder defaultChannelPath = new StringBuilder();
		String defaultChannelId = getDefaultSelectChannel();
		// An empty channel id returns null without setting the not-found flag.
		if (!StringUtil.isEmpty(defaultChannelId)) {
			try {
				Channel channel = null;
				ManagedObject mo = ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(
						defaultChannelId));
				if (mo != null) {
					// A site resolves to its home channel. Any other object type leaves channel
					// null and is treated as not found.
					AsObjectType asot = AsObjectType.getInstance(mo);
					if (asot.isSite()) {
						Site site = (Site) mo;
						channel = site.getHomeChannel();
					}
					else if (asot.isChannel()) {
						channel = (Channel) mo;
					}
				}
				if (channel == null) {
					if (getLog().isEnabledFor(Level.ERROR)) {
						getLog().error("Cannot find channel: " + defaultChannelId);
					}
					_refNotFoundChannel = true;
					return null;
				}
				SiteRef siteRef = channel.getData().getSiteRef();
				String siteName = Site.getSiteName(siteRef);
				String[] nodes = channel.getBreadcrumbNamePath(true);
				// Example: site "Main" with breadcrumb nodes ["News", "Sports"] yields
				// "/Main/News/Sports".
				defaultChannelPath.append('/').append(siteName);
				for (String node : nodes) {
					defaultChannelPath.append('/').append(node);
				}
				return defaultChannelPath.toString();
			}
			catch (ASException ex) {
				if (getLog().isEnabledFor(Level.ERROR)) {
					getLog().error("Error getting the path for channel: " + defaultChannelId, ex);
				}
				_refNotFoundChannel = true;
				return null;
			}
		}
		return null;
	}

	/**
	 * not applicable
	 */
	@Override
	public int getSortType() {
		// not applicable
		return 0;
	}

	/**
	 * not applicable
	 */
	@Override
	public String getSortColumn() {
		// not applicable
		return null;
	}

	/**
	 * not applicable
	 */
	@Override
	public String getRelationName() {
		// not applicable
		return null;
	}

	/**
	 * not applicable
	 */
	@Override
	public String getAttributeName() {
		// not applicable
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.garderen.ui.vcm.widget.renderer.ObjectSelectRenderer#getValues()
	 */
	@Override
	public List<String> getValues() {
		// Always holds exactly one element, the converted single value, which may be null or
		// empty. getValueMaps skips both.
		List<String> values = new ArrayList<String>(1);
		values.add(getValue());
		return values;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.garderen.ui.vcm.widget.renderer.ObjectSelectRenderer#getValueMaps()
	 */
	@Override
	public List<Map<String, String>> getValueMaps() {
		List<Map<String, String>> valuesList = new ArrayList<Map<String, String>>();
		int valueType = getValueType();
		boolean showFullPath = getShowFullPath();
		String selectableTypeXmlName = null;
		// Same precondition as in getSelectableItems: primary-key resolution needs at least one
		// selectable type.
		if (valueType == VALUE_TYPE_PRIMARY_KEY) {
			selectableTypeXmlName = getSelectableTypes().get(0).get("xmlName");
		}
		for (String value : getValues()) {
			try {
				Map<String, String> valueMap = getValueMap(value, valueType, selectableTypeXmlName,
						showFullPath);
				if (valueMap != null) {
					String asObjectType = valueMap.get(KEY_AS_OBJECT_TYPE);
					// For locale objects, a value exactly 40 characters long has its text replaced
					// by that locale's name as shown in the user's locale.
					if (value != null && asObjectType != null && asObjectType.equals(AsLocale.class.getSimpleName())) {
						if (value.length() == 40) {
							String localizedText = AsLocale.findById(new AsLocaleRef(value))
									.getName(new AsLocaleRef(AsLocale.findByLocale(_locale, null)));
							valueMap.put(KEY_TEXT, localizedText);
						}
					}
					valuesList.add(valueMap);
				}
				else if (!StringUtil.isEmpty(value)) {
					valueMap = new HashMap<String, String>();
					valueMap.put(KEY_VALUE, value);
					valueMap.put(KEY_TEXT, ResourceUtil.getMessage("com.garderen.ui.vcm.l10n.WidgetResource",
							_locale, "widget.invalid.reference"));
					valuesList.add(valueMap);
				}
			}
			catch (ASException ex) {
				if (getLog().isEnabledFor(Level.ERROR)) {
					getLog().error("Error retrieving the map for item value, ignoring: " + value, ex);
				}
			}
			catch (RemoteException ex) {
				if (getLog().isEnabledFor(Level.ERROR)) {
					getLog().error("Error retrieving the map for item value, ignoring: " + value, ex);
				}
			}
		}
		return valuesList;
	}

	/**
	 * Looks up the object for a value of the given value type and builds its
	 * value map, or returns null if nothing is found.
	 */
	protected static Map<String, String> getValueMap(String value, int valueType, String selectableTypeXmlName,
			boolean showFullPath) throws ASException, RemoteException {
		// Stays null for an empty value, an unknown value type, or a lookup that finds nothing.
		Map<String, String> valueMap = null;
		if (!StringUtil.isEmpty(value)) {
			// A GUID ending in "PROJ" is treated as a folder, and all three type fields are set to
			// "Project". If no folder is found, null is returned with no fallback to a
			// managed-object lookup.
			if (VALUE_TYPE_GUID == valueType && value.endsWith("PROJ")) {
				Project project = Project.findById(new ObjectId(value));
				if (project != null) {
					valueMap = new HashMap<String, String>();
					valueMap.put(KEY_VALUE, value);
					valueMap.put(KEY_VCM_ID, value);
					valueMap.put(KEY_OBJECT_TYPE_ID, "Project");
					valueMap.put(KEY_OBJECT_TYPE_XML_NAME, "Project");
					valueMap.put(KEY_AS_OBJECT_TYPE, "Project");
					String text;
					if (showFullPath) {
						text = project.getProjectData().getProjectPath();
					}
					else {
						text = project.getProjectData().getName();
					}
					valueMap.put(KEY_TEXT, text);
				}
			}
			else {
				ManagedObject item = null;
				switch (valueType) {
				case VALUE_TYPE_GUID:
					item = ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(value));
					break;

				// The primary key is mapped to a content id. If mapping throws or returns null,
				// the raw value is tried as a content id instead.
				case VALUE_TYPE_PRIMARY_KEY:
					String id = null;
					try {
						id = ContentUtils.getVcmIdForPrimaryKey(value, selectableTypeXmlName);
					}
					catch (ASException e) {
						// ignore
					}
					if (id != null) {
						item = ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(id));
					}
					else {
						item = ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(value));
					}
					break;

				case VALUE_TYPE_PLACEMENT_PATH:
					StaticFileDBQuery query = new StaticFileDBQuery();
					StaticFileWhereClause clause = new StaticFileWhereClause();
					clause.checkPlacementPath(StringQueryOp.EQUAL, value);
					query.addWhereClause(clause);
					List<?> results = QueryManager.execute(query, RequestParameters.getImmutableInstanceTopRelationOnly())
							.asList();
					// Only a single match is accepted. Zero or several files with the same
					// placement path give null.
					if (results.size() == 1) {
						item = (ManagedObject) results.get(0);
					}
					break;

				default:
					break;
				}
				if (item != null) {
					valueMap = new HashMap<String, String>();
					// The value key is overwritten with the object's content id, so primary-key
					// and placement-path inputs come back as content ids.
					String id = item.getContentManagementId().getId();
					valueMap.put(KEY_VALUE, id);
					valueMap.put(KEY_VCM_ID, id);
					ObjectType ot = item.getObjectType();
					valueMap.put(KEY_OBJECT_TYPE_ID, ot.getId().getId());
					valueMap.put(KEY_OBJECT_TYPE_XML_NAME, ot.getData().getName());
					AsObjectType asot = AsObjectType.getInstance(item);
					valueMap.put(KEY_AS_OBJECT_TYPE, asot.getName());
					StringBuilder text = new StringBuilder();
					// Full-path text for a channel is "/site/breadcrumb…". For other objects it is
					// the project path plus the name, or the bare name when the project path is
					// empty. Example: project path "/Docs/Guides" and name "Intro" give
					// "/Docs/Guides/Intro".
					if (showFullPath) {
						if (asot.isChannel()) {
							Channel chan = (Channel) item;
							text.append('/').append(chan.getData().getSiteRef().getSite().getName());
							String[] nodes = chan.getBreadcrumbNamePath(true);
							for (String node : nodes) {
								text.append('/').append(node);
							}
						}
						else {
							String pp = item.getProjectPath();
							if (!StringUtil.isEmpty(pp)) {
								text.append(pp).append('/');
							}
							text.append(item.getName());
						}
					}
					else {
						// Short text uses a presentation format's display name and every other
						// object's plain name.
						if (PresentationFormat.class.isInstance(item)) {
							text.append(((PresentationFormat) (Object) item).getDisplayName());
						}
						else {
							text.append(item.getName());
						}
					}
					valueMap.put(KEY_TEXT, text.toString());
				}
			}
		}
		return valueMap;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.garderen.ui.vcm.widget.renderer.ObjectSelectRenderer#getRefNotFoundContentType
	 * ()
	 */
	@Override
	public boolean getRefNotFoundContentType() {
		return ((VUIObjectSelectWidget) _widget).getRefNotFoundContentType();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.garderen.ui.vcm.widget.renderer.ObjectSelectRenderer#getRefNotFoundFolder
	 * ()
	 */
	@Override
	public boolean getRefNotFoundFolder() {
		// Could be set in getDefaultSelectFolderPath()
		return _refNotFoundFolder || ((VUIObjectSelectWidget) _widget).getRefNotFoundFolder();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.garderen.ui.vcm.widget.renderer.ObjectSelectRenderer#getRefNotFoundChannel
	 * ()
	 */
	@Override
	public boolean getRefNotFoundChannel() {
		// Could be set in getDefaultSelectChannelPath()
		return _refNotFoundChannel || ((VUIObjectSelectWidget) _widget).getRefNotFoundChannel();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.garderen.ui.vcm.widget.renderer.ObjectSelectRenderer#isIncludeFile()
	 */
	@Override
	public boolean isIncludeFile() {
		// Only the exact string "on" enables this; null or any other value means false.
		return "on".equals(((VUIObjectSelectWidget) _widget).getIncludeFile());
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.garderen.ui.vcm.widget.renderer.ObjectSelectRenderer#isIncludeMedia()
	 */
	@Override
	public boolean isIncludeMedia() {
		return "on".equals(((VUIObjectSelectWidget) _widget).getIncludeMedia());
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.garderen.ui.vcm.widget.renderer.ObjectSelectRenderer#getRootFolderId()
	 */
	@Override
	public String getRootFolderId() {
		return ((VUIObjectSelectWidget) _widget).getRootFolderId();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.garderen.ui.vcm.widget.renderer.ObjectSelectRenderer#getRootFolderName
	 * ()
	 */
	@Override
	public String getRootFolderName() {
		return ((VUIObjectSelectWidget) _widget).getRootFolderName();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.garderen.ui.vcm.widget.renderer.ObjectSelectRenderer#getValue()
	 */
	@Override
	public String getValue() {
		// A non-empty raw value is parsed as the attribute's data type in the user's locale and
		// turned back into a string. If conversion fails, the error is logged and the raw value is
		// returned unchanged.
		String ret = super.getValue();
		if (!StringUtil.isEmpty(ret)) {
			AttributeDefinitionData add = getData();
			DataType dt = add.getDataType();
			try {
				ret = DataTypeUtil.asDataType(ret, dt, _locale).toString();
			}
			catch (UIException e) {
				if (getLog().isErrorEnabled()) {
					getLog().error("Unable to convert value: " + ret);
				}
			}
		}
		return ret;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.garderen.ui.vcm.widget.renderer.ObjectSelectRenderer#isRootFolderSelectable
	 * ()
	 */
	@Override
	public boolean isRootFolderSelectable() {
		return ((VUIObjectSelectWidget) _widget).getRootFolderSelectable();
	}

}

/*
 * Holds the configuration of an object select widget as bean properties. Several setters have
 * String overloads so that text attribute values can be parsed into ints and booleans. The two
 * setSelectableTypesBy... methods take type names or content-management ids and turn them into the
 * list of attribute maps built by the static getSelectableTypesAttributes. In that list,
 * StaticFile, Project and Channel are handled as pseudo types and placed after the real object
 * types. A lookup that fails or comes back short sets the content-type not-found flag, which the
 * caller reads through getRefNotFoundContentType.
 */
package com.garderen.ui.vcm.widget;

import com.garderen.as.client.common.AsObjectType;
import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.ui.util.ResourceUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * This is an object select widget
 */
public class VUIObjectSelectWidget extends VUIAbstractWidget implements Serializable {
    private static final long serialVersionUID = -9195294896838757998L;
    private int _type;
    /**
     * Id kind of the selected value. setIdType stores 0, 1 or 2 for GUID, PK or PP, or a parsed
     * number; setValueType stores any int as given.
     */
    private int _valueType;
    private boolean _managedRef;
    private boolean _smallDataSet;
    private boolean _showSystemObjs;
    private boolean _allowCreate;
    /**
     * One map per selectable type, keyed by the ID, XML_NAME, DISPLAY_NAME, ICON_PATH and
     * ASOBJECTTYPE constants; stays null until a setter runs.
     */
    private List<Map<String, String>> _selectableTypes;
    private int _height;
    private int _width;
    private boolean _showFullPath;
    private boolean _exclusionMode;
    private boolean _multiSelect;
    private String _path;
    private int _defaultCreationFolderType;
    private String _defaultCreationFolderId;
    private String _defaultCreationFolderClass;
    private String _defaultSelectFolder;
    private String _defaultSelectFolderPath;
    private String _defaultSelectChannel;
    private boolean _defaultPathIsRoot;
    /**
     * Holds the list reference passed to setSelected as is; it is null until that setter is
     * called.
     */
    private List<String> _selected;
    private String _pkColumn;
    private String _selectionColumn;
    private int _sortType;
    private String _sortColumn;
    private String _relationName;
    private String _attributeName;
    /**
     * Starts false and is only ever switched to true by the selectable-type setters, so once a
     * name or id has failed to resolve it stays true for this instance.
     */
    private boolean _refNotFoundContentType;
    private boolean _refNotFoundFolder;
    private boolean _refNotFoundChannel;
    private String _includeMedia;
    private String _includeFile;

    /**
     * Kept trimmed and never null when written through setObjectType.
     */
    private String _objectType;
    private String _rootFolderId;
    private String _rootFolderName;
    private boolean _rootFolderSelectable;

    /**
     * Map keys shared by getSelectableTypesAttributes and anything that reads getSelectableTypes.
     */
    public static final String ID = "id";
    public static final String XML_NAME = "xmlName";
    public static final String DISPLAY_NAME = "displayName";
    public static final String ASOBJECTTYPE = "asObjectType";
    public static final String ICON_PATH = "iconPath";

    /**
     * String settings start as empty strings rather than null, so their getters return "" until
     * set; the default select folder and its path start as null.
     */
    public VUIObjectSelectWidget() {
        _defaultSelectFolder = null;
        _defaultSelectFolderPath = null;
        _refNotFoundContentType = false;
        _refNotFoundFolder = false;
        _refNotFoundChannel = false;
        _includeMedia = "";
        _includeFile = "";
        _objectType = "";
        _rootFolderId = "";
        _rootFolderName = "";
        _rootFolderSelectable = false;
    }

    public int getType() {
        return _type;
    }

    public void setType(int type) {
        _type = type;
    }

    /**
     * Integer.parseInt throws NumberFormatException for null or non-numeric text, leaving the
     * previous value in place.
     */
    public void setType(String type) {
        _type = Integer.parseInt(type);
    }

    public int getValueType() {
        return _valueType;
    }

    public void setValueType(int valueType) {
        _valueType = valueType;
    }

    /**
     * Names are matched ignoring case, and anything else is tried as a number. For example "pk"
     * gives 1, "7" gives 7, and both "abc" and null give 0.
     */
    public void setIdType(String idType) {
        Integer vt = 0;
        if (idType != null) {
            if ("GUID".equalsIgnoreCase(idType)) {
                vt = 0;
            } else if ("PK".equalsIgnoreCase(idType)) {
                vt = 1;
            } else if ("PP".equalsIgnoreCase(idType)) {
                vt = 2;
            } else {
                // A non-numeric, unrecognised name falls back to 0, the same value as GUID,
                // instead of throwing.
                try {
                    vt = Integer.parseInt(idType);
                } catch (NumberFormatException e) {
                    vt = 0;
                }
            }
        }
        _valueType = vt;
    }

    public boolean isManagedRef() {
        return _managedRef;
    }

    public void setManagedRef(boolean managedRef) {
        _managedRef = managedRef;
    }

    /**
     * Boolean.parseBoolean returns true only for "true" in any case; null or any other text gives
     * false.
     */
    public void setManagedRef(String managedRef) {
        _managedRef = Boolean.parseBoolean(managedRef);
    }

    public boolean isSmallDataSet() {
        return _smallDataSet;
    }

    public void setSmallDataSet(boolean smallDataSet) {
        _smallDataSet = smallDataSet;
    }

    public void setSmallDataSet(String smallDataSet) {
        _smallDataSet = Boolean.parseBoolean(smallDataSet);
    }

    public boolean isShowSystemObjs() {
        return _showSystemObjs;
    }

    public void setShowSystemObjs(boolean showSystemObjs) {
        _showSystemObjs = showSystemObjs;
    }

    public void setShowSystemObjs(String showSystemObjs) {
        _showSystemObjs = Boolean.parseBoolean(showSystemObjs);
    }

    public boolean isAllowCreate() {
        return _allowCreate;
    }

    public void setAllowCreate(boolean allowCreate) {
        _allowCreate = allowCreate;
    }

    public List<Map<String, String>> getSelectableTypes() {
        return _selectableTypes;
    }

    public void setSelectableTypes(List<Map<String, String>> selectableTypes) {
        _selectableTypes = selectableTypes;
    }

    /**
     * Resolves each trimmed name: StaticFile, Project and Channel only set flags, and other names
     * are looked up as object types. A name that does not resolve sets the content-type not-found
     * flag. For example ["Article", " Channel"] yields the Article map followed by the Channel
     * map.
     */
    public void setSelectableTypesByName(String[] selectableNames) {
        List<ObjectType> ots = new ArrayList<ObjectType>(selectableNames.length);
        boolean sf = false;
        boolean proj = false;
        boolean chan = false;
        // The try wraps the whole loop, so an ASException stops the remaining names from being
        // read, while the types found before it are still kept.
        try {
            for (String selectableName : selectableNames) {
                selectableName = selectableName.trim();
                if ("StaticFile".equals(selectableName)) {
                    sf = true;
                } else if ("Project".equals(selectableName)) {
                    proj = true;
                } else if ("Channel".equals(selectableName)) {
                    chan = true;
                } else {
                    ObjectType ot = ObjectType.findByName(selectableName);
                    if (ot != null) {
                        ots.add(ot);
                    } else {
                        _refNotFoundContentType = true;
                    }
                }
            }
        } catch (ASException ex) {
            _refNotFoundContentType = true;
        }
        // The result always lists the real types in input order, followed by StaticFile, Project
        // and Channel in that fixed order, whatever order the names came in.
        setSelectableTypes(getSelectableTypesAttributes(ots, sf, proj, chan, getLocale()));
    }

    /**
     * Collects the non-pseudo ids and resolves them in a single batch lookup. The pseudo ids are
     * the same strings that getSelectableTypesAttributes writes into the ID entry, so ids read
     * back from those maps resolve to the same pseudo types.
     */
    public void setSelectableTypesByContentManagementId(String[] selectableIds) {
        int siLen = selectableIds.length;
        // Starts as an empty list so that input holding only pseudo ids, or a failed lookup, still
        // produces a result without the real types.
        List<ObjectType> ots = Collections.<ObjectType>emptyList();
        List<ManagedObjectVCMRef> refs = new ArrayList<ManagedObjectVCMRef>(siLen);
        boolean sf = false;
        boolean proj = false;
        boolean chan = false;
        for (String selectableId : selectableIds) {
            selectableId = selectableId.trim();
            if ("STATICFILE00000000000000000000000000TYPE".equals(selectableId)) {
                sf = true;
            } else if ("PROJECT00000000000000000000000000000TYPE".equals(selectableId)) {
                proj = true;
            } else if ("CHANNEL00000000000000000000000000000TYPE".equals(selectableId)) {
                chan = true;
            } else {
                refs.add(new ManagedObjectVCMRef(selectableId));
            }
        }
        // The lookup is skipped when every id was a pseudo id.
        if (refs.size() > 0) {
            try {
                ots = ObjectType.findByContentManagementIds(refs.toArray(new ManagedObjectVCMRef[refs.size()])).asList();
                // A count mismatch only signals that something is missing. For example 3 ids with
                // 2 types found sets the flag, but it does not say which id failed.
                if (ots.size() != refs.size()) {
                    _refNotFoundContentType = true;
                }
            } catch (ASException ex) {
                _refNotFoundContentType = true;
            }
        }
        setSelectableTypes(getSelectableTypesAttributes(ots, sf, proj, chan, getLocale()));
    }

    /**
     * Null becomes "" and surrounding whitespace is trimmed, so getObjectType never returns null
     * after this call.
     */
    public void setObjectType(final String selectionString) {
        String explicitSelectionString = selectionString == null ? "" : selectionString.trim();
        _objectType = explicitSelectionString;
    }

    public String getObjectType() {
        return _objectType;
    }

    public int getHeight() {
        return _height;
    }

    public void setHeight(int height) {
        _height = height;
    }

    public int getWidth() {
        return _width;
    }

    public void setWidth(int width) {
        _width = width;
    }

    public boolean getShowFullPath() {
        return _showFullPath;
    }

    public void setShowFullPath(boolean showFullPath) {
        _showFullPath = showFullPath;
    }

    public boolean isExclusionMode() {
        return _exclusionMode;
    }

    public void setExclusionMode(boolean exclusionMode) {
        _exclusionMode = exclusionMode;
    }

    public boolean isMultiSelect() {
        return _multiSelect;
    }

    public void setMultiSelect(boolean multiSelect) {
        _multiSelect = multiSelect;
    }

    public void setMultiSelect(String multiSelect) {
        _multiSelect = Boolean.parseBoolean(multiSelect);
    }

    public boolean isDefaultPathIsRoot() {
        return _defaultPathIsRoot;
    }

    public void setDefaultPathIsRoot(boolean defaultPathIsRoot) {
        _defaultPathIsRoot = defaultPathIsRoot;
    }

    public String getPath() {
        return _path;
    }

    public void setPath(String path) {
        _path = path;
    }

    public int getDefaultCreationFolderType() {
        return _defaultCreationFolderType;
    }

    public void setDefaultCreationFolderType(int defaultCreationFolderType) {
        _defaultCreationFolderType = defaultCreationFolderType;
    }

    public String getDefaultCreationFolderId() {
        return _defaultCreationFolderId;
    }

    public void setDefaultCreationFolderId(String defaultCreationFolderId) {
        _defaultCreationFolderId = defaultCreationFolderId;
    }

    public String getDefaultCreationFolderClass() {
        return _defaultCreationFolderClass;
    }

    public void setDefaultCreationFolderClass(String defaultCreationFolderClass) {
        _defaultCreationFolderClass = defaultCreationFolderClass;
    }

    public String getDefaultSelectFolder() {
        return _defaultSelectFolder;
    }

    public void setDefaultSelectFolder(String defaultSelectFolder) {
        _defaultSelectFolder = defaultSelectFolder;
    }

    public String getDefaultSelectFolderPath() {
        return _defaultSelectFolderPath;
    }

    public void setDefaultSelectFolderPath(String defaultSelectFolderPath) {
        _defaultSelectFolderPath = defaultSelectFolderPath;
    }

    public String getDefaultSelectChannel() {
        return _defaultSelectChannel;
    }

    public void setDefaultSelectChannel(String defaultSelectChannel) {
        _defaultSelectChannel = defaultSelectChannel;
    }

    public List<String> getSelected() {
        return _selected;
    }

    public void setSelected(List<String> selected) {
        _selected = selected;
    }

    public String getPkColumn() {
        return _pkColumn;
    }

    public void setPkColumn(String pkColumn) {
        _pkColumn = pkColumn;
    }

    public String getSelectionColumn() {
        return _selectionColumn;
    }

    public void setSelectionColumn(String selectionColumn) {
        _selectionColumn = selectionColumn;
    }

    public int getSortType() {
        return _sortType;
    }

    public void setSortType(int sortType) {
        _sortType = sortType;
    }

    public void setSortType(String sortType) {
        _sortType = Integer.parseInt(sortType);
    }

    public String getSortColumn() {
        return _sortColumn;
    }

    public void setSortColumn(String sortColumn) {
        _sortColumn = sortColumn;
    }

    public String getRelationName() {
        return _relationName;
    }

    public void setRelationName(String relationName) {
        _relationName = relationName;
    }

    public String getAttributeName() {
        return _attributeName;
    }

    public void setAttributeName(String attributeName) {
        _attributeName = attributeName;
    }

    /**
     * True after either selectable-type setter met an id or name that it could not resolve.
     */
    public boolean getRefNotFoundContentType() {
        return _refNotFoundContentType;
    }

    public boolean getRefNotFoundFolder() {
        return _refNotFoundFolder;
    }

    public boolean getRefNotFoundChannel() {
        return _refNotFoundChannel;
    }

    public String getIncludeMedia() {
        return _includeMedia;
    }

    public void setIncludeMedia(String value) {
        _includeMedia = value;
    }

    public String getIncludeFile() {
        return _includeFile;
    }

    public void setIncludeFile(String value) {
        _includeFile = value;
    }

    /**
     * @param ots               the object types to include
     * @param includeStaticFile whether to include a static file option
     * @param includeProject    whether to include a project option
     * @param includeChannel    whether to include a channel option
     * @return the selectable types for this select widget
     * @deprecated use {@link #getSelectableTypesAttributes(List, boolean, boolean, boolean, Locale)}
     */
    @Deprecated
    public static List<Map<String, String>> getSelectableTypesAttributes(List<ObjectType> ots, boolean includeStaticFile,
                                                                         boolean includeProject, boolean includeChannel) {
        // Uses the JVM default locale for display names in place of the widget's own locale.
        return getSelectableTypesAttributes(ots, includeStaticFile, includeProject, includeChannel, Locale.getDefault());
    }

    /**
     * @param ots               the object types to include
     * @param includeStaticFile whether to include a static file option
     * @param includeProject    whether to include a project option
     * @param includeChannel    whether to include a channel option
     * @param locale            the desired locale
     * @return the selectable types for this select widget
     */
    public static List<Map<String, String>> getSelectableTypesAttributes(List<ObjectType> ots, boolean includeStaticFile,
                                                                         boolean includeProject, boolean includeChannel, Locale locale) {
        // Builds one map per ObjectType: its id, the display name localized to the given locale,
        // the small icon path, the xml name, and the AsObjectType name resolved from that xml
        // name. Pseudo-type maps are then appended for each flag that is set. A null ots throws
        // NullPointerException. The initial capacity counts only the real types; the list grows if
        // pseudo entries are added.
        int otsLen = ots.size();
        List<Map<String, String>> selTypes = new ArrayList<Map<String, String>>(otsLen);
        for (ObjectType ot : ots) {
            ObjectTypeData otData = ot.getData();
            HashMap<String, String> selType = new HashMap<String, String>();
            selType.put(ID, ot.getId().toString());
            selType.put(DISPLAY_NAME, otData.getDisplayName(locale));
            selType.put(ICON_PATH, otData.getSmallIconPath());
            String xmlName = otData.getName();
            selType.put(XML_NAME, xmlName);
            // ASOBJECTTYPE is derived from the xml name, not from the type id.
            selType.put(ASOBJECTTYPE, AsObjectType.getAllTypesInstance(xmlName).getName());
            selTypes.add(selType);
        }
        if (includeStaticFile) {
            HashMap<String, String> selType = new HashMap<String, String>();
            // Pseudo-type display names come from the WorkspaceResource bundle keys, and the xml
            // name and ASOBJECTTYPE are the same literal.
            selType.put(ID, "STATICFILE00000000000000000000000000TYPE");
            selType.put(DISPLAY_NAME, ResourceUtil.getMessage("com.garderen.ui.vcm.l10n.WorkspaceResource", locale, "type.staticfile"));
            // HashMap keeps the null value, so readers of these maps get a null icon path for
            // every pseudo type.
            selType.put(ICON_PATH, null);
            selType.put(XML_NAME, "StaticFile");
            selType.put(ASOBJECTTYPE, "StaticFile");
            selTypes.add(selType);
        }
        if (includeProject) {
            HashMap<String, String> selType = new HashMap<String, String>();
            selType.put(ID, "PROJECT00000000000000000000000000000TYPE");
            selType.put(DISPLAY_NAME,  ResourceUtil.getMessage("com.garderen.ui.vcm.l10n.WorkspaceResource", locale, "type.project"));
            selType.put(ICON_PATH, null);
            selType.put(XML_NAME, "Project");
            selType.put(ASOBJECTTYPE, "Project");
            selTypes.add(selType);
        }
        if (includeChannel) {
            HashMap<String, String> selType = new HashMap<String, String>();
            selType.put(ID, "CHANNEL00000000000000000000000000000TYPE");
            selType.put(DISPLAY_NAME, ResourceUtil.getMessage("com.garderen.ui.vcm.l10n.WorkspaceResource", locale, "type.channel"));
            selType.put(ICON_PATH, null);
            selType.put(XML_NAME, "Channel");
            selType.put(ASOBJECTTYPE, "Channel");
            selTypes.add(selType);
        }
        return selTypes;
    }

    /**
     * Root folder id and name start as "" instead of null, and the root folder is not selectable
     * unless setRootFolderSelectable(true) is called.
     */
    public String getRootFolderId() {
        return _rootFolderId;
    }

    public void setRootFolderId(String rootFolderId) {
        _rootFolderId = rootFolderId;
    }

    public String getRootFolderName() {
        return _rootFolderName;
    }

    public void setRootFolderName(String rootFolderName) {
        _rootFolderName = rootFolderName;
    }

    public boolean getRootFolderSelectable() {
        return _rootFolderSelectable;
    }

    public void setRootFolderSelectable(boolean selectable) {
        _rootFolderSelectable = selectable;
    }
}

package com.garderen.ui.vcm.widget.map;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.ReferenceData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.Project;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.util.StringUtil;
import com.garderen.ui.vcm.widget.VUIObjectSelectWidget;
import com.garderen.ui.vcm.widget.VUIWidget;

import java.util.Map;

/**
 * Defines the map from the widget framework abstraction for an object selection list to its own
 * implementation.
 */
public class VUIObjectSelectWidgetMap extends VUIAbstractWidgetMap {

    private static final String FOLDER_PATH = "folderPath";
    private static final String CONTENT_TYPE = "contentType";
    private static final String OBJECT_TYPE = "objectType";
    private static final String INCLUDE_MEDIA = "includeMedia";
    private static final String INCLUDE_FILE = "includeFile";
    private static final String MANAGED_REF = "managedRef";
    private static final String DATA_SET_TYPE = "dataSetType";
    private static final String ALLOW_CREATION = "allowCreation";
    private static final String DEFAULT_PROJECT_SELECTION_TYPE = "defaultProjectSelectionType";
    private static final String DEFAULT_PROJECT = "defaultProject";
    private static final String DEFAULT_PROJECT_SELECTION_CLASS =
            "defaultProjectSelectionClass";
    private static final String DEFAULT_SELECT_PROJECT = "defaultSelectProject";

    private static final String PROJECT_PATH = "projectPath";
    private static final String ROOT_PROJECT = "rootProject";
    private static final String ROOT_PROJECT_SELECTABLE = "selectRootProjects";
    private static final String DEFAULT_SELECT_CHANNEL = "defaultSelectChannel";
    public static final String ID_TYPE = "idType";
    public static final String ID_TYPE_GUID = "GUID";
    public static final String ID_TYPE_PRIMARY_KEY = "PK";
    public static final String ID_TYPE_PLACEMENT_PATH = "PP";
    public static final String ON = "on";
    private int _type;
    /**
     * 0 for GUID, 1 for primary key, 2 for placement path, matching the ID_TYPE_* values.
     */
    private int _valueType = 0;
    private String _selectableTypes;
    private int _width;

    private boolean _showFullPath = false;
    private boolean _exclusionMode = false;
    private boolean _multiSelect = false;
    private boolean _defaultPathIsRoot;

    /**
     * Sets the type of object select that will be generated.
     *
     * @param type the object select type passed on to the widget
     */
    public void setType(int type) {
        _type = type;
    }

    /**
     * Sets what type of value will be stored: 0 for GUID, 1 for PK, 2 for placement path.
     * <p>
     * By default, GUID will be used.
     *
     * @param type the value type
     */
    public void setValueType(int type) {
        _valueType = type;
    }

    /**
     * Sets the selectable types as a comma-separated string of type names.
     *
     * @param selectableTypes a comma-separated list of type names
     */
    public void setSelectableTypes(String selectableTypes) {
        _selectableTypes = selectableTypes;
    }

    /**
     * Sets the width of the object select widget.
     * <p>
     * The default value is 0 (zero).
     *
     * @param width the widget width
     */
    public void setWidth(int width) {
        _width = width;
    }

    /**
     * Sets whether the widget shows the full path of the selected items. Defaults to false.
     *
     * @param showFullPath a boolean indicator to show full path of selectable items
     */
    public void setShowFullPath(boolean showFullPath) {
        _showFullPath = showFullPath;
    }

    /**
     * Sets the exclusion mode of the widget.
     *
     * @param exclusionMode Default to false
     */
    public void setExclusionMode(boolean exclusionMode) {
        _exclusionMode = exclusionMode;
    }

    /**
     * Specifies whether the selection widget should allow/disallow multiple object selection. By default, it is
     * not allowed to select multiple objects.
     */
    public void setMultiSelect(boolean multiSelect) {
        _multiSelect = multiSelect;
    }

    /**
     * Sets if we default the selected item to root. Only applied when a default path is configured.
     *
     * @param defaultPathIsRoot Default to false
     */
    public void setDefaultPathIsRoot(boolean defaultPathIsRoot) {
        _defaultPathIsRoot = defaultPathIsRoot;
    }

    /**
     * Sets the corresponding object select widget properties from this map's settings as well as the
     * <code>widgetDataMap</code>'s values.
     *
     * @exception com.garderen.ui.core.UIException if the mapping fails.
     */
    @Override
    protected void processStandardMapping(VUIWidget widget, Map<String, Object> widgetDataMap,
                                          Request request) throws UIException {
        // Set by the defaultSelectProject, projectPath, defaultProject and defaultSelectChannel
        // steps below, and read only at the end.
        boolean hasDefaultPath = false;
        VUIObjectSelectWidget w = (VUIObjectSelectWidget) widget;

        w.setType(_type);
        w.setMultiSelect(_multiSelect);

        if (_selectableTypes != null) {
            // split does not trim, so "a, b" yields "a" and " b". Trailing empty entries are
            // dropped.
            w.setSelectableTypesByName(_selectableTypes.split(","));
        }

        w.setWidth(_width);
        w.setShowFullPath(_showFullPath);
        w.setExclusionMode(_exclusionMode);

        int valueType = _valueType;
        if (widgetDataMap.containsKey(ID_TYPE)) {
            String idType = (String) widgetDataMap.get(ID_TYPE);

            if (ID_TYPE_GUID.equalsIgnoreCase(idType)) {
                // The type chosen here applies to this mapping only; this map's own field is
                // not changed. An unrecognized idType keeps the configured type.
                valueType = 0;
            } else if (ID_TYPE_PRIMARY_KEY.equalsIgnoreCase(idType)) {
                valueType = 1;
            } else if (ID_TYPE_PLACEMENT_PATH.equalsIgnoreCase(idType)) {
                valueType = 2;
            }
        } else {
            // getReference is called with no null check, so this entry must be present whenever
            // idType is absent.
            AttributeDefinitionData attrDef = (AttributeDefinitionData) widgetDataMap
                    .get(".VUIAbstractWidget.attribute.definition.data");
            ReferenceData refData = attrDef.getReference();

            // Without reference data the value type keeps its current setting, GUID (0) by
            // default.
            if (refData != null) {
                if (refData.isContentTypeKeys()) {
                    valueType = 1;
                } else if (refData.isFilePath()) {
                    valueType = 2;
                } else {
                    valueType = 0;
                }
            }
        }

        // Must follow the idType and reference resolution above, which may change valueType.
        w.setValueType(valueType);

        if (widgetDataMap.containsKey(MANAGED_REF)) {
            w.setManagedRef(Boolean.parseBoolean((String) widgetDataMap.get(MANAGED_REF)));
        }

        if (widgetDataMap.containsKey(DATA_SET_TYPE)) {
            // Only "small", in any case, selects the small data set. Any other value clears it.
            w.setSmallDataSet(((String) widgetDataMap.get(DATA_SET_TYPE)).equalsIgnoreCase("small"));
        }

        if (widgetDataMap.containsKey(ALLOW_CREATION)) {
            w.setAllowCreate(Boolean.parseBoolean((String) widgetDataMap.get(ALLOW_CREATION)));
        }

        if (widgetDataMap.containsKey(DEFAULT_PROJECT_SELECTION_TYPE)) {
            // Integer.parseInt throws NumberFormatException for a non-numeric value.
            w.setDefaultCreationFolderType(Integer.parseInt((String) widgetDataMap
                    .get(DEFAULT_PROJECT_SELECTION_TYPE)));
        }

        if (widgetDataMap.containsKey(DEFAULT_PROJECT)) {
            w.setDefaultCreationFolderId((String) widgetDataMap.get(DEFAULT_PROJECT));
        }

        if (widgetDataMap.containsKey(DEFAULT_PROJECT_SELECTION_CLASS)) {
            w.setDefaultCreationFolderClass((String) widgetDataMap
                    .get(DEFAULT_PROJECT_SELECTION_CLASS));
        }

        if (widgetDataMap.containsKey(DEFAULT_SELECT_PROJECT)) {
            String v = (String) widgetDataMap.get(DEFAULT_SELECT_PROJECT);
            w.setDefaultSelectFolder(v);
            hasDefaultPath = !StringUtil.isEmpty(v);
        }

        // projectPath takes precedence over defaultSelectProject
        if (widgetDataMap.containsKey(PROJECT_PATH)) {
            // An empty projectPath still overwrites the folder set from defaultSelectProject and
            // resets hasDefaultPath to false, even when defaultSelectProject was non-empty.
            String v = (String) widgetDataMap.get(PROJECT_PATH);
            w.setDefaultSelectFolder(v);
            hasDefaultPath = !StringUtil.isEmpty(v);
        }

        if (widgetDataMap.containsKey(ROOT_PROJECT)) {
            String projectPath = (String) widgetDataMap.get(ROOT_PROJECT);

            if (!StringUtil.isEmpty(projectPath)) {
                // If the lookup throws, the default folder path set above stays, but no root
                // folder id or name is set.
                try {
                    // defaultProject is reused here as a path, but only when a non-empty
                    // rootProject is given. It was already passed as a creation folder id above.
                    if (widgetDataMap.containsKey(DEFAULT_PROJECT)) {
                        String v = (String) widgetDataMap.get(DEFAULT_PROJECT);
                        w.setDefaultSelectFolderPath(v);
                        // The OR keeps an earlier non-empty default from defaultSelectProject or
                        // projectPath.
                        hasDefaultPath = hasDefaultPath || !StringUtil.isEmpty(v);
                    }
                    Project p = Project.findProjectByPath(projectPath);

                    if (p != null) {
                        w.setRootFolderId(p.getProjectData().getId().getId());
                        w.setRootFolderName(p.getProjectData().getName());
                    } else {
                        // An unknown root project path falls back to "/" for both id and name.
                        w.setRootFolderId("/");
                        w.setRootFolderName("/");
                    }
                } catch (ApplicationException e) {
                    // project lookup failed; reported when error logging is enabled
                    if (log.isErrorEnabled()) {
                        log.error("Unable to find project: " + projectPath, e);
                    }
                }
            }
        }

        if (widgetDataMap.containsKey(ROOT_PROJECT_SELECTABLE)) {
            // Only the exact lowercase string "true" enables this. "True" or any non-String value
            // gives false, unlike the parseBoolean calls above.
            boolean rootFolderSelectable = "true".equals(widgetDataMap.get(ROOT_PROJECT_SELECTABLE));
            w.setRootFolderSelectable(rootFolderSelectable);
        }

        if (widgetDataMap.containsKey(DEFAULT_SELECT_CHANNEL)) {
            String v = (String) widgetDataMap.get(DEFAULT_SELECT_CHANNEL);
            w.setDefaultSelectChannel(v);
            hasDefaultPath = hasDefaultPath || !StringUtil.isEmpty(v);
        }

        if (widgetDataMap.containsKey(FOLDER_PATH)) {
            w.setPath((String) widgetDataMap.get(FOLDER_PATH));
        }

        // contentType wins over objectType. It is passed as a single id, without splitting on
        // commas.
        if (widgetDataMap.containsKey(CONTENT_TYPE)) {
            String[] values = {(String) widgetDataMap.get(CONTENT_TYPE)};
            w.setSelectableTypesByContentManagementId(values);
        } else if (widgetDataMap.containsKey(OBJECT_TYPE)) {
            String value = (String) widgetDataMap.get(OBJECT_TYPE);
            String[] values = value.split(",");
            w.setSelectableTypesByContentManagementId(values);
        }

        if (widgetDataMap.containsKey(INCLUDE_MEDIA)) {
            w.setIncludeMedia((String) widgetDataMap.get(INCLUDE_MEDIA));
        }

        if (widgetDataMap.containsKey(INCLUDE_FILE)) {
            w.setIncludeFile((String) widgetDataMap.get(INCLUDE_FILE));
        }

        // defaultPathIsRoot is applied only when some default selection is non-empty.
        if (hasDefaultPath) {
            w.setDefaultPathIsRoot(this._defaultPathIsRoot);
        }
    }
}

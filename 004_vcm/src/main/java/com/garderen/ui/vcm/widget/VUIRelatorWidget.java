/*
 * Holds the configuration of a relator widget as bean properties: paging size, minimum and maximum
 * entries, columns, sorting, creation permission and selectable types. Selectable types are stored
 * as one comma-separated string of xml names. setSelectableTypesById builds that string from
 * content-management ids. A failed lookup is logged and treated as if no object types were found.
 */
package com.garderen.ui.vcm.widget;

import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.ui.core.UIException;
import com.garderen.ui.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * This is a relator widget
 */
public class VUIRelatorWidget extends VUIAbstractWidget implements Serializable {
    private static final long serialVersionUID = -6783814685811203107L;

    /**
     * Asset Service XML_NAME for Static Files.
     */
    public static final String STATIC_FILE_XML_NAME = "StaticFile";

    private String _reference;
    private boolean _nested;
    private int _pageSize;
    private int _maxEntries;
    private int _minEntries;
    private int _maxColumns;
    private String _viewTranslatorClass;
    private String _sortType;
    private String _orderingColumn;
    private String _selectionColumn;
    /**
     * Creation is off until setAllowCreation(true) is called.
     */
    private boolean _allowCreation = false;
    private int _valueType;
    private boolean _managedRef;
    /**
     * Comma-separated xml names, for example "StaticFile,Article", as built by
     * setSelectableTypesById.
     */
    private String _selectableTypes;
    private String _defaultSelectFolder;
    private String _defaultSelectChannel;
    private String _includeMedia = "";
    private String _includeFile = "";

    /**
     * setVisible comes from the superclass and makes the widget visible from construction.
     */
    public VUIRelatorWidget() {
        //The Relator is visible by default
        setVisible(true);
    }

    /**
     * The debug message is built only when debug logging is enabled; the method returns null to
     * every caller.
     */
    public List<Map<String, Object>> getData() throws UIException {
        if (getLog().isDebugEnabled()) {
            getLog().debug("Getting Relator Widget Data");
        }
        return null;
    }

    public String getReference() {
        return _reference;
    }

    public void setReference(String reference) {
        this._reference = reference;
    }

    /**
     * The int field is autoboxed, so the result is never null and is 0 until set.
     */
    public Integer getPagingSize() {
        return _pageSize;
    }

    public void setPagingSize(int val) {
        _pageSize = val;
    }

    public int getMaxEntries() {
        return _maxEntries;
    }

    public void setMaxEntries(int val) {
        _maxEntries = val;
    }

    public int getMinEntries() {
        return _minEntries;
    }

    public void setMinEntries(int val) {
        _minEntries = val;
    }

    public void setMaxColumns(int val) {
        _maxColumns = val;
    }

    public int getMaxColumns() {
        return _maxColumns;
    }

    public boolean getNested() {
        return _nested;
    }

    public void setNested(boolean nested) {
        this._nested = nested;
    }

    public boolean isNested() {
        return this._nested;
    }

    public String getViewTranslatorClass() {
        return _viewTranslatorClass;
    }

    public void setViewTranslatorClass(String val) {
        _viewTranslatorClass = val;
    }

    public String getOrderingColumn() {
        return _orderingColumn;
    }

    public void setOrderingColumn(String val) {
        _orderingColumn = val;
    }

    public String getSortType() {
        return _sortType;
    }

    public void setSortType(String val) {
        _sortType = val;
    }

    public int getValueType() {
        return _valueType;
    }

    public void setValueType(int valueType) {
        _valueType = valueType;
    }

    /**
     * Unlike the object select widget, only numeric text is accepted here; "GUID" or null throws
     * NumberFormatException.
     */
    public void setIdType(String idType) {
        _valueType = Integer.parseInt(idType);
    }

    public boolean isManagedRef() {
        return _managedRef;
    }

    public void setManagedRef(boolean managedRef) {
        _managedRef = managedRef;
    }

    public void setManagedRef(String managedRef) {
        _managedRef = Boolean.parseBoolean(managedRef);
    }

    public String getSelectableTypes() {
        return _selectableTypes;
    }

    public void setSelectableTypes(String selectableTypes) {
        _selectableTypes = selectableTypes;
    }

    /**
     * The static-file id is written directly as StaticFile, and every other id is resolved in one
     * batch. Because StaticFile is appended during the loop and real types only afterwards, it
     * always comes first. For example [static-file id, id of Article] gives "StaticFile,Article".
     */
    public void setSelectableTypesById(String[] selectableIds) {
        int siLen = selectableIds.length;
        StringBuilder selTypes = new StringBuilder();
        List<ManagedObjectVCMRef> refs = new ArrayList<ManagedObjectVCMRef>(siLen);
        for (String selectableId : selectableIds) {
            selectableId = selectableId.trim();
            if (!"STATICFILE00000000000000000000000000TYPE".equals(selectableId)) {
                refs.add(new ManagedObjectVCMRef(selectableId));
            } else {
                selTypes.append(STATIC_FILE_XML_NAME);
            }
        }
        List<ObjectType> ots;
        try {
            // On ASException the error is logged and the list is empty, so the result holds at
            // most StaticFile, or "".
            ots = ObjectType.findByContentManagementIds(refs.toArray(new ManagedObjectVCMRef[refs.size()])).asList();
        } catch (ASException ex) {
            if (getLog().isErrorEnabled()) {
                getLog().error("Unable to look up selectable object types " + refs, ex);
            }
            ots = new ArrayList<ObjectType>(0);
        }
        for (ObjectType ot : ots) {
            ObjectTypeData otData = ot.getData();
            String xmlName = otData.getName();
            // A comma is added only when something has already been written, so the output has no
            // leading comma.
            if (!StringUtil.isEmpty(selTypes)) {
                selTypes.append(',');
            }
            selTypes.append(xmlName);
        }
        setSelectableTypes(selTypes.toString());
    }

    public String getDefaultSelectFolder() {
        return _defaultSelectFolder;
    }

    public void setDefaultSelectFolder(String defaultSelectFolder) {
        _defaultSelectFolder = defaultSelectFolder;
    }

    public String getDefaultSelectChannel() {
        return _defaultSelectChannel;
    }

    public void setDefaultSelectChannel(String defaultSelectChannel) {
        _defaultSelectChannel = defaultSelectChannel;
    }

    public String getSelectionColumn() {
        return _selectionColumn;
    }

    public void setSelectionColumn(String selectionColumn) {
        _selectionColumn = selectionColumn;
    }

    public boolean getAllowCreation() {
        return _allowCreation;
    }

    public void setAllowCreation(boolean allowCreation) {
        _allowCreation = allowCreation;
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
}

/*
 * Configures a relator widget during widget mapping. processStandardMapping first copies the
 * values held in this map's fields onto the widget, then lets entries in the widget data map
 * override them one by one. Data map values are read as strings and converted wherever the widget
 * takes a number or a boolean. Keys that exist only in the data map, such as the column count,
 * selection column or value type, reach the widget only when they are present.
 */
package com.garderen.ui.vcm.widget.map;

import com.garderen.ui.core.UIException;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.vcm.widget.VUIRelatorWidget;
import com.garderen.ui.vcm.widget.VUIWidget;

import java.util.Map;

/**
 * Defines the map from the widget framework abstraction for a relator widget to its own implementation.
 */
public class VUIRelatorWidgetMap extends VUIAbstractWidgetMap
{
    private static final String REFERENCE = "reference";

    private static final String NESTED = "nested";

    private static final String PAGESIZE = "pageSize";

    private static final String MAXENTRIES = "maxEntries";

    private static final String MINENTRIES = "minEntries";

    /**
     * The data map key for the widget's maximum column count. The key's name differs from the
     * setter it feeds.
     */
    private static final String MAXCOLUMNS = "viewMaxPosition";

    private static final String TRANSLATOR_CLASS = "viewTranslatorClass";

    private static final String ORDERING_COLUMN = "orderingColumn";

    private static final String SORT_TYPE = "sortType";

    private static final String SELECTION_COLUMN = "subTableColumn";

    private static final String ALLOW_CREATION = "allowCreation";

    /**
     * Its values GUID, PK and PP select value types 0, 1 and 2, the same codes the object select
     * map uses.
     */
    private static final String ID_TYPE = "idType";

    private static final String MANAGED_REF = "managedRef";

    private static final String OBJECT_TYPE = "objectType";

    private static final String INCLUDE_MEDIA = "includeMedia";

    private static final String INCLUDE_FILE = "includeFile";

    private static final String DEFAULT_SELECT_PROJECT = "defaultSelectProject";

    private static final String DEFAULT_SELECT_CHANNEL = "defaultSelectChannel";

    /**
     * These fields are copied onto the widget at the start of each mapping, before any data map
     * entry can override them. The numeric ones stay 0 unless their setter is called.
     */
    private String _reference;

    private boolean _nested;

    private int _pageSize;

    private int _maxEntries;

    private int _minEntries;

    private String _viewTranslatorClass;

    private String _sortType;

    private String _orderingColumn;

    /**
     * Passed to the widget as a single string, unlike the objectType entry, which is split on
     * commas. Null leaves the widget's selectable types alone.
     */
    private String _selectableTypes;

    /**
     * Sets the corresponding relator widget properties from this map's settings as well as the
     * <code>widgetDataMap</code>'s values.
     *
     * @exception com.garderen.ui.core.UIException if the mapping fails.
     */
    @Override
    protected void processStandardMapping(VUIWidget widget, Map<String, Object> widgetDataMap,
                                          Request request) throws UIException
    {
        VUIRelatorWidget w = (VUIRelatorWidget) widget;

        // Copy the configured defaults first, so that each data map entry handled below can
        // replace its counterpart.
        w.setMaxEntries(this._maxEntries);
        w.setMinEntries(this._minEntries);
        w.setNested(this._nested);
        w.setPagingSize(this._pageSize);
        w.setReference(this._reference);
        w.setViewTranslatorClass(this._viewTranslatorClass);
        w.setOrderingColumn(_orderingColumn);
        w.setSortType(_sortType);
        if (_selectableTypes != null)
        {
            w.setSelectableTypes(_selectableTypes);
        }

        if (widgetDataMap.containsKey(MAXENTRIES))
        {
            // Integer.parseInt throws NumberFormatException for a non-numeric entry and nothing
            // here catches it. A bad maxEntries, minEntries, viewMaxPosition or pageSize value
            // therefore ends the mapping.
            w.setMaxEntries(Integer.parseInt((String) widgetDataMap.get(MAXENTRIES)));
        }

        if (widgetDataMap.containsKey(MINENTRIES))
        {
            w.setMinEntries(Integer.parseInt((String) widgetDataMap.get(MINENTRIES)));
        }

        if (widgetDataMap.containsKey(MAXCOLUMNS))
        {
            // Only the data map sets the column count; this map holds no default for it.
            w.setMaxColumns(Integer.parseInt((String) widgetDataMap.get(MAXCOLUMNS)));
        }

        if (widgetDataMap.containsKey(NESTED))
        {
            // Boolean.valueOf yields true only for "true" in any case. Any other text, such as
            // "yes", sets nested to false.
            w.setNested(Boolean.valueOf((String) widgetDataMap.get(NESTED)));
        }

        if (widgetDataMap.containsKey(PAGESIZE))
        {
            w.setPagingSize(Integer.parseInt((String) widgetDataMap.get(PAGESIZE)));
        }

        if (widgetDataMap.containsKey(REFERENCE))
        {
            w.setReference((String) widgetDataMap.get(REFERENCE));
        }

        if (widgetDataMap.containsKey(TRANSLATOR_CLASS))
        {
            w.setViewTranslatorClass((String) widgetDataMap.get(TRANSLATOR_CLASS));
        }

        if (widgetDataMap.containsKey(ORDERING_COLUMN))
        {
            w.setOrderingColumn((String) widgetDataMap.get(ORDERING_COLUMN));
        }

        if (widgetDataMap.containsKey(SORT_TYPE))
        {
            w.setSortType((String) widgetDataMap.get(SORT_TYPE));
        }

        if (widgetDataMap.containsKey(DEFAULT_SELECT_PROJECT))
        {
            w.setDefaultSelectFolder((String) widgetDataMap.get(DEFAULT_SELECT_PROJECT));
        }

        if (widgetDataMap.containsKey(DEFAULT_SELECT_CHANNEL))
        {
            w.setDefaultSelectChannel((String) widgetDataMap.get(DEFAULT_SELECT_CHANNEL));
        }

        if (widgetDataMap.containsKey(SELECTION_COLUMN))
        {
            w.setSelectionColumn((String) widgetDataMap.get(SELECTION_COLUMN));
        }

        if (widgetDataMap.containsKey(ALLOW_CREATION))
        {
            w.setAllowCreation(Boolean.parseBoolean((String) widgetDataMap.get(ALLOW_CREATION)));
        }

        if (widgetDataMap.containsKey(OBJECT_TYPE))
        {
            // A value such as "a,b" becomes the array {"a", "b"}. String.split drops trailing
            // empty strings, so "a,b," gives the same two entries.
            String value = (String) widgetDataMap.get(OBJECT_TYPE);
            String[] values = value.split(",");
            w.setSelectableTypesById(values);
        }

        // Maps idType case-insensitively to the value type codes 0, 1 or 2. Any other text leaves
        // the widget's value type as it was, since no default is set here.
        if (widgetDataMap.containsKey(ID_TYPE))
        {
            String idType = (String) widgetDataMap.get(ID_TYPE);

            if (idType.equalsIgnoreCase("GUID"))
            {
                w.setValueType(0);
            }
            else if (idType.equalsIgnoreCase("PK"))
            {
                w.setValueType(1);
            }
            else if (idType.equalsIgnoreCase("PP"))
            {
                w.setValueType(2);
            }
        }

        if (widgetDataMap.containsKey(MANAGED_REF))
        {
            w.setManagedRef(Boolean.parseBoolean((String) widgetDataMap.get(MANAGED_REF)));
        }

        if (widgetDataMap.containsKey(INCLUDE_MEDIA))
        {
            w.setIncludeMedia((String) widgetDataMap.get(INCLUDE_MEDIA));
        }

        if (widgetDataMap.containsKey(INCLUDE_FILE))
        {
            w.setIncludeFile((String) widgetDataMap.get(INCLUDE_FILE));
        }
    }

    public String getReference()
    {
        return this._reference;
    }

    public void setReference(String reference)
    {
        this._reference = reference;
    }

    public int getPagingSize()
    {
        return this._pageSize;
    }

    public void setPagingSize(int val)
    {
        this._pageSize = val;
    }

    public int getMaxEntries()
    {
        return this._maxEntries;
    }

    public void setMaxEntries(int val)
    {
        this._maxEntries = val;
    }

    public int getMinEntries()
    {
        return this._minEntries;
    }

    public void setMinEntries(int val)
    {
        this._minEntries = val;
    }

    public boolean getNested()
    {
        return this._nested;
    }

    public void setNested(boolean nested)
    {
        this._nested = nested;
    }

    /**
     * Returns the same field as getNested.
     */
    public boolean isNested()
    {
        return this._nested;
    }

    public String getViewTranslatorClass()
    {
        return this._viewTranslatorClass;
    }

    public void setViewTranslatorClass(String val)
    {
        this._viewTranslatorClass = val;
    }

    public String getOrderingColumn()
    {
        return this._orderingColumn;
    }

    public void setOrderingColumn(String val)
    {
        this._orderingColumn = val;
    }

    public String getSortType()
    {
        return this._sortType;
    }

    public void setSortType(String val)
    {
        this._sortType = val;
    }

    /**
     * Sets the selectable types as a comma-separated string.
     *
     * @param selectableTypes a comma-separated list of selectable types
     */
    public void setSelectableTypes(String selectableTypes) {
        // Applied in processStandardMapping only when non-null.
        _selectableTypes = selectableTypes;
    }

}

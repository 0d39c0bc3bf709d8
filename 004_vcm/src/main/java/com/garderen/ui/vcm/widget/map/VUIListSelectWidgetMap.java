/*
 * Builds list-selection widgets in two stages. The ListSelectWidgetMapTagHandler returned by
 * getTagHandler parses selectOptions, selectOption, label and value elements into a list of items.
 * It keeps the current item, the working list and a parse state inside the widget data map itself,
 * and passes all other tags to the base handler. processStandardMapping later reads that map to
 * set data-set size, default value, rows and size, columns, sorting, options and view settings.
 * Finally it replaces the options with the widget's reference data when there is any. The setters
 * must be called before mapping.
 */
package com.garderen.ui.vcm.widget.map;

import com.garderen.ui.core.UIException;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.vcm.util.widget.TagHandler;
import com.garderen.ui.vcm.widget.VUIListSelectItem;
import com.garderen.ui.vcm.widget.VUIListSelectWidget;
import com.garderen.ui.vcm.widget.VUISimpleSelectItem;
import com.garderen.ui.vcm.widget.VUIWidget;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.gjt.xpp.XmlEndTag;
import org.gjt.xpp.XmlStartTag;

public class VUIListSelectWidgetMap extends VUIAbstractWidgetMap
{
  private static final String SUB_TABLE_VALUE_COLUMN = "subTableValueColumn";
  private static final String CUSTOM_JSP_URI = "customJSPURI";
  private static final String ZERO = "0";
  private static final String DEFAULT_VALUE_TYPE = "defaultValueType";
  private static final String DEFAULT_VALUE_EXPR = "defaultValueExpr";
  private static final String DATA_SET_TYPE = "dataSetType";
  private static final String SELECTION_LIST_WIDTH = "selectionListWidth";
  private static final String SELECTION_LIST_LENGTH = "selectionListLength";
  private static final String REFERENCED_COLUMN = "referencedColumn";
  private static final String SORT_TYPE = "sortType";
  private static final String ORDERING_COLUMN = "orderingColumn";
  private static final String SIZE = "size";
  private static final String SELECTED = "selected";
  private static final String SELECT_OPTIONS = "selectOptions";
  private static final String SELECT_OPTION = "selectOption";
  private static final String TRANSLATOR_CLASS = "viewTranslatorClass";
  private static final String VUI_LIST_SELECT_ITEM = "vui.list.select.item";
  private static final String VUI_LIST_SELECT_ITEM_LIST = "vui.list.select.item.list";
  private static final Object REFERENCE = "reference";
  private boolean _multiSelect;
  /**
   * Passed to the widget unchanged as a string; defaults to "1".
   */
  private String _showClearButton = "1";
  /**
   * Used only for single-select widgets that have a size key; it stays 0 if setConfiguredListWidth
   * is never called.
   */
  private int _configuredListWidth;

  public void setMultiSelect(boolean multiSelect)
  {
    this._multiSelect = multiSelect;
  }

  public void setConfiguredListWidth(int configuredListWidth) {
    this._configuredListWidth = configuredListWidth;
  }

  public void setShowClearButton(String show) {
    this._showClearButton = show;
  }

  protected void processStandardMapping(VUIWidget widget, Map<String, Object> widgetDataMap, Request request)
    throws UIException
  {
    VUIListSelectWidget listWidget = (VUIListSelectWidget)widget;

    listWidget.setMultiSelect(this._multiSelect);
    listWidget.setShowClearButton(this._showClearButton);

    if (widgetDataMap.containsKey("dataSetType"))
    {
      // Matches "small" in any letter case; any other value gives false, while a missing key gives
      // true.
      listWidget.setSmallDataSet(((String)widgetDataMap.get("dataSetType")).equalsIgnoreCase("small"));
    }
    else
    {
      listWidget.setSmallDataSet(true);
    }

    if (widgetDataMap.containsKey("defaultValueType"))
    {
      String defaultValueType = (String)widgetDataMap.get("defaultValueType");
      listWidget.setDefaultValueType(defaultValueType);

      // For "JC" the expression is read even when defaultValueExpr is absent, so it can be set to
      // null; other types set the expression only when the key exists.
      if (defaultValueType.equals("JC"))
      {
        String defaultReferenceClassName = (String)widgetDataMap.get("defaultValueExpr");

        listWidget.setDefaultValueType("JC");
        listWidget.setDefaultValueExpr(defaultReferenceClassName);
      }
      else if (widgetDataMap.containsKey("defaultValueExpr")) {
        listWidget.setDefaultValueExpr((String)widgetDataMap.get("defaultValueExpr"));
      }
    }

    if (this._multiSelect)
    {
      if (widgetDataMap.containsKey("selectionListLength"))
      {
        int rows = Integer.parseInt((String)widgetDataMap.get("selectionListLength"));
        listWidget.setRows(rows);
        // Multi-select rows take 22.5 units each, truncated: 5 rows gives 112.5, stored as 112.
        listWidget.setHeight((int)(rows * 22.5F));
      }
      if (widgetDataMap.containsKey("selectionListWidth"))
      {
        listWidget.setWidth(Integer.parseInt((String)widgetDataMap.get("selectionListWidth")));
      }
    }
    else
    {
      if (widgetDataMap.containsKey("size"))
      {
        int rows = Integer.parseInt((String)widgetDataMap.get("size"));

        listWidget.setRows(rows);
        // Single-select rows take 21.1 units each, truncated: 4 rows gives 84.4, stored as 84. The
        // width comes from setConfiguredListWidth, not from the map.
        listWidget.setHeight((int)(rows * 21.1F));
        listWidget.setWidth(this._configuredListWidth);
      }
      else
      {
        // With no size key, a single-select widget gets height 0 and its width and rows are left
        // untouched.
        listWidget.setHeight(Integer.parseInt("0"));
      }
    }

    if (widgetDataMap.containsKey("referencedColumn"))
    {
      listWidget.setPkColumn((String)widgetDataMap.get("referencedColumn"));
    }

    // The presence of "reference" triggers reading subTableValueColumn; if that key is missing,
    // the selection column is set to null.
    if (widgetDataMap.containsKey(REFERENCE))
    {
      String relationName = (String)widgetDataMap.get("subTableValueColumn");

      listWidget.setSelectionColumn(relationName);
    }

    if (widgetDataMap.containsKey("sortType"))
    {
      String sortType = (String)widgetDataMap.get("sortType");
      // The codes are none 0, manual 1, ascending 2 and descending 3, matched in any letter case;
      // any other text leaves the sort type unchanged.
      if (sortType.equalsIgnoreCase("none"))
      {
        listWidget.setSortType(0);
      }
      else if (sortType.equalsIgnoreCase("manual"))
      {
        listWidget.setSortType(1);
      }
      else if (sortType.equalsIgnoreCase("ascending"))
      {
        listWidget.setSortType(2);
      }
      else if (sortType.equalsIgnoreCase("descending"))
      {
        listWidget.setSortType(3);
      }
    }

    if (widgetDataMap.containsKey("orderingColumn"))
    {
      listWidget.setSortColumn((String)widgetDataMap.get("orderingColumn"));
    }

    if (widgetDataMap.containsKey("selectOptions"))
    {
      // This is the list the tag handler stored under selectOptions when the closing selectOptions
      // tag was read.
      List items = (List)widgetDataMap.get("selectOptions");
      listWidget.setItems(items);

      if (widgetDataMap.containsKey("selected"))
      {
        String selected = (String)widgetDataMap.get("selected");

        // only the first item with the selected value becomes the default
        Iterator iterator = items.iterator();
        while (iterator.hasNext()) {
          VUISimpleSelectItem item = (VUISimpleSelectItem)iterator.next();
          if (item.getValue().equals(selected))
          {
            item.setSelectedByDefault(true);
            break;
          }
        }
      }

    }

    if (widgetDataMap.containsKey("customJSPURI"))
    {
      listWidget.setCustomJspUri((String)widgetDataMap.get("customJSPURI"));
    }

    if (widgetDataMap.containsKey("viewTranslatorClass"))
    {
      listWidget.setTransformClass((String)widgetDataMap.get("viewTranslatorClass"));
    }

    // Reference data takes priority: a non-empty list replaces any options set above, using each
    // entry's "name" as the label and "value" as the value. A null or empty list keeps the earlier
    // items.
    List<Map<String, String>> refDataList = listWidget.getReferenceData();

    if ((refDataList != null) && (refDataList.size() > 0))
    {
      List listData = new ArrayList();
      VUISimpleSelectItem item = null;

      Iterator<Map<String, String>> iterator = refDataList.iterator();

      while (iterator.hasNext())
      {
        final Map<String, String> map = iterator.next();
        item = new VUISimpleSelectItem();
        item.setLabel((String)map.get("name"));
        item.setValue((String)map.get("value"));
        listData.add(item);
      }

      listWidget.setItems(listData);
    }
  }

  public TagHandler getTagHandler()
  {
    return new ListSelectWidgetMapTagHandler();
  }

  /**
   * Parses option elements statefully. The state value -1 means outside selectOptions, 0 means
   * inside it, and 1 means after it has closed. Tags in states -1 and 1 go to the base handler,
   * except the opening selectOptions tag.
   */
  public class ListSelectWidgetMapTagHandler extends VUIAbstractWidgetMap.WidgetMapTagHandler
  {
    public ListSelectWidgetMapTagHandler()
    {
      super();
    }

    public void handleStartTag(XmlStartTag stag, Map<String, Object> widgetDataMap)
    {
      int inOptions = VUIListSelectWidgetMap.this.getInOptions(widgetDataMap);
      List items = (List)widgetDataMap.get("vui.list.select.item.list");

      VUIListSelectItem item = (VUIListSelectItem)widgetDataMap.get("vui.list.select.item");

      // Without a stored current item, a new item and a new working list are created together.
      if (item == null)
      {
        item = new VUIListSelectItem();
        items = new ArrayList();
      }

      switch (inOptions)
      {
      case -1:
        if (stag.getLocalName().equals("selectOptions"))
        {
          // The opening selectOptions tag only switches to state 0 and is not passed to the base
          // handler.
          inOptions = 0;
        }
        else
        {
          super.handleStartTag(stag, widgetDataMap);
        }

        break;
      case 0:
        if (stag.getLocalName().equals("selectOption"))
        {
          // Each opening selectOption resets the current item's value type and container flag;
          // label and value start tags are not acted on here.
          item.setValueType(0);
          item.setContainer(false);
        }

        break;
      case 1:
        super.handleStartTag(stag, widgetDataMap);
      }

      // The item, list and state are written back on every call, because the map is the only place
      // they persist between tag events.
      widgetDataMap.put("vui.list.select.item", item);
      widgetDataMap.put("vui.list.select.item.list", items);
      VUIListSelectWidgetMap.this.setInOptions(inOptions, widgetDataMap);
    }

    public void handleEndTag(XmlEndTag etag, String pcdata, Map<String, Object> widgetDataMap)
    {
      String LABEL = "label";
      String VALUE = "value";

      int inOptions = VUIListSelectWidgetMap.this.getInOptions(widgetDataMap);
      List items = (List)widgetDataMap.get("vui.list.select.item.list");
      VUIListSelectItem item = (VUIListSelectItem)widgetDataMap.get("vui.list.select.item");

      // In state 0, label and value text fill the current item. Closing selectOption appends the
      // item and starts a fresh one. Closing selectOptions publishes the list for
      // processStandardMapping, moves to state 1 and drops the working list.
      switch (inOptions)
      {
      case -1:
        super.handleEndTag(etag, pcdata, widgetDataMap);

        break;
      case 0:
        String name = etag.getLocalName();
        if (name.equals(LABEL))
          item.setLabel(pcdata);
        else if (name.equals(VALUE))
          item.setValue(pcdata);
        else if (name.equals("selectOption"))
        {
          items.add(item);
          item = new VUIListSelectItem();
        }
        else if (name.equals("selectOptions"))
        {
          widgetDataMap.put("selectOptions", items);
          inOptions = 1;
          items = null;
        }

        break;
      case 1:
        super.handleEndTag(etag, pcdata, widgetDataMap);
      }

      widgetDataMap.put("vui.list.select.item", item);
      widgetDataMap.put("vui.list.select.item.list", items);
      VUIListSelectWidgetMap.this.setInOptions(inOptions, widgetDataMap);
    }
  }
}

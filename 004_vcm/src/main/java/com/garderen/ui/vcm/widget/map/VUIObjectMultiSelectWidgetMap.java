/*
 * Extends object-select mapping for multi-selection. It first runs the parent's mapping, then sets
 * the height given to setHeight, then applies optional map entries. These entries cover key and
 * selection columns, list size, sorting and attribute and relation names. Because this method's
 * setters run after the parent's, they are the last values applied.
 */
package com.garderen.ui.vcm.widget.map;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.RelationData;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.vcm.widget.VUIObjectSelectWidget;
import com.garderen.ui.vcm.widget.VUIWidget;

import java.util.Map;

public class VUIObjectMultiSelectWidgetMap extends VUIObjectSelectWidgetMap
{
  private static final String REFERENCED_COLUMN = "referencedColumn";
  private static final String SUB_TABLE_COLUMN = "subTableColumn";
  private static final String SORT_TYPE = "sortType";
  private static final String ORDERING_COLUMN = "orderingColumn";
  private static final String SELECTION_LIST_WIDTH = "selectionListWidth";
  private static final String SELECTION_LIST_LENGTH = "selectionListLength";
  /**
   * Set through setHeight and applied to every mapped widget; it is 0 if setHeight is never
   * called. A selectionListLength entry replaces it.
   */
  private int _height;

  public void setHeight(int height)
  {
    this._height = height;
  }

  protected void processStandardMapping(VUIWidget widget, Map<String, Object> widgetDataMap, Request request)
    throws UIException
  {
    super.processStandardMapping(widget, widgetDataMap, request);

    VUIObjectSelectWidget objectWidget = (VUIObjectSelectWidget)widget;

    objectWidget.setHeight(this._height);

    if (widgetDataMap.containsKey("referencedColumn"))
    {
      objectWidget.setPkColumn((String)widgetDataMap.get("referencedColumn"));
    }

    if (widgetDataMap.containsKey("subTableColumn"))
    {
      objectWidget.setSelectionColumn((String)widgetDataMap.get("subTableColumn"));
    }

    if (widgetDataMap.containsKey("selectionListLength"))
    {
      // Each row takes 22.5 units, truncated: 4 rows gives 90, and 5 gives 112. A non-numeric
      // value throws NumberFormatException.
      objectWidget.setHeight((int)(Integer.parseInt((String)widgetDataMap.get("selectionListLength")) * 22.5F));
    }

    if (widgetDataMap.containsKey("selectionListWidth"))
    {
      objectWidget.setWidth(Integer.parseInt((String)widgetDataMap.get("selectionListWidth")));
    }

    if (widgetDataMap.containsKey("sortType"))
    {
      String sortType = (String)widgetDataMap.get("sortType");
      // The codes are the same as in list-select mapping: none 0, manual 1, ascending 2 and
      // descending 3; any other text leaves the sort type unchanged.
      if (sortType.equalsIgnoreCase("none"))
      {
        objectWidget.setSortType(0);
      }
      else if (sortType.equalsIgnoreCase("manual"))
      {
        objectWidget.setSortType(1);
      }
      else if (sortType.equalsIgnoreCase("ascending"))
      {
        objectWidget.setSortType(2);
      }
      else if (sortType.equalsIgnoreCase("descending"))
      {
        objectWidget.setSortType(3);
      }

    }

    if (widgetDataMap.containsKey("orderingColumn"))
    {
      objectWidget.setSortColumn((String)widgetDataMap.get("orderingColumn"));
    }

    if (widgetDataMap.containsKey(".VUIAbstractWidget.attribute.definition.data"))
    {
      AttributeDefinitionData attrDef = (AttributeDefinitionData)widgetDataMap.get(".VUIAbstractWidget.attribute.definition.data");
      objectWidget.setAttributeName(attrDef.getName());
      // The attribute's parent data is cast to RelationData, so a parent of another type throws
      // ClassCastException, and a null parent fails on getName.
      RelationData relData = (RelationData)(Object)attrDef.getParentData();
      objectWidget.setRelationName(relData.getName());
    }
  }
}

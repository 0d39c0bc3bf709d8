/*
 * The standard mapping step is empty, so no entries from the widget data map are copied onto the
 * widget here.
 */
package com.garderen.ui.vcm.widget.map;

import com.garderen.ui.core.UIException;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.vcm.widget.VUIWidget;

import java.util.Map;

public class VUIInlineTagsWidgetMap extends VUIAbstractWidgetMap
{
  protected void processStandardMapping(VUIWidget widget, Map<String, Object> widgetDataMap, Request request)
    throws UIException
  {
  }
}

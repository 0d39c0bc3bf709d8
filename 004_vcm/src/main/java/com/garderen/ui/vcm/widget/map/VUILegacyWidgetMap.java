/*
 * Hands the whole widget data map to a VUILegacyWidget as a new HashMap. Later additions or
 * removals in the caller's map are therefore not seen, but the value objects themselves are
 * shared.
 */
package com.garderen.ui.vcm.widget.map;

import com.garderen.ui.core.UIException;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.vcm.widget.VUILegacyWidget;
import com.garderen.ui.vcm.widget.VUIWidget;

import java.util.HashMap;
import java.util.Map;

public class VUILegacyWidgetMap extends VUIAbstractWidgetMap
{
  protected void processStandardMapping(VUIWidget widget, Map<String, Object> widgetDataMap, Request request)
    throws UIException
  {
    VUILegacyWidget legacyWidget = (VUILegacyWidget)widget;
    legacyWidget.setWidgetData(new HashMap(widgetDataMap));
  }
}

/*
 * Gives each VUIHiddenWidget it maps the hidden type last passed to setType and ignores the map's
 * contents; without a setType call that type is 0.
 */
package com.garderen.ui.vcm.widget.map;

import com.garderen.ui.core.request.Request;
import com.garderen.ui.vcm.widget.VUIHiddenWidget;
import com.garderen.ui.vcm.widget.VUIWidget;

import java.util.Map;

public class VUIHiddenWidgetMap extends VUIAbstractWidgetMap
{
  private int _type;

  public void setType(int type)
  {
    this._type = type;
  }

  protected void processStandardMapping(VUIWidget widget, Map<String, Object> widgetDataMap, Request request)
  {
    VUIHiddenWidget hiddenWidget = (VUIHiddenWidget)widget;
    hiddenWidget.setHiddenType(this._type);
  }
}

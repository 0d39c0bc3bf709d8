/*
 * Copies three optional string settings onto a VUIFileWidget: the allowed extensions, the default
 * MIME type and the root folder. Each setter is called only when its key is present in the widget
 * data map.
 */
package com.garderen.ui.vcm.widget.map;

import com.garderen.ui.core.UIException;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.vcm.widget.VUIFileWidget;
import com.garderen.ui.vcm.widget.VUIWidget;

import java.util.Map;

public class VUIFileWidgetMap extends VUIAbstractWidgetMap
{
  private static final String EXTENSION = "extension";
  private static final String DEFAULT_MIME = "defaultMIME";
  private static final String FOLDER_PATH = "projectPath";
  private int _type;

  protected void processStandardMapping(VUIWidget widget, Map<String, Object> widgetDataMap, Request request)
    throws UIException
  {
    // Throws ClassCastException if the widget is not a VUIFileWidget.
    VUIFileWidget fileWidget = (VUIFileWidget)widget;

    if (widgetDataMap.containsKey("extension"))
      fileWidget.setExtensions((String)widgetDataMap.get("extension"));
    if (widgetDataMap.containsKey("defaultMIME"))
      fileWidget.setDefaultMime((String)widgetDataMap.get("defaultMIME"));
    // The key is projectPath, and its value becomes the widget's root folder.
    if (widgetDataMap.containsKey("projectPath"))
      fileWidget.setRootFolder((String)widgetDataMap.get("projectPath"));
  }

  public void setType(int type) {
    this._type = type;
  }
}

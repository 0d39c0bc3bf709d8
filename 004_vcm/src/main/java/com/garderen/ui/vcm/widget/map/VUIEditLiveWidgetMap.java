/*
 * Copies editor settings from the widget data map onto a VUIEditLiveWidget. processStandardMapping
 * first stamps the type stored by setType, then handles each key on its own: it calls the matching
 * setter only when the key is present, so absent keys leave the widget's current value alone.
 * Width and height are parsed as integers, and elShowAsButton also decides whether default
 * dimensions are filled in. setType must be called before mapping, or every widget receives type
 * 0.
 */
package com.garderen.ui.vcm.widget.map;

import com.garderen.ui.core.UIException;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.vcm.widget.VUIEditLiveWidget;
import com.garderen.ui.vcm.widget.VUIWidget;

import java.util.Map;

public class VUIEditLiveWidgetMap extends VUIAbstractWidgetMap
{
  private static final String EL_DEFAULT_VALUE = "elDefaultValue";
  private static final String EL_WIDTH = "elWidth";
  private static final String EL_HEIGHT = "elHeight";
  private static final String EL_SHOW_AS_BUTTON = "elShowAsButton";
  private static final String EL_CONFIGURATION_FILE = "elConfigurationFile";
  private static final String EL_BASE_URL = "elBaseURL";
  private static final String EL_COOKIE = "elCookie";
  private static final String EL_DEBUG_LEVEL = "elDebugLevel";
  private static final String EL_LOCAL_DEPLOYMENT = "elLocalDeployment";
  private static final String EL_JRE_DOWNLOAD_URL = "elJREDownloadURL";
  private static final String EL_MINIMUM_JRE_VERSION = "elMinimumJREVersion";
  private static final String EL_LOCALE = "elLocale";
  private static final String EL_CHARSET = "elCharset";

  protected static final int DEFAULT_WIDTH = 625;
  protected static final int DEFAULT_HEIGHT = 300;
  /**
   * Written by setType and copied onto every widget this map processes, so all widgets mapped by
   * one instance share the same type.
   */
  private int _type;

  public void setType(int type)
  {
    _type = type;
  }

  protected void processStandardMapping(VUIWidget widget, Map<String, Object> widgetDataMap, Request request)
    throws UIException
  {
    // Throws ClassCastException if the widget is not a VUIEditLiveWidget.
    VUIEditLiveWidget editLiveWidget = (VUIEditLiveWidget)widget;
    editLiveWidget.setType(_type);

    if (widgetDataMap.containsKey("elDefaultValue")) {
      editLiveWidget.setDefaultValueExpr((String)widgetDataMap.get("elDefaultValue"));
    }
    if (widgetDataMap.containsKey("elWidth")) {
      // Integer.parseInt throws NumberFormatException for a non-numeric value such as "625px" or
      // for a null value, which aborts the rest of the mapping.
      editLiveWidget.setWidth(Integer.parseInt((String)widgetDataMap.get("elWidth")));
    }
    if (widgetDataMap.containsKey("elHeight")) {
      editLiveWidget.setHeight(Integer.parseInt((String)widgetDataMap.get("elHeight")));
    }
    // This block runs after elWidth/elHeight. When elShowAsButton is present, the default size is
    // applied only to a dimension that the map does not configure, so the configured size wins.
    if (widgetDataMap.containsKey("elShowAsButton")) {
      // The flag is inverted: "true" in any letter case gives setShowInline(false), while any
      // other text (for example "yes") parses as false and so shows the widget inline.
      editLiveWidget.setShowInline(!Boolean.parseBoolean((String)widgetDataMap.get("elShowAsButton")));
      if (!widgetDataMap.containsKey("elWidth")) {
        editLiveWidget.setWidth(DEFAULT_WIDTH);
      }
      if (!widgetDataMap.containsKey("elHeight")) {
        editLiveWidget.setHeight(DEFAULT_HEIGHT);
      }
    }
    // The remaining keys are passed through as strings without checks, so a key that is present
    // with a null value sets null on the widget.
    if (widgetDataMap.containsKey("elConfigurationFile")) {
      editLiveWidget.setConfigFileUri((String)widgetDataMap.get("elConfigurationFile"));
    }
    if (widgetDataMap.containsKey("elBaseURL")) {
      editLiveWidget.setBaseUrl((String)widgetDataMap.get("elBaseURL"));
    }
    if (widgetDataMap.containsKey("elCookie")) {
      editLiveWidget.setCookie((String)widgetDataMap.get("elCookie"));
    }
    if (widgetDataMap.containsKey("elDebugLevel")) {
      editLiveWidget.setDebugLevel((String)widgetDataMap.get("elDebugLevel"));
    }
    if (widgetDataMap.containsKey("elLocalDeployment")) {
      editLiveWidget.setLocalDeployment((String)widgetDataMap.get("elLocalDeployment"));
    }
    if (widgetDataMap.containsKey("elJREDownloadURL")) {
      editLiveWidget.setJreDownloadUrl((String)widgetDataMap.get("elJREDownloadURL"));
    }
    if (widgetDataMap.containsKey("elMinimumJREVersion")) {
      editLiveWidget.setMinJreVersion((String)widgetDataMap.get("elMinimumJREVersion"));
    }
    if (widgetDataMap.containsKey("elLocale")) {
      editLiveWidget.setELLocale((String)widgetDataMap.get("elLocale"));
    }
    if (widgetDataMap.containsKey("elCharset"))
      editLiveWidget.setCharset((String)widgetDataMap.get("elCharset"));
  }
}

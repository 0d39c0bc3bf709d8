/*
 * Callback contract for XML Pull Parser events: initialize prepares a handler for a widget data
 * map, and then start tags and end tags, with the end tag's text, fill that map.
 */
package com.garderen.ui.vcm.util.widget;

import java.util.Map;

import org.gjt.xpp.XmlEndTag;
import org.gjt.xpp.XmlStartTag;

public abstract interface TagHandler
{
  public abstract void initialize(Map<String, Object> widgetDataMap);

  public abstract void handleStartTag(XmlStartTag stag, Map<String, Object> widgetDataMap);

  public abstract void handleEndTag(XmlEndTag etag, String pcdata, Map<String, Object> widgetDataMap);
}

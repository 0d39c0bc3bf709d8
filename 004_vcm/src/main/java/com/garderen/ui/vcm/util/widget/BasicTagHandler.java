/*
 * Default TagHandler that copies each element's text into the widget data map under the element's
 * local name, and ignores initialization and start tags.
 */
package com.garderen.ui.vcm.util.widget;

import java.util.Map;

import org.gjt.xpp.XmlEndTag;
import org.gjt.xpp.XmlStartTag;

public class BasicTagHandler implements TagHandler
{
  public void initialize(Map<String, Object> widgetDataMap)
  {
  }

  public void handleStartTag(XmlStartTag stag, Map<String, Object> widgetDataMap)
  {
  }

  public void handleEndTag(XmlEndTag etag, String pcdata, Map<String, Object> widgetDataMap)
  {
    // Null or empty text stores nothing, and a repeated element overwrites the earlier entry.
    if ((pcdata != null) && (pcdata.length() > 0))
    {
      widgetDataMap.put(etag.getLocalName(), pcdata);
    }
  }
}

/*
 * Collects value-to-label pairs into an insertion-ordered map and publishes it in the widget data
 * map under "valueMap". Pairs come from button or selectOption elements that hold value and label
 * children, and from a top-level label paired with defaultValue or defaultvalue. The inEntry,
 * value and label fields track the entry that is currently open, so tags must arrive in document
 * order. Run initialize before the handler is reused for another widget so that state does not
 * carry over.
 */
package com.garderen.ui.vcm.util.widget;

import java.util.LinkedHashMap;
import java.util.Map;

import org.gjt.xpp.XmlEndTag;
import org.gjt.xpp.XmlStartTag;

public class ValueLabelTagHandler extends BasicTagHandler
{
  private static final String BUTTONS = "buttons";
  private static final String BUTTON = "button";
  private static final String SELECT_OPTIONS = "selectOptions";
  private static final String SELECT_OPTION = "selectOption";
  private static final String DEFAULT_VALUE = "defaultValue";
  private static final String DEFAULTVALUE = "defaultvalue";
  private static final String LABEL = "label";
  private static final String VALUE = "value";
  public static final String VALUE_MAP = "valueMap";
  protected boolean inEntry = false;
  protected boolean hasDefaultValue = false;
  protected boolean hasLabel = false;
  protected String value = "";
  protected String label = "";
  protected Map<String, String> entries = new LinkedHashMap();

  public void initialize(Map<String, Object> widgetDataMap)
  {
    super.initialize(widgetDataMap);
    this.inEntry = false;
    this.hasDefaultValue = false;
    this.hasLabel = false;
    this.value = "";
    this.label = "";
    // entries may already be stored under "valueMap", so a new map is used and the published map
    // is left intact.
    this.entries = new LinkedHashMap();
  }

  public void handleStartTag(XmlStartTag stag, Map<String, Object> widgetDataMap)
  {
    String tagName = stag.getLocalName();
    // Opening an entry clears the previous value and label, so an entry without a value child is
    // keyed by the empty string.
    if (("button".equals(tagName)) || ("selectOption".equals(tagName)))
    {
      this.inEntry = true;
      this.value = "";
      this.label = "";
    }
    super.handleStartTag(stag, widgetDataMap);
  }

  public void handleEndTag(XmlEndTag etag, String pcdata, Map<String, Object> widgetDataMap)
  {
    String tagName = etag.getLocalName();
    if (this.inEntry)
    {
      // Inside an entry only value and label are kept, and they go into the fields rather than the
      // data map; other child elements are dropped.
      if ("label".equals(tagName))
        this.label = (pcdata == null ? "" : pcdata);
      else if ("value".equals(tagName))
        this.value = (pcdata == null ? "" : pcdata);
      else if (("button".equals(tagName)) || ("selectOption".equals(tagName)))
      {
        // A repeated value replaces the earlier label but keeps its first position; for example,
        // two entries with value Y leave one Y mapped to the later label.
        this.entries.put(this.value, this.label);
        this.inEntry = false;
      }
    }
    else if (("buttons".equals(tagName)) || ("selectOptions".equals(tagName)))
    {
      // Closing the list publishes this map object itself, not a copy; an empty list leaves
      // valueMap unset.
      if (!this.entries.isEmpty())
        widgetDataMap.put("valueMap", this.entries);
    }
    else
    {
      super.handleEndTag(etag, pcdata, widgetDataMap);
      // The flags are set only when the text was non-empty, because the parent stores nothing
      // otherwise.
      if (("label".equals(tagName)) && (widgetDataMap.containsKey("label")))
        this.hasLabel = true;
      else if ((("defaultValue".equals(tagName)) || ("defaultvalue".equals(tagName))) && (widgetDataMap.containsKey(tagName)))
        this.hasDefaultValue = true;
      if ((this.hasLabel) && (this.hasDefaultValue))
      {
        // Example: defaultValue N and label None add the entry N=None, and then both keys leave
        // the data map so the next pair starts clean.
        String key = widgetDataMap.containsKey("defaultValue") ? "defaultValue" : "defaultvalue";
        this.entries.put((String)widgetDataMap.get(key), (String)widgetDataMap.get("label"));
        widgetDataMap.put("valueMap", this.entries);
        widgetDataMap.remove(key);
        widgetDataMap.remove("label");
        this.hasLabel = false;
        this.hasDefaultValue = false;
      }
    }
  }
}

/*
 * Keeps a legacy widget's settings as one map from names to values of any type. The map is held by
 * reference and handed back as the same object.
 */
package com.garderen.ui.vcm.widget;

import java.io.Serializable;
import java.util.Map;

public class VUILegacyWidget extends VUIAbstractWidget implements Serializable
{

    private static final long serialVersionUID = 8914030241378546978L;
    private Map<String, ?> _widgetData;

    public Map<String, ?> getWidgetData()
    {
        return _widgetData;
    }

    public void setWidgetData(Map<String, ?> widgetData)
    {
        _widgetData = widgetData;
    }
}

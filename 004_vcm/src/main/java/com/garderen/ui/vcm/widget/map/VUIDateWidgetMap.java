/*
 * Maps the minyear and maxyear options from the parsed widget data map onto a VUIDateWidget's year
 * bounds; absent keys leave the widget's own bounds untouched.
 */
package com.garderen.ui.vcm.widget.map;

import com.garderen.ui.core.UIException;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.vcm.widget.VUIDateWidget;
import com.garderen.ui.vcm.widget.VUIWidget;

import java.util.Map;

public class VUIDateWidgetMap
    extends VUIAbstractWidgetMap
{
    private static final String MIN_YEAR = "minyear";
    private static final String MAX_YEAR = "maxyear";

    public VUIDateWidgetMap()
    {
    }

    @Override
	protected void processStandardMapping(VUIWidget widget, Map<String, Object> widgetDataMap, Request request)
        throws UIException
    {
        // The cast throws ClassCastException if the configured widget class is not a
        // VUIDateWidget.
        VUIDateWidget w = (VUIDateWidget)widget;
        if (widgetDataMap.containsKey(MIN_YEAR))
        {
            String yearString = (String)widgetDataMap.get(MIN_YEAR);
            // "1900" becomes 1900, while non-numeric text throws an unwrapped
            // NumberFormatException.
            w.setYearMin(Integer.parseInt(yearString));
        }
        if (widgetDataMap.containsKey(MAX_YEAR))
        {
            String yearString = (String)widgetDataMap.get(MAX_YEAR);
            w.setYearMax(Integer.parseInt(yearString));
        }
    }
}

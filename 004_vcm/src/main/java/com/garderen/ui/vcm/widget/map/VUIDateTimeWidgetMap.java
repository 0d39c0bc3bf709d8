/*
 * Maps date-time options from the parsed widget data map onto a VUIDateTimeWidget. It first reuses
 * the date mapping for the year bounds, then adds the time display, time zone display, default
 * date-time and time interval settings. This runs from loadWidget only when no custom mapping is
 * set.
 */
package com.garderen.ui.vcm.widget.map;

import com.garderen.ui.core.UIException;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.vcm.widget.VUIDateTimeWidget;
import com.garderen.ui.vcm.widget.VUIWidget;

import java.util.Map;

public class VUIDateTimeWidgetMap
    extends VUIDateWidgetMap
{
    public static final String DISPLAY_TIME = "displayTime";
    public static final String DISPLAY_TIMEZONE = "displayTimezone";
    private static final String DEFAULT_DATETIME = "defaultDatetime";
    private static final String TIME_INTERVAL = "timeInterval";

    public VUIDateTimeWidgetMap()
    {
    }

    @Override
	protected void processStandardMapping(VUIWidget widget, Map<String, Object> widgetDataMap, Request request)
        throws UIException
    {
        // The year bounds are set first; leaving out this call would leave minyear and maxyear
        // unmapped for date-time widgets.
        super.processStandardMapping(widget, widgetDataMap, request);

        VUIDateTimeWidget w = (VUIDateTimeWidget)widget;
        if (widgetDataMap.containsKey(DISPLAY_TIME))
        {
            String displayTimeString = (String)widgetDataMap.get(DISPLAY_TIME);
            // parseBoolean gives true only for "true" in any letter case, so "yes" or "1" turns
            // the option off.
            w.setDisplayTime(Boolean.parseBoolean(displayTimeString));
        }
        if (widgetDataMap.containsKey(DISPLAY_TIMEZONE))
        {
            String displayTimezoneString = (String)widgetDataMap.get(DISPLAY_TIMEZONE);
            w.setDisplayTimezone(Boolean.parseBoolean(displayTimezoneString));
        }
        if (widgetDataMap.containsKey(DEFAULT_DATETIME))
        {
            w.setDefaultDatetime((String)widgetDataMap.get(DEFAULT_DATETIME));
        }
        if (widgetDataMap.containsKey(TIME_INTERVAL))
        {
            // The interval is passed on as the raw map value, without a String cast.
            w.setTimeInterval(widgetDataMap.get(TIME_INTERVAL));
        }
    }
}

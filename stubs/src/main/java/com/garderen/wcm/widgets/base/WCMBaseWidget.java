/*
 * Stand-in for the content server's client API (com.garderen.wcm.widgets.base.WCMBaseWidget): the host program can't be had here.
 * A widget as reference data implementations see it: it holds the widget data (XML) it was made from.
 */
package com.garderen.wcm.widgets.base;

import com.garderen.as.client.exception.ApplicationException;

public class WCMBaseWidget {
    private final String widgetData;

    public WCMBaseWidget(String widgetData) throws ApplicationException {
        this.widgetData = widgetData;
    }
    @Override
    public String toString() {
        return String.valueOf(widgetData);
    }
}

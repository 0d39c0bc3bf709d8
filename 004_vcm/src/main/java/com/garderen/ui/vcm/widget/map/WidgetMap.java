package com.garderen.ui.vcm.widget.map;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.vcm.widget.VUIWidget;

/**
 * An interface that defines the standard methods of a widget mapping object.
 *
 */
public interface WidgetMap {
    /**
     * Applies the configuration of this widget mapping class to the specified widget.
     * @param widgetMetaData Meta-data containing the configuration properties specific to this widget type.
     * @param request The current request.
     * @return A new widget instance.
     * @throws UIException
     */
    VUIWidget createWidget(AttributeDefinitionData widgetMetaData, Request request) throws UIException;
}

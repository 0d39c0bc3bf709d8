package com.garderen.ui.vcm.widget.map;

import com.garderen.logging.context.ContextLogger;
import com.garderen.ui.core.factory.AbstractFactory;
import com.garderen.ui.core.factory.BeanFactory;

/**
 * A bean factory for configuring widget mapping objects.
 *
 */
public class WidgetMapFactory extends AbstractFactory {
    private static final ContextLogger log = ContextLogger.getLogger(WidgetMapFactory.class);
    private static final BeanFactory<WidgetMap> factory = getFactory("*widget-maps*.xml");

    /**
     * Only the static getMap is used, so no instances are made.
     */
    private WidgetMapFactory() {
    }

    /**
     * Returns an instance of the most recently defined mapping object so that later definitions override
     * previous ones.  If no mapping object can be found for the specified widget type, a default,
     * legacy map is returned.
     * @param widgetName The widget type.
     * @return A mapping object instance.
     */
    public static WidgetMap getMap(String widgetName) {
        if (log.isDebugEnabled()) {
            log.debug("Finding map object for widget: "+widgetName);
        }
        // The bean list is built from every file matching the pattern, and the last definition for
        // the name wins.
        WidgetMap wmap = (WidgetMap) factory.getLastBean(widgetName, WidgetMap.class);
        if (wmap == null) {
            // A new legacy map is made on each miss and is not cached, so getMap never returns
            // null.
            wmap = new VUILegacyWidgetMap();
            if (log.isDebugEnabled()) {
                log.debug("Unable to find map object for widget: "+widgetName+" -- using legacy map.");
            }
        } else if (log.isDebugEnabled()) {
            log.debug("Found map object for widget: "+widgetName+" using class:"+wmap.getClass().getName());
        }
        return wmap;
    }
}

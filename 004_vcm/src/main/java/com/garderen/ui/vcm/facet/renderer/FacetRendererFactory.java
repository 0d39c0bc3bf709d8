package com.garderen.ui.vcm.facet.renderer;

import com.garderen.as.client.common.DataType;
import com.garderen.logging.context.ContextLogger;
import com.garderen.ui.core.factory.AbstractFactory;
import com.garderen.ui.core.factory.BeanFactory;
import com.garderen.ui.vcm.widget.VUIWidget;

/**
 * Factory class for returning a specific instance of a FacetRenderer. This is
 * based on the widget class name, which is used as the name of the configured
 * renderer.
 * 
 */
public class FacetRendererFactory extends AbstractFactory {

    public static final String SYSTEM_ATTR_DATES_FACET_NAME = "vgnSystemAttrDates";

    public static final String SYSTEM_ATTR_STATIC_FILE_NAME_FACET = "vgnSystemAttrStaticFileName";

    public static final String STATIC_FILE_NAME_ATTR_XML_NAME = "name";

    public static final String SYSTEM_ATTR_COMBOBOX_FACET_NAME = "vgnSystemAttrStaticFileSize";

    public static final String STATICFILE_SIZE_ATTRIBUTE_INBETWEEN = "fileSizeInBetween";

    public static final String STATICFILE_SIZE_ATTRIBUTE_GREATERTHAN = "fileSizeGreaterThan";

    public static final String STATICFILE_SIZE_ATTRIBUTE_LESSTHAN = "fileSizeLessThan";

    public static final String STATICFILE_SIZE_ATTRIBUTE_EQUALTO = "fileSizeEqualTo";

    private final static ContextLogger log = ContextLogger
            .getLogger(FacetRendererFactory.class);

    /**
     * Bean factory holding the configured facet renderers.
     */

    private final static BeanFactory<FacetRenderer> factory = getFactory("*facet-renderers*.xml");

    // Cannot be instantiated.
    private FacetRendererFactory() {
    }

    /**
     * Finds the FacetRenderer which is used to display the specific Facet
     * (controller). This is based on finding the widget that will display the
     * attribute in the UI. It is the widget which knows how to interpret and
     * display the data.
     * 
     * @param widget
     *            The widget used to display the attribute data.
     * @param dataType
     *            The data type of the widget (important to know if the widget
     *            is a string).
     * @return renderer
     */
    public static FacetRenderer getRenderer(VUIWidget widget,
            DataType dataType) {
        // Renderers are configured under the widget's fully qualified class name, so widget must
        // not be null.
        String widgetName = widget.getClass().getName();
        if (log.isDebugEnabled()) {
            log.debug("Finding facet renderer for widget: " + widgetName);
        }

        // If a date widget holds string data, use the text renderer. This is
        // required if a date type attribute has a datatype of 'string'.
        if ("com.garderen.ui.vcm.widget.VUIDateWidget".equals(widgetName)
                && dataType.isString()) {
            // A date widget whose attribute holds string data is rendered as text. dataType is
            // read only for the date widget, so it may be null for other widgets.
            widgetName = "com.garderen.ui.vcm.widget.VUITextWidget";
        }

        // Looked up by bean name in the configuration files matching *facet-renderers*.xml.
        FacetRenderer renderer = (FacetRenderer) factory.getLastBean(
                widgetName, FacetRenderer.class);

        if (renderer != null) {
            if (log.isDebugEnabled()) {
                log.debug("Found facetRenderer: "
                        + widgetName + " class: "
                        + renderer.getClass().getName());
            }
            // Only a found renderer is bound to the widget; a miss is logged and null is returned
            // to the caller.
            renderer.setWidget(widget);
        }
        else {
            if (log.isErrorEnabled()) {
                log.error("Unable to find facet renderer for widget: "
                        + widgetName);
            }
        }
        return renderer;
    }

    /**
     * Returns the renderer configured for the specified attribute.
     */
    public static FacetRenderer getSystemAttrRenderer(String name) {
        if (log.isDebugEnabled()) {
            log.debug("Finding the system attribute facet renderer: "
                    + name);
        }

        // System attribute renderers are looked up by facet name and get no widget bound. Null is
        // returned when none is configured.
        FacetRenderer renderer = (FacetRenderer) factory.getLastBean(
                name, FacetRenderer.class);

        if (renderer != null) {
            if (log.isDebugEnabled()) {
                log.debug("Found system attribute facet renderer: "
                        + name + " using class: " + renderer.getClass().getName());
            }
        }
        else {
            if (log.isErrorEnabled()) {
                log.error("Unable to find the system attribute facet renderer: "
                        + name);
            }
        }
        return renderer;
    }
}

package com.garderen.ui.vcm.facet.renderer;

import com.garderen.as.client.common.DataType;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.service.Service;
import com.garderen.ui.vcm.widget.VUIWidget;

import java.io.Writer;

/**
 * Facet renderer is responsible for retrieving and exposing the renderer
 * business logic and data, and invoking the specific renderer transport layer
 * (such as basic).
 */
public interface FacetRenderer {

    /**
     * Attribute under which the currently rendering facet renderer is
     * accessible (through request service).
     */
    String RENDERER_ATTRIBUTE = "com.garderen.ui.vcm.facet.renderer.FacetRenderer";

    /**
     * Gets the type of the facet renderer.
     * 
     * @return A String representing the type of renderer.
     */
    public String getFacetType();

    /**
     * Sets the template resolver for this renderer.
     */
    void setTemplateResolver(RendererTemplateResolver resolver);

    /**
     * Flag this renderer as system.
     */
    void setSystem();

    /**
     * Return whether this renderer is system.
     */
    boolean isSystem();

    /**
     * Sets the template for the facet renderer to use.
     * 
     * @param template
     *            A String denoting the name of the template to use
     */
    void setTemplate(String template);

    /**
     * Returns the template used by this renderer.
     * 
     * @return The template name
     */
    String getTemplate();

    /**
     * Sets the widget to value.
     * 
     * @param widget
     *            The widget which the facet will display
     */
    void setWidget(VUIWidget widget);

    /**
     * Returns the display name attribute of the renderer.
     */
    String getDisplayName();

    /**
     * Sets the display name to value.
     * 
     * @param displayName
     *            The display name which will be used
     */
    void setDisplayName(String displayName);

    /**
     * Returns the xmlName attribute of this renderer.
     */
    String getXmlName();

    /**
     * Sets the xmlName to value.
     * 
     * @param xmlName
     *            The xmlName which will be used
     */
    void setXmlName(String xmlName);

    /**
     * Returns the container ID.
     */
    String getContainerId();

    /**
     * Sets the container ID.
     * 
     * @param containerId
     *            The container ID
     */
    void setContainerId(String containerId);

    /**
     * Returns the facet data type.
     * 
     * @return The data type
     */
    DataType getDataType();

    /**
     * Sets the facet data type.
     */
    void setDataType(DataType dataType);

    /**
     * Responsible for invoking the template using the specific transport layer.
     * Once this method is invoked, the char based output has been written to
     * the writer.
     * 
     */
    void render(Request request, Writer writer, Service service);
}

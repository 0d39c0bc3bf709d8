package com.garderen.ui.vcm.facet.renderer;

import com.garderen.as.client.common.DataType;
import com.garderen.logging.context.ContextLogger;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.core.response.template.TemplateResponse;
import com.garderen.ui.core.transport.Transport;
import com.garderen.ui.core.transport.TransportFactory;
import com.garderen.ui.service.Service;
import com.garderen.ui.service.request.RequestService;
import com.garderen.ui.vcm.widget.VUIWidget;

import java.io.Serializable;
import java.io.Writer;

import org.apache.log4j.Level;

/**
 * Abstract renderer implementation which provides common properties shared by
 * typical renderer implementations.
 */
public abstract class AbstractRenderer
        implements FacetRenderer, Serializable {

    /**
     * Serialization ID.
     */
    private static final long serialVersionUID = 984563752128499628L;

    /**
     * Lazily created logger for this instance.
     */
    protected transient ContextLogger log;

    /**
     * Renderer template resolver.
     */
    protected RendererTemplateResolver resolver_ = new BasicTemplateResolver();

    /**
     * System facet flag.
     */
    protected boolean system_ = false;

    /**
     * The template used by this renderer.
     */
    protected String template_;

    /**
     * The widget that this renderer will display.
     */
    protected VUIWidget widget_;

    /**
     * String to be displayed on facet page.
     */
    protected String displayName_;

    /**
     * Xml name of the attribute that this renderer will display.
     */
    protected String xmlName_;

    /**
     * The data type of the facet.
     */
    protected DataType dataType_;

    /**
     * The container id of the facet.
     */
    protected String containerId_;

    /**
     * Retrieve the context logger, creating it based on the actual class type
     * of this object instance if needed.
     * 
     * @return ContextLogger instance initialized with this class type.
     */
    protected ContextLogger getLog() {
        // The logger is transient, so it is null after deserialization as well as on first use. It
        // is recreated here from the concrete class.
        if (log == null) {
            log = ContextLogger.getLogger(this.getClass());
        }
        return log;
    }

    /**
     * Used to provide pre-rendering capabilities.
     * 
     * @param request
     *            Request to render for.
     * @param writer
     *            Writer to place results into.
     * @param service
     *            Service broker using.
     * @return Whether to continue with rendering (true) or abort (false).
     */
    protected boolean prepare(Request request, Writer writer, Service service) {
        // Allows every render by default; override to veto rendering or set up state first.
        return true;
    }

    /**
     * Used to perform cleanup after rendering.
     * 
     * @param request
     *            Request being rendered for.
     * @param writer
     *            Writer being written into.
     * @param service
     *            Service broker used.
     * @param renderSuccessful
     *            The outcome of rendering (true = successful).
     */
    protected void cleanup(Request request, Writer writer, Service service,
            boolean renderSuccessful) {
    }

    /**
     * Sets the template resolver for this renderer.
     */
    public void setTemplateResolver(RendererTemplateResolver resolver) {
        resolver_ = resolver;
    }

    /**
     * Flag this renderer as system.
     */
    public void setSystem() {
        system_ = true;
    }

    /**
     * Return whether this renderer is system.
     */
    public boolean isSystem() {
        return system_;
    }

    /**
     * Sets the template for the facet renderer to use.
     * 
     * @param template
     *            A String denoting the name of the template to use
     */
    public void setTemplate(String template) {
        template_ = template;
    }

    /**
     * Returns the template used by this renderer.
     * 
     * @return The template name
     */
    public String getTemplate() {
        return template_;
    }

    /**
     * Sets the widget to value.
     * 
     * @param widget
     *            The widget that the facet will display
     */
    public void setWidget(VUIWidget widget) {
        widget_ = widget;
    }

    /**
     * Returns the displayName attribute of this renderer.
     */
    public String getDisplayName() {
        return displayName_;
    }

    /**
     * Sets the displayName to value.
     * 
     * @param displayName
     *            The displayName which will be used
     */
    public void setDisplayName(String displayName) {
        displayName_ = displayName;
    }

    /**
     * Returns the xmlName attribute of this renderer.
     */
    public String getXmlName() {
        return xmlName_;
    }

    /**
     * Sets the xmlName to value.
     * 
     * @param xmlName
     *            The xmlName which will be used
     */
    public void setXmlName(String xmlName) {
        xmlName_ = xmlName;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.garderen.ui.vcm.facet.renderer.FacetRenderer#getContainerId()
     */
    public String getContainerId() {
        // The status container is returned on its own, matched ignoring case, without the xml name
        // prefix.
        if ((containerId_ != null)
                && containerId_.equalsIgnoreCase("vgnSystemAttrManagedObjectStatus")) {
            return containerId_;
        }

        // Otherwise the xml name prefixes the container id: xmlName "title" with container "Panel"
        // gives "titlePanel". Without a container id, the xml name alone is returned, which may be
        // null.
        if ((containerId_ != null) && (xmlName_ != null)) {
            return xmlName_ + containerId_;
        }
        return xmlName_;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.garderen.ui.vcm.facet.renderer.FacetRenderer#setContainerId(java.lang.String)
     */
    public void setContainerId(String containerId) {
        this.containerId_ = containerId;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.garderen.ui.vcm.facet.renderer.FacetRenderer#getDataType()
     */
    public DataType getDataType() {
        return dataType_;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.garderen.ui.vcm.facet.renderer.FacetRenderer#setDataType(com.garderen.as.client.common.DataType)
     */
    public void setDataType(DataType dataType) {
        dataType_ = dataType;
    }

    /**
     * Responsible for invoking the template using the specific transport layer.
     * Once this method is invoked, the char based output has been written to
     * the writer.
     * 
     * @param request
     *            The request
     * @param writer
     *            The output writer
     * @param service
     *            The service
     */
    public void render(Request request, Writer writer, Service service) {
        // Currently rendering renderer (could be null).
        RequestService requestService = service.getRequest();
        // The renderer that was current before this call is kept so it can be put back when this
        // render finishes, letting one render run inside another.
        Object saveRenderer = requestService
                .getAttribute(RENDERER_ATTRIBUTE);

        // Assign current renderer to the specified attribute.
        requestService.setAttribute(RENDERER_ATTRIBUTE, this);

        // When prepare returns false, nothing is written and cleanup is not called.
        if (!prepare(request, writer, service)) {
            // Render prevented.
            requestService.setAttribute(RENDERER_ATTRIBUTE, saveRenderer);
            return;
        }

        // Put together a temporary template response.
        TemplateResponse response = new TemplateResponse();
        response.setRequest(request);

        // Output always goes through the basic transport.
        Transport transport = TransportFactory.getTransport("basic");

        boolean renderSuccessful = false;

        try {
            // Resolve the template to render.
            String resolvedTemplate = resolver_.resolveTemplate(request,
                    getTemplate(), this);
            // A null template aborts the render, but the finally block still calls cleanup with
            // renderSuccessful false and restores the previous renderer.
            if (resolvedTemplate == null) {
                if (getLog().isEnabledFor(Level.ERROR)) {
                    getLog().error("Unable to resolve template: "
                            + getTemplate());
                }
                return;
            }
            response.setTemplate(resolvedTemplate);

            // Perform exchange.
            transport.createOutput(response, writer, service);

            // Since we made it through the whole process, notify renderer is
            // successful.
            renderSuccessful = true;
        }
        catch (UIException ex) {
            // A UIException is logged, not rethrown; cleanup then sees renderSuccessful as false.
            if (getLog().isEnabledFor(Level.ERROR)) {
                getLog().error("Unable to render facet.", ex);
            }
        }
        finally {
            // Cleanup and restore previous value.
            cleanup(request, writer, service, renderSuccessful);
            // Restored in finally, so a failed or unresolved render does not leave this renderer
            // registered as current.
            requestService.setAttribute(RENDERER_ATTRIBUTE,
                    saveRenderer);
        }
    }
}

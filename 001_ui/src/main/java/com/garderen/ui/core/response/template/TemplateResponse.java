/*
 * Renders a response by resolving a template name to a theme Template and handing its path, a
 * merged data map and the writer to an Outputter. Callers store the name with prepareData, load
 * copies it into the template field, and createOutput looks the template up through ThemeFactory.
 * A name of the form "theme>name" picks a theme explicitly, and a plain name uses the active
 * theme. The outputter is held in a static store and created lazily on first use.
 */
package com.garderen.ui.core.response.template;

import com.garderen.ui.core.UIException;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.core.response.AbstractResponse;
import com.garderen.ui.core.theme.Template;
import com.garderen.ui.core.theme.ThemeFactory;
import com.garderen.ui.core.transport.Transport;
import com.garderen.ui.service.Service;
import com.garderen.ui.util.ClassFactory;
import com.garderen.ui.util.ClassLoaderStore;

import java.io.Writer;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Level;

/**
 * This Response generates a page using the Template specified by theme and template name.
 */
public class TemplateResponse extends AbstractResponse
{
    protected static final String TEMPLATE = "vui.template";
    protected static final String DEFAULT_TEMPLATE = "vui.template.default";

    public static void prepareData( Map<String, Object> data, String template )
    {
        data.put( TEMPLATE, template );
    }

    public static void prepareDefault( Map<String, Object> data, String template )
    {
        data.put( DEFAULT_TEMPLATE, template );
    }

    /**
     * Looks in the request first, then in the data map, and the value "*" switches the lookup to
     * the default-template key. Example: with no request attributes and data {"vui.template": "*",
     * "vui.template.default": "blog"}, the result is "blog". The result is null when neither key
     * holds a String.
     */
    public static String getTemplateName( Request request, Map<String, Object> data )
        throws UIException
    {
        String template = getTemplateName( TEMPLATE, request, data );
        if ( "*".equals( template ) )
        {
            template = getTemplateName( DEFAULT_TEMPLATE, request, data );
        }
        return template;
    }

    protected static final String DEFAULT_OUTPUTTER = "com.garderen.ui.web.script.ScriptEngineOutputter";
    protected static final ClassLoaderStore<Outputter> outputterStore = new ClassLoaderStore<Outputter>();

    public static void setOutputter( Outputter outputter )
    {
        outputterStore.set( outputter );
    }

    /**
     * Creates the default outputter by class name on first use. If ClassFactory yields null,
     * nothing is stored, so every later call tries again and createOutput logs an error and
     * returns.
     */
    public static Outputter getOutputter()
    {
        Outputter outputter = outputterStore.get();
        if ( null == outputter )
        {
            outputter = ClassFactory.getInstance( DEFAULT_OUTPUTTER, false, Outputter.class );
            if ( null != outputter )
            {
                setOutputter( outputter );
            }
        }
        return outputter;
    }

    protected static String getTemplateName( String attribute, Request request,
                                             Map<String, Object> data )
        throws UIException
    {
        // A request attribute wins over any value in the data map, and data values that are not
        // Strings are ignored.
        String template = request.getAttribute( attribute );
        if ( null == template )
        {
            Object obj = data.get( attribute );
            if ( String.class.isInstance( obj ) )
            {
                template = String.class.cast( obj );
            }
        }
        return template;
    }

    protected String template = null;

    public TemplateResponse()
    {
    }

    @Override
    public void createOutput( Transport transport, Writer writer, Service service )
        throws UIException
    {
        if ( log.isDebugEnabled() )
        {
            log.debug( "Creating output for template: " + getTemplate() );
        }
        // get the character encoding writer
        writer = transport.getEncodingWriter( writer );
        // get the template
        Template t = ThemeFactory.getTemplate( service, getTemplate() );

        // A missing template or outputter is logged and the method returns without writing or
        // throwing, so the response body stays empty.
        if ( null == t )
        {
            if ( log.isEnabledFor( Level.ERROR ) )
            {
                log.error( "Unable to get template: " + getTemplate() );
            }
            return;
        }
        Outputter outputter = getOutputter();
        if ( null == outputter )
        {
            if ( log.isEnabledFor( Level.ERROR ) )
            {
                log.error( "Unable to find outputter in this class loader: "
                           + Thread.currentThread().getContextClassLoader() );
            }
            return;
        }
        outputter.output( t.getPath(), getTemplateData( t ), service, writer );
    }

    @Override
    public void load( Map<String, Object> data )
    {
        super.load( data );
        // Picks up the template name stored under the same key that prepareData writes.
        setTemplate( getValue( TEMPLATE ) );
    }

    public void setTemplate( String template )
    {
        this.template = template;
    }

    public String getTemplate()
    {
        return template;
    }

    protected Map<String, Object> getTemplateData( Template t )
        throws UIException
    {
        // Later puts overwrite earlier ones: action data replaces request attributes with the same
        // key, and the template entry goes in last so nothing can shadow it. Example: request
        // "title"="A" and action "title"="B" give the template "B".
        Map<String, Object> templateData = new HashMap<String, Object>();
        // add the request attributes
        Request req = getRequest();
        if ( null != req )
        {
            templateData.putAll( req.getAttributes() );
        }
        // add the data loaded from the action
        Map<String, ? extends Object> actionData = getActionData();
        if ( null != actionData )
        {
            templateData.putAll( actionData );
        }
        // add the template itself
        templateData.put( Template.TEMPLATE_ATTRIBUTE, t );
        return templateData;
    }
}

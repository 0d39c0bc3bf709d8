/*
 * Holds one template's page path, its owning theme and a map from region names to template names.
 * BasicTheme.getTemplate sets the theme, and getRegionTemplate needs that theme to resolve those
 * names.
 */
package com.garderen.ui.core.theme;

import com.garderen.ui.service.context.ContextService;

import java.util.Map;

import org.apache.log4j.Level;

public class BasicTemplate extends AbstractBase implements Template
{
    private static final long serialVersionUID = -3780149158015082365L;

    protected String path = null;
    protected Theme theme = null;
    protected Map<String, String> regions = null;

    public BasicTemplate()
    {
    }

    public void setPath( String path )
    {
        this.path = path;
    }

    public String getPath()
    {
        return path;
    }

    public void setTheme( Theme theme )
    {
        this.theme = theme;
    }

    public Theme getTheme()
    {
        return theme;
    }

    public void setRegionTemplates( Map<String, String> regions )
    {
        this.regions = regions;
    }

    /**
     * Resolves a region in two steps: the region name maps to a template name, and the owning
     * theme then resolves that name. Null comes back when the map or the theme is unset, when the
     * region is unmapped, or when the theme has no such template; only the last case is logged.
     */
    public Template getRegionTemplate( ContextService contextService, String name )
    {
        // bail with these null
        if ( null == regions || null == theme )
        {
            return null;
        }
        String templateName = regions.get( name );
        // bail out with a null template path
        if ( null == templateName )
        {
            return null;
        }
        Template template = theme.getTemplate( contextService, templateName );
        if ( null == template )
        {
            if ( getLog().isEnabledFor( Level.ERROR ) )
            {
                getLog().error( "Unable to find region template: " + templateName );
            }
        }
        return template;
    }
}

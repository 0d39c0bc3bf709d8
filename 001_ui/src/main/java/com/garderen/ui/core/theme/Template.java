/*
 * Contract for a page template inside a theme: its path, its resource names, its owning theme and
 * its region templates.
 */
package com.garderen.ui.core.theme;

import com.garderen.ui.service.context.ContextService;

import java.io.Serializable;
import java.util.Locale;
import java.util.Map;

public interface Template extends Serializable
{
    /**
     * Key under which TemplateResponse puts the resolved template into the data map it passes to
     * the outputter.
     */
    public static final String TEMPLATE_ATTRIBUTE = "com.garderen.ui.core.theme.Template";
    /**
     * ThemeFactory.resolveTemplateName drops trailing segments at this separator, so
     * "search:blog:popular" falls back to "search:blog" and then to "search".
     */
    public static final String SEPARATOR = ":";
    public static final String DEFAULT_TEMPLATE = "*";

    public void setId( String id );

    public String getId();

    public void setResourceBasename( String basename );

    public String getResourceBasename();

    public void setResourceNameKey( String nameKey );

    public boolean hasName();

    public String getName( Locale locale );

    public void setPath( String path );

    public String getPath();

    public void setThumbnailPath( String path );

    public String getThumbnailPath( ContextService contextService );

    public void setTheme( Theme theme );

    public Theme getTheme();

    public void setRegionTemplates( Map<String, String> regions );

    public Template getRegionTemplate( ContextService contextService, String name );
}

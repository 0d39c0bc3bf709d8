/*
 * Contract for a theme, which ThemeFactory looks up by bean name and returns with its id set to
 * that name. A theme supplies CSS and JavaScript lists for each page key, along with the templates
 * that TemplateResponse renders.
 */
package com.garderen.ui.core.theme;

import com.garderen.ui.service.context.ContextService;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * This interface serves as the contract for accessing theme information.
 */
public interface Theme extends Serializable
{
    /**
     * Request attribute that ThemeFactory.getActiveThemeName checks before the user and system
     * preferences.
     */
    public static final String ACTIVE_THEME_NAME_ATTRIBUTE = "com.garderen.ui.core.theme.active";
    public static final String CSS_ATTRIBUTE = "theme.css";
    public static final String JS_ATTRIBUTE = "theme.js";
    /**
     * BasicTheme uses "default" when the key passed to the CSS or JavaScript getters is null. It
     * appends the "*" list to every other key's list unless includeAll is false.
     */
    public static final String DEFAULT_KEY = "default";
    public static final String DEFAULT_ALL_KEY = "*";

    public void setId( String id );

    public String getId();

    public void setResourceBasename( String basename );

    public String getResourceBasename();

    public void setResourceNameKey( String nameKey );

    public boolean hasName();

    public String getName( Locale locale );

    public void setCss( Map<String, List<String>> css );

    public List<String> getCss( String key, ContextService contextService );

    public List<String> getCss( String key, boolean includeAll, ContextService contextService );

    public void setJavascript( Map<String, List<String>> javascript );

    public List<String> getJavascript( String key, ContextService contextService );

    public List<String> getJavascript( String key, boolean includeAll,
                                       ContextService contextService );

    public void setTemplates( Map<String, Template> templates );

    public boolean hasTemplate( ContextService contextService, String name );

    public Template getTemplate( ContextService contextService, String name );

    public void setThumbnailPath( String path );

    public String getThumbnailPath( ContextService contextService );
}

/*
 * Describes one theme: CSS and JavaScript lists keyed by page key, plus a "*" list appended to
 * every key. Templates come either from a configured map or from files found by convention under
 * the theme's id. When no resources are configured, the getters probe for conventional files such
 * as "/blue/style/theme.css" for id "blue" and cache what they find. Every template returned is
 * bound to this theme and inherits the theme's resource basename when it has none of its own.
 */
package com.garderen.ui.core.theme;

import com.garderen.ui.service.context.ContextService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BasicTheme extends AbstractBase implements Theme
{
    private static final long serialVersionUID = 360291035459731488L;

    /**
     * These maps are final, so the setters merge into them rather than replace them.
     */
    protected final Map<String, List<String>> css = new HashMap<String, List<String>>();
    protected final Map<String, List<String>> javascript = new HashMap<String, List<String>>();
    protected Map<String, Template> templates = null;

    public BasicTheme()
    {
    }

    public void setCss( Map<String, List<String>> css )
    {
        // Entries are added or replaced key by key, keys set earlier stay, and the lists are
        // stored as given rather than copied.
        for ( Map.Entry<String, List<String>> entry : css.entrySet() )
        {
            this.css.put( entry.getKey(), entry.getValue() );
        }
    }

    public List<String> getCss( String key, ContextService contextService )
    {
        return getCss( key, true, contextService );
    }

    public List<String> getCss( String key, boolean includeAll, ContextService contextService )
    {
        if ( null == key )
        {
            key = DEFAULT_KEY;
        }
        // add implied path
        if ( css.isEmpty() )
        {
            String path = '/' + getId() + "/style/theme.css";
            if ( exists( contextService, path ) )
            {
                List<String> temp = new ArrayList<String>();
                temp.add( path );
                css.put( DEFAULT_ALL_KEY, temp );
            }
        }
        // A new list is built on each call, so callers can change it without touching the theme.
        // Example: with {"default": [a.css], "*": [b.css]} and a null key the result is [a.css,
        // b.css]; with includeAll false it is [a.css].
        List<String> result = new ArrayList<String>();
        List<String> keyList = css.get( key );
        if ( null != keyList )
        {
            result.addAll( keyList );
        }
        // Skipping this when the key is "*" keeps the shared list from being added twice.
        if ( includeAll && !DEFAULT_ALL_KEY.equals( key ) )
        {
            keyList = css.get( DEFAULT_ALL_KEY );
            if ( null != keyList )
            {
                result.addAll( keyList );
            }
        }
        return result;
    }

    public void setJavascript( Map<String, List<String>> javascript )
    {
        for ( Map.Entry<String, List<String>> entry : javascript.entrySet() )
        {
            this.javascript.put( entry.getKey(), entry.getValue() );
        }
    }

    public List<String> getJavascript( String key, ContextService contextService )
    {
        return getJavascript( key, true, contextService );
    }

    public List<String> getJavascript( String key, boolean includeAll, ContextService contextService )
    {
        if ( null == key )
        {
            key = DEFAULT_KEY;
        }
        // add implied path
        if ( javascript.isEmpty() )
        {
            // Uses the same convention as for CSS, probing "/<id>/script/theme.js" and storing it
            // under "*" only when the file is found.
            String path = '/' + getId() + "/script/theme.js";
            if ( exists( contextService, path ) )
            {
                List<String> temp = new ArrayList<String>();
                temp.add( path );
                javascript.put( DEFAULT_ALL_KEY, temp );
            }
        }
        List<String> result = new ArrayList<String>();
        List<String> keyList = javascript.get( key );
        if ( null != keyList )
        {
            result.addAll( keyList );
        }
        if ( includeAll && !DEFAULT_ALL_KEY.equals( key ) )
        {
            keyList = javascript.get( DEFAULT_ALL_KEY );
            if ( null != keyList )
            {
                result.addAll( keyList );
            }
        }
        return result;
    }

    public void setTemplates( Map<String, Template> templates )
    {
        this.templates = templates;
    }

    public boolean hasTemplate( ContextService contextService, String name )
    {
        // With no templates map, the file convention decides; for example, id "blue" and name
        // "/home" check "/blue/template/home.jsp". With a map, only its keys count, whatever files
        // exist.
        if ( null == templates )
        {
            String path = '/' + getId() + "/template" + name + ".jsp";
            return exists( contextService, path );
        }
        else
        {
            return null != templates.get( name );
        }
    }

    public Template getTemplate( ContextService contextService, String name )
    {
        if ( getLog().isDebugEnabled() )
        {
            getLog().debug( "Getting template: " + name );
        }
        Template template = null;
        if ( null == templates )
        {
            String path = '/' + getId() + "/template" + name + ".jsp";
            if ( !exists( contextService, path ) )
            {
                return null;
            }
            // In convention mode a fresh template is built on each call, while map mode hands out
            // the shared configured instance, which the lines below then modify.
            BasicTemplate basic = new BasicTemplate();
            basic.setPath( path );
            template = basic;
        }
        else
        {
            template = templates.get( name );
            if ( null == template )
            {
                return null;
            }
        }
        // if the resource basename of the template is not set, use the
        // theme resource basename
        if ( null == template.getResourceBasename() )
        {
            if ( getLog().isDebugEnabled() )
            {
                getLog().debug( "Setting template resource basename: " + getResourceBasename() );
            }
            // A template with neither an id nor a basename of its own reports null here, so it
            // takes the theme's basename, for example "vignette.customer.blue".
            template.setResourceBasename( getResourceBasename() );
        }
        // Binds the template to this theme so that getRegionTemplate can resolve region names.
        template.setTheme( this );
        return template;
    }
}

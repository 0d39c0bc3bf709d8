package com.garderen.ui.core.theme;

import com.garderen.logging.context.ContextLogger;
import com.garderen.ui.service.context.ContextService;
import com.garderen.ui.util.ContextUtil;
import com.garderen.ui.util.ResourceUtil;

import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

import org.apache.log4j.Level;

/**
 * This class provides basic services for theme base objects.
 */
public abstract class AbstractBase implements Serializable
{
    // this can't be serialized, will be rebuilt when needed
    private transient ContextLogger log = null;

    private String id = null;
    private String basename = null;
    private String nameKey = null;
    private String thumbnailPath = null;

    public AbstractBase()
    {
    }

    protected ContextLogger getLog()
    {
        // This also runs after deserialization, when the transient field comes back null.
        if ( null == log )
        {
            log = ContextLogger.getLogger( getClass() );
        }
        return log;
    }

    public void setId( String id )
    {
        this.id = id;
    }

    public String getId()
    {
        return id;
    }

    public void setResourceBasename( String basename )
    {
        this.basename = basename;
    }

    public String getResourceBasename()
    {
        // The default basename is derived from the id, so id "blue" gives
        // "vignette.customer.blue". It is cached, so changing the id later does not change it.
        // Without an id (a template) there is no default, and the theme hands on its own.
        if ( null == basename && null != getId() )
        {
            basename = "vignette.customer." + getId();
        }
        return basename;
    }

    public void setResourceNameKey( String nameKey )
    {
        this.nameKey = nameKey;
    }

    /**
     * Only themes with a name key are listed by ThemeFactory.getThemes.
     */
    public boolean hasName()
    {
        return null != nameKey;
    }

    public String getName( Locale locale )
    {
        return ResourceUtil.getMessage( getResourceBasename(), locale, nameKey );
    }

    public void setThumbnailPath( String path )
    {
        thumbnailPath = path;
    }

    /**
     * The implied thumbnail "/<id>/preview-thumbnail.png" is used only if the resource exists. It
     * is cached only when found, so a missing file is checked again on each call.
     */
    public String getThumbnailPath( ContextService contextService )
    {
        if ( null == thumbnailPath )
        {
            String path = '/' + getId() + "/preview-thumbnail.png";
            if ( exists( contextService, path ) )
            {
                thumbnailPath = path;
            }
        }
        return thumbnailPath;
    }

    /**
     * The path exists when the context returns a URL for it. A malformed path is logged and
     * treated as absent.
     */
    protected boolean exists( ContextService contextService, String path )
    {
        ContextService cs = ContextUtil.getContext( contextService, null, path );
        try
        {
            URL url = cs.getResource( path );
            return null != url;
        }
        catch ( MalformedURLException e )
        {
            if ( getLog().isEnabledFor( Level.ERROR ) )
            {
                getLog().error( "Bad path specifed: " + path, e );
            }
            return false;
        }
    }
}

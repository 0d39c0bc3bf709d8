package com.garderen.ui.core.theme;

import com.garderen.logging.context.ContextLogger;
import com.garderen.ui.core.factory.AbstractFactory;
import com.garderen.ui.core.factory.BeanFactory;
import com.garderen.ui.service.Service;
import com.garderen.ui.service.context.ContextService;
import com.garderen.ui.service.request.RequestService;
import com.garderen.ui.util.PreferencesUtil;
import com.garderen.ui.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.prefs.Preferences;

/**
 * This class provides access to themes and their templates.
 */
public class ThemeFactory extends AbstractFactory
{
    private static final ContextLogger log = ContextLogger.getLogger( ThemeFactory.class );

    private static final String DEFAULT_THEME_NAME = "default";
    /**
     * Separates theme and template in a combo name, as in "blue>home".
     */
    private static final String COMBO_SEPARATOR = ">";
    private static final String PROPERTIES_ID = "properties";

    /**
     * All theme beans, including the "properties" bean, come from the factory for the
     * "*themes*.xml" pattern.
     */
    private static final BeanFactory<Theme> factory = getFactory( "*themes*.xml" );

    private ThemeFactory()
    {
    }

    /**
     * Themes that fail to load or have no name key are left out.
     */
    public static List<Theme> getThemes()
    {
        if ( log.isDebugEnabled() )
        {
            log.debug( "Getting themes" );
        }
        List<Theme> themes = new ArrayList<Theme>();
        List<String> names = factory.getBeanNames( Theme.class );
        for ( String name : names )
        {
            Theme theme = getTheme( name );
            // only include themes that have a name
            if ( null != theme && theme.hasName() )
            {
                themes.add( theme );
            }
        }
        return themes;
    }

    /**
     * Retrieves the theme with the specified name.
     * 
     * @param name the name of the theme to get
     */
    public static Theme getTheme( String name )
    {
        if ( log.isDebugEnabled() )
        {
            log.debug( "Finding theme for name: " + name );
        }
        Theme theme = factory.getLastBean( name, Theme.class );
        if ( log.isDebugEnabled() && null == theme )
        {
            log.debug( "Unable to find theme for name: " + name );
        }
        if ( null != theme )
        {
            // The id is set to the lookup name on every call. It drives implied file paths and the
            // default resource basename.
            theme.setId( name );
        }
        return theme;
    }

    /**
     * Retrieves the active theme.
     * 
     * @param service the service invocation context
     */
    public static Theme getTheme( Service service )
    {
        String themeName = getActiveThemeName( service );
        return getTheme( themeName );
    }

    /**
     * Retrieves the template with the specified theme and template names.
     * 
     * @param contextService the current context service
     * @param themeName the name of the theme to get
     * @param templateName the name of the template to get
     */
    public static Template getTemplate( ContextService contextService, String themeName,
                                        String templateName )
    {
        if ( log.isDebugEnabled() )
        {
            log.debug( "Finding template for name: " + templateName + " in theme: " + themeName );
        }
        Theme theme = getTheme( themeName );
        if ( null == theme )
        {
            return null;
        }
        Template template = theme.getTemplate( contextService, templateName );
        if ( null == template && log.isDebugEnabled() )
        {
            log.debug( "Unable to find template for name: " + templateName );
        }
        return template;
    }

    /**
     * Retrieves the specified template using the active theme.
     * 
     * @param service the service invocation context
     * @param name the name of the template to get
     */
    public static Template getTemplate( Service service, String name )
    {
        // "blue>home" uses theme "blue" and template "home". A name without '>' uses the active
        // theme.
        String themeName = getThemeName( name );
        if ( null == themeName )
        {
            themeName = getActiveThemeName( service );
        }
        else
        {
            name = getTemplateName( name );
        }
        return getTemplate( service.getContext(), themeName, name );
    }

    /**
     * Returns the trimmed part before the first '>'. Returns null when there is no separator or
     * that part is blank, so " blue > home" gives "blue".
     */
    public static String getThemeName( String comboName )
    {
        int index = comboName.indexOf( COMBO_SEPARATOR );
        if ( index == -1 )
        {
            return null;
        }

        String theme = comboName.substring( 0, index ).trim();
        return theme.length() == 0 ? null : theme;
    }

    /**
     * A name without '>' is returned unchanged and untrimmed. The part after the first '>' is
     * trimmed, and null is returned when it is empty or blank, so "blue>home" gives "home" and
     * "blue>" gives null.
     */
    public static String getTemplateName( String comboName )
    {
        int index = comboName.indexOf( COMBO_SEPARATOR ) + 1;
        if ( index == 0 )
        {
            return comboName;
        }
        if ( index == comboName.length() )
        {
            return null;
        }

        String template = comboName.substring( index ).trim();
        return ( template.length() == 0 ) ? null : template;
    }

    /**
     * This method resolves cascading template names, e.g., search:blog:popular to the names that
     * actually exist.
     * 
     * @param service the service invocation context
     * @param templateName the template name to resolve
     * @return a template name that actually exists
     */
    public static String resolveTemplateName( Service service, String templateName )
    {
        String themeName;
        boolean combo = false;
        // if the name is a combo, use its theme, otherwise use the one in
        // context
        themeName = getThemeName( templateName );
        if ( null == themeName )
        {
            themeName = getActiveThemeName( service );
        }
        else
        {
            combo = true;
            templateName = getTemplateName( templateName );
        }
        Theme theme = getTheme( themeName );
        if ( null == theme )
        {
            return null;
        }
        ContextService contextService = service.getContext();
        if ( !theme.hasTemplate( contextService, templateName ) )
        {
            // starting at the end of the name, look for colons, then check
            // for existence
            String found = null;
            // i is the last index searched. After a separator at j, the next search ends at j - 1.
            // When j <= 0, no usable separator remains and the update i = j - 1 ends the loop, so
            // an empty prefix is never tried.
            for ( int i = templateName.length() - 1, j; i > 0; i = j - 1 )
            {
                j = templateName.lastIndexOf( Template.SEPARATOR, i );
                if ( j <= 0 )
                {
                    continue;
                }
                String subTemplateName = templateName.substring( 0, j );
                if ( theme.hasTemplate( contextService, subTemplateName ) )
                {
                    if ( log.isDebugEnabled() )
                    {
                        log.debug( "Template found for name: " + subTemplateName );
                    }
                    found = subTemplateName;
                    break;
                }
            }
            templateName = found;
        }
        return combo && null != templateName ? createComboName( themeName, templateName ) : templateName;
    }

    public static String createComboName( String themeName, String templateName )
    {
        return themeName + COMBO_SEPARATOR + templateName;
    }

    /**
     * Retrieves the name of the active theme. The active theme can be specified on the request
     * using the attribute ACTIVE_THEME_NAME_ATTRIBUTE. If not found, the active theme is read
     * from the user preferences, then from the system preferences. If still not found, the theme
     * "default" is returned.
     * 
     * @param service the service invocation context
     */
    public static String getActiveThemeName( Service service )
    {
        String themeName = null;
        RequestService request = service.getRequest();
        // first check the request attributes
        themeName = ( String ) request.getAttribute( Theme.ACTIVE_THEME_NAME_ATTRIBUTE );
        if ( null == themeName )
        {
            themeName = ( String ) request.getAttribute( Theme.ACTIVE_THEME_NAME_ATTRIBUTE );
        }
        if ( null == themeName )
        {
            // The preference key comes from the bean with id "properties". Without that bean or
            // key, no preference is read.
            Properties props = factory.getOtherBean( PROPERTIES_ID, Properties.class );
            if ( null != props )
            {
                String activeThemePrefsKey = props.getActiveThemePrefKey();
                if ( !StringUtil.isEmpty( activeThemePrefsKey ) )
                {
                    Preferences root = PreferencesUtil.getUserRoot( service );
                    themeName = PreferencesUtil.getPreferenceValue( root, activeThemePrefsKey, null );
                    if ( null == themeName )
                    {
                        // if user has no preference, get prefs for all users
                        root = PreferencesUtil.getSystemRoot();
                        themeName = PreferencesUtil.getPreferenceValue( root,
                                                                        activeThemePrefsKey,
                                                                        null );
                    }
                }
            }
        }
        // The result is never null, because "default" is the last fallback.
        if ( null == themeName )
        {
            themeName = DEFAULT_THEME_NAME;
        }
        return themeName;
    }
}

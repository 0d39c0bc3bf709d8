package com.garderen.ui.vcm.editor;

import com.garderen.ui.core.UIException;
import com.garderen.ui.core.editor.AbstractEditor;
import com.garderen.ui.util.ResourceUtil;

import java.util.Locale;

/**
 * An <code>AbstractVcmEditor</code> is a class that is useful for
 * creating VCM editors. Descendants can override the default resource base name,
 * which this class uses for error and message lookup.
 */
public abstract class AbstractVcmEditor extends AbstractEditor
{

    /**
     * Gets the resource base name for the internationalization resource bundle.
     * @return "com.garderen.ui.vcm.l10n.EditorResource"
     */
    protected String getResourceBaseName()
    {
        // Every getMessage and uiException helper below calls this method on each use. An override
        // therefore moves all lookups, including editor.save.failure and editor.load.failure, to
        // the new bundle, so those keys must exist there.
        return "com.garderen.ui.vcm.l10n.EditorResource";
    }

    /**
     * Helper method that obtains the message associated with the provided
     * key for the provided locale using the resources specific to this 
     * class.
     * 
     * @param locale The locale under which to load this resource.
     * @param key The key associated with this resource.
     * @return The message associated with the key.
     */
    protected String getMessage(final Locale locale, final String key)
    {
        // The key is resolved against the bundle named by getResourceBaseName() for the given
        // locale.
        return ResourceUtil.getMessage(getResourceBaseName(), locale, key);
    }

    /**
     * Helper method that obtains the formatted message associated
     * with the provided key for the provided locale using the resources 
     * specific to this class.
     * 
     * @param locale The locale under which to load this resource.
     * @param key The key associated with the desired resource.
     * @param param The single replacement parameter.
     * @return The formatted message.
     */
    protected String getMessage(final Locale locale, final String key,
            final Object param)
    {
        // Java picks this overload whenever the argument's static type is Object. An array passed
        // as Object is treated as one parameter, not as a list of parameters.
        return ResourceUtil.getMessage(getResourceBaseName(), locale, key,
                param);
    }

    /**
     * Helper method that obtains the formatted message associated
     * with the provided key for the provided locale using the resources 
     * specific to this class.
     * 
     * @param locale The locale under which to load this resource.
     * @param key The key associated with this message.
     * @param params The replacement parameters.
     * @return The formatted message.
     */
    protected String getMessage(final Locale locale, final String key,
            final Object[] params)
    {
        // This overload is chosen only when the argument's static type is Object[]. Each element
        // then fills one placeholder.
        return ResourceUtil.getMessage(getResourceBaseName(), locale, key,
                params);
    }

    /**
     * Helper method that creates a new exception using the
     * resource base name, the provided locale and the provided key. 
     * 
     * @param locale The locale under which to create this exception.
     * @param key The key associated with this UI exception.
     * @param custom The cause of this exception.
     * @return The new <code>UIException</code>. 
     */
    protected UIException uiException(final Locale locale, final String key,
            final Throwable custom)
    {
        // The cause is kept on the new exception. The caller must throw the returned value, since
        // this method only creates it.
        return UIException.create(getResourceBaseName(), locale, key, custom);
    }

    /**
     * Helper method that creates a new exception using the
     * resource base name, the provided locale, the provided key,
     * and the provided parameter value.
     * 
     * @param locale The locale under which to create this exception.
     * @param key The key associated with this UI exception.
     * @param param The parameter to be processed for this exception.
     * @param custom The cause of this exception.
     * @return The new <code>UIException</code>. 
     */
    protected UIException uiException(final Locale locale, final String key,
            final Object param, final Throwable custom)
    {
        // As with getMessage, an array typed as Object lands here as a single parameter.
        return UIException.create(getResourceBaseName(), locale, key, param,
                custom);
    }

    /**
     * Helper method that creates a new exception using the
     * resource base name, the provided locale, the provided key,
     * and the provided parameter values.
     * 
     * @param locale The locale under which to create this exception.
     * @param key The key associated with this UI exception.
     * @param params The parameters to be processed for this exception.
     * @param custom The cause of this exception.
     * @return The new <code>UIException</code>. 
     */
    protected UIException uiException(final Locale locale, final String key,
            final Object[] params, final Throwable custom)
    {
        // This overload is chosen only when the static type is Object[]; each element is one
        // parameter.
        return UIException.create(getResourceBaseName(), locale, key, params,
                custom);
    }

}

/*
 * Base class for the preference beans handed out by PreferencesFactory, which sets the Service
 * used to find the user's preferences root. Subclasses read stored lists by node path and key
 * through getPreferencesByPathAndKey, and persist changed nodes with savePreferences.
 */
package com.garderen.ui.api.preference;

import com.garderen.logging.context.ContextLogger;
import com.garderen.ui.core.UIException;
import com.garderen.ui.service.Service;
import com.garderen.ui.util.PreferencesUtil;
import com.garderen.util.PreferencesArrayList;

import java.util.List;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import org.apache.log4j.Level;

public abstract class AbstractPreferences
{
    public static final String DELIM = "/";

    protected static final ContextLogger log = ContextLogger
            .getLogger(AbstractPreferences.class);

    protected Service service;

    /**
     * Sets the service.
     *
     *
     * @param service
     *            the service this Logic should query any services through.
     */
    public void setService(Service service)
    {
        this.service = service;
    }

    /**
     * Pushes pending changes of the node to the backing store; a BackingStoreException is logged
     * and rethrown as a UIException under the "preference.save.error" message key.
     */
    public void savePreferences(Preferences pref) throws UIException
    {
        try
        {
            pref.flush();
        }
        catch (BackingStoreException e)
        {
            if (log.isEnabledFor(Level.ERROR))
                log.error("Unable to save preferences ", e);
            throw UIException.create("com.garderen.ui.api.l10n.VCMResource", null, "preference.save.error",
                        e);

        }
    }

    /**
     * The service must already be set, as the user root is resolved from it; node(path) creates
     * the node if it does not exist.
     */
    public List<?> getPreferencesByPathAndKey(String path, String key) throws UIException
    {
        Preferences pref = PreferencesUtil.getUserRoot(service);
        pref = pref.node(path);
        return new PreferencesArrayList(pref, key);
    }

}

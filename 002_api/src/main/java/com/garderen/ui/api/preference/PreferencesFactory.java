package com.garderen.ui.api.preference;

import com.garderen.logging.context.ContextLogger;
import com.garderen.ui.core.factory.AbstractFactory;
import com.garderen.ui.core.factory.BeanFactory;
import com.garderen.ui.service.Service;

import org.apache.log4j.Level;

/**
 * PreferencesFactory uses spring configured beans defined in *preferences*.xml
 */
public class PreferencesFactory extends AbstractFactory
{
    /** A Log to write to. */
    private static final ContextLogger log = ContextLogger
            .getLogger(PreferencesFactory.class);

    /** The factory used to get instances of various types */
    private static final BeanFactory<AbstractPreferences> factory = getFactory("*preferences*.xml");

    /**
     * All access is through the static getPreferences method.
     */
    private PreferencesFactory()
    {
        // private constructor to foil instantiation.
    }

    /**
     * Gets the preferences object corresponding to the given type.
     *
     * @param service
     *            the service to set on the preferences object.
     * @param type
     *            -- the unique key for the preferences object.
     * @return The preferences object, or null if none is found.
     */
    public static AbstractPreferences getPreferences(Service service, String type)
    {
        if (log.isDebugEnabled())
            log.debug("Finding pref util for: " + type);
        AbstractPreferences pref = factory.getBean(type, AbstractPreferences.class);

        // An unknown type logs an error and returns null, so callers must check before use.
        if (null == pref)
        {
            if (log.isEnabledFor(Level.ERROR))
                log.error("Unable to find logic for key: " + type);
            return null;
        }

        // The given service is set on the bean at every lookup, before it is returned.
        pref.setService(service);
        return pref;
    }

}

package com.garderen.ui.api.mypage;

import com.garderen.logging.context.ContextLogger;
import com.garderen.ui.core.factory.AbstractFactory;
import com.garderen.ui.core.factory.BeanFactory;
import com.garderen.ui.util.StringUtil;

import java.util.List;

import org.apache.log4j.Level;

/**
 * Static lookup of Feature beans from the *mypage*.xml files. The bean factory is built once, when
 * the class loads.
 */
public abstract class FeatureFactory extends AbstractFactory
{
    private static final ContextLogger log = ContextLogger.getLogger(FeatureFactory.class);

    /** The factory used to get instances of various Features defined with spring */
    private static final BeanFactory<Feature> factory = getFactory("*mypage*.xml");
    
    /**
     * Returns a list of Feature IDs
     * 
     * @return The list of Feature IDs
     */
    public static List<String> getBeanNames()
    {
        List<String> keys = factory.getBeanNames(Feature.class);
        // The key list is only joined into a string when debug logging is on, so the loop costs
        // nothing otherwise.
        if (log.isDebugEnabled())
        { 
            StringBuilder kl = new StringBuilder();
            for (String key : keys)
                kl.append(key).append(' ');
            
            log.debug("Feature bean key: " + kl.toString());
        }
        return keys;
    }

    /**
     * Gets a Feature with a given id
     * 
     * @param key
     *          The key of the Feature to look for
     * @return If found, a Feature will be returned, else
     *         null will be returned
     *         
     */
    public static Feature getFeature(String key)
    {
        if (log.isDebugEnabled())
            log.debug("Finding Feature bean for key: " + key);
        Feature feature = factory.getBean(key, Feature.class);
        // A bean with an empty id takes its bean key as id, so its display name is looked up by
        // that key.
        if (feature != null)
        {
            // Set the Feature id if it is not already set
            if (StringUtil.isEmpty(feature.getId()))
                feature.setId(key);
        }
        else if (log.isEnabledFor(Level.ERROR))
            log.error("Unable to find Feature bean for key: " + key);
        // Null when no bean matches the key, so callers must check.
        return feature;
    }
}

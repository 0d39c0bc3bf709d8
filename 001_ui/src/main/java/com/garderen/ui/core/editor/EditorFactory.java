package com.garderen.ui.core.editor;

import com.garderen.logging.context.ContextLogger;
import com.garderen.ui.core.authorization.Authorizer;
import com.garderen.ui.core.factory.AbstractFactory;
import com.garderen.ui.core.factory.BeanFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Level;

/**
 * This is a factory class which is used for vending Editor objects through static methods.
 */
public class EditorFactory extends AbstractFactory {
    /**
     * Static access to beans from the configuration files matching "*editors*.xml". The resolver
     * and filter caches are static and live as long as the class.
     */
    private static final ContextLogger log = ContextLogger.getLogger(EditorFactory.class);

    // Factory object
    private static final BeanFactory<Editor> factory = getFactory("*editors*.xml");

    // Resolvers
    private static Resolver resolver = null;

    // Filters
    private static Map<String, Filter> cacheFilter = Collections.synchronizedMap(new HashMap<String, Filter>());

    // Private constructor, static access only
    private EditorFactory() {
        super();
    }

    /**
     * Convenience method to get an editor.
     * 
     * @param key Editor bean key defined in editors.xml
     * @return Editor
     */
    public static Editor getEditor(String key) {
        if (log.isDebugEnabled()) {
            log.debug("Finding editor for key: " + key);
        }

        // Return the editor
        Editor editor = factory.getBean(key, Editor.class);
        if (null == editor) {
            if (log.isEnabledFor(Level.ERROR)) {
                log.error("Unable to find editor for key: " + key);
            }
        }
        return editor;
    }

    /**
     * Convenience method to get the resolver based on the configuration in the xml file.
     * 
     * @return Resolver
     */
    public static Resolver getResolver() {
        // Return if already assembled
        if (null != resolver) {
            // Built once and reused. Resolvers added to the configuration later are not picked up.
            return resolver;
        }

        if (log.isDebugEnabled()) {
            log.debug("Building editor resolver");
        }

        // Lazy instantiate resolver
        List<String> ids = factory.getOtherBeanNames(Resolver.class);
        // The list keeps the order of getOtherBeanNames, and that order is the order MultiResolver
        // tries the resolvers in.
        List<Resolver> list = new ArrayList<Resolver>(ids.size());
        for (String id : ids) {
            Resolver res = factory.getOtherBean(id, Resolver.class);
            list.add(res);
        }

        // Assemble multi-resolver
        resolver = new MultiResolver(list);

        // Return resolver
        return resolver;
    }

    /**
     * Get the filter for a specified type (ex - Portal, Content, etc.)
     * 
     * @param type Type of data to be edited
     * @return Filter
     */
    public static Filter getFilter(String type) {
        if (log.isDebugEnabled()) {
            log.debug("Finding filter for type: " + type);
        }

        // Check cache
        Filter filter = cacheFilter.get(type);
        // One MultiFilter per type is cached. A type that no filter supports still gets an empty
        // one cached, so the bean scan is not repeated.
        if (null != filter) {
            if (log.isDebugEnabled()) {
                log.debug("Using cached filter for type: " + type);
            }
            return filter;
        }

        // Find filters for content type
        List<String> ids = factory.getOtherBeanNames(Filter.class);
        // Supporting filters keep configuration order, which becomes their run order in
        // MultiFilter.
        List<Filter> list = new ArrayList<Filter>(ids.size());
        for (String id : ids) {
            // Get bean
            Filter bean = factory.getOtherBean(id, Filter.class);

            // Check bean supports type
            if (bean.supports(type)) {
                // Add to list
                list.add(bean);
            }
        }

        // Assemble filter
        filter = new MultiFilter(type, list);

        // Cache value
        cacheFilter.put(type, filter);

        // Return filter
        return filter;
    }

    /**
     * Get the authorizer based on the identifier in the editors configuration
     * 
     * @param authorizerId Authorizer id string
     * @return Authorizer
     */
    public static Authorizer getAuthorizer(String authorizerId) {
        if (log.isDebugEnabled()) {
            log.debug("Finding authorizer for id: " + authorizerId);
        }

        // Lazy instantiate authorizer with most current version
        Authorizer authorizer = factory.getLastOtherBean(authorizerId, Authorizer.class);

        // Check that authorizer was found
        if (null == authorizer) {
            if (log.isErrorEnabled()) {
                log.error("Unable to find authorizer for id: " + authorizerId);
            }
            // A null authorizer is treated by AbstractEditor as no authorization required.
            return null;
        }
        return authorizer;
    }
}

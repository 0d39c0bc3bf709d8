package com.garderen.ui.core.logic;

import com.garderen.logging.context.ContextLogger;
import com.garderen.ui.core.factory.AbstractFactory;
import com.garderen.ui.core.factory.BeanFactory;
import com.garderen.ui.core.request.Request;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * This factory class manages the creation of Logic implementations for a given
 * request.  It also holds a local cache of Logic classes implementations.
 *
 */
public class LogicFactory extends AbstractFactory {

    private static final ContextLogger log = ContextLogger.getLogger(LogicFactory.class);
    
    /**
     * Bean definitions come from every file matching "*logics*.xml". They are loaded once, when
     * this class is first initialised.
     */
    private static final BeanFactory<Object> factory = getFactory("*logics*.xml");

    /**
     * Keyed by Request, so lookups depend on Request's equals and hashCode. Entries stay until
     * flushCache is called for that request.
     */
    private static Map<Request, Map<String, Object>> cacheMap = new Hashtable<Request, Map<String, Object>>();
    
    /**
     * Shared across all requests and never cleared by this class. A filter bean registered after a
     * type's first lookup is not picked up for that type.
     */
    private static Map<String, Filter> cacheFilter = new Hashtable<String, Filter>();
    
    // Private constructor forbids instantiation of this class.
    private LogicFactory() {}
    
    /**
     * This method looks up the specified Logic implementation and returns the
     * Logic object.  If the implementation implements the Logic interface,
     * the setRequest method is used to provide it with the current request.
     *
     * @param     type The type of the class to look up.
     * @param     request The current Request object.  This is needed so the
     * logic implementation class can get the service necessary to perform the
     * logic.
     * @return    The Logic implementation class, or null if none was found.
     */
    public static <T> T getLogic(Class<T> type, Request request) {
        String name = type.getName();
        if (log.isDebugEnabled()) {
            log.debug("Finding logic for key: " + name);
        }

        // Get the local cache of logic classes for this request, if it exists
        // or create it and add it to the global cacheMap if not.
        Map<String, Object> logicsMap = cacheMap.get(request);
        if (null == logicsMap) {
            logicsMap = new Hashtable<String, Object>();
            cacheMap.put(request, logicsMap);
        }

        // Get the Logic class implementation.
        Object object = logicsMap.get(name);

        if (null != object) {
            if (log.isDebugEnabled()) {
                log.debug("Using logic from cache for request: " + request);
            }
        } else {
            // The Logic implementation was not in the local cache, so try to
            // get the class implementation from the factory.
            T bean = factory.getLastOtherBean(name, type);
            if (null == bean) {
                // The specified Logic implementation was not found
                // in the factory!
                if (log.isDebugEnabled()) {
                    log.debug("Unable to find logic for interface: " + name);
                }
                // A miss is not cached, so every call for an unknown type asks the factory again.
                return null;
            }
            // Beans that do not implement Logic are still cached and returned, but without a
            // request set.
            if (Logic.class.isInstance(bean)) {
                // The specified implementation does implement the Logic
                // interface, so set the request on the logic implementation.
                Logic.class.cast(bean).setRequest(request);
            }
            logicsMap.put(name, bean);
            return bean;
        }

        // Return the Logic class implementation.
        return type.cast(object);
    }
    
    public static Filter getFilter(String type) {
        if (log.isDebugEnabled()) {
            log.debug("Finding filter for type: " + type);
        }
        
        Filter filter = cacheFilter.get(type);
        if (null != filter) {
            if (log.isDebugEnabled()) {
                log.debug("Using cached filter for type: " + type);
            }
        }
        else {
            // Collects every Filter bean that supports the type. If none does, an empty
            // MultiFilter is cached, which returns its input unchanged, so this method never
            // returns null.
            List<String> names = factory.getOtherBeanNames(Filter.class);
            List<Filter> filters = new ArrayList<Filter>(names.size());
            for (String name : names) {
                Filter bean = factory.getOtherBean(name, Filter.class);
                if (bean.supports(type)) {
                    filters.add(bean);
                }
            }
            filter = new MultiFilter(type, filters);
            cacheFilter.put(type, filter);
        }
        return filter;
    }
    

    /**
     * This method removes any Logic classes from the local cache for the
     * specified request, so that later lookups get the implementation
     * classes from the factory again.
     *
     * @param request The request to remove the logic class cache for.
     */
    public static void flushCache(Request request) {
        if (log.isDebugEnabled()) {
            log.debug("Clearing logic cache for request: " + request);
        }
        // The next getLogic for this request creates fresh instances and sets the request on them
        // again.
        cacheMap.remove(request);
    }

}

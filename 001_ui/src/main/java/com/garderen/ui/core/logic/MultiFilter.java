/*
 * Chains a fixed list of filters for one type, passing each filter the output of the previous one
 * along with the same request and flag. LogicFactory builds one per type from the matching factory
 * beans. When trace logging is on, the list path also checks after each filter whether the flag's
 * disallow rules held, and logs any breach without changing the result.
 */
package com.garderen.ui.core.logic;

import com.garderen.logging.context.ContextLogger;
import com.garderen.ui.core.request.Request;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Utility class to hold a list of Filter objects that
 * can then be invoked for a List or Map.
 *
 */
public class MultiFilter implements Filter {

    protected final ContextLogger log = ContextLogger.getLogger(getClass());
    
    protected String type = null;
    protected List<Filter> filters = null;
    
    public MultiFilter(String type, List<Filter> filters) {
        this.type = type;
        this.filters = filters;
    }
    
    /**
     * Matches only its own type exactly; a null type matches nothing.
     */
    public boolean supports(String checkType) {
        if (null == type) {
            return false;
        }
        return type.equals(checkType);
    }

    public List<Map<String, Object>> filter(List<Map<String, Object>> objects, Request request, FilterFlag filterFlag) {
        List<Map<String, Object>> result = objects;
        // If trace mode, shallow copy it to verify flags are honored
        if (log.isTraceEnabled()) {
            // Copying means filters that edit the list in place cannot change objects itself, so
            // the checks below compare against the original. Without trace, the first filter
            // receives objects directly.
            result = new ArrayList<Map<String, Object>>(objects);
        }
        for (Filter filter : filters) {
            result = filter.filter(result, request, filterFlag);
            if (log.isTraceEnabled()) {
                // Compares with the original list size, not the previous filter's output. For
                // example, 5 objects in and 4 out logs a message.
                if (filterFlag.disallowExclude() && result.size() != objects.size()) {
                    log.trace("Disallow exclude flag not honored by filter: " + filter);
                }
                if (filterFlag.disallowModify()) {
                    // Any original object missing from result, judged by Map equality, counts as
                    // modified, and the break limits this to one message per filter.
                    for (Map<String, Object> obj : objects) {
                        if (!result.contains(obj)) {
                            log.trace("Disallow modify flag not honored by filter: " + filter);
                            break;
                        }
                    }
                }
            }
        }
        return result;
    }
    
    public Map<String, Object> filter(Map<String, Object> object, Request request, FilterFlag filterFlag) {
        for (Filter filter : filters) {
            object = filter.filter(object, request, filterFlag);
            // A null from any filter ends the chain, and later filters are not called.
            if (null == object) {
                return null;
            }
        }
        return object;
    }
    
}

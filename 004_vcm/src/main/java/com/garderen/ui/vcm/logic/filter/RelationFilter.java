/*
 * Replaces every java.sql.Timestamp value in each row of a relation result list with a
 * NormalizedDate built from its millisecond time, for the "Relation" type only. The rows are
 * changed in place and the same list is returned, while the single-map filter returns its map
 * untouched.
 */
package com.garderen.ui.vcm.logic.filter;

import com.garderen.logging.context.ContextLogger;
import com.garderen.ui.core.logic.Filter;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.util.NormalizedDate;

import java.sql.Timestamp;
import java.util.List;
import java.util.Map;

public class RelationFilter implements Filter {

    private final ContextLogger log = ContextLogger.getLogger(getClass());
    
    public boolean supports(String type) {
        return "Relation".equals(type);
    }

    public List<Map<String, Object>> filter(List<Map<String, Object>> objects, Request request, FilterFlag filterFlag) {
        for (Map<String, Object> row : objects) {
            for (Map.Entry<String, Object> entry : row.entrySet()) {
                Object value = entry.getValue();
                // The null check keeps missing values as they are, and any other type also passes
                // through unchanged.
                if (value != null && Timestamp.class.isInstance(value)) {
                    Timestamp ts = (Timestamp) value;
                    // Timestamp.getTime gives whole milliseconds, so any sub-millisecond nanos are
                    // not carried into the NormalizedDate.
                    NormalizedDate jDate = new NormalizedDate(ts.getTime());                   
                    entry.setValue(jDate);
                }
            }
        }
        return objects;
    }

    public Map<String, Object> filter(Map<String, Object> object, Request request, FilterFlag filterFlag) {
        return object;
    }
}

package com.garderen.ui.core.editor;

import com.garderen.ui.core.UIException;
import com.garderen.ui.core.request.Request;

import java.util.List;
import java.util.Map;

/**
 * Simple helper class to assemble or multiplex multiple instances of filters.
 * <p>
 * This is an internal class and thus may change without notice.
 */
public class MultiFilter implements Filter {
    /**
     * supports matches this type exactly, and a null type matches nothing.
     */
    protected String type = null;
    protected List<Filter> filters = null;
    
    // Constructor
    public MultiFilter(String editType, List<Filter> list) {
        super();
        this.type = editType;
        // The list is used as given, so its order is the run order. An empty list makes every
        // method pass the input object straight back.
        this.filters = list;
    }
    
    // Check if the type matches
    public boolean supports(String editType) {
        if (null == type) {
            return false;
        }
        return type.equals(editType);
    }
    
    /**
     * Pass through to all filters
     */
    public void preLoad(Request request, Map<String, Object> state) 
        throws UIException {
        
        // Loop over filters
        for (Filter f : filters) {
            // Pass through filter
            f.preLoad(request, state);
        }
    }
    
    /**
     * Pass through to all filters
     */
    public Object postLoad(Object editObj, Request request, 
        Map<String, Object> state) throws UIException {
        
        // Loop over filters
        for (Filter f : filters) {
            // Pass through filter
            editObj = f.postLoad(editObj, request, state);
            
            // Check for null object - error condition
            if (null == editObj) {
                // A filter returning null ends the chain; the remaining filters are skipped and
                // null is returned.
                break;
            }
        }
        
        // Return object
        return editObj;
    }
    
    /**
     * Pass through to all filters
     */
    public Object preSave(Object editObj, Request request, 
        Map<String, Object> state) throws UIException {
        
        // Loop over filters
        for (Filter f : filters) {
            // Pass through filter
            editObj = f.preSave(editObj, request, state);
            
            // Check for null object - error condition
            if (null == editObj) {
                // Same rule as postLoad: a null object skips the remaining filters.
                break;
            }
        }
        
        // Return object
        return editObj;
    }
    
    /**
     * Pass through to all filters
     */
    public Object postSave(Object editObj, Request request, 
        Map<String, Object> state) throws UIException {
        
        // Loop over filters
        for (Filter f : filters) {
            // Pass through filter
            editObj = f.postSave(editObj, request, state);
            
            // Check for null object - error condition
            if (null == editObj) {
                // Same rule: a null object skips the remaining filters.
                break;
            }
        }
        
        // Return object
        return editObj;
    }
}

package com.garderen.ui.core.request.sanitizer;

import com.garderen.ui.core.UIException;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.util.SanitizerUtil;

import java.util.Map;
import java.util.Properties;

/**
 * Sanitizes request data. All request parameters that begin with ".vui."
 * are sanitized as strings.
 */
public class VUISanitizer implements Sanitizer
{
    /**
     * VUI system parameters
     */
    protected static final String VUI_SYSTEM_PARAMETER_PREFIX = ".vui.";
    
    /**
     * Cache buster parameter
     */
    protected static final String CACHE_BUSTER_PARAMETER = "_";


    /**
     * Sanitizes the request data that is contained in parameters beginning
     * with ".vui.". No sanitization of any other parameters occurs. This also
     * removes the cache buster parameter.
     * 
     * @param request the request
     * @throws UIException occurs during read or write errors within the Request
     */
    @Override
    public void sanitize(Request request) throws UIException
    {
        Properties properties = request.getProperties(); 
        // Entry.setValue replaces a value without structurally changing the map, so it is allowed
        // inside this for-each loop.
        for (Map.Entry<Object, Object> entry : properties.entrySet())
        {
            String key = (String)entry.getKey();
            // Only keys starting with ".vui." are sanitized. Every other parameter passes through
            // unchanged.
            if (key.startsWith(VUI_SYSTEM_PARAMETER_PREFIX)) 
            {
                entry.setValue(sanitize((String)entry.getValue(), Sanitizer.STRING_TYPE));
            }
        }
        // The cache buster is removed after the loop, because removing it inside the for-each over
        // entrySet would throw ConcurrentModificationException.
        properties.remove(CACHE_BUSTER_PARAMETER);
        
        // The edited properties are written back through the request rather than relying on the
        // map read above.
        request.setProperties(properties);   
    }    
    
    /**
     * This method validates the given parameterValue and returns a clean value.
     * If the parameterValue is invalid, a {@link UIException} is thrown.
     * 
     * @param parameterValue The request parameter's value
     * @param type boolean, integer, string, JSON, or XML
     * @return String
     * @throws UIException exception will be thrown by this method if
     * any of the request parameter values is found to be 
     * malicious/unauthorized.
     */
    @Override
    public String sanitize(String parameterValue, String type) throws UIException
    {
        return SanitizerUtil.sanitize(parameterValue, type);
    }
}

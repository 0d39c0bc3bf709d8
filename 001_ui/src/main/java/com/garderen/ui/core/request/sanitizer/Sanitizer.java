package com.garderen.ui.core.request.sanitizer;

import com.garderen.ui.core.UIException;
import com.garderen.ui.core.request.Request;

/**
 * Interface used to sanitize request data.
 */
public interface Sanitizer
{ 
    /**
     * This constant represents the String type
     */
    public static final String STRING_TYPE = "string";

    /**
     * This constant represents the Boolean type
     */
    public static final String BOOLEAN_TYPE = "boolean";

    /**
     * This constant represents the Integer type
     */
    public static final String INTEGER_TYPE = "integer";

    /**
     * This constant represents the JSON type
     */
    public static final String JSON_TYPE = "json";

    /**
     * This constant represents the XML type
     */
    public static final String XML_TYPE = "xml";
    
    /**
     * This method validates the data in the request. If any of the data is
     * invalid, then either that data is removed from the request, or depending
     * on the {@link Sanitizer} being used, a {@link UIException} is thrown.
     * 
     * @param request The request
     * @throws UIException If the request data is invalid
     */
    public void sanitize(Request request) throws UIException;

    /**
     * This method validates the given parameterValue and returns a clean value.
     * If the parameterValue is invalid, a {@link UIException} is thrown.
     * 
     * @param parameterValue The request parameter's value
     * @param type boolean, integer, string, JSON, or XML
     * @return String
     * @throws UIException
     */
    public String sanitize(String parameterValue, String type) throws UIException;
}

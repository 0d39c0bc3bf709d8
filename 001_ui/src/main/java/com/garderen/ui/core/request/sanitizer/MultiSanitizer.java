package com.garderen.ui.core.request.sanitizer;

import com.garderen.ui.core.UIException;
import com.garderen.ui.core.request.Request;

import java.util.List;

/**
 * This class used to sanitize request data with multiple sanitizers.
 */

public class MultiSanitizer implements Sanitizer
{
    /**
     * The list of Sanitizers
     */
    protected List<Sanitizer> sanitizers = null;
    
    /**
     * Creating a MultiSanitizer with the given list of Sanitizers
     * 
     * @param sanitizers The {@link List} of {@link Sanitizer}
     */
    public MultiSanitizer(List<Sanitizer> sanitizers)
    {
        // The list is held by reference, not copied, so it must be non-null before either sanitize
        // method is called.
        this.sanitizers = sanitizers;
    }

    /**
     * Run {@link Sanitizer#sanitize(Request)} for all the request data for all
     * the sanitizers
     */
    @Override
    public void sanitize(Request request) throws UIException
    {
        // Sanitizers run in list order, and the first UIException stops the loop, so later
        // sanitizers never see the request. An empty list leaves the request untouched.
        for (Sanitizer sanitizer : sanitizers)
        {
            sanitizer.sanitize(request);
        }
    }

    /**
     * Run one item of request data through all the sanitizers in turn
     */
    @Override
    public String sanitize(String parameterValue, String type) throws UIException
    {
        for (Sanitizer sanitizer : sanitizers)
        {
            // Each sanitizer gets the previous one's output, so order matters. With an empty list
            // the value comes back unchanged.
            parameterValue = sanitizer.sanitize(parameterValue, type);
        }
        return parameterValue;    
    }    
}

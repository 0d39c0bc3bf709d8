package com.garderen.ui.core.response;

import com.garderen.ui.core.UIException;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.core.transport.Transport;
import com.garderen.ui.service.Service;

import java.io.Writer;
import java.util.Map;

/**
 * This is the interface for all of the responses sent 
 * back to the client
 */
public interface Response 
{
    /**
     * Returns the root node for all
     * of the framework responses
     */
    public String getTag();
    
    /**
     * This method loads the response with data.
     * The format of the data is not defined. Each 
     * Response implementation should load the data
     * in a format that is compatible with its 
     * output stream.
     */
    public void load(Map<String, Object> data);

    /**
     * Returns the data of this response.
     * 
     * @return The data map or an empty Map
     */
    public Map<String, ? extends Object> getActionData();
    
    /**
     * Creates the output document for this response
     * 
     * @param transport The transport to write the response to
     * @param writer Writer to use when writing data
     * @param service The service holding the request (including the response)
     */
    public void createOutput(Transport transport, Writer writer, Service service) throws UIException;
    
    /**
     * Returns the output attributes that will be used during the creation
     * of the response.
     * 
     * @return The output attributes or an empty Map
     */
    public Map<String, String> getOutputAttributes();
    
    /**
     * Gives access to the response's corresponding
     * request
     * 
     * @param request The request this response should be bound to
     */
    public void setRequest(Request request);
    
    /**
     * Returns the current request associated with this
     * response
     * 
     * @return The request bound to this response
     */
    public Request getRequest();
    
    /**
     * Releases whatever was used to generate the result once the
     * response is no longer needed.
     */
    public void cleanup();
}

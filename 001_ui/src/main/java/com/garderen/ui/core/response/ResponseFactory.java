package com.garderen.ui.core.response;

import com.garderen.logging.context.ContextLogger;
import com.garderen.ui.core.factory.AbstractFactory;
import com.garderen.ui.core.factory.BeanFactory;
import com.garderen.ui.core.request.Request;

import java.util.Map;

/**
 * Factory for mapping keys to Java Response objects. Key
 * information is stored in a set of *responses* Response
 * descriptor files.
 * 
 * Generally available responses include
 * 
 * <ul>
 * <li>{@link #ERROR} - Send error information back to the client</li>
 * <li>{@link #FILE} - Send the contents of a file without transformation</li>
 * <li>{@link #TEMPLATE} - Process a template and sent output</li>
 * <li>{@link #TEXT} - One value is sent without transformation</li>
 * <li>{@link #MAV} - Spring version of a template</li>
 * <li>{@link #NOP} - Do nothing</li>
 * </ul>
 */
public class ResponseFactory extends AbstractFactory
{
    /**
     * Class Logger
     */
    private static final ContextLogger log = ContextLogger.getLogger(ResponseFactory.class);

    /**
     * Constant representing the ErrorResponse object name
     */
    public static final String ERROR = "error";
    
    /**
     * Constant representing the FileResponse object name
     */
    public static final String FILE = "file";
    
    /**
     * Constant representing the MessageResponse object name
     */
    public static final String MESSAGE = "message";
    
    /**
     * Constant representing the NOPResponse object name
     */
    public static final String NOP = "nop";
    
    /**
     * Constant representing the TemplateResponse object name
     */
    public static final String TEMPLATE = "template";
    
    /**
     * Constant representing the TextResponse object name
     */
    public static final String TEXT = "text";
    
    /**
     * Constant representing the MAVResponse object name
     */
    public static final String MAV = "mav";

    /**
     * Constant representing the HTML data format
     */
    public static final String HTML_FORMAT = "html";
    
    /**
     * Constant representing the JSON data format
     */
    public static final String JSON_FORMAT = "json";
    
    /**
     * Constant representing the XML data format
     */
    public static final String XML_FORMAT = "xml";
    
    /**
     * Constant representing the default key for data format associated
     * with the response
     */
    public static final String DEFAULT_FORMAT_KEY = "default";

    /**
     * The master factory
     */
    private static final BeanFactory<Response> factory = getFactory(
            "*responses*.xml");

    /**
     * Prevent the object from being constructed
     */
    private ResponseFactory() 
    {
        //Do nothing
    }
    
    /**
     * Create a new response for the given key and load the data into
     * the response
     * 
     * @param key The descriptor for the type of response needed
     * @param request The request object bound to the response
     * @param data The data to load into the response
     * @return a new response or null if the key can not be found
     */
    public static Response createResponse(String key, Request request, Map<String, Object> data)
    {
        // Returns null for an unknown key, so callers must check the result before use.
        if (log.isDebugEnabled())
        {
            log.debug("Creating response for key: " + key);
        }

        // The bean factory is built once, when the class loads, from every descriptor matching
        // "*responses*.xml".
        Response response = factory.getBean(key, Response.class);
        
        if (null == response) {
            if (log.isDebugEnabled())
            {
                log.debug("Unable to find response for key: " + key);
            }
            return null;
        }
        
        // The request is bound before load, because load overrides such as FileResponse.load fall
        // back to request attributes through getValue.
        response.setRequest(request);
        
        // With null data load is skipped, and getActionData on the response returns an empty map.
        if (null != data) 
        {
            response.load(data);
        }
        
        return response;
    }
}

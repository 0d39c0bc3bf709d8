package com.garderen.ui.core.response;

import com.garderen.ui.core.UIException;
import com.garderen.ui.core.transport.Transport;
import com.garderen.ui.service.Service;

import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This is a Response that wraps other responses in a container.
 */
public class MultiResponse extends AbstractResponse
{
    /**
     * This class's list of sub-responses, in the order they were added.
     */
    protected List<Response> responses = new ArrayList<Response>();
    
    /**
     * Will always return empty because it doesn't need a tag as it is just
     * a container of responses.
     * 
     * @return Empty tag
     * @see com.garderen.ui.core.response.Response#getTag()
     */
    @Override
    public String getTag() 
    {
        // Empty because the container adds no element of its own; only the wrapped responses
        // produce output.
        return "";
    }
    
    /**
     * Calls the {@link Transport#createOutput(Response, Writer, Service)} method for
     * each of the wrapped responses, delimiting them from each other.
     * 
     * @see com.garderen.ui.core.response.Response#createOutput(com.garderen.ui.core.transport.Transport, java.io.Writer, com.garderen.ui.service.Service)
     */
    @Override
    public void createOutput(Transport transport, Writer writer, Service service) throws UIException
    {
        if (log.isDebugEnabled())
        {
            log.debug("Creating multiple responses: " + responses.size());
        }

        // A delimiter is written only between responses, never after the last. Three responses
        // give two delimiters, and an empty list writes nothing.
        Iterator<Response> it = responses.iterator();
        Response response;
        while (it.hasNext())
        {
            response = it.next();
            transport.createOutput(response, writer, service);
            if (it.hasNext())
            {
                transport.delimitResponse(writer);
            }
        }
    }    
    
    /**
     * Calls {@link Response#cleanup()} for each of the wrapped {@link Response} objects
     * @see com.garderen.ui.core.response.Response#cleanup()
     */
    @Override
    public void cleanup()
    {
        // Only the wrapped responses are cleaned up. The container's own request cache is not
        // flushed here, since super.cleanup() is not called.
        for (Response response : responses)
        {
            response.cleanup();
        }
    }
    
    /**
     * Adds the given {@link Response} to this container of 
     * {@link Response} objects
     * 
     * @param response The {@link Response} to add
     */
    public void addResponse(Response response)
    {
        responses.add(response);
    }
    
    /**
     * Replaces the contents of the sub-container with the given
     * group of {@link Response} objects.
     * 
     * @param responses Responses to set
     */
    public void setResponses(List<Response> responses)
    {
        // Contents are copied into the existing list, so later changes to the argument list do not
        // affect this container.
        this.responses.clear();
        this.responses.addAll(responses);
    }
    
    /**
     * Returns the size of the sub-container of responses
     * 
     * @return The size of the sub-container of responses
     */
    public int size()
    {
        return responses.size();
    }
}

package com.garderen.ui.core.response.system;

import com.garderen.ui.core.UIException;
import com.garderen.ui.core.response.AbstractResponse;
import com.garderen.ui.core.transport.Transport;
import com.garderen.ui.service.Service;

import java.io.Writer;

/**
 * This Response is used when an Action does not return any 
 * response data.  
 * 
 */
final public class NOPResponse extends AbstractResponse
{

    
    /**
     * Returns empty tag so that nothing is returned from this Response.
     * 
     * @return Empty tag
     * @see com.garderen.ui.core.response.Response#getTag()
     */
    @Override
    public String getTag() 
    {
        // Empty because this response produces no output element.
        return "";
    }
    
    /**
     * Creates the output document for this response. In this case, this
     * Response does nothing with the given information.
     * 
     * @param transport the {@link Transport} to write the response to
     * @param writer Writer to use when writing data
     * @param service The service holding the request (including the response)
     * 
     * @see com.garderen.ui.core.response.Response#createOutput(com.garderen.ui.core.transport.Transport, java.io.Writer, com.garderen.ui.service.Service)
     */
     @Override
     public void createOutput(Transport transport, Writer writer, Service service) throws UIException
     {
         // Nothing is written and the writer is left untouched. The transport still decides what,
         // if anything, is sent to the client.
         if (log.isDebugEnabled())
         {
             log.debug("Doing nothing just as planned");
         }
     }    
}

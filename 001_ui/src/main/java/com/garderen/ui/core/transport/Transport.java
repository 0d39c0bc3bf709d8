package com.garderen.ui.core.transport;

import com.garderen.ui.core.UIException;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.core.response.Response;
import com.garderen.ui.service.Service;
import com.garderen.ui.service.request.RequestService;

import java.io.Writer;
import java.util.List;

/**
 * The transport is responsible for writing the response data to the response
 * stream. It is also responsible for creating requests.
 * 
 */
public interface Transport {

    /**
     * Encodes the provided string value according to transport-specific rules.
     * 
     */
    public String encodeValue(String value);

    /**
     * Returns a writer that encodes, if necessary, all texts and nodes, as well
     * as all attribute values.
     * 
     */
    public Writer getEncodingWriter(Writer writer);

    /**
     * Sets the content type(s) for this request. The default implementation
     * sets "text/plain;charset=UTF-8".
     * 
     */
    public void setContentType(Service service) throws UIException;

    /**
     * Starts an output message. This method is called before the UI framework
     * has started generating the response. The default implementation does
     * nothing.
     * 
     */
    public void startOutput(Response response, Writer out, Service service)
            throws UIException;

    /**
     * Finishes an output message. This method is called after the UI framework
     * has completed generating the response. The default implementation calls
     * <code>cleanup</code> on the provided response object.
     * 
     */
    public void finishOutput(Response response, Writer out, Service service)
        throws UIException;

    /**
     * Creates a response body. The default implementation calls the
     * <code>createOutput</code> method on the provided response object.
     * 
     */
    public void createOutput(Response response, Writer out, Service service)
            throws UIException;

    /**
     * Writes a delimiter between objects. The default implementation does
     * nothing.
     * 
     * @param out
     *            the writer.
     * 
     */
    public void delimitResponse(Writer out) throws UIException;

    /**
     * Returns a list of ordered requests retrieved from the request service.
     * 
     */
    public List<Request> getRequests(RequestService service)
            throws UIException;

    /**
     * Sets the response status to a specific code.
     * 
     */
    public void setResponseStatus(int status, Service service);
}

package com.garderen.ui.service.response;

import com.garderen.ui.service.Wrapper;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;

/**
 * Interface that defines a <code>ResponseService</code>
 * <p>
 * This interface provides methods for controlling the headers associated with a
 * response as well as methods for retrieving an output stream for writing the
 * response.
 * </p>
 */
public interface ResponseService extends Wrapper {
    /**
     * Defines the content type for the response
     * 
     * @param type
     *            The content type of this response
     */
    void setContentType(String type);

    /**
     * Retrieve the output stream associated with the response
     * 
     * @return The output stream
     * @throws IOException
     *             Thrown if an I/O error occurs
     */
    OutputStream getOutputStream() throws IOException;

    /**
     * Retrieve the printer associated with the response
     * 
     * @return The response printer
     * @throws IOException
     *             Thrown if an I/O error occurs
     */
    PrintWriter getWriter() throws IOException;

    /**
     * Determines if the response has been committed
     * 
     * @return <code>true</code> if data has been returned for this response.
     *         <code>false</code> otherwise.
     */
    boolean isCommitted();

    /**
     * Encode the provided URL into a URL usable for a redirect
     * 
     * @param url
     *            The URL to redirect to
     * @return The URL with the redirect encoding applied
     */
    String encodeRedirectURL(String url);

    /**
     * Instruct the browser to redirect to the provided URL
     * 
     * @param url
     *            The URL to redirect to
     * @throws IOException
     *             Thrown if an I/O error occurs
     */
    void sendRedirect(String url) throws IOException;

    /**
     * Sets the status of the response
     * 
     * @param status
     *            Status of the response
     */
    void setStatus(int status);

    /**
     * Sets the content length of the response
     * 
     * @param length
     *            Length for the content
     */
    void setContentLength(int length);

    /**
     * Sets the value of a header for the response
     * 
     * @param name
     *            The name of the header
     * @param value
     *            The value to assign to the header
     */
    void setHeader(String name, String value);

    /**
     * Retrieves the content type for the response
     * 
     * @return The response content type
     */
    String getContentType();
}

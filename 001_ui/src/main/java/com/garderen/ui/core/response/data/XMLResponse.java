package com.garderen.ui.core.response.data;

import com.garderen.ui.core.UIException;
import com.garderen.ui.core.request.Context;
import com.garderen.ui.core.response.AbstractResponse;
import com.garderen.ui.core.transport.Transport;
import com.garderen.ui.service.Service;
import com.garderen.ui.util.LocaleUtil;
import com.garderen.ui.util.TimeZoneUtil;
import com.garderen.ui.util.XMLUtil;

import java.io.IOException;
import java.io.Writer;

/**
 * This is a valued XML response. This response maps the response data
 * to the corresponding XML elements, using the locale and time zone of
 * the request context.
 */
public class XMLResponse extends AbstractResponse
{
    /**
     * Creates output for the XML document
     * 
     * @param transport the transport to write the response to
     * @param writer Writer to use when writing data
     * @param service The service holding the request (including the response)
     * 
     * @see com.garderen.ui.core.response.Response#createOutput(com.garderen.ui.core.transport.Transport, java.io.Writer, com.garderen.ui.service.Service)
     * @throws UIException Exception is thrown if the creation of the XML output fails
     */
    @Override
    public void createOutput(Transport transport, Writer writer, Service service) throws UIException
    {
        
        if (log.isDebugEnabled())
        {
            log.debug("Creating XML output");
        }

        // As in JSONResponse, locale and time zone come from the request's Context attribute.
        Context context = (Context)service.getRequest().getAttribute(
                "com.garderen.ui.core.request.Context");

        try
        {
            // Unlike JSONResponse and FileResponse, this writes straight to the given writer
            // without transport.getEncodingWriter.
            XMLUtil.objectToWriter(getActionData(), writer, LocaleUtil.getLocale(context), 
                    TimeZoneUtil.getTimeZone(context));
        }
        catch (IOException ioe)
        {
            throw uiException("xml.output.failure", ioe);
        }
        
        // Do not close the writer here; the transport is responsible for it
    }
}

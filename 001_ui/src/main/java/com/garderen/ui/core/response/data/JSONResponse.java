package com.garderen.ui.core.response.data;

import com.garderen.ui.core.UIException;
import com.garderen.ui.core.request.Context;
import com.garderen.ui.core.response.AbstractResponse;
import com.garderen.ui.core.transport.Transport;
import com.garderen.ui.service.Service;
import com.garderen.ui.util.JSONUtil;
import com.garderen.ui.util.LocaleUtil;
import com.garderen.ui.util.TimeZoneUtil;

import java.io.IOException;
import java.io.Writer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This is used to create an AJAX response. 
 * The response created consists of JSON data built from the
 * response data map, using the locale and time zone of the
 * request context. If script security is enabled, the JSON
 * output is wrapped in a comment.
 */
public class JSONResponse extends AbstractResponse
{
    /**
     * Creates the output document into a JSONObject that represents the 
     * JSONResponse contents. The transport is then used to send the output
     * 
     * @param transport the transport to write the response to
     * @param writer Writer to use when writing data
     * @param service The service holding the request (including the response)
     * @throws UIException Exception is thrown if the creation of the JSON
     * document failed for any reason
     * @see com.garderen.ui.core.response.Response#createOutput(com.garderen.ui.core.transport.Transport, java.io.Writer, com.garderen.ui.service.Service)
     */
    @Override
    public void createOutput(Transport transport, Writer writer, Service service) throws UIException
    {
        if (log.isDebugEnabled())
        {
            log.debug("Creating JSON output");
        }

        // The locale and time zone used for formatting come from the Context stored as a request
        // attribute.
        Context context = (Context)service.getRequest().getAttribute(
                "com.garderen.ui.core.request.Context");
        
        writer = transport.getEncodingWriter(writer);
        try
        {
            if (JSONUtil.isScriptSecurityEnabled())
            {
                writer.write("/*");
            }
            JSONObject json = JSONUtil.buildJSONObjectFromMap(getActionData(),
                    LocaleUtil.getLocale(context), TimeZoneUtil.getTimeZone(context));
            json.write(writer);
            if (JSONUtil.isScriptSecurityEnabled())
            {
                writer.write("*/");
            }
        }
        catch (IOException ioe)
        {
            throw uiException("write.output.failure", ioe);
        }
        catch (JSONException je)
        {
            throw uiException("json.output.failure", je);
        }
        // The writer is not closed here; the transport is responsible for it.
    }
}

package com.garderen.ui.core.response.system;

import com.garderen.ui.core.UIException;
import com.garderen.ui.core.response.AbstractResponse;
import com.garderen.ui.core.transport.JSONTransport;
import com.garderen.ui.core.transport.Transport;
import com.garderen.ui.service.Service;

import org.json.JSONObject;

import java.io.IOException;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;

/**
 * Reports an informational message. The response is tagged "vuiMessage" and carries the message
 * in its "message" output attribute; the body is the message text.
 */
public class MessageResponse extends AbstractResponse
{
    /**
     * Data key of the message.
     */
    protected static final String MESSAGE = "vui.message";

    protected static final String MESSAGE_TAG = "vuiMessage";

    /**
     * Returns true when the action data holds a message.
     * 
     * @param data The action data
     * @return true if the data holds a message
     */
    public static boolean hasMessageData(Map<String, Object> data)
    {
        return data.containsKey(MESSAGE);
    }

    /**
     * @return "vuiMessage"
     * @see com.garderen.ui.core.response.Response#getTag()
     */
    @Override
    public String getTag()
    {
        return MESSAGE_TAG;
    }

    /**
     * Adds "message" to the request's output attributes.
     * 
     * @see com.garderen.ui.core.response.Response#getOutputAttributes()
     */
    @Override
    public Map<String, String> getOutputAttributes()
    {
        Map<String, String> attributes = new HashMap<String, String>(super.getOutputAttributes());
        attributes.put("message", getMessage());
        return attributes;
    }

    /**
     * Writes the message text through the transport's encoding writer.
     * 
     * @see com.garderen.ui.core.response.Response#createOutput(com.garderen.ui.core.transport.Transport, java.io.Writer, com.garderen.ui.service.Service)
     */
    @Override
    public void createOutput(Transport transport, Writer writer, Service service) throws UIException
    {
        String message = getMessage();
        if (null == message)
        {
            return;
        }
        writer = transport.getEncodingWriter(writer);
        try
        {
            // over JSON the body is a JSON string, so that the container stays valid JSON
            writer.write(JSONTransport.class.isInstance(transport) ? JSONObject.quote(message) : message);
        }
        catch (IOException e)
        {
            throw uiException("write.output.failure", e);
        }
    }

    /**
     * @return The message in the data, or null
     */
    protected String getMessage()
    {
        Object message = getActionData().get(MESSAGE);
        return null == message ? null : message.toString();
    }
}

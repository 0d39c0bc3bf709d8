package com.garderen.ui.core.response.system;

import java.util.Map;

/**
 * Reports an error message. The response is tagged "vuiError" and carries the message in its
 * "message" and "rootMessage" output attributes; the body is the message text.
 */
public class ErrorResponse extends MessageResponse
{
    /**
     * Data key of the error message.
     */
    protected static final String MESSAGE = "vui.error.message";

    protected static final String ERROR_TAG = "vuiError";

    /**
     * Stores the error message in the action data, so the action's response includes an error.
     * 
     * @param data The action data
     * @param message The error message
     */
    public static void prepareData(Map<String, Object> data, String message)
    {
        data.put(MESSAGE, message);
    }

    /**
     * Returns true when {@link #prepareData(Map, String)} stored an error in the data.
     * 
     * @param data The action data
     * @return true if the data holds an error
     */
    public static boolean hasErrorData(Map<String, Object> data)
    {
        return data.containsKey(MESSAGE);
    }

    /**
     * @return "vuiError"
     * @see com.garderen.ui.core.response.Response#getTag()
     */
    @Override
    public String getTag()
    {
        return ERROR_TAG;
    }

    /**
     * Adds "rootMessage", the same as "message", to the request's output attributes.
     * 
     * @see com.garderen.ui.core.response.Response#getOutputAttributes()
     */
    @Override
    public Map<String, String> getOutputAttributes()
    {
        Map<String, String> attributes = super.getOutputAttributes();
        // Only the message reaches the response, so it is also the root message.
        attributes.put("rootMessage", attributes.get("message"));
        return attributes;
    }

    /**
     * @return The error message in the data, or null
     */
    @Override
    protected String getMessage()
    {
        Object message = getActionData().get(MESSAGE);
        return null == message ? null : message.toString();
    }
}

package com.garderen.ui.core.editor;

import com.garderen.ui.core.UIException;
import com.garderen.ui.core.request.Request;

import java.util.Map;

/**
 * This is a resolver class which is used for identifying the correct Editor object based on a set
 * of UI factors. There can be multiple implementations provided and daisy chained together via the
 * XML configuration. Each resolver method should check the request mode and act accordingly.
 */
public interface Resolver {
    /**
     * Based on the various UI components provide a return Editor.
     * <p>
     * This method should follow the core rules of VUI and respond in accordance with the mode in
     * the Request. For example, if the mode is Edit then this method should always return the same
     * response if called multiple times.
     * 
     * @param request Request to identify which editor to return
     * @param state State map of terms used for state-tracking (may be null)
     * @return Resolved editor object, may be null
     */
    Editor resolveEditor(Request request, Map<String, Object> state) throws UIException;
}

package com.garderen.ui.core.editor;

import com.garderen.ui.core.UIException;
import com.garderen.ui.core.request.Request;

import java.util.Map;

/**
 * This interface is used as a pre or post processor for Editor objects. It is triggered during the
 * Edit process and sees the data as it moves across the in and out of the Editor and during a call
 * to Load or Save. Filters are resolved based on the type of content being loaded/saved (ex -
 * Portal, Content, etc.).
 */
public interface Filter {
    /**
     * Check if this filter can be used for this type of edit.
     * 
     * @param type Edit type indicating type of content being edited (ex - Portal, Content, etc.)
     * @return true indicates this filter supports this type of edit
     */
    boolean supports(String type);

    /**
     * This method is the very 1st event to trigger in the Edit process. This will trigger after all
     * security and alignment checks have completed fully and before the Editor load process is
     * triggered.
     * 
     * @param request Request object used for important state tracking.
     * @param state State map of terms to values (may be null)
     */
    void preLoad(Request request, Map<String, Object> state) throws UIException;

    /**
     * This method is the 2nd event to trigger in the Edit process. This will trigger after the
     * editor has loaded all components and is about to render the UI pages. The passthru filter in
     * the event chain should always check to confirm that the object has not become NULL before
     * sending to the next filter in the chain.
     * 
     * @param editObj The ready for edit object.
     * @param request Request object used for important state tracking.
     * @param state State map of terms to values (may be null)
     */
    Object postLoad(Object editObj, Request request, Map<String, Object> state) throws UIException;

    /**
     * This method is the 3rd event to trigger in the Edit process. This will trigger after the
     * editor has finished all Web 2.0 processing and prior to triggering the Editor save event.
     * This provides the filter a chance to get and act on the object prior to passing it back to
     * the editor for saving. The passthru filter in the chain should always check to confirm that
     * the object has not become NULL before sending to the next filter in the chain.
     * 
     * @param editObj The object that was just edited and ready to be saved.
     * @param request Request object used for important state tracking.
     * @param state State map of terms to values (may be null)
     */
    Object preSave(Object editObj, Request request, Map<String, Object> state) throws UIException;

    /**
     * This method is the last or 4th event to trigger in the Edit process. This will trigger after
     * the editor has finished all save actions and provides the filter a chance to get and act on
     * the content prior to triggering the Edit process end. This type of filter is typically used
     * for non-Web 2.0 event related actions. The passthru filter in the chain should always check
     * to confirm that the object has not become NULL before sending to the next filter in the
     * chain.
     * 
     * @param editObj The object that was just edited and ready to be saved.
     * @param request Request object used for important state tracking.
     * @param state State map of terms to values (may be null)
     */
    Object postSave(Object editObj, Request request, Map<String, Object> state) throws UIException;
}

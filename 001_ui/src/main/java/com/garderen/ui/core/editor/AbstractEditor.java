package com.garderen.ui.core.editor;

import com.garderen.logging.context.ContextLogger;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.authorization.Authorizer;
import com.garderen.ui.core.authorization.CapabilitiesDelegate;
import com.garderen.ui.core.request.Request;
import com.garderen.ui.core.validation.AttributesDelegate;

import java.util.List;
import java.util.Map;

/**
 * This abstract class provides a base framework for all editor implementations.
 */
public abstract class AbstractEditor implements Editor {

    /**
     * Base for editors. It resolves the Authorizer lazily, keeps load and save capabilities and
     * attribute rules in separate delegates, and holds a per-thread editor object that the filter
     * chain reads and replaces.
     */
    protected final ContextLogger log = ContextLogger.getLogger(getClass());

    /**
     * Holds the id only until getAuthorizer first runs with it; it is cleared after that.
     */
    protected String authorizerId = null;
    /**
     * Once resolved, it is returned as-is and not looked up again for the life of this editor.
     */
    private Authorizer authorizer = null;
    /**
     * Load and save use separate delegates, so their capabilities and attribute rules never mix.
     */
    protected CapabilitiesDelegate loadCapabilitiesDelegate = new CapabilitiesDelegate();
    protected CapabilitiesDelegate saveCapabilitiesDelegate = new CapabilitiesDelegate();
    protected AttributesDelegate loadAttributesDelegate = new AttributesDelegate();
    protected AttributesDelegate saveAttributesDelegate = new AttributesDelegate();
    
    // ThreadLocal to store the editor object
    private ThreadLocal<Object> object = new ThreadLocal<Object>() {
        // Each thread sharing this editor sees only the object it set itself. A thread that never
        // set one gets null, and a value stays with its thread until it is replaced.
        protected Object initialValue() {
            return null;
        }
    };

    /**
     * Set the authorizer id for lazy instantiation
     * 
     * @param authorizerId Authorizer id string
     */
    public void setAuthorizerId(String authorizerId) {
        this.authorizerId = authorizerId;
    }

    /**
     * Get the Authorizer for this pages. May return null if no authorizer assigned.
     * 
     * @return Authorizer
     */
    public synchronized Authorizer getAuthorizer() {
        // Return if already instantiated
        if (null != authorizer) {
            // A later setAuthorizerId has no effect once an authorizer has been resolved.
            return authorizer;
        }

        // See if lazy instantiation is necessary
        if (null == authorizerId) {
            // Reached when no id was ever set, or after a lookup that found nothing. The id is
            // cleared even on a failed lookup, so it is not retried and later calls return null.
            return null;
        }

        // Instantiate the authorizer
        authorizer = EditorFactory.getAuthorizer(authorizerId);

        // Set the id to null
        authorizerId = null;

        // Return the authorizer
        return authorizer;
    }

    /**
     * Check if this user is authorized for load.
     * 
     * @param request Request object for this request
     * @return true if authorized
     */
    public boolean isLoadAuthorized(Request request) throws UIException {
        // With no authorizer the load is allowed. The capabilities call resolves the authorizer
        // again, which returns the same cached instance.
        Authorizer auth = getAuthorizer();
        return (null == auth || auth.isAuthorized(getLoadCapabilities(), request,
                        skipLoadAuthorizerTokenCheck(request)));
    }

    /**
     * Check if this user is authorized for save.
     * 
     * @param request Request object for this request
     * @return true if authorized
     */
    public boolean isSaveAuthorized(Request request) throws UIException {
        // With no authorizer the save is allowed. As with load, the capabilities are taken from
        // the delegate for the same authorizer.
        Authorizer auth = getAuthorizer();
        return (null == auth || auth.isAuthorized(getSaveCapabilities(), request,
                        skipSaveAuthorizerTokenCheck(request)));
    }

    /**
     * Stores any additional capabilities which are not passed via the URL but should still be used
     * for a load authorization
     * 
     * @param capabilities Load capabilities (must cover identity capabilities)
     */
    public void setLoadCapabilities(Object capabilities) {
        loadCapabilitiesDelegate.setCapabilities(capabilities);
    }

    /**
     * Returns the additional capabilities that were set for this editor. Cannot be null even if no
     * additional capabilities exist.
     * 
     * @return Load capabilities (cannot be null)
     */
    public Object getLoadCapabilities() {
        // May trigger the lazy authorizer lookup. The authorizer passed to the delegate can be
        // null.
        return loadCapabilitiesDelegate.getCapabilities(getAuthorizer());
    }

    /**
     * Stores any additional capabilities which are not passed via the URL but should still be used
     * for a save authorization
     * 
     * @param capabilities Save capabilities (must cover identity capabilities)
     */
    public void setSaveCapabilities(Object capabilities) {
        saveCapabilitiesDelegate.setCapabilities(capabilities);
    }

    /**
     * Returns the additional capabilities that were set for this editor. Cannot be null even if no
     * additional capabilities exist.
     * 
     * @return Save capabilities (cannot be null)
     */
    public Object getSaveCapabilities() {
        // May trigger the lazy authorizer lookup. The authorizer passed to the delegate can be
        // null.
        return saveCapabilitiesDelegate.getCapabilities(getAuthorizer());
    }

    /**
     * When there is a "preview" or "new" load, the method being executed is "prepare" instead of
     * "load", but then the token generated is based on "load". This method allows implementing
     * classes to bypass the authorizer token check on loads that have backed-up a "prepare".
     * 
     * @param request Request being authorized for load action
     * @return true to bypass authorizer token check for load action
     */
    protected boolean skipLoadAuthorizerTokenCheck(Request request) {
        // By default the token check is kept; subclasses return true for loads that came in
        // through prepare.
        return false;
    }

    /**
     * When there is a "preview" or "new" save, the method being executed is "prepare" instead of
     * "save", but then the token generated is based on "save". This method allows implementing
     * classes to bypass the authorizer token check on saves that have backed-up a "prepare".
     * 
     * @param request Request being authorized for save action
     * @return true to bypass authorizer token check for save action
     */
    protected boolean skipSaveAuthorizerTokenCheck(Request request) {
        // By default the token check is kept; subclasses return true for saves that came in
        // through prepare.
        return false;
    }

    /**
     * Stores a list of attributes which are required for a user to be able to load the editor.
     * 
     * @param requiredAttrList List of required attributes
     * @see #setSaveRequiredAttributes(List)
     */
    public void setLoadRequiredAttributes(List<String> requiredAttrList) {
        loadAttributesDelegate.setRequiredAttributes(requiredAttrList);
    }

    /**
     * Returns the list of attributes that are required for a user to be able to load the editor. If
     * null, the editor does not have any required attributes for load.
     * 
     * @return List of required attributes, may be null
     * @see #getSaveRequiredAttributes()
     */
    public List<String> getLoadRequiredAttributes() {
        return loadAttributesDelegate.getRequiredAttributes();
    }

    /**
     * Stores a map of attributes to sanitize for a user to be able to load the editor.
     * 
     * @param attributesMap Map of attributes to sanitize
     * @see #setSaveSanitizeAttributes(Map)
     */
    public void setLoadSanitizeAttributes(Map<String, String> attributesMap) {
        loadAttributesDelegate.setSanitizeAttributes(attributesMap);
    }

    /**
     * Returns the map of attributes for the editor that are to be sanitized for a user to be able
     * to load the editor. If null, the editor does not have any attributes to sanitize for load.
     * 
     * @return Map of attributes to sanitize for load, may be null
     * @see #getSaveSanitizeAttributes()
     */
    public Map<String, String> getLoadSanitizeAttributes() {
        return loadAttributesDelegate.getSanitizeAttributes();
    }

    /**
     * Stores a list of attributes which are required for a user to be able to save the editor.
     * 
     * @param requiredAttrList List of required attributes
     * @see #setLoadRequiredAttributes(List)
     */
    public void setSaveRequiredAttributes(List<String> requiredAttrList) {
        saveAttributesDelegate.setRequiredAttributes(requiredAttrList);
    }

    /**
     * Returns the list of attributes that are required for a user to be able to save the editor. If
     * null, the editor does not have any required attributes for save.
     * 
     * @return List of required attributes, may be null
     * @see #getLoadRequiredAttributes()
     */
    public List<String> getSaveRequiredAttributes() {
        return saveAttributesDelegate.getRequiredAttributes();
    }

    /**
     * Stores a map of attributes to sanitize for a user to be able to save the editor.
     * 
     * @param attributesMap Map of attributes to sanitize
     * @see #setLoadSanitizeAttributes(Map)
     */
    public void setSaveSanitizeAttributes(Map<String, String> attributesMap) {
        saveAttributesDelegate.setSanitizeAttributes(attributesMap);
    }

    /**
     * Returns the map of attributes for the editor that are to be sanitized for a user to be able
     * to save the editor. If null, the editor does not have any attributes to sanitize for save.
     * 
     * @return Map of attributes to sanitize for save, may be null
     * @see #getLoadSanitizeAttributes()
     */
    public Map<String, String> getSaveSanitizeAttributes() {
        return saveAttributesDelegate.getSanitizeAttributes();
    }

    /**
     * Check if the request is valid for load. Check that it contains all the load required
     * attributes.
     * 
     * @param request Request to validate the attributes
     * @return true if the request is valid
     * @see #isSaveValid(Request)
     */
    public boolean isLoadValid(Request request) throws UIException {
        // Only delegates. Which attributes count as present is decided by the load delegate.
        return loadAttributesDelegate.isValid(request);
    }

    /**
     * Check if the request is valid for save. Check that it contains all the save required
     * attributes.
     * 
     * @param request Request to validate the attributes
     * @return true if the request is valid
     * @see #isLoadValid(Request)
     */
    public boolean isSaveValid(Request request) throws UIException {
        return saveAttributesDelegate.isValid(request);
    }

    /**
     * Sanitize the attributes for load according to the sanitize map. Any attributes that are null
     * or blank are skipped.
     * 
     * @param request Request to sanitize
     * @see #sanitizeSave(Request)
     */
    public void sanitizeLoad(Request request) throws UIException {
        // Changes the request in place through the load delegate's sanitize map.
        loadAttributesDelegate.sanitize(request);
    }

    /**
     * Sanitize the attributes for save according to the sanitize map. Any attributes that are null
     * or blank are skipped.
     * 
     * @param request Request to sanitize
     * @see #sanitizeLoad(Request)
     */
    public void sanitizeSave(Request request) throws UIException {
        saveAttributesDelegate.sanitize(request);
    }

    /**
     * This method is called from the filter so that pre-filter events can get the editor object and
     * have everything cast as the correct type in advance and let the implementing class know the
     * type of call for any required filter actions.
     * 
     * @param viewId View Id of the editor being loaded
     * @param request Request object for the editor being loaded
     * @param state State map for the editor being loaded
     */
    protected void preLoadFilter(String viewId, Request request, Map<String, Object> state)
        throws UIException {
        // Get filter
        Filter filter = EditorFactory.getFilter(viewId);

        // Pass through filter chain
        filter.preLoad(request, state);
    }

    /**
     * This method is called from the filter so that the post-filter events can take the ready
     * Edit/Preview object and filter/replace it.
     * 
     * @param viewId View Id of the editor being loaded
     * @param request Request object for the editor being loaded
     * @param state State map for the editor being loaded
     */
    protected Object postLoadFilter(String viewId, Request request, Map<String, Object> state)
        throws UIException {
        // Get editor object
        Object editObj = getEditorObject();

        // Get filter
        Filter filter = EditorFactory.getFilter(viewId);

        // Pass through filter chain
        editObj = filter.postLoad(editObj, request, state);

        // Update the editor object
        setEditorObject(editObj);
        // The filtered object replaces this thread's editor object before returning.
        // getEditorObject then sees what the filters returned, including null if a filter in the
        // chain returned null.
        return editObj;
    }

    /**
     * This method is called from the filter so that pre-filter events can get the editor object and
     * have everything cast as the correct type in advance and let the implementing class know the
     * type of call for any required filter actions.
     * 
     * @param viewId View Id of the editor being saved
     * @param request Request object for the editor being saved
     * @param state State map for the editor being saved
     */
    protected Object preSaveFilter(String viewId, Request request, Map<String, Object> state)
        throws UIException {
        // Get editor object
        Object editObj = getEditorObject();

        // Get filter
        Filter filter = EditorFactory.getFilter(viewId);

        // Pass through filter chain
        editObj = filter.preSave(editObj, request, state);

        // Update the editor object
        setEditorObject(editObj);
        // The object the editor goes on to save is whatever the filter chain returned, possibly
        // null.
        return editObj;
    }

    /**
     * This method is called from the filter so that the post-filter events can take the ready
     * Edit/Preview object and filter/replace it.
     * 
     * @param viewId View Id of the editor being saved
     * @param request Request object for the editor being saved
     * @param state State map for the editor being saved
     */
    protected Object postSaveFilter(String viewId, Request request, Map<String, Object> state)
        throws UIException {
        // Get editor object
        Object editObj = getEditorObject();

        // Get filter
        Filter filter = EditorFactory.getFilter(viewId);

        // Pass through filter chain
        editObj = filter.postSave(editObj, request, state);

        // Update the editor object
        setEditorObject(editObj);
        // Stored for this thread so getEditorObject reflects the post-save result.
        return editObj;
    }

    /**
     * Returns the current object processed by this editor. May need to be cast to the correct type.
     * 
     * @return Object
     */
    public Object getEditorObject() {
        // Returns only the value set on the calling thread, or null if none was set.
        return object.get();
    }

    /**
     * Set the current object processed by this editor
     * 
     * @param editorObject Object being edited
     */
    public void setEditorObject(Object editorObject) {
        object.set(editorObject);
    }
}

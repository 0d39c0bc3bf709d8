package com.garderen.ui.core.editor;

import com.garderen.ui.core.UIException;
import com.garderen.ui.core.action.Method;
import com.garderen.ui.core.authorization.Authorizer;
import com.garderen.ui.core.request.Request;

import java.util.List;
import java.util.Map;

/**
 * This interface defines a set of methods which define actions for the full lifecycle of an edit.
 * It also defines constants which are used by the editor process.
 */
public interface Editor {
    // State keys definitions
    // These are used across all editors for consistency

    // Type ("Portal", "Content", etc.)
    String TYPE_ATTRIBUTE = ".vui.editor.type";

    // Type ID (typically view id, site id)
    String TYPE_ID_ATTRIBUTE = ".vui.editor.type.id";

    // Readonly flag - indicates that editor is viewable but not editable
    String READONLY_ATTRIBUTE = ".vui.editor.readonly";

    // Type Xml Name Attribute
    String TYPE_XML_NAME_ATTRIBUTE = ".vui.editor.type.xml.name";

    // ID of Object Being Edited
    String ID_ATTRIBUTE = ".vui.editor.id";

    // Group - Division - Standard group for editing
    // (Content -> ContentType, Portal -> Portlet, etc)
    String GROUP_ATTRIBUTE = ".vui.editor.group";

    // Parent Editor Group - Provides a mechanism to
    // return to a previous list.
    String GROUP_PARENT_ATTRIBUTE = ".vui.editor.parent.group";

    // Clone flag - used to determine if clone or save as new
    String CLONE_ATTRIBUTE = ".vui.editor.clone";

    // Locale flag - used to determine if object is translated
    String TARGET_LOCALE_ATTRIBUTE = ".vui.editor.target.locale";

    // Translation Group ID flag - used to determine if object is translated
    String TRANSLATION_GROUP_ID_ATTRIBUTE = ".vui.editor.translation.group.id";

    // Render System Attributes Flag - indicates whether system attributes should be rendered
    String RENDER_SYSTEM_ATTRIBUTES = ".vui.editor.render.system";

    // Render User Attributes Flag - indicates whether user attributes should be rendered
    String RENDER_USER_ATTRIBUTES = ".vui.editor.render.user";

    // Embedded flag - indicates if this editor is embedded in another editor
    String EMBEDDED_ATRIBUTE = ".vui.editor.embedded";

    // Side By Side Location
    String SIDE_BY_SIDE_LOCATION_ATTRIBUTE = ".vui.editor.location";

    /**
     * Set the authorizer id for lazy instantiation
     * <p>
     * This method may not be called if the authorizer is set directly.
     * 
     * @param authorizerId Id of authorizer
     */
    void setAuthorizerId(String authorizerId);

    /**
     * Get the Authorizer for this page. May return null if no authorizer assigned.
     * 
     * @return Authorizer
     */
    Authorizer getAuthorizer();

    /**
     * Check if this user is authorized for load.
     * <p>
     * Leave it up to the implementation to determine the way that it performs the authorization
     * check. This could be to look for a vui action and if one is found use that, else call into an
     * already defined authorizer, etc.
     * 
     * @param request Request object for this request
     * @return true if authorized
     */
    boolean isLoadAuthorized(Request request) throws UIException;

    /**
     * Check if this user is authorized to save.
     * <p>
     * Leave it up to the implementation to determine the way that it performs the authorization
     * check. This could be to look for a vui action and if one is found use that, else call into an
     * already defined authorizer, etc.
     * 
     * @param request Request object for this request
     * @return true if authorized
     */
    boolean isSaveAuthorized(Request request) throws UIException;

    /**
     * Stores any additional capabilities which are not passed via the URL but should still be used
     * for a load authorization
     * <p>
     * This method is used in conjunction with {@link #getLoadCapabilities()} to get the additional
     * capabilities at a later time. If this method is invoked, it should be invoked
     * <i>before</i> the call to {@link #isLoadAuthorized(Request)}. Additionally, this method
     * <i>must</i> be invoked at least once even if there are no additional capabilities. Not doing
     * so could cause inconsistent behavior on an Editor.
     * <p>
     * If this Editor <i>has</i> called this method at <b>some</b> point during its lifecycle, you
     * <b>MUST</b> pass the same capabilities to <b>ALL</b> calls to
     * {@link #isLoadAuthorized(Request)} otherwise you can have inconsistent reloads or load
     * failures that show up as "Invalid EDIT token"
     * 
     * @param loadCapabilitiesObject Load capabilities (cannot be null)
     */
    void setLoadCapabilities(Object loadCapabilitiesObject);

    /**
     * Returns the additional capabilities that were set for this editor.
     * <p>
     * This should <i>ONLY</i> be called after a call to {@link #isLoadAuthorized(Request)}
     * <p>
     * This will only ever return a null result during or before a call to
     * {@link #isLoadAuthorized(Request)} or if {@link #setLoadCapabilities(Object)} was invoked with
     * a null argument.
     * 
     * @return Load capabilities (cannot be null)
     */
    Object getLoadCapabilities();

    /**
     * Stores any additional capabilities which are not passed via the URL but should still be used
     * for a save authorization
     * <p>
     * This method is used in conjunction with {@link #getSaveCapabilities()} to get the additional
     * capabilities at a later time. If this method is invoked, it should be invoked
     * <i>before</i> the call to {@link #isSaveAuthorized(Request)}. Additionally, this method
     * <i>must</i> be invoked at least once even if there are no additional capabilities.
     * <p>
     * If this Editor <i>has</i> called this method at <b>some</b> point during its lifecycle, you
     * <b>MUST</b> pass the same capabilities to <b>ALL</b> calls to
     * {@link #isSaveAuthorized(Request)} otherwise you can have inconsistent saves or save failures
     * that show up as "Invalid EDIT or SAVE token"
     * 
     * @param saveCapabilitiesObject Save capabilities (cannot be null)
     */
    void setSaveCapabilities(Object saveCapabilitiesObject);

    /**
     * Returns the additional capabilities that were set for this editor.
     * <p>
     * This should <i>ONLY</i> be called after a call to {@link #isSaveAuthorized(Request)}
     * <p>
     * This will only ever return a null result during or before a call to
     * {@link #isSaveAuthorized(Request)} or if {@link #setSaveCapabilities(Object)} was invoked with
     * a null argument.
     * 
     * @return Save capabilities (cannot be null)
     */
    Object getSaveCapabilities();

    /**
     * Stores a list of attributes which are required for a user to be able to load the editor.
     * 
     * @param requiredAttrList List of required attributes
     * @see #setSaveRequiredAttributes(List)
     */
    void setLoadRequiredAttributes(List<String> requiredAttrList);

    /**
     * Returns the list of attributes that are required for a user to be able to load the editor. If
     * null, the editor does not have any required attributes for load.
     * 
     * @return List of required attributes, may be null
     * @see #getSaveRequiredAttributes()
     */
    List<String> getLoadRequiredAttributes();

    /**
     * Stores a map of attributes to sanitize for a user to be able to load the editor.
     * 
     * @param attributesMap Map of attributes to sanitize
     * @see #setSaveSanitizeAttributes(Map)
     */
    void setLoadSanitizeAttributes(Map<String, String> attributesMap);

    /**
     * Returns the map of attributes for the editor that are to be sanitized for a user to be able
     * to load the editor. If null, the editor does not have any attributes to sanitize for load.
     * 
     * @return Map of attributes to sanitize for load, may be null
     * @see #getSaveSanitizeAttributes()
     */
    Map<String, String> getLoadSanitizeAttributes();

    /**
     * Stores a list of attributes which are required for a user to be able to save the editor.
     * 
     * @param requiredAttrList List of required attributes
     * @see #setLoadRequiredAttributes(List)
     */
    void setSaveRequiredAttributes(List<String> requiredAttrList);

    /**
     * Returns the list of attributes that are required for a user to be able to save the editor. If
     * null, the editor does not have any required attributes for save.
     * 
     * @return List of required attributes, may be null
     * @see #getLoadRequiredAttributes()
     */
    List<String> getSaveRequiredAttributes();

    /**
     * Stores a map of attributes to sanitize for a user to be able to save the editor.
     * 
     * @param attributesMap Map of attributes to sanitize
     * @see #setLoadSanitizeAttributes(Map)
     */
    void setSaveSanitizeAttributes(Map<String, String> attributesMap);

    /**
     * Returns the map of attributes for the editor that are to be sanitized for a user to be able
     * to save the editor. If null, the editor does not have any attributes to sanitize for save.
     * 
     * @return Map of attributes to sanitize for save, may be null
     * @see #getLoadSanitizeAttributes()
     */
    Map<String, String> getSaveSanitizeAttributes();

    /**
     * Check if the request is valid. Validate against the required attributes.
     * 
     * @param request Request to check for valid attributes
     * @return true if the request is valid
     * @throws UIException
     * @see #isSaveValid(Request)
     */
    boolean isLoadValid(Request request) throws UIException;

    /**
     * Check if the request is valid. Validate against the required attributes.
     * 
     * @param request Request to check for valid attributes
     * @return true if the request is valid
     * @throws UIException
     * @see #isLoadValid(Request)
     */
    boolean isSaveValid(Request request) throws UIException;

    /**
     * Sanitize the attributes for load according to the sanitize map. Any attributes that are null
     * or blank are skipped.
     * 
     * @param request Request to sanitize
     * @throws UIException
     * @see #sanitizeSave(Request)
     */
    void sanitizeLoad(Request request) throws UIException;

    /**
     * Sanitize the attributes for save according to the sanitize map. Any attributes that are null
     * or blank are skipped.
     * 
     * @param request Request to sanitize
     * @throws UIException
     * @see #sanitizeLoad(Request)
     */
    void sanitizeSave(Request request) throws UIException;

    /**
     * Perform any pre-processing that the editor should do prior to loading itself.
     * <p>
     * This is where the editor should register or load in any additional editors which could be
     * used during rendering. This process creates EditorPaneBindings which can then be used during
     * a rendering.
     * <p>
     * The <code>itemId</code> parameter is to allow for any additional editor loads. For example,
     * if an editor was loaded with <code>propertiesTab</code> at the end of the itemId, that may
     * have been the editor to load rather than performing a full set of additional loads.
     * 
     * @param itemId The ID of the item that needs to be fetched (ex -
     *        /nscontent/Root/Articles/PressReleases/myPressRelease)
     * @param request Request object used for important state tracking.
     * @param method Method being executed
     * @param state State map of terms to values (may be null)
     * @param editMode True if loading for edit, false if preview
     * @throws UIException
     */
    void load(String itemId, Request request, Method method, Map<String, Object> state,
                    boolean editMode) throws UIException;

    /**
     * Perform any pre-processing the editor should do prior to saving itself.
     * <p>
     * If the implementing class is utilizing any additional editors, this method should go get the
     * state from within them and populate it in the request.
     * 
     * @param itemId The ID of the item that needs to be fetched (ex -
     *        /nscontent/Root/Articles/PressReleases/myPressRelease)
     * @param request Request object used for important state tracking.
     * @param method Method being executed
     * @param state State map of terms/variables used during load (may be null)
     * @throws UIException
     */
    void save(String itemId, Request request, Method method, Map<String, Object> state)
        throws UIException;

    /**
     * Returns the current object processed by this editor.
     * <p>
     * The main purpose of this method is so that anclillary filters can get access to the object
     * and act on it.
     * <p>
     * This method is not guaranteed to be thread-safe so make sure it is only ever used during the
     * actual Edit process (aka the call to the load or save methods). After it has been called post
     * editing the results may be indeterminate.
     * 
     * @return Object - the object being edited
     */
    Object getEditorObject();

    /**
     * Sets the current object processed by this editor.
     * <p>
     * The main purpose of this method is so that anclillary filters can get access to the object
     * and act on it.
     */
    void setEditorObject(Object object);
}

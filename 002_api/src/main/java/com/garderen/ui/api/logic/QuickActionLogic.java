package com.garderen.ui.api.logic;

import com.garderen.ui.core.UIException;

import java.util.List;
import java.util.Map;

/**
 *  this interface provides access to Quick Action data (create/update/list).
 *  generally speaking, there is a difference between quick action and edit views
 *  that is needed from the logic. Therefore, the update methods are identical
 *  their result.
 */
public interface QuickActionLogic {
	/**
	 * These fields lack static, but interface fields are always public, static and final. They are
	 * constants just like the explicitly static ones in the other interfaces.
	 */
	public final String CONTENTTYPENAME_ATTRIBUTE			= "contentTypeName";
	public final String CONTENTTYPE_XMLNAME_ATTRIBUTE		= "contentTypeXmlName";
	public final String CLASSIFICATIONPATHS_ATTRIBUTE		= "classificationPaths";
	public final String CHANNELPATHS_ATTRIBUTE				= "channelPaths";
	public final String FOLDERNAME_ATTRIBUTE				= "folderName";
	/**
	 * The update documentation names this as the key holding the quick action id in its input map.
	 */
	public final String QUICKACTION_ID_ATTRIBUTE			= "quickActionId";

	/**
	 * Error keys, kept apart from the input keys above. The first two have plural values and go
	 * with the channel and classification path keys, which take several comma-delimited paths. The
	 * last three are singular.
	 */
	public final String CHANNEL_ERROR_NAMES				= "badChannels";
	public final String CLASSIFICATION_ERROR_NAMES			= "badClassifications";
	public final String FOLDER_ERROR_NAME					= "badFolder";
	public final String CTD_ERROR_NAME						= "badCTD";
	public final String SOURCE_ERROR_NAME					= "badClone";
    
    /**
     * Updates the specified quick action.
     *
     * parameters are stored in the values map under the following keys:
     * @QUICKACTION_ID_ATTRIBUTE: the specified quick action instance's ID.
     * @CLASSIFICATIONPATHS_ATTRIBUTE: a reserved key whose value is a Map.
     *      -- individual classification will be INDEXED maps within that.
     *          -- individual values are COMMA-DELIMITED values
     *          --    where each value is the path of a classification that should be updated.
     * @CHANNELPATHS_ATTRIBUTE: a reserved key whose value is a MAP.
     *      -- individual channels are indexed maps within that.
     *          -- individual values are COMMA-DELIMITED values
     *              --    where each value is the path of a channel that should be updated.
     * @FOLDERNAME_ATTRIBUTE: the name of the folder of the quick action instance
     * @CTD_ATTRIBUTE: the name of the CTD for the specified quick action instance.
     *
     * @param input The map containing name -> value pairs describing the quick action.
     * @throws UIException
     * <li> UIQuickAction-UI-137 - invalid quick action id specified
     * <li> UIQuickAction-UI-131 - unable to move to a new folder
     * <li> UIQuickAction-UI-130 - unable to update the folder / classifications / channels
     */
	public void update(Map<String, String> input) throws UIException;


    /**
     * Lists the quick action instances that are valid for the provided user.
     *
     * @return List of valid ContentInstance objects.
     */
	public List<Map<String, Object>> list() throws UIException;


    /**
     * Creates a new and unique quick action instance.
     *
     * @param values - the name - value map for the create dialog
     * @return The ContentInstance that was created.
     * <li> UIQuickAction-UI-135 - unable to load the template contentinstance
     * <li> UIQuickAction-UI-137 - an error occured while retrieving the CTD
     * <li> UIQuickAction-UI-134 - unable to clone the template.
     * <li> UIQuickAction-UI-136 - unable to initialize the active data, before saving
     * <li> UIQuickAction-UI-133 - unable to create the quick-action instance
     */
	public Map<String, Object> create(Map<String, String> values) throws UIException;


    /**
     * Removes the specified quick action instance from the system.
     *
     * @param id - the unique id of the quick action you wish to remove.
     * <li>UI-97 - The id of the quickaction must be specified.
     * <li>UIQuickAction-UI-129 - The instance with the specified id can not be deleted by the specified user.
     * <li>UIQuickAction-UI-130 - Unable to delete the quickaction instance.
     */
	public void remove(String id) throws UIException;


    /**
     * Loads the ContentInstance with the provided id -- no full details are returned
     *
     * @param id the unique id that represents the ContentInstance you are looking for.
     * @return The loaded ContentInstance
     * <ul>
     * <li>UI-95 - The id of the quick action must be specified.
     * <li>UIQuickAction-UI-131 - Unable to load the specified quick-action
     * </ul>
     */
	public Map<String, Object> load(String id) throws UIException;


    /**
     * Loads the ContentInstance with the provided id -- full detail is returned
     *
     * @param id the unique id that represents the ContentInstance you are looking for.
     * @return The loaded ContentInstance
     * <ul>
     * <li>UI-95 - The id of the quick action must be specified.
     * <li>UIQuickAction-UI-131 - Unable to load the specified quick-action
     * </ul>
     */
	public Map<String, Object> detail(String id) throws UIException;

	/**
	 * Checks whether a quick action exists
	 * 
	 * @param emptySpace
	 * @param isGroup
	 * @param owner
	 * @return true if the quick action exists
	 * @throws UIException
	 */
	public boolean exists(String emptySpace, boolean isGroup, String owner) throws UIException;

}

package com.garderen.ui.api.logic;

import com.garderen.as.client.javabean.Project;
import com.garderen.ui.api.PagingData;
import com.garderen.ui.api.QueryData;
import com.garderen.ui.core.UIException;

import java.util.List;
import java.util.Map;

/**
 * This interface provides method signatures for interacting with operations on Folders.
 * RequestData PATH used is:
 * <ul>
 *   <li>UIUtils.PATH_FOLDER_OBJECT = /folder/folder
 * </ul>
 */
public interface FolderLogic {
	/** The field used to manage a folder's attributes.
	 */
	public static final String FOLDER_ATTRIBUTES	= "attributeData";

	/**
	 * The field used to retrieve the number of children of a folder.
	 */
	public static final String FOLDER_CHILD_COUNT	= "childCount";

	/**
	 * The character used to specify/manipulate the folder path.
	 */
	public static final char FOLDER_PATH_DELIMITER	= '/';

	/**
	 * The root path is a single FOLDER_PATH_DELIMITER, which makes it both the first and the last
	 * character. Code that strips a trailing delimiter from a path must special-case this value,
	 * or it turns the root into an empty string. String.valueOf(FOLDER_PATH_DELIMITER) equals this
	 * constant. ExternalContentLogic.ROOT_NODE has the same text.
	 */
	public static final String ROOT_FOLDER			= "/";

	/**
	 * Create a folder with the given data in the given <code>Project</code>.
	 *
	 * @param name Name of the folder. Names beginning or ending with spaces are disallowed.
	 *
	 * @param path The absolute path of the parent folder.
	 *
	 * @param description The description of the folder.
	 *
	 * @param local Whether to store the folder locally as part of a
	 *              <code>Project</code> or not.
	 *
	 * @param project The <code>Project</code> holding the folder data.
	 *
	 * @return The created folders data.
	 *
	 * @throws UIException
	 * <ul>
	 * <li>UI-34 - Folder already exists anywhere in the <code>Project</code>
	 * <li>UI-35 - Folder creation requires a path
	 * <li>UI-36 - Folder create requires complete folder attributes
	 * <li>UI-37 - Folder create requires valid parent folder
	 * <li>UI-39 - Folder create requires a not null flag
	 * <li>UI-40 - folder create requires a parent folder that is not a user-folder
	 * <li>UI-149 - Malformed folder paths are disallowed
	 * <li>UI-150 - Folder names with leading and trailing spaces are disallowed
	 * </ul>
	 */
	public Map<String, Object> create(String name, String path, String description, boolean local, Project project) throws UIException;

	/**
	 * Load all folder information based on the id or path and a field selector.
	 *
	 * @param id
	 *            The ID of the <code>Project</code> to be loaded or null if path is specified.
	 *
	 * @param type Specifies the loading operations to perform.
	 *            Can be either SUMMARY, DETAIL, or PATH_SUMMARY
	 *            (for use with folder paths).
	 *
	 * @return A <code>Project</code> object loaded from the database.
	 *
	 * @throws UIException
	 * <ul>
	 * <li>UI-151 - Invalid folder id specified
	 * </ul>
	 */
	public Map<String, Object> load(String id, QueryData.LoadType type) throws UIException;

	/**
	 * Update the meta data of a system <code>Project</code>
	 * (for user-folder updates see ChannelLogic). The updateable fields
	 * are the title, description, path, ACL, and the attribute data.
	 * Setting the force variable to true will persist the information even
	 * if other users are editing the <code>Project</code>.
	 *
	 * @param id
	 *            ID of the <code>Project</code> to be updated.
	 *
	 * @param name
	 *            New name for the Project.
	 *
	 * @param path
	 *            The absolute path to move the folder to.
	 *
	 * @param description
	 *            The new description of the folder.
	 *
	 * @param local
	 *            Whether the folder is stored locally as part of a <code>Project</code>.
	 *
	 * @param force
	 *            Whether or not to save the modifications if other users are
	 *            editing the folder.
	 *
	 * @param project
	 *            The <code>Project</code> holding the updated folder data.
	 *
	 * @return Information for the orphaned folder.
	 *
	 * @throws UIException
	 * <ul>
	 * <li>UI-34 - Folder already exists anywhere in the <code>Project</code>
	 * <li>UI-38 - Folder update requires valid Folder
	 * <li>UI-41 - Folder update of a user-folder disallowed
	 * <li>UI-42 - Folder update with path only disallowed
	 * <li>UI-43 - Folder update requires at least one updateable change
	 * <li>UI-149 - Malformed folder paths are disallowed
	 * <li>UI-150 - Folder names with leading and trailing spaces are disallowed
	 * </ul>
	 */
	public Map<String, Object> update(String id, String name, String path, String description, boolean local, boolean force, Project project) throws UIException;

	/**
	 * Update the meta data of a user <code>Project</code>
	 * (for system folder updates see FolderLogic). The updateable fields
	 * are the title, description, and the attribute data. Since you cannot
	 * move user-folders the path is not used and must be set to null.
	 *
	 * @param id
	 *            ID of the <code>Project</code> to be updated.
	 *
	 * @param name
	 *            New name for the <code>Project</code>.
	 *
	 * @param path
	 *            <code>Null</code>, does not currently effect system folders.
	 *
	 * @param description
	 *            The new description of the folder.
	 *
	 * @param force
	 *            Whether or not to save the modifications if other users are
	 *            editing the folder.
	 *
	 * @param project
	 *            The <code>Project</code> holding the updated folder data.
	 *
	 * @return Information for the orphaned folder.
	 *
	 * @throws UIException
	 * <ul>
	 * <li>UI-34 - Folder already exists anywhere in the <code>Project</code>
	 * <li>UI-38 - Folder update requires valid Folder
	 * <li>UI-43 - Folder update requires at least one updateable change
	 * <li>UI-149 - Malformed folder paths are disallowed
	 * <li>UI-150 - Folder names with leading and trailing spaces are disallowed
	 * </ul>
	 */
	public Map<String, Object> update(String id, String name, String path, String description, boolean force, Project project) throws UIException;

	/**
	 * Delete a folder and all of its children.
	 *
	 * @param ids names/ids of the folders to remove
	 *
	 * @return orphaned folders
	 *
	 * @throws UIException
	 * <ul>
	 *
	 * <li>UI-44 - Folder delete must specify a Folder ID
	 * <li>UI-45 - Folder delete requires valid Folder id
	 * <li>UI-147 - Folder delete requires specific delimiter for multiple folders
	 * <li>UI-175 - Folder delete requires valid folder id/name
	 * </ul>
	 */
	public List<Map<String, Object>> delete(String[] ids) throws UIException;

	/**
	 * Get the children of a <code>Project</code>.
	 *
	 * @param id id of the <code>Project</code>.
	 *
	 * @param query
	 *            A hash of query properties to filter/sort by using a
	 *            <code>V4DynamicBean</code>.
	 *
	 * @param pageDetail
	 *            <code>PageDetail</code> storing options for the
	 *            number per page etc.
	 *
	 * @return List of the children.
	 *
	 * @throws UIException
	 * <ul>
	 * <li>UI-46 - Folder list requires valid Folder id
	 * <li>UI-65 - Invalid ContractListType
	 * </ul>
	 */
	public List<Map<String, Object>> list(String id, QueryData query, PagingData pageDetail) throws UIException;

	/**
	 * Get all content items from RootFolders that do not expire in the future.
	 * Manual objects such as folders, validators and channels are not included.
	 *
	 * @param id
	 *            The type of file to list, or all content items
	 *            if null.  The content item type should be the
	 *            interface class name from which the object
	 *            derives (i.e. not contentinstance).
	 *
	 * @param query
	 *            A hash of query properties to filter/sort by using a
	 *            <code>V4DynamicBean</code>.
	 *
	 * @param pageDetail
	 *            A <code>PageDetail</code> object storing
	 *            pagination options.
	 *
	 * @return List of objects complying with the input parameters.
	 *
	 * @throws UIException
	 * <ul>
	 * <li>UI-31 - Unable to validate VCQL expression specified in the WebComponent command
	 * <li>UI-32 - ListReleased requires VCQL expression
	 * </ul>
	 */
	public List<Map<String, Object>> listroot(String id, QueryData query, PagingData pageDetail) throws UIException;

	/**
	 * Get all content items from RootFolders that do not expire in the future.
	 * Manual objects such as folders, validators and channels are not included.
	 * 
	 * Different from listroot as this method allows filter queries that address
	 * nested attributes.
	 *
	 * @param id
	 *            The type of file to list, or all content items
	 *            if null.  The content item type should be the
	 *            interface class name from which the object
	 *            derives (i.e. not contentinstance).
	 *
	 * @param query
	 *            A hash of query properties to filter/sort by using a
	 *            <code>V4DynamicBean</code>.
	 *
	 * @param pageDetail
	 *            A <code>PageDetail</code> object storing
	 *            pagination options.
	 *
	 * @return List of objects complying with the input parameters.
	 *
	 * @throws UIException
	 * <ul>
	 * <li>UI-31 - Unable to validate VCQL expression specified in the WebComponent command
	 * <li>UI-32 - ListReleased requires VCQL expression
	 * </ul>
	 */
	public List<Map<String, Object>> content(String id, QueryData query, PagingData pageDetail) throws UIException;

	/**
	 * Move a list of folders to a new location.
	 *
	 * @param ids Array of IDs of the folders to move.
	 *
	 * @param path The new path of the moved objects.
	 *
	 * @throws UIException
	 * <ul>
	 * <li>UI-47 - Folder move requires folder ids
	 * <li>UI-48 - Folder move requires path
	 * <li>UI-49 - folder move can not move root folder
	 * <li>UI-147 - Folder move requires specific delimiter for multiple folders
	 * <li>UI-148 - Folder move requires specific delimiter for multiple paths (currently disabled)
	 * <li>UI-149 - Malformed folder paths are disallowed
	 * </ul>
	 */
	public List<Map<String, Object>> move(String[] ids, String path) throws UIException;

	/**
	 * Approves/unapproves the given folders.
	 * 
	 * @param ids		array of folder IDs
	 * 
	 * @throws		UIException
	 * 					UI-44 if id is not provided
	 * 					UI-45 if id is invalid
	 * 					UI-139 if IDs string does not parse properly
	 */
	public List<Map<String, Object>> approve(String[] ids) throws UIException;

	/**
	 * Checks whether a folder exists
	 *
	 * @param name folder name/id/path
	 * 
	 * @return <code>boolean</code> indicating chose folder exists
	 * 
	 * @throws UIException
	 *
	 */
	public boolean exists(String name) throws UIException;

	/**
	 * Load Folder by id
	 *
	 * @param id id of the folder
	 * 
	 * @return <code>Folder</code> object
	 * 
	 * @throws UIException
	 *
	 */
	public Project get(String id) throws UIException;
	
	/**
	 * Checks if the id is a path
	 *
	 * @param id Id of the object
	 * 
	 * @return <code>String</code> indicating whether id is path or not
	 * 
	 */
	
	public String isPath(String id);

	/**
	 * Same signature as ManagedObjectLogic.getThumbnailUri. Width and height arrive as strings, so
	 * parsing them into numbers, and handling text that is not numeric, is left to the
	 * implementation.
	 */
	public String getThumbnailUri(String id, String width, String height) throws UIException;

}

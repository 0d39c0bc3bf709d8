package com.garderen.ui.api.logic;

import com.garderen.as.client.common.ManagedObjectWhereClause;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ExtensibleApplicationObjectRef;
import com.garderen.as.client.common.wrapper.WrappedFileType;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.ui.api.QueryData;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.logic.Filter;

import java.util.List;
import java.util.Map;

/**
 * This interface provides method signatures for interacting with operations on Managed Objects.
 * RequestData PATH used is:
 * <ul>
 *   <li>UIUtils.PATH_MANAGED_OBJECT = /cm/managed
 *   <li>UIUtils.PATH_WRAPPED_OBJECT = /media/wrapped
 * </ul>
 */
public interface ManagedObjectLogic {

    /*
     * Load <code>ManagedObject</code> by ContentManagementId
     *
     * @param cId - content Management Id
     * @return <code>ManagedObject</code> found by content management id
     * @throws UIException
     * <ul>
     * <li>none</li>
     * </ul>
     * 
	 */
	public ManagedObject findByContentManagementId(String cId) throws UIException;

    /*
     * Load <code>ManagedObject</code> by ContentManagementId
     *
     * @param cId - content Management Id
     * @param isNotApprovedData - special flag to get approved data
     * @return <code>ManagedObject</code> found by content management id
     * @throws UIException
     * <ul>
     * <li>none</li>
     * </ul>
     * 
	 */
	public ManagedObject findByContentManagementId(String cId, boolean isNotApprovedData) throws UIException;

    /*
     * Load <code>ManagedObject</code> by ContentManagementId using specific request parameters
     *
     * @param cId - content Management Id
     * @param requestParameters - specific request parameters
     * @return <code>ManagedObject</code> found by content management id
     * @throws UIException
     * <ul>
     * <li>none</li>
     * </ul>
     * 
	 */
	public ManagedObject findByContentManagementId(String cId, RequestParameters requestParameters) throws UIException;

    /**
     * Load <code>Map</code> of <code>ManagedObject</code>
     *
     * @param id - managed object
     * @param type - load operation
     * @return <code>Map</code> of <code>ManagedObject</code>
     * @throws UIException
     * <ul>
     * <li>none</li>
     * </ul>
     * 
	 */
	public Map<String, Object> load(String id, QueryData.LoadType type) throws UIException;

    /**
     * Load <code>Map</code> of <code>ManagedObject</code>
     *
     * @param objectId - managed object id
     * @param type - load operation
     * @return <code>Map</code> of <code>ManagedObject</code>
     * @throws UIException
     * <ul>
     * <li>none</li>
     * </ul>
     * 
	 */
	public Map<String, Object> load(ObjectId objectId, QueryData.LoadType type) throws UIException;

    /**
     * Load <code>List</code> of <code>Map</code> of <code>ManagedObject</code>
     *
     * @param objectIds - array of managed object ids
     * @param type - load operation
     * @return <code>List</code> of <code>ManagedObject</code>
     * @throws UIException
     * <ul>
     * <li>none</li>
     * </ul>
     * 
	 */
	public List<Map<String, Object>> load(ObjectId[] objectIds, QueryData.LoadType type) throws UIException;

    /**
     * Load <code>List</code> of <code>Map</code> of <code>ManagedObject</code>
     *
     * @param contentManagementIds - list of the managed object ids
     * @param type - load operation
     * @return <code>List</code> of <code>ManagedObject</code>
     * @throws UIException
     * <ul>
     * <li>none</li>
     * </ul>
     * 
	 */
	public List<Map<String, Object>> load(List<String> contentManagementIds,	QueryData.LoadType type) throws UIException;

    /**
     * return a list of the managed objects that satisfy the criteria
     *
     * @param whereClause - <code>ManagedObjectWhereClause</code> that has the where clause info
     * @param type - load operation
     * @return <code>Map</code> of all <code>ManagedObject</code>
     * @throws UIException
     * <ul>
     * <li>none</li>
     * </ul>
     * 
	 */
	public List<Map<String, Object>> load(ManagedObjectWhereClause whereClause, QueryData.LoadType type) throws UIException;

    /**
     * return a list of the managed objects that satisfy the criteria
     *
     * @param contentManagementIds - list of content management ids
     * @return <code>Map</code> of all <code>ManagedObject</code>
     * @throws UIException
     * <ul>
     * <li>none</li>
     * </ul>
     * 
	 */
	public ManagedObject[] findByContentManagementIds(List<String> contentManagementIds) throws UIException;

    /**
     * return a list of the managed objects that satisfy the criteria
     *
     * @param contentManagementIds - list of content management ids
     * @param isNotApprovedData - special flag to get approved data
     * @return <code>Map</code> of all <code>ManagedObject</code>
     * @throws UIException
     * <ul>
     * <li>none</li>
     * </ul>
     * 
	 */
	public ManagedObject[] findByContentManagementIds(List<String> contentManagementIds, boolean isNotApprovedData) throws UIException;

    /**
     * return a list of the managed objects that satisfy the criteria
     *
     * @param contentManagementIds - list of content management ids
     * @param requestParameters - specific request parameters
     * @return <code>Map</code> of all <code>ManagedObject</code>
     * @throws UIException
     * <ul>
     * <li>none</li>
     * </ul>
     * 
	 */
	public ManagedObject[] findByContentManagementIds(List<String> contentManagementIds, RequestParameters requestParameters) throws UIException;

    /**
     * return a list of the managed objects that satisfy the criteria
     *
     * @param objRef - to the object
     * @return <code>Map</code> of all <code>ManagedObject</code>
     * @throws UIException
     * <ul>
     * <li>none</li>
     * </ul>
     * 
	 */
	public ManagedObject findByObjectRef(ExtensibleApplicationObjectRef objRef) throws UIException;

	/**
	 * Only a String overload exists here, while load also accepts an ObjectId. A caller holding an
	 * ObjectId has to turn it into a string before calling this.
	 */
	public boolean exists(String objectId) throws UIException;

	/**
	 * Takes an already loaded ManagedObject instead of an id, so the caller must have fetched it
	 * first, for example through findByContentManagementId. The attribute scope is passed as a
	 * Filter.FilterFlag, and the result is a single map.
	 */
	public Map<String, Object> getAttributes(ManagedObject mo, Filter.FilterFlag attributeScope) throws UIException;

	/**
	 * Batch form that takes a list of ids and returns a list of maps. unapprove and delete have
	 * exactly the same argument and result types, so code can drive all three the same way.
	 */
	public List<Map<String, Object>> approve(List<String> managedObjectIds) throws UIException;
	
	/**
	 * Mirror of approve, with the same argument and result types.
	 */
	public List<Map<String, Object>> unapprove(List<String> managedObjectIds) throws UIException;
	
	public List<Map<String, Object>> delete(List<String> managedObjectIds) throws UIException;

    /**
     * Return true or false if a managed object is associated or not.
     *
     * @param id - the id of the managed object
     * @return boolean if associated is true or false
     * @throws UIException
     * <ul>
     * <li>UI-145 - may throw WfToolkitException</li>
     * </ul>
     */
	public boolean associated(String id) throws UIException;

    /**
     * Load the referred as list of managed objects
     *
     * @param id - the id of the managed object
     * @param type - the load type
     * @return List<Map<String, Object>> of all the referred managed objects
     * @throws UIException
     * <ul>
     * <li>none</li>
     * </ul>
     */
	public List<Map<String, Object>> loadReferred(String id, QueryData.LoadType type) throws UIException;

    /**
     * Load the referring as list of managed objects
     *
     * @param id - the id of the managed object
     * @param type - load type
     * @return List<Map<String, Object>> of all the referring managed objects
     * @throws UIException
     * <ul>
     * <li>none</li>
     * </ul>
     */
	public List<Map<String, Object>> loadReferring(String id, QueryData.LoadType type) throws UIException;

    /**
     * Load the content item references as a list of managed objects
     *
     * @param id - the id of the managed object
     * @param type - load type
     * @return List<Map<String, Object>> of all the references managed objects
     * @throws UIException
     * <ul>
     * <li>none</li>
     * </ul>
     */
	public List<Map<String, Object>> loadReferences(String id, QueryData.LoadType type) throws UIException;

	/**
	 * Paired with unlock, which takes the same kind of id and returns the same map type.
	 * FileLogic.load with lockAction also locks or unlocks, as part of a load.
	 */
	public Map<String, Object> lock(String id) throws UIException;

	public Map<String, Object> unlock(String id) throws UIException;

    /**
     * Return a uri to the DAM server to create a download uri to a specific
     * content type. This is dynamically generated by the DAM server.
     * 
     * @param id - the id of the managed object
     * @param width - width of the thumbnail
     * @param height - height of the thumbnail
     * @return String of the URL
     * @throws UIException
     * <ul>
     * <li>none</li>
     * </ul>
     */
	public String getThumbnailUri(String id, String width, String height) throws UIException;

    /**
     * Return for a <code>ManagedObject</code> and <code>WrappedFileType</code> the appropriate localization options.
     *
     * @param id - managed object id
     * @param wfType - wrapped file type
     * @return List<Map<String, String> of all the file format options
     * @throws UIException
     * <ul>
     * <li>UI-227 - may throw WfToolkitException</li>
     * </ul>
     */
	public List<Map<String, String>> getLocalizedFormatOptions(String id, WrappedFileType wfType) throws UIException;

    /**
     * Returns the thumbnail file content info.
     * 
     * @param id - the id of the managed object
     * @param binaryContent - passing the content of the file
     * @return Map<String, String info of the file>
     * @throws UIException
     * <ul>
     * <li>UI-145 - may throw WfToolkitException</li>
 	 * <li>UI-146 - may throw IOException</li>
     * </ul>
     */
	public Map<String, String> getWrappedThumbnail(String id, boolean binaryContent) throws UIException;

    /**
     * Return the file info and convert it to a <code>WrappedFileType</code>.
     *
     * @param id - managed object id
     * @param format - format of the file
     * @param wfType - desired target import rule file type
     * @return Map<String, String> info of the file
     * @throws UIException
     * <ul>
     * <li>UI-146 - may throw IOException</li>
	 * <li>UI-228 - may throw WfToolkitException</li>
     * </ul>
     */
	public Map<String, String> getWrappedFile(String id, String format, WrappedFileType wfType) throws UIException;

	/**
	 * Build Media Tag module
	 * 
	 * @param id id of managed object
	 * @param fileType file type
	 * @param format format of the file
	 * @param width width of the media
	 * @param className name of media asset
	 * @param elementPath path for the attributes. ex. attributeData/customAttr
	 * 
	 * @return servbuilder string
	 * 
	 * @throws UIException
     * <ul>
     * <li>UI-229 - throws WfToolkitException</li>
     * </ul>
	 */
	public String buildDefaultTag(String id, String fileType, String format,
			String width, String className, String elementPath) throws UIException;
			
	/**
	 * Build Unstructured CTTag module
	 * 
	 * @param id id of managed object' content item
	 * @param elementPath path for the attributes. ex. attributeData/customAttr
	 * @param resStr - locale
	 * 
	 * @return servbuilder string
	 * 
	 * @throws UIException
     * <ul>
     * <li>UI-141 - UI-229 - throws WfToolkitException</li>
     * <li>none</li>
     * </ul>
	 */
	public String buildUnstructuredContent(String id, String elementPath, String resStr) throws UIException;

    /**
	 * Load <code>Map</code> of <code>ManagedObject</code>s for the given id
	 * 
	 * @param id
	 *            Id of <code>ManagedObject</code>
	 * @param localeId
	 *            id of the locale
	 * @param loadType
	 *            load operation
	 * 
	 * @return <code>List<Map<String, Object>></code> of loaded translation
	 *         <code>ManagedObject</code>'s
	 * 
	 * @throws UIException
	 *             UI-232
	 * 
	 */
	public List<Map<String, Object>> loadTranslations(String id, String localeId, QueryData.LoadType loadType)
			throws UIException;

    /**
	 * Set master copy for the ManagedObjects of the list
	 * 
	 * @param ids
	 * 			List of the ids to modify
	 * 
	 * @return <code>List<Map<String, Object>></code> of modified
	 *      *       <code>ManagedObject</code>'s
	 * 
	 * @throws UIException
	 *          UI-233
	 */
	public List<Map<String, Object>> setAsMasterCopy(List<String> ids) throws UIException;

	/**
	 * Remove a master copy from the list of ManagedObjects
	 * 
	 * @param ids
     *                  List of the ids to modify
	 * 
     * @return <code>List<Map<String, Object>></code> of modified
	 *      *       <code>ManagedObject</code>'s
	 * 
	 * @throws UIException
	 *          UI-234
	 */
	public List<Map<String, Object>> removeAsMasterCopy(List<String> ids) throws UIException;

	/**
	 * Remove ContentInstances with ids in list from TranslationGroup
	 * 
	 * @param ids
     *                  List of the ids to modify
	 * 
     * @return <code>List<Map<String, Object>></code> of modified
	 *      *       <code>ManagedObject</code>'s
	 * 
	 * @throws UIException
	 *          UI-235
	 */
	public List<Map<String, Object>> removeFromTranslationGroup(List<String> ids) throws UIException;

	/**
	 * Dissolve CI family
	 * 
	 * @param id
	 *                  id of the MO of CI to operate on
	 * 
     * @return <code>Map<String, Object></code> of modified <code>ManagedObject</code>
	 * 
	 * @throws UIException
	 *          UI-236, UI-248
	 */
	public Map<String, Object> dissolveFamily(String id) throws UIException;

	/**
	 * Start CI family
	 * 
	 * @param id
	 *                  id of the MO of CI to operate on
	 * 
     * @return <code>Map<String, Object></code> of modified <code>ManagedObject</code>
	 * 
	 * @throws UIException
	 *          UI-237, UI-248
	 */
	public Map<String, Object> startFamily(String id) throws UIException;

	/**
	 * Create a new translation.
	 * 
	 * @param id
	 *			  id of Master Copy MO to start from 
	 * @param locale
	 *			  id/code of the new locale
	 * @param newName
	 *			  name for the new CI
	 * 
	 * @return <code>Map<<String, Object>></code> of <code>ManagedObject</code> just started
	 * 
	 * @throws UIException
	 *			UI-238, UI-248
	 */
	public Map<String, Object> createNewTranslation(String id,
			String locale, String newName) throws UIException;

	/**
	 * Converts Name to Furl safe name
	 * 
	 * @param name for the new CI
	 * @return Furl Safe name
	 * @throws UIException
	 *		  UI-139, UI-140
	 */
	public String encodeFurlName(String name) throws UIException;

	/**
	 * Converts Name from Furl safe name
	 * 
	 * @param furlName Furl safe name
	 * @return converted name
	 * @throws UIException
	 *		  UI-239
	 */
	public String decodeFurlName(String furlName) throws UIException;
	

	/**
	 * Clone a <code>ManagedObject</code>
	 * 
	 * @param id
	 * @param load
	 * @param data
	 * @return Map<String, Object> for the cloned <code>ManagedObject</code>
	 * @throws UIException
	 */
	public Map<String, Object> clone(String id, boolean load, Map<String, Object> data) throws UIException;
	

	/**
	 * Checks if a given FURL name exists in the system for the given populated 
	 * managedobject object(s).
	 *  
	 * @param furlName
	 * @param managedObjectId
	 * @param checkManagedObject
	 * @param localeId
	 * @param objectPath
	 * @param objectType
	 * @return <code>boolean</code> indicating furl name exists in the system
	 * @throws UIException
	 */
	
	public boolean isFurlUsed(String furlName, String managedObjectId, boolean checkManagedObject,
				String localeId, String objectPath, String objectType) throws UIException;
}

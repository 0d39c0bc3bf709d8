package com.garderen.ui.api.logic.management;

import com.garderen.as.client.common.AsObjectMappingConstants;
import com.garderen.as.client.common.AsObjectType;
import com.garderen.as.client.common.ManagedObjectWhereClause;
import com.garderen.as.client.common.ProjectDBQuery;
import com.garderen.as.client.common.ProjectData;
import com.garderen.as.client.common.ProjectItemDBQuery;
import com.garderen.as.client.common.ProjectItemWhereClause;
import com.garderen.as.client.common.ProjectWhereClause;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.VCMObjectWhereClause;
import com.garderen.as.client.common.be.authz.UpdateAuthzConstants;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.wrapper.FileWrapperManager;
import com.garderen.as.client.common.wrapper.ThumbnailClass;
import com.garderen.as.client.common.wrapper.ThumbnailManager;
import com.garderen.as.client.common.wrapper.WrappedFile;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Project;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.client.sdo.InheritanceLevelType;
import com.garderen.as.server.logic.common.DelegateToRoleUtil;
import com.garderen.as.server.logic.repository.ContentRepositoryConstants;
import com.garderen.as.ui.serviceprovider.managedobject.be.authz.UpdateAuthzExecutor;
import com.garderen.authz.client.AccessControlList;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.ui.api.PagingData;
import com.garderen.ui.api.QueryData;
import com.garderen.ui.api.Type;
import com.garderen.ui.api.logic.ContentTypeLogic;
import com.garderen.ui.api.logic.FolderLogic;
import com.garderen.ui.api.logic.ManagedObjectLogic;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.logic.Filter;
import com.garderen.ui.core.logic.LogicFactory;
import com.garderen.ui.util.CollectionsUtil;
import com.garderen.ui.util.StringUtil;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.StringQueryOp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Level;

public class FolderLogicImpl extends AbstractVcmLogic implements FolderLogic {
	public FolderLogicImpl() {
		super();
	}

	/**
	 * Creates a folder
	 * 
	 * @param name the name of the folder to be created
	 * @param description the description attribute of the folder
	 * @param parentId the id of the parent folder
	 * @param inherit whether or not inherit the ACLs from the parent folder
	 * @param folder the folder to be created
	 * @return attributes of the new folder
	 * @throws UIException
	 */
	public Map<String, Object> create(String name, String description,
			String parentId, boolean inherit, Project folder) throws UIException {
		if (log.isDebugEnabled()) {
			log.debug("Creating folder: " + name + " in parent id: " + parentId);
		}

		if (folder == null) {
			folder = new Project();
		}

		ProjectData folderData = folder.getProjectData();

		// Determine if parentId is an id or a path
		String path = isPath(parentId);

		try {
			if (null != path) {
				// For a path parent, the new path is the parent path plus "/name". A parent of "/"
				// gives "/name" and "/a" gives "/a/name". An id parent must resolve via findById,
				// whose path is used the same way.
				String projectPath = '/' + name;

				if (!path.equals("/")) {
					projectPath = path + projectPath;
				}

				folderData.setProjectPath(projectPath);
			}
			else {
				// Verify that the parent is valid
				Project parentProject = Project.findById(new ObjectId(parentId));
				folderData.setProjectPath(parentProject.getProjectData().getProjectPath() + '/' + name);
			}

			folderData.setDescription(description);

			InheritanceLevelType inheritanceLevel;
			if (inherit) {
				inheritanceLevel = InheritanceLevelType.INHERIT_ALL_RECURSIVELY;
			}
			else {
				inheritanceLevel = InheritanceLevelType.INHERIT_NONE;
			}

			// The folder is committed before its id is read, because the cache key is the id
			// assigned by the commit.
			folder.commit(inheritanceLevel);
			folderData = folder.getProjectData();
			putCachedData(folderData.getId().toString(), folder);

			return filter("Project", AsObjectMappingConstants.convertToPropertyMap(folder), Filter.FilterFlag.DISALLOW_EXCLUDE);
		}
		catch (ASException e) {
			throw uiException("folder.create.failure", name, e);
		}
	}

	/**
	 * Loads the folder
	 * 
	 * @param id the requested folder id
	 * @param loadType the loading type of the requested folder
	 * @return attributes of the requested folder
	 * @throws UIException
	 */
	@SuppressWarnings("unchecked")
	public Map<String, Object> load(String id, QueryData.LoadType loadType) throws UIException {
		if (log.isDebugEnabled()) {
			log.debug("Loading folder: " + id);
		}
		Map<String, Object> item = getCachedMap(id, loadType);
		if (null != item) {
			if (log.isDebugEnabled()) {
				log.debug("Using cached folder map: " + id);
			}
			return item;
		}

		try {
			// determine if id is a path
			String path = isPath(id);

			// A path is resolved with findProjectByPath and anything else as an object id.
			Project folder = (null != path) ? Project.findProjectByPath(path) : Project.findById(new ObjectId(id));

			// A folder that is not found is logged and returned as null without being cached.
			if (null != folder) {
				item = filter("Project", AsObjectMappingConstants.convertToPropertyMap(folder), Filter.FilterFlag.DISALLOW_EXCLUDE);

				putCachedMap(id, item);
			}
			else if (log.isErrorEnabled()) {
				log.error("Unable to load folder: " + id);
			}

			return item;
		}
		catch (ASException e) {
			throw uiException("folder.find.failure", id, e);
		}
	}

	/**
	 * Updates the specified folder
	 * 
	 * @param id the id of the folder to be updated
	 * @param name the name of the folder to be updated
	 * @param description the description attribute of the folder to be updated
	 * @param parentId the id of the parent folder
	 * @param inherit whether or not inherit the ACLs from the parent folder
	 * @param folder the folder be updated
	 * @return attributes of the updated folder
	 * @throws UIException
	 */
	public Map<String, Object> update(String id, String name,
			String description, String parentId, boolean inherit, Project folder)
			throws UIException {
		return update(id, name, description, parentId, inherit, false, folder);
	}

	/**
	 * Updates the folder
	 * 
	 * @param id the id of the folder to be updated
	 * @param name the name of the folder to be updated
	 * @param description the description attribute of the folder to be updated
	 * @param parentId the id of the parent folder
	 * @param inherit whether or not inherit the ACLs from the parent folder
	 * @param background run as background process or not
	 * @param folder the folder be updated
	 * @return attributes of the updated folder
	 * @throws UIException
	 */
	@SuppressWarnings("unchecked")
	public Map<String, Object> update(String id, String name,
			String description, String parentId, boolean inherit,
			boolean background, Project folder) throws UIException {
		if (log.isDebugEnabled()) {
			log.debug("Updating folder: " + id);
		}

		// Get this folder
		if (folder == null) {
			// A folder found here may come from the cache, so the setters below act on the cached
			// instance.
			folder = get(id);
		}

		if (folder == null) {
			throw uiException("folder.update.failure", name, null);
		}

		InheritanceLevelType inheritanceLevel = inherit ? InheritanceLevelType.INHERIT_ALL_RECURSIVELY : InheritanceLevelType.INHERIT_NONE;
		ProjectData folderData = folder.getProjectData();
		folderData.setName(name);
		folderData.setDescription(description);

		// Determine if parentId is an id or a path
		String path = isPath(parentId);

		if (null != path) {
			// For example, "/" with name "x" gives "/x", and "/a" gives "/a/x".
			String projectPath = (!path.equals("/")) ? path + '/' + name : path + name;
			folderData.setProjectPath(projectPath);
		}
		else {
			// For an id parent, only the parent id is set and the path is left to the repository.
			folderData.setParentProjectId(new ObjectId(parentId));
		}

		try {
			if (background) {
				// UpdateAuthz: begin
				folder.commitObject();
				folder = Project.findById(folder.getProjectData().getId());
				folderData = folder.getProjectData();
				AccessControlList acl = folderData.getAcl();
				String[] authorizedGroups = DelegateToRoleUtil.getAuthorizedGroups(acl);

				Map<String, Object> params = new HashMap<String, Object>();
				params.put("_obj", folder);
				params.put("_inherit", inheritanceLevel);
				params.put("_acl", acl);
				params.put("_groups", authorizedGroups);

				params.put("beChunkSize", UpdateAuthzConstants.DEFAULT_CHUNKSIZE);
				params.put("beChunkInterval", UpdateAuthzConstants.DEFAULT_CHUNKINTERVAL);

				UpdateAuthzExecutor.runBackgroundProcess(params, getLocale());
				// UpdateAuthz: end
			}
			else {
				folder.commit(inheritanceLevel);
				// The folder is reloaded after commit, so the cached copy and the returned map
				// reflect the stored state.
				folder = Project.findById(folder.getProjectData().getId());
				folderData = folder.getProjectData();
			}

			putCachedData(folderData.getId().toString(), folder);
			return filter("Project", AsObjectMappingConstants.convertToPropertyMap(folder), Filter.FilterFlag.DISALLOW_EXCLUDE);
		}
		catch (ASException e) {
			throw uiException("folder.update.failure", name, e);
		}

	}

	/**
	 * Deletes the specified folders
	 * 
	 * @param ids the ids to be deleted
	 * @return attributes of the deleted folders
	 * @throws UIException
	 */
	@SuppressWarnings("unchecked")
	public List<Map<String, Object>> delete(String[] ids) throws UIException {
		if (log.isDebugEnabled()) {
			log.debug("Deleting folders: " + StringUtil.toString(ids, ','));
		}

		Map<String, Object> attributes;
		List<Map<String, Object>> folders = new ArrayList<Map<String, Object>>();

		for (String id : ids) {
			Project folder = get(id);
			if (folder == null) {
				throw uiException("folder.delete.failure", id, null);
			}
			try {
				// Properties are captured before deletion so the result still describes the
				// removed folders. The loop stops at the first failure, and folders already
				// processed stay deleted.
				attributes = AsObjectMappingConstants.convertToPropertyMap(folder);
				folders.add(attributes);
				folder.delete();
				removeCachedData(folder.getProjectData().getId().toString());
			}
			catch (ASException e) {
				throw uiException("folder.delete.failure", folder.getProjectData().getName(), e);
			}
		}

		return folders;
	}

	/**
	 * Returns the folder list
	 * 
	 * @param id the folder list id
	 * @param queryData the query data to be applied
	 * @param pagingData the paging data to be applied
	 * @return a list of attributes of the folder
	 * @throws UIException
	 */
	@SuppressWarnings("unchecked")
	public List<Map<String, Object>> list(String id, QueryData queryData,
			PagingData pagingData) throws UIException {
		if (log.isDebugEnabled()) {
			log.debug("Getting list for folder: " + id);
		}

		List<Map<String, Object>> result;
		try {
			// For the root, only excluded ids marked with '+' are dropped; content() passes false
			// and drops all excluded ids.
			if ("/".equals(id)) {
				result = getRootProjects(queryData.sortColumn,
						queryData.ascending, queryData.excludedIds, true);
			}
			else {
				ProjectWhereClause whereClause = new ProjectWhereClause();
				setWhereClauseId(whereClause, id);
				addFilterTerms(whereClause, queryData);
				addExcludedIdsTerms(whereClause, queryData.excludedIds,
						queryData.excludeMarked);

				ProjectDBQuery dbQuery = new ProjectDBQuery();
				addSortTerms(dbQuery, queryData);
				dbQuery.setWhereClause(whereClause);

				QueryData.ExecuteOptions executeOptions = new QueryData.ExecuteOptions();
				executeOptions.includeProjectData = true;

				result = (List<Map<String, Object>>) queryData.loadType
						.execute(dbQuery, executeOptions);
			}

			result = pagingData.paginateQueryResults(result);
			result = filter("Project", result, Filter.FilterFlag.NONE,
					pagingData);
		}
		catch (ASException e) {
			throw uiException("folder.find.failure", id, e);
		}

		return result;
	}

	/**
	 * Returns the selected folder as a single-item list
	 * 
	 * @param id the folder id
	 * @param queryData the requested query data
	 * @param pagingData the requested paging data
	 * @return a list of attributes of the folder
	 * @throws UIException
	 */
	public List<Map<String, Object>> listroot(String id, QueryData queryData,
			PagingData pagingData) throws UIException {
		if (log.isDebugEnabled()) {
			log.debug("Getting listroot for folder: " + id);
		}

		List<Map<String, Object>> result;

		try {
			result = new ArrayList<Map<String, Object>>(1);

			if ("/".equals(id)) {
				Map<String, Object> resultMap = new HashMap<String, Object>();

				// The root is not a stored project, so a placeholder map with empty parent fields
				// stands in for it.
				resultMap.put("parentProjectId", "");
				resultMap.put("contentManagementId", "/");
				resultMap.put("asObjectType", AsObjectType.PROJECT);
				resultMap.put("name", "/");
				resultMap.put("parentProjectPath", "");
				resultMap.put("lockCount", 0);

				result.add(resultMap);
			}
			else {
				Project project = Project.findById(new ObjectId(id));

				// An id that resolves to nothing yields an empty list rather than an error.
				if (project != null) {
					result.add(AsObjectMappingConstants
							.convertToPropertyMap(project));
				}
			}

			result = pagingData.paginateQueryResults(result);
		}
		catch (ASException e) {
			throw uiException("folder.find.failure", id, e);
		}

		return result;
	}

	/**
	 * Returns the folder content
	 * 
	 * @param id the id of the folder
	 * @param queryData the query data to be applied
	 * @param pagingData the paging data to be applied
	 * @return a list of the folder content attributes
	 * @throws UIException
	 */
	@SuppressWarnings("unchecked")
	public List<Map<String, Object>> content(String id, QueryData queryData,
			PagingData pagingData) throws UIException {
		if (log.isDebugEnabled()) {
			log.debug("Getting content for folder: " + id);
		}

		List<Map<String, Object>> result;

		boolean wantFolder = true;
		boolean wantLeaf = true;
		boolean hideMode = queryData.hideMode;

		List<String> filterValues = queryData.objectTypes;

		if (filterValues != null && filterValues.size() > 0) {
			wantFolder = false;
			wantLeaf = false;

			List<String> tempList = new ArrayList<String>();

			// Only non-container type names are kept for the leaf query. "Project" turns on
			// folders, and any other container type name is dropped without setting either flag.
			for (String ctName : filterValues) {
				if (!Type.isContainerType(ctName)) {
					tempList.add(ctName);
					wantLeaf = true;
				}
				else if ("Project".equals(ctName)) {
					wantFolder = true;
				}
			}
			filterValues = tempList;
		}
		else {
			// With no object types requested, no type term is added and both folders and leaves
			// are listed.
			filterValues = null;
		}

		// Hide mode lists folders unless "Project" is named, and leaves other than the named types:
		// the query operators below are switched to their negated forms to match.
		if (hideMode) {
			wantFolder = (filterValues == null) || !wantFolder;
			wantLeaf = true;
		}

		QueryData.ListType listType;
		if (wantFolder) {
			listType = (wantLeaf) ? QueryData.ListType.ALL : QueryData.ListType.CONTAINER_ONLY;
		}
		else {
			// When neither flag is set this also maps to ALL. After the flags are recomputed from
			// the list type, both flags end up true unless checkListType returns some other value.
			listType = (wantLeaf) ? QueryData.ListType.LEAF_ONLY : QueryData.ListType.ALL;
		}

		listType = checkListType(queryData.filters, null, listType);

		// update boolean flags from the list type returned by checkListType()
		wantFolder = listType.equals(QueryData.ListType.ALL) || listType.equals(QueryData.ListType.CONTAINER_ONLY);
		wantLeaf = listType.equals(QueryData.ListType.ALL) || listType.equals(QueryData.ListType.LEAF_ONLY);

		try {
			if (!wantFolder && !wantLeaf) {
				result = new ArrayList<Map<String, Object>>(0);
			}
			else if ("/".equals(id)) {
				// The root holds only folders, so a leaf-only request at "/" returns an empty
				// list.
				if (wantFolder) {
					result = getRootProjects(queryData.sortColumn,
							queryData.ascending, queryData.excludedIds, false);
				}
				else {
					result = new ArrayList<Map<String, Object>>(0);
				}
			}
			else {
				ProjectItemWhereClause whereClause = new ProjectItemWhereClause();
				setWhereClauseId(whereClause, id);

				if (queryData.translationMode) {
					addPreferenceTerms(whereClause);
				}

				addFilterTerms(whereClause, queryData);
				addExcludedIdsTerms(whereClause, queryData.excludedIds,
						queryData.excludeMarked);
				addExcludeFamilyIdTerm(whereClause, queryData.excludeFamilyId);
				addIncludeLocaleIdsTerms(whereClause, queryData.includeLocaleIds);

				ObjectQueryOp queryOp = ObjectQueryOp.EQUAL;
				StringQueryOp stringQueryOp = StringQueryOp.ENDS_WITH;
				if (hideMode) {
					queryOp = ObjectQueryOp.NOT_EQUAL;
					stringQueryOp = StringQueryOp.DOES_NOT_END_WITH;
				}

				if (wantLeaf && filterValues != null) {
					ManagedObjectWhereClause workingClause;
					// A single type name writes its term straight into the leaf clause. Several
					// names are collected in a match-any sub-clause, which is attached after the
					// loop.
					if (filterValues.size() == 1) {
						workingClause = whereClause.getLeafItemWhereClause();
					}
					else {
						workingClause = new ManagedObjectWhereClause();
						workingClause.setMatchAny(true);
					}

					ContentTypeLogic ctLogic = (ContentTypeLogic) LogicFactory.getLogic(ContentTypeLogic.class, getRequest());

					for (String ctName : filterValues) {
						if (ctName.equals("StaticFile")) {
							workingClause.checkObjectTypeId(queryOp, StaticFile.getTypeObjectTypeRef());
						}
						else if (ctName.equals("ContentType")) {
							workingClause.checkObjectTypeId(queryOp, ContentType.getTypeObjectTypeRef());
						}
						else if (ctName.startsWith(".")) {
							ManagedObjectWhereClause fileTypeClause = new ManagedObjectWhereClause();

							fileTypeClause.setMatchAny(false);
							fileTypeClause.checkObjectTypeId(queryOp, StaticFile.getTypeObjectTypeRef());
							fileTypeClause.checkName(stringQueryOp, ctName);
							workingClause.addWhereClause(fileTypeClause);
						}
						else {
							ContentType ct = ctLogic.getByName(ctName);
							if (ct != null) {
								ContentTypeRef ctRef = new ContentTypeRef(ct);
								workingClause.checkObjectTypeId(queryOp, ctRef);
							}
							else if (log.isEnabledFor(Level.WARN)) {
								log.warn("Content type not found, ignoring: " + ctName);
							}
						}
					}

					if (filterValues.size() > 1) {
						whereClause.getLeafItemWhereClause().addWhereClause(workingClause);
					}
				}

				ProjectItemDBQuery dbQuery = new ProjectItemDBQuery();
				addSortTerms(dbQuery, queryData);
				dbQuery.setWhereClause(whereClause);

				QueryData.ExecuteOptions executeOptions = new QueryData.ExecuteOptions();
				executeOptions.listType = listType;
				executeOptions.publishStatusFidelity = queryData.publishStatusFidelity;
				executeOptions.translationMode = queryData.translationMode;
				executeOptions.includeProjectData = true;

				result = (List<Map<String, Object>>) queryData.loadType.execute(dbQuery, executeOptions);
			}

			// Paging is applied before the per-type filters, and each filter receives the same
			// pagingData.
			result = pagingData.paginateQueryResults(result);
			result = filter("Project", result, Filter.FilterFlag.NONE,
					pagingData);
			result = filter("ContentInstance", result, Filter.FilterFlag.NONE,
					pagingData);
			result = filter("StaticFile", result, Filter.FilterFlag.NONE,
					pagingData);
			result = filter("ContentType", result, Filter.FilterFlag.NONE,
					pagingData);
		}
		catch (ASException e) {
			throw uiException("folder.content.failure", e);
		}

		return result;
	}

	/**
	 * Moves the passed folders to a new folder and returns the changes
	 * 
	 * @param ids the ids of the folders to be moved to a new folder
	 * @param destinationId the destination of the new location of folders
	 * @return attributes of the moved folders
	 * @throws UIException
	 */
	@SuppressWarnings("unchecked")
	public List<Map<String, Object>> move(String[] ids, String destinationId)
			throws UIException {
		if (log.isDebugEnabled()) {
			log.debug("Moving folders: " + StringUtil.toString(ids, ',')
					+ " to: " + destinationId);
		}

		List<Map<String, Object>> folders = new ArrayList<Map<String, Object>>();

		List<Project> sourceProjects = new ArrayList<Project>(ids.length);

		// All sources are resolved before anything is committed, so a failed lookup aborts the
		// move without changing any folder.
		for (String id : ids) {
			// Determine if the source id is a path or an id
			String path = isPath(id);

			Project sourceProject;

			try {
				if (path == null) {
					ObjectId folderId = new ObjectId(id);
					sourceProject = Project.findById(folderId);
				}
				else {
					sourceProject = Project.findProjectByPath(path);
				}
			}
			catch (ASException e) {
				throw uiException("folder.find.failure", id, e);
			}

			sourceProjects.add(sourceProject);
		}

		Project destinationProject = null;
		ObjectId destinationProjectId = null;

		if (destinationId != null) {
			// Determine if destinationId is a path or an id
			String path = isPath(destinationId);

			try {

				if (path == null) {
					destinationProjectId = new ObjectId(destinationId);
					destinationProject = Project.findById(destinationProjectId);
				}
				else if (!path.equals("/")) {
					destinationProject = Project.findProjectByPath(path);
					destinationProjectId = destinationProject.getProjectData()
							.getId();
				}

			}
			catch (ASException e) {
				throw uiException("folder.find.failure", destinationId, e);
			}

		}

		String destinationPath = (destinationProject != null) ? destinationProject.getProjectData().getProjectPath() : null;

		// Test for simple case when spec'd parent is itself or its own descendant:
		if (destinationPath != null) {
			for (Project p : sourceProjects) {
				String path = p.getProjectData().getProjectPath();

				// The trailing "/" keeps sibling prefixes apart. Moving "/a/b" into "/a/b/c" is
				// refused as a move into a descendant, but moving it into "/a/bc" is allowed.
				if (destinationPath.equals(path)
						|| destinationPath.indexOf(path + "/", 0) == 0) {
					if (destinationPath.equals(path)) {
						throw uiException("folder.move.to.self.failure", path,
								null);
					}

					throw uiException(
							"folder.move.set.parent.to.descendant.failure",
							new Object[] { path, destinationPath }, null);
				}
			}
		}

		for (String id : ids) {
			removeCachedData(id);
			removeCachedMap(id);
		}

		// Modify each source project to change its path and write back
		for (Project p : sourceProjects) {
			String projectName = p.getProjectData().getName();

			// A new Project carrying only the id and the new path is committed, so the move
			// changes only the path. Each source is committed on its own, so a failure partway
			// leaves the earlier folders already moved.
			Project proj = new Project();

			ProjectData projData = proj.getProjectData();
			projData.setId(p.getProjectData().getId());

			// If no destination folder was found, place the folder at the root
			if (destinationProjectId != null && destinationProject != null) {
				projData.setProjectPath(destinationPath + "/" + projectName);
			}
			else {
				projData.setProjectPath("/" + projectName);
			}

			try {
				proj.commit();
				String movedId = p.getProjectData().getId().toString();
				removeCachedData(movedId);
				removeCachedMap(movedId);
				folders.add(AsObjectMappingConstants.convertToPropertyMap(proj));
			}
			catch (ASException e) {
				throw uiException("folder.move.failure", projectName, e);
			}
		}

		return folders;
	}

	/**
	 * Retrieves all items residing in a folder and its subfolders and approves them
	 * 
	 * @param ids the ids of the folders to be approved
	 * @return attributes of the approved items
	 * @throws UIException
	 */
	public List<Map<String, Object>> approve(String[] ids) throws UIException {
		List<Map<String, Object>> approvedItems = new ArrayList<Map<String, Object>>();

		for (String id : ids) {
			Project folder = get(id);
			recurseApprove(folder, approvedItems);
		}
		return approvedItems;
	}

	@SuppressWarnings("unchecked")
	private void recurseApprove(Project proj, List<Map<String, Object>> approvedItems) throws UIException {
		try {
			// Depth-first: subfolders are approved before this folder's own items, and everything
			// is collected into the shared approvedItems list.
			List<Project> subprojects = CollectionsUtil.uncheckedConvert(proj.getSubprojects().asList()); 
			for (Project subproject : subprojects) {
				recurseApprove(subproject, approvedItems);
			}

			RequestParameters reqParams = new RequestParameters(true);
			IPagingList managedObjs = proj.getManagedObjects(reqParams);
			List<String> contentManagementIds = new ArrayList<String>();
			for (int i = 0; i < managedObjs.size(); i++) {
				contentManagementIds.add(((ManagedObject) managedObjs.get(i)).getContentManagementId().toString());
			}

			ManagedObjectLogic logic = (ManagedObjectLogic) LogicFactory.getLogic(ManagedObjectLogic.class, getRequest());
			approvedItems.addAll(logic.approve(contentManagementIds));

		}
		catch (ASException e) {
			throw uiException("folder.approve.failure", e);
		}
	}

	public boolean exists(String id) throws UIException {
		try {
			String path = isPath(id);

			// if its a path
			if (null != path) {
				return Project.findProjectByPath(path) != null;
			}
			else {
				return Project.findById(new ObjectId(id)) != null;
			}
		}
		catch (ApplicationException ex) {
			throw uiException("folder.find.failure", id, ex);
		}
	}

	@Override
	public Project get(String id) throws UIException {
		if (log.isDebugEnabled()) {
			log.debug("Finding folder: " + id);
		}

		// Entries are cached under the id string exactly as given, so the same folder fetched by
		// path and by object id is cached twice.
		Project folder = (Project) getCachedData(id, Project.class);

		if (null != folder) {
			return folder;
		}

		try {
			String path = isPath(id);

			// if its a path
			if (null != path) {
				folder = Project.findProjectByPath(path);
			}
			else {
				folder = Project.findById(new ObjectId(id));
			}
		}
		catch (ApplicationException e) {
			throw uiException("folder.find.failure", id, e);
		}

		if (null == folder) {
			if (log.isErrorEnabled()) {
				log.error("Unable to find folder" + id);
			}

			// A missing folder is not cached, so each later call queries the repository again.
			return null;
		}

		putCachedData(id, folder);

		return folder;
	}

	/** Returns the folder path having removed a trailing slash (if present), or null if id is not a path */
	public String isPath(String id) {
		// Any id containing '/' is treated as a path, so ids must never contain a slash. A
		// trailing slash is dropped except on the root: "/a/b/" gives "/a/b", "/" stays "/", and
		// "abc" gives null. A null id throws NullPointerException here.
		if (id.indexOf('/') > -1) {
			int last = id.length() - 1;

			if (!"/".equals(id) && (id.charAt(last) == '/')) {
				id = id.substring(0, last);
			}

			return id;
		}
		else {
			return null;
		}
	}

	protected void setWhereClauseId(VCMObjectWhereClause whereClause, String id) {
		if ("/".equals(id)) {
			// Root items are matched by an empty parent project path; listroot reports the same
			// empty value for "/".
			whereClause.checkParentProjectPath(StringQueryOp.EQUAL, "");
		}
		else {
			String path = isPath(id);
			if (null != path) {
				whereClause.checkParentProjectPath(StringQueryOp.EQUAL, path);
			}
			else {
				whereClause.checkParentProjectId(ObjectQueryOp.EQUAL,
						new ManagedObjectVCMRef(id));
			}
		}
	}

	// returns the root projects, sorted by criterion
	@SuppressWarnings("unchecked")
	private List<Map<String, Object>> getRootProjects(String sortCriterion,
			boolean sortAscending, List<String> excludedIds, boolean onlyMarked)
			throws ASException {
		// Check sort criterion
		if ("modifiedDate".equals(sortCriterion)
				|| "lastModificationTime".equals(sortCriterion)) {
			sortCriterion = ContentRepositoryConstants.SORT_CRITERION_MODIFIED;
		}
		else if ("modifier".equals(sortCriterion)
				|| "lastModifier".equals(sortCriterion)) {
			sortCriterion = ContentRepositoryConstants.SORT_CRITERION_MODIFIER;
		}
		else if ("createdDate".equals(sortCriterion)
				|| "creationTime".equals(sortCriterion)) {
			sortCriterion = ContentRepositoryConstants.SORT_CRITERION_CREATED;
		}
		else if ("creator".equals(sortCriterion)
				|| "creator".equals(sortCriterion)) {
			sortCriterion = ContentRepositoryConstants.SORT_CRITERION_CREATOR;
		}

		List<Project> rootProjects = Project.getRootProjects(sortCriterion,
				sortAscending).asList();

		List<Map<String, Object>> folders = new ArrayList<Map<String, Object>>(
				rootProjects.size());

		List<String> exclIdsStrip = new ArrayList<String>();
		if (excludedIds != null && excludedIds.size() > 0) {
			for (String exclId : excludedIds) {
				// Only the first 40 characters of an excluded id are compared with the project id
				// string. When onlyMarked is set, an entry counts only if character 40 is '+'. For
				// example, a 40-character id followed by "+x" is excluded in both modes, while a
				// bare 40-character id is excluded only when onlyMarked is false. Shorter entries
				// are ignored.
				if (exclId.length() >= 40
						&& (!onlyMarked || (exclId.length() > 40 && exclId
								.charAt(40) == '+'))) {
					exclIdsStrip.add(exclId.substring(0, 40));
				}
			}
		}

		for (Project project : rootProjects) {
			if (!exclIdsStrip.contains(project.getProjectData().getId()
					.toString())) {
				folders.add(AsObjectMappingConstants
						.convertToPropertyMap(project));
			}
		}

		return folders;
	}

	public String getThumbnailUri(String id, String size, String ext)
			throws UIException {
		try {
			// The thumbnail is the type-scoped project thumbnail, the same for every folder.
			WrappedFile wf = FileWrapperManager.getInstance()
					.getTypeScopedThumbnail(ThumbnailClass.PROJECT);

			return ThumbnailManager.getInstance().getUri(wf, size, ext);
		}
		catch (ASException e) {
			throw uiException("thumbnail.uri.failure", e);
		}
	}

}

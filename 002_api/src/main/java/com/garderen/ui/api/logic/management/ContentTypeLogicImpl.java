/*
 * Serves content-type lookups and listings to a UI layer built over an application-server client
 * API. The get-style methods resolve a ContentType by content management id, reference, name or
 * type id; they check a cache inherited from the base class first and store only successful hits.
 * The load-style methods wrap those lookups, turning the object into a filtered property map that
 * has its own cache. The listing methods build a where clause, add filter and sort terms taken
 * from QueryData, run the query through queryData.loadType, and pass the rows through filter.
 * Client ASExceptions are rethrown as UIException through uiException, using a message key and
 * usually the offending id.
 */
package com.garderen.ui.api.logic.management;

import com.garderen.as.client.common.AsObjectMappingConstants;
import com.garderen.as.client.common.AsObjectType;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.ContainerItemRequestParameters;
import com.garderen.as.client.common.ContentTypeDBQuery;
import com.garderen.as.client.common.ContentTypeData;
import com.garderen.as.client.common.ContentTypeWhereClause;
import com.garderen.as.client.common.FQAttributeDefinitionData;
import com.garderen.as.client.common.ManagedObjectWhereClause;
import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.ProjectItemDBQuery;
import com.garderen.as.client.common.ProjectItemWhereClause;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.VirtualAttributes;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.Project;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.client.javabean.SearchQuery;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.server.persist.ContentInstancePersistor;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.ui.api.PagingData;
import com.garderen.ui.api.QueryData;
import com.garderen.ui.api.logic.ContentTypeLogic;
import com.garderen.ui.api.logic.ManagedObjectLogic;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.logic.Filter;
import com.garderen.ui.core.logic.LogicFactory;
import com.garderen.ui.util.CollectionsUtil;
import com.garderen.ui.util.StringUtil;
import com.garderen.util.GUID;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.StringQueryOp;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ContentTypeLogicImpl extends AbstractVcmLogic 
        implements ContentTypeLogic {

    /**
     * Project path of the system folder whose direct children make up the root level of the
     * content-type tree browsed by content().
     */
    public static final String CTD_INTERNAL_FOLDER_PATH
        = "/System/AppSvcs/ObjectTypes/ContentType";
            
    /**
     * Sentinel folder id for the tree root; content() treats it the same as a null folderId and
     * queries by CTD_INTERNAL_FOLDER_PATH instead of by folder id.
     */
    public static final String CONTENT_TYPE_ROOT = "/CTD_ROOT";
    public static final String TYPE_FOLDER = "Folder";

	@Override
	public Map<String, Map<String, String>> getLocalizedNames() throws UIException {
		Map<String, Map<String, String>> ret = new HashMap<String, Map<String, String>>();
        // get object type localized names
		Map<String, String> localizedNames = new HashMap<String, String>();
		Map<String, String> localizedNamesById = new HashMap<String, String>();
		Map<String, String> localizedNamesByVCMId = new HashMap<String, String>();
        try {
            // Fetches every object type in one paging list and reads all of it at once through
            // asList, so the whole set is held in memory.
            IPagingList ipl = ObjectType.findAll(RequestParameters.getImmutableInstanceTopRelationOnly());
            List results = ipl.asList();
            for (Object obj : results) {
                ObjectType ot = (ObjectType) obj;
                ObjectTypeData otd = ot.getData();
                // A type with no data is keyed under the literal "ObjectType" for both its name
                // and display name, so several such types collapse into one entry of
                // localizedNames.
                String xmlName = "ObjectType";
                String displayName = "ObjectType";
                if(otd != null) {
                	xmlName = otd.getName();
                	displayName = otd.getDisplayName(getLocale());
                }
                // HashMap.put overwrites, so when two types share an xml name the one iterated
                // last wins in localizedNames; the id-keyed maps still keep an entry for each.
                localizedNames.put(xmlName, displayName); // map by xmlName
                localizedNamesById.put(ot.getId().getId(), xmlName); // map by id
                localizedNamesByVCMId.put(ot.getContentManagementId().getId(), ot.getId().getId()); // map content management id to id
            }
        } catch (ASException e) {
            throw uiException("content.type.list.failure", e);
        }
        
        ret.put("localizedNames", localizedNames);
        ret.put("localizedNamesById", localizedNamesById);
        ret.put("localizedNamesByVCMId", localizedNamesByVCMId);
        return ret;
	}

	@Override
	public List<Map<String, Object>> list(QueryData queryData, PagingData pagingData, String contextRootType, ContentTypeLogic.ListOption option) throws UIException {
        try {
            ContentTypeWhereClause whereClause = new ContentTypeWhereClause();
            addFilterTerms(whereClause, queryData);
            ContentTypeDBQuery dbQuery = new ContentTypeDBQuery();
            addSortTerms(dbQuery, queryData);
            dbQuery.setWhereClause(whereClause);
            List<Map<String,Object>> result = queryData.loadType.execute(dbQuery);
            // Paginate and filter the returned list
            result = pagingData.paginateQueryResults(result);
            result = filter("ContentType", result, Filter.FilterFlag.NONE, pagingData);
            // Add the static file type
            if((option == ListOption.INCLUDE_FILE_AND_CONTAINER)
            	|| (option == ListOption.INCLUDE_FILE)) {
            	ObjectType ot = StaticFile.getTypeObjectTypeRef().getObjectType();
            	result.add(AsObjectMappingConstants.convertToPropertyMap(ot));
            }
            
            // Add the container type of the context root
            if(contextRootType != null && option == ListOption.INCLUDE_FILE_AND_CONTAINER) {
            	Map<String, Object> containerItem = null;
            	String type = null;
            	String name = null;
            	// Case-insensitive match: "folder" or "FOLDER" yields a PROJECT-shaped empty map
            	// tagged as type "Project" but named "Folder", while a Category root uses
            	// "Category" for both.
            	if(contextRootType.equalsIgnoreCase("Folder")) {
            		containerItem = AsObjectMappingConstants.getEmptyPropertyMap(AsObjectType.PROJECT);
            		type = "Project";
            		name = "Folder";
            	} else if(contextRootType.equalsIgnoreCase("Category")) {
            		containerItem = AsObjectMappingConstants.getEmptyPropertyMap(AsObjectType.CATEGORY);
            		type = "Category";
            		name = type;
            	}
            	if(containerItem != null) {
	            	containerItem.put("asObjectType", type);
	            	containerItem.put("objectTypeXmlName", type);
	            	containerItem.put("name", name);
	            	// The synthetic row carries the type word, not a GUID, as its
	            	// contentManagementId, so anything that resolves that id must tolerate a
	            	// non-GUID value.
	            	containerItem.put("contentManagementId", type);
	            	result.add(containerItem);
            	}
            }            
            
            return result;
        } catch (ASException e) {
            throw uiException("content.type.list.failure", e);
        }
    }

    @Override
    public List<String> listContentTypesFromProjects(List<String> prjIds) throws UIException {
        try {
        	// Seeded with the caller's ids so that the top-level projects are searched too, not
        	// only the sub-projects the query finds.
        	List<String> allPrjIds = new ArrayList<String>();
            ProjectItemDBQuery query = new ProjectItemDBQuery();
            ProjectItemWhereClause clause = new ProjectItemWhereClause();
            for(String prjId : prjIds) {
            	allPrjIds.add(prjId);
                Project p = Project.findById(new ObjectId(prjId));
            	String projectPath = p.getProjectData().getProjectPath();
            	// Adds one STARTS_WITH term per project path; setMatchAny below ORs these terms,
            	// so an item under any of the listed paths matches.
            	clause.checkParentProjectPath(StringQueryOp.STARTS_WITH, projectPath);
            }
            clause.setMatchAny(true);
            query.setWhereClause(clause);
            ContainerItemRequestParameters reqParams = new ContainerItemRequestParameters();
            // Only sub-containers are requested, and only with identity data, because the loop
            // below needs nothing but each project's id.
            reqParams.setContainedResultsMode(ContainerItemRequestParameters.ContainedResultsMode.SUB_CONTAINERS_ONLY);
            reqParams.setSystemDataReturnMode(RequestParameters.DataReturnMode.IDENTITY);
            reqParams.setUserDataReturnMode(RequestParameters.DataReturnMode.IDENTITY);

            IPagingList ipl = QueryManager.execute(query, reqParams);
            // Walks the results in pages of 100 items; each page is a List whose non-Project
            // entries are ignored.
            Iterator page = ipl.pageIterator(100);
            while(page.hasNext()) {
            	List results = (List)page.next();
            	for(Object obj : results) {
        			if(Project.class.isInstance(obj)) {
        				Project p = (Project)obj;
        				String pId = p.getProjectData().getId().getId();
        				// List.contains keeps insertion order while skipping ids already present,
        				// including the caller's own seeds.
        				if(!allPrjIds.contains(pId))
        					allPrjIds.add(pId);
        			}
            	}
            }
            
            List<String> ret = new ArrayList<String>();
			for(String prjId : allPrjIds) {
	            // Runs one persistor query per project; the ids are merged into ret, and an id
	            // shared by several projects is kept only once, at its first position.
	            List<String> idList = CollectionsUtil.uncheckedConvert(ContentInstancePersistor.findContentTypesInProject(prjId));
	            for(String ctId : idList) {
	            	if(!ret.contains(ctId))
	            		ret.add(ctId);
	            }
			}
            return ret;
        } catch (Exception e) {
            throw uiException("content.type.list.failure", e);
        }
    }

    @Override
    public List<Map<String,Object>> getContentTypesById(List<?> ids, QueryData queryData) throws UIException {
        if (log.isDebugEnabled()) {
            log.debug("Getting list of content types " + ids);
        }

        ContentTypeWhereClause whereClause = new ContentTypeWhereClause();
        whereClause.setMatchAny(true);

        for (Object id : ids) {
            whereClause.checkContentManagementId(ObjectQueryOp.EQUAL, new ManagedObjectVCMRef((String) id));
        }
        
        addFilterTerms(whereClause, queryData);
        
        try {
            ContentTypeDBQuery dbQuery = new ContentTypeDBQuery();
            addSortTerms(dbQuery, queryData);
            dbQuery.setWhereClause(whereClause);
            List<Map<String,Object>> result = queryData.loadType.execute(dbQuery);
            return filter("ContentType", result, Filter.FilterFlag.NONE);
        } catch (ASException e) {
            throw uiException("content.type.list.failure", e);
        }
    }

    @Override
    public ContentType get(String id) throws UIException {
        if (log.isDebugEnabled()) {
            log.debug("Finding content type: " + id);
        }
        ContentType contentType = (ContentType) getCachedData(id, ContentType.class);
        if (null != contentType) {
            if (log.isDebugEnabled()) {
                log.debug ("Using cached content type: " + id);
            }
            return contentType;
        }
        // The logic instance is obtained per call from LogicFactory for the current request rather
        // than being held in a field.
        ManagedObjectLogic logic = (ManagedObjectLogic)LogicFactory.getLogic(ManagedObjectLogic.class, getRequest());
        ManagedObject managedObject = logic.findByContentManagementId(id);
        if (null == managedObject) {
            if (log.isErrorEnabled()) {
                log.error("Unable to find content type: " + id);
            }
            return null;
        }
        if (ContentType.class.isInstance(managedObject)) {
            contentType = ContentType.class.cast(managedObject);
            putCachedData(id, contentType);
            return contentType;
        } else {
            if (log.isErrorEnabled()) {
                log.error("Found wrong object for id: " + id);
                log.error("--- Found: " + managedObject.getClass().getName());
                log.error("--- Wanted: " + ContentType.class.getName());
            }
            return null;
        }
    }

    @Override
    public ContentType get(ContentTypeRef ctRef) throws UIException {
        if (log.isDebugEnabled()) {
            log.debug("Finding content type: " + ctRef);
        }
        ContentType contentType = (ContentType) getCachedData(ctRef.getId(), ContentType.class);
        if (null != contentType) {
            if (log.isDebugEnabled()) {
                log.debug ("Using cached content type: " + ctRef);
            }
            return contentType;
        }
        try {
            contentType = ctRef.getContentType();
        } catch (ApplicationException e) {
            throw uiException("content.type.find.failure", ctRef, e);
        } catch (RemoteException e) {
            throw uiException("content.type.find.failure", ctRef, e);
        }
        if (null == contentType) {
            if (log.isErrorEnabled()) {
                log.error("Unable to find content type: " + ctRef);
            }
            return null;
        }
        putCachedData(ctRef.getId(), contentType);
        return contentType;
    }

    @Override
    public ContentType getByName(String name) throws UIException {
        if (log.isDebugEnabled()) {
            log.debug("Finding content type: " + name);
        }
        ContentType contentType = (ContentType) getCachedData(name, ContentType.class);
        if (null != contentType) {
            if (log.isDebugEnabled()) {
                log.debug("Using cached contentType: " + name);
            }
            return contentType;
        }
        try {
            ObjectType objectType = ObjectType.findByName(name);
            if (null == objectType) {
                if (log.isErrorEnabled()) {
                    log.error("Unable to find content type: " + name);
                }
                return null;
            }
            if (ContentType.class.isInstance(objectType)) {
                contentType = ContentType.class.cast(objectType);
                putCachedData(name, contentType);
                return contentType;
            } else {
                if (log.isErrorEnabled()) {
                    log.error("Found wrong object for name: " + name);
                    log.error("--- Found: " + objectType.getClass().getName());
                    log.error("--- Wanted: " + ContentType.class.getName());
                }
                return null;
            }
        } catch (ASException e) {
            throw uiException("content.type.find.failure", name, e);
        }
    }

    @Override
    public ContentType getByTypeId(String typeId) throws UIException {
        if (log.isDebugEnabled()) {
            log.debug("Finding content type: " + typeId);
        }
        ContentType contentType = (ContentType) getCachedData(typeId, ContentType.class);
        if (null != contentType) {
            if (log.isDebugEnabled()) {
                log.debug("Using cached contentType: " + typeId);
            }
            return contentType;
        }
        try {
            ManagedObject managedObject = ObjectType.findById(new ContentTypeRef(typeId));
            if (null == managedObject) {
                if (log.isErrorEnabled()) {
                    log.error("Unable to find content type: " + typeId);
                }
                return null;
            }
            if (ContentType.class.isInstance(managedObject)) {
                contentType = ContentType.class.cast(managedObject);
                putCachedData(typeId, contentType);
                return contentType;
            } else {
                if (log.isErrorEnabled()) {
                    log.error("Found wrong object for type id: " + typeId);
                    log.error("--- Found: " + managedObject.getClass().getName());
                    log.error("--- Wanted: " + ContentType.class.getName());
                }
                return null;
            }
        } catch (ASException e) {
            throw uiException("content.type.find.failure", typeId, e);
        }
    }

    @Override
    public List<Map<String,Object>> content(String folderId, QueryData queryData, PagingData pagingData) throws UIException {
        try {
            ProjectItemWhereClause whereClause = new ProjectItemWhereClause();
            addFilterTerms(whereClause, queryData);
            // Check to see if we are browsing the tree root, which is the
            // Content Type add-in folder in System.
            if (null == folderId || CONTENT_TYPE_ROOT.equals(folderId)) {
                whereClause.checkParentProjectPath(StringQueryOp.EQUAL, CTD_INTERNAL_FOLDER_PATH);
            } else {
                whereClause.checkParentProjectId(ObjectQueryOp.EQUAL, new ManagedObjectVCMRef(folderId));
            }
            ManagedObjectWhereClause leafWhereClause = whereClause.getLeafItemWhereClause();
            // Match-any is set after the parent-folder term is added; the leaf clause then
            // restricts which leaf items may appear among that folder's children.
            whereClause.setMatchAny(true);
            leafWhereClause
                .checkObjectTypeId(ObjectQueryOp.EQUAL, ContentType.getTypeObjectTypeRef());
            ProjectItemDBQuery dbQuery = new ProjectItemDBQuery();
            addSortTerms(dbQuery, queryData);
            dbQuery.setWhereClause(whereClause);
            QueryData.ExecuteOptions executeOptions = new QueryData.ExecuteOptions();
            executeOptions.listType = QueryData.ListType.ALL;
            List<Map<String,Object>> contentTypes = queryData.loadType.execute(dbQuery, executeOptions);
            contentTypes = filter("Project", contentTypes, Filter.FilterFlag.NONE);
            contentTypes = filter("ContentType", contentTypes, Filter.FilterFlag.NONE);
            return contentTypes;
        } catch (ASException e) {
            throw uiException("content.type.find.failure", folderId, e);
        }
    }

    @Override
    public Map<String, Object> load(String id) throws UIException {
        if (log.isDebugEnabled()) {
            log.debug("Loading Content Type: " + id);
        }
        Map<String, Object> item = getCachedMap(id);
        if (null != item) {
            if (log.isDebugEnabled()) {
                log.debug("Using cached content type map: " + id);
            }
            return item;
        }
        ContentType ctd = get(id);
        if (null == ctd) {
            return null;
        }
        try {
            item = filter("ContentType", AsObjectMappingConstants.convertToPropertyMap(ctd), Filter.FilterFlag.DISALLOW_EXCLUDE);
            putCachedMap(id, item);
            return item;
        } catch (ASException e) {
            throw uiException("content.type.load.failure", id, e);
        }
    }

    @Override
    public Map<String, Object> loadByName(String name) throws UIException {
    	List<Map<String, Object>> items = loadByNames(new String[] {name});
    	if (items.size() == 1) {
    		return items.get(0);
    	} else {
    		return null;
    	}
    }

    @Override
    public List<Map<String, Object>> loadByNames(String[] names) throws UIException {
    	if (log.isDebugEnabled()) {
    		log.debug("Loading Content Type: " + Arrays.toString(names));
    	}
    	int len = names.length;
		List<Map<String, Object>> items = new ArrayList<Map<String,Object>>(len);
    	for(String name : names) {
        	name = StringUtil.htmlUnescape(name);
        	
    		Map<String, Object> item = getCachedMap(name);
    		if (null != item) {
    			if (log.isDebugEnabled()) {
    				log.debug("Using cached content type map: " + name);
    			}
    			items.add(item);
    		} else {
    	        ContentType ctd = getByName(name);
    	        if (null == ctd) {
    	            continue;
    	        }
    	        try {
    	            item = filter("ContentType", AsObjectMappingConstants.convertToPropertyMap(ctd), Filter.FilterFlag.DISALLOW_EXCLUDE);
    	            putCachedMap(name, item);
    	            items.add(item);
    	        } catch (ASException e) {
    	            throw uiException("content.type.load.failure", name, e);
    	        }
    		}
    	}
    	return items;
    }

    @Override
    public Map<String, Object> loadByTypeId(String typeId) throws UIException {
        if (log.isDebugEnabled()) {
            log.debug("Loading Content Type: " + typeId);
        }
        Map<String, Object> item = getCachedMap(typeId);
        if (null != item) {
            if (log.isDebugEnabled()) {
                log.debug("Using cached content type map: " + typeId);
            }
            return item;
        }
        ContentType ctd = getByTypeId(typeId);
        if (null == ctd) {
            return null;
        }
        try {
            item = filter("ContentType", AsObjectMappingConstants.convertToPropertyMap(ctd), Filter.FilterFlag.DISALLOW_EXCLUDE);
            putCachedMap(typeId, item);
            return item;
        } catch (ASException e) {
            throw uiException("content.type.load.failure", typeId, e);
        }
    }

    @Override
    public List<Map<String, Object>> getSearchableAttributes(String xmlName) throws UIException {
    	List<Map<String, Object>> ret = new ArrayList<Map<String, Object>>();
    	if(xmlName == null || xmlName.length() <= 0 ||
    		xmlName.equals("allContent") ||
    		xmlName.equals("contentInstances") ||
    		xmlName.equals("files") ||
    		xmlName.equals("staticFiles"))
    		return ret;
    	try {
    		ObjectType ct = ContentType.findByName(xmlName);
    		FQAttributeDefinitionData[] attrDataList = SearchQuery.getUserSearchableAttributeDefinitions(ct);
    		for(FQAttributeDefinitionData attrData : attrDataList) {
    			Map<String, Object> entry = new HashMap<String, Object>();
    			entry.put("displayName", attrData.getAttributeDefinition().getDisplayName());
    			entry.put("name", attrData.getNamePath());
    			entry.put("dataType", attrData.getAttributeDefinition().getDataType());
    			ret.add(entry);
    		}
		
		} catch(ASException e) {
            throw uiException("content.type.load.failure", xmlName, e);
		}
    	return ret;
    }

    @Override
    public boolean isValidUCForm(String id) throws UIException {
    	boolean ret = true;
    	
    	// Only a valid GUID can identify a content type
    	if(GUID.isValid(id)) {
    		ManagedObjectVCMRef vcmRef = new ManagedObjectVCMRef(id);
    		try {
    			// The id is resolved here directly through ManagedObject and bypasses the cache
    			// used by get(String).
    			ManagedObject mo = ManagedObject.findByContentManagementId(vcmRef);
    	        if (ContentType.class.isInstance(mo)) {
    	        	ContentType ct = (ContentType)mo;
    	    		ContentTypeData ctData = (ContentTypeData) (Object) ct.getData();
    	    		List<String> vaList = VirtualAttributes.getAttributeXmlNames();
 
    	    		// Any virtual attribute that this type defines as required disqualifies it;
    	    		// virtual attributes the type does not define return null and are skipped.
    	    		for(String va : vaList) {
    	    			AttributeDefinitionData add = ctData.getAttributeDefinition(va);
    	    			// If the content type has any of its virtual attributes set to required
    	    			// then the content type is not valid for UC
    	    			if(add != null && add.getRequired()) {
    	    				ret = false;
    	    				break;
    	    			}
    	    		}
    	    		
    	    		// A null key array means there are no key attributes to check, so only the
    	    		// virtual-attribute check above can make the result false.
    	    		AttributeDefinitionData[] keyArray = ctData.getKeyAttributeDefinitions();
    	    		if(keyArray != null) {
    	    			for(AttributeDefinitionData add : keyArray) {
    	    				AttributeDefinitionData refAttrInfo = add.getReferencedAttributeDefinition();
    	    				
    	    				// Every key attribute must either reference another
    	    				// attribute or be auto-generated
    	    				if(refAttrInfo == null && !add.getAutoGen()) {
    	    					ret = false;
    	    					break;
    	    				}
    	    			}
    	    		}
    	        }
    		} catch(ASException e) {
                throw uiException("content.type.load.failure", id, e);
    		}
    	}
    	
    	// If either loop found a violation, ret is already false; a break exits only the loop it
    	// is in, so the key-attribute loop still runs after a virtual-attribute failure.
    	return ret;
    }
}

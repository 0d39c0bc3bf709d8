/*
 * Manages taxonomy categories through the TaxonomyOpsLogic singleton: creating, renaming, moving,
 * deleting, approving and listing them, listing the items classified under them, and adding or
 * removing item associations. Categories come back to callers as attribute maps built by
 * getMinimumAttributes and getFullAttributes, which adds a child count, and are then passed
 * through filter. find and load are the shared lookups. They read and fill the inherited caches of
 * raw TaxonomyCategory objects and filtered maps, keyed by the caller's string. A string
 * containing '/' is treated as a category path and anything else as an ObjectId, while "/" alone
 * stands for the root.
 */
package com.garderen.ui.api.logic.management;

import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.AsObjectType;
import com.garderen.as.client.common.ContentInstanceDBQuery;
import com.garderen.as.client.common.ManagedObjectDBQuery;
import com.garderen.as.client.common.ManagedObjectWhereClause;
import com.garderen.as.client.common.MultiTypesDBQuery;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.StaticFileDBQuery;
import com.garderen.as.client.common.StaticFileWhereClause;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.wrapper.FileWrapperManager;
import com.garderen.as.client.common.wrapper.ThumbnailClass;
import com.garderen.as.client.common.wrapper.ThumbnailManager;
import com.garderen.as.client.common.wrapper.WrappedFile;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.common.util.ArrayPagingList;
import com.garderen.as.server.logic.taxonomy.TaxonomyOpsLogic;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.TaxonomyCategory;
import com.garderen.ui.api.PagingData;
import com.garderen.ui.api.QueryData;
import com.garderen.ui.api.logic.CategoryLogic;
import com.garderen.ui.api.logic.ContentTypeLogic;
import com.garderen.ui.api.logic.ManagedObjectLogic;
import com.garderen.ui.api.util.SpanningPagingList;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.logic.Filter;
import com.garderen.ui.core.logic.LogicFactory;
import com.garderen.ui.util.CollectionsUtil;
import com.garderen.ui.util.StringUtil;
import com.garderen.util.StringQueryOp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Level;

/**
 * Each public operation fetches the TaxonomyOpsLogic singleton itself and turns a caught
 * ASException into a UIException carrying a message key and, where available, the offending id.
 * Methods that change categories return freshly loaded maps so callers can redraw without a second
 * request.
 */
public class CategoryLogicImpl extends AbstractVcmLogic implements
        CategoryLogic {

    /**
     * Create category.
     *
     * @param name        name.
     * @param description description.
     * @param parentId    parentId.
     * @return Map of properties.
     * @throws UIException if error occurred.
     */
    public Map<String, Object> create(String name, String description, String parentId) throws UIException {

        TaxonomyOpsLogic taxOps = TaxonomyOpsLogic.getInstance();

        ObjectId newId = null;
        try {
            // The root marker "/" becomes a null parent, so the category is created at the top
            // level. Any other value must parse as an ObjectId; a path string is not resolved
            // here, unlike in list or delete.
            ObjectId objId = parentId.equals("/") ? null :
                    new ObjectId(parentId);

            newId = taxOps.createCategory(objId, name, description);
        } catch (ASException ex) {
            throw uiException("category.create.failure", ex);
        }

        // The result goes through load, so the new category is found, filtered and stored in the
        // map cache under the string form of its new id.
        return load(newId.getId());
    }

    /**
     * Updates a category.
     *
     * @param id          id.
     * @param name        name.
     * @param description description.
     * @param parentId    parentId.
     * @return Map of properties.
     * @throws UIException if error occurred.
     */
    public Map<String, Object> update(String id, String name, String description, String parentId) throws UIException {

        if (log.isDebugEnabled()) {
            log.debug("Updating category: " + name);
        }

        TaxonomyOpsLogic taxOps = TaxonomyOpsLogic.getInstance();
        // find may return the cached object. That is enough here because it is only used to
        // compare the stored name, description and parent with the requested ones.
        TaxonomyCategory category = find(id);

        // An unchanged value is replaced by null, so modifyCategory receives only the fields that
        // differ. For example, renaming "News" to "News" while changing the description sends a
        // null name and the new description.
        name = category.getName().equals(name) ? null : name;
        description = category.getDescription().equals(description) ? null : description;

        try {
            taxOps.modifyCategory(new ObjectId(id), name, description);
            // The root marker is swapped for this fixed string. The same string is then both
            // compared with the current parent's string form and handed to moveCategory as the
            // destination.
            if (parentId.equals("/")) {
                parentId = "------------------------------------NULL";
            }
            // The move is only requested when the current parent's string differs from the
            // requested parent, so an update that keeps the parent does not trigger a move.
            if (!category.getParentId().toString().equals(parentId)) {
                taxOps.moveCategory(id, parentId);
            }

            // After the changes the category is fetched again and both caches are overwritten.
            // Without this, the load call below would return the stale map still held in the map
            // cache.
            category = taxOps.getTaxonomyCategory(new ObjectId(id));
            putCachedData(id, category);
            putCachedMap(id, filter("Category", getFullAttributes(category), Filter.FilterFlag.DISALLOW_EXCLUDE));


        } catch (ASException ex) {
            throw uiException("category.update.failure", ex);
        }


        return load(id);

    }

    /**
     * Delete categories.
     *
     * @param ids id.
     * @throws UIException if error occurred.
     */
    public List<Map<String, Object>> delete(String[] ids) throws UIException {
        String id = null;
        if (log.isDebugEnabled()) {
            log.debug("Deleting categories: " + StringUtil.toString(ids, ','));
        }

        List<Map<String, Object>> categories = new ArrayList<Map<String, Object>>();
        // Each category is processed fully, meaning load, delete and cache removal, before the
        // next one starts. If one deletion fails, the exception ends the loop and categories
        // earlier in the array stay deleted.
        for (String id1 : ids) {
            id = id1;
            // The map is loaded before deletion because find cannot resolve the category
            // afterwards. It is what the caller gets back to describe what was removed.
            categories.add(load(id));

            TaxonomyOpsLogic taxOps = TaxonomyOpsLogic.getInstance();
            try {
                // A path and an ObjectId go to different deleteCategory overloads; isPath decides
                // which one from the presence of a '/'.
                if (isPath(id)) {
                    taxOps.deleteCategory(id);
                } else {
                    ObjectId categoryObjectId = new ObjectId(id);
                    taxOps.deleteCategory(categoryObjectId);
                }

                // The raw object is dropped from the cache under the same string the caller
                // passed. An entry stored under the category's other key, path or id, is not
                // touched by this call.
                removeCachedData(id);
            } catch (ASException ex) {
                throw uiException("category.find.failure", id, ex);
            }
        }

        return categories;
    }

    /**
     * List categories matching given id.
     *
     * @param parentId   parent id.
     * @param queryData  query
     * @param pagingData paging
     * @return a list categories matching given id.
     * @throws UIException if error occurred.
     */
    public List<Map<String, Object>> list(String parentId, QueryData queryData, PagingData pagingData) throws UIException {
        if (log.isDebugEnabled()) {
            log.debug("Category list request: " + parentId);
        }

        List<Map<String, Object>> ret = new ArrayList<Map<String, Object>>();

        try {
            TaxonomyOpsLogic taxOps = TaxonomyOpsLogic.getInstance();
            IPagingList pageList;
            // A null parent or "/" selects the root categories; any other value selects the
            // children of that category.
            if (null != parentId && !"/".equals(parentId)) {
                if (isPath(parentId)) {
                    // actually, the parentId is a string of path.
                    TaxonomyCategory parentCategory = find(parentId);
                    parentId = parentCategory.getId().getId();
                }
                // Specify true to returns an IPagingList containing TaxonomyCategory objects
                pageList = taxOps.getSubCategories(parentId, true);
                if (log.isDebugEnabled()) {
                    log.debug("Category list request? " + pageList);
                }
            } else {
                if (log.isDebugEnabled()) {
                    log.debug("Category root list request: ");
                }
                // Specify true to returns an IPagingList containing TaxonomyCategory objects
                pageList = taxOps.getRootCategories(true);
            }
            // filter the list to remove excludedIds if need be ...
            pageList = filterExcludedIds(pageList, queryData.excludedIds, queryData.excludeMarked);

            // Pagination is applied to the already filtered list, so page sizes and offsets count
            // only categories that survived the exclusion.
            List<?> queryResultList = pagingData.paginateQueryResults(pageList);
            if (null != pageList) {
                Iterator iterator = queryResultList.iterator();
                while ((null != iterator && iterator.hasNext())) {
                    TaxonomyCategory taxItem = (TaxonomyCategory) iterator.next();
                    Map<String, Object> attributes = getFullAttributes(taxItem);
                    ret.add(attributes);
                }
            }
        } catch (ASException ex) {
            throw uiException("category.find.failure", parentId, ex);
        }

        // The filter call receives pagingData too, alongside the maps built from the current page.
        return filter("Category", ret, Filter.FilterFlag.NONE, pagingData);
    }

    /**
     * Lists what sits under a category: its sub-categories, its managed objects, or both,
     * depending on the list type and the requested object types. The subCategories argument is
     * recomputed from the list type before use, so the caller's value has no effect. Everything is
     * gathered into one IPagingList, paginated, then turned into attribute maps by object kind.
     */
    public List<Map<String, Object>> content(String id, QueryData queryData, PagingData pagingData,
                                             boolean subCategories) throws UIException {
        if (log.isDebugEnabled()) {
            log.debug("Getting content for Category: " + id);
        }

        List<Map<String, Object>> content = new ArrayList<Map<String, Object>>();
        Object o = null;
        List<String> ots = queryData.objectTypes;
        // With no list-type filter the type defaults to ALL, which allows both sub-categories and
        // content.
        QueryData.ListType listType = checkListType(queryData.filters, null, QueryData.ListType.ALL);

        // Sub categories are included only when the list type allows containers.
        subCategories = (listType.equals(QueryData.ListType.ALL) || listType.equals(QueryData.ListType.CONTAINER_ONLY));

        try {
            TaxonomyOpsLogic taxOps = TaxonomyOpsLogic.getInstance();

            // For the root only categories can be listed, because content is always matched by a
            // category path. When the list type is CONTENT_ONLY nothing is fetched and o stays
            // null.
            if ("/".equals(id)) {
                if (subCategories) {
                    o = filterExcludedIds(taxOps.getRootCategories(queryData.ascending),
                            queryData.excludedIds, queryData.excludeMarked);
                }
            } else {
                TaxonomyCategory parentCategory = find(id);
                // An explicit list of object types takes precedence over the list type.
                if (ots != null && ots.size() > 0) {
                    // If "Category" is among the requested types, only sub-categories are returned
                    // and every other requested type is ignored. Otherwise a multi-type query is
                    // built with one sub-query per known content type.
                    if (!ots.contains("Category")) {
                        ArrayList<String> extensions = null;
                        Iterator<String> iter = ots.iterator();
                        ContentTypeLogic ctLogic = (ContentTypeLogic) LogicFactory.getLogic(ContentTypeLogic.class, getRequest());
                        MultiTypesDBQuery mtQuery = new MultiTypesDBQuery();
                        mtQuery.setMatchAllContents(false);
                        mtQuery.addReturnsCreator();
                        mtQuery.addReturnsCreationTime();
                        mtQuery.addReturnsLastModifier();
                        mtQuery.addReturnsLastModTime();

                        ManagedObjectWhereClause moClause = new ManagedObjectWhereClause();
                        // This restricts results to items classified under exactly the parent's
                        // path. Items in deeper sub-categories are not matched.
                        moClause.checkTaxonomy(StringQueryOp.EQUAL, parentCategory.getPath());
                        mtQuery.setWhereClause(moClause);
                        // The clause was already attached to mtQuery, but terms added afterwards
                        // still apply because the query holds the same clause object.
                        addFilterTerms(moClause, queryData);
                        addExcludedIdsTerms(moClause, queryData.excludedIds, queryData.excludeMarked);

                        // add the queries for each of the requested content types
                        while (iter.hasNext()) {
                            String ctId = iter.next();
                            // Entries starting with "." are file extensions, such as ".pdf",
                            // rather than type names. They are collected for a name match on
                            // static files instead of being looked up as content types.
                            if (ctId.startsWith(".")) {
                                if (null == extensions) {
                                    extensions = new ArrayList<String>();
                                }
                                extensions.add(ctId);
                                continue;
                            }
                            // Any name containing "StaticFile" is left to the static-file query
                            // built below. A name that getByName cannot resolve is skipped
                            // silently, adding no sub-query.
                            if (!ctId.contains("StaticFile")) {
                                ContentType ct = ctLogic.getByName(ctId);
                                if (null != ct) {
                                    ContentTypeRef ctRef = new ContentTypeRef(ct.getId());
                                    ContentInstanceDBQuery ciQuery = new ContentInstanceDBQuery(ctRef);
                                    mtQuery.addQuery(ciQuery);
                                }
                            }

                        }
                        // if static files are requested add a StaticFileDBQuery to the mtQuery
                        if (ots.contains("StaticFile") || (null != extensions)) {
                            StaticFileDBQuery sfQuery = new StaticFileDBQuery();
                            sfQuery.addReturnsCreator();
                            sfQuery.addReturnsCreationTime();
                            sfQuery.addReturnsLastModifier();
                            sfQuery.addReturnsLastModTime();
                            StaticFileWhereClause sfClause = new StaticFileWhereClause();
                            sfClause.checkTaxonomy(StringQueryOp.EQUAL, parentCategory.getPath());
                            // Extensions are OR-ed together in a nested clause, which is then
                            // combined with the taxonomy check. For [".pdf", ".doc"], a file
                            // matches when it sits in the category and its name ends with either
                            // extension.
                            if (null != extensions) {
                                StaticFileWhereClause extClause = new StaticFileWhereClause();
                                Iterator<String> extIt = extensions.iterator();
                                while (extIt.hasNext()) {
                                    String ext = extIt.next();
                                    extClause.checkName(StringQueryOp.ENDS_WITH, ext);
                                }
                                extClause.setMatchAny(true);
                                sfClause.addWhereClause(extClause);
                            }
                            sfQuery.setWhereClause(sfClause);
                            // add filter terms to the static file where clause
                            addFilterTerms(sfClause, queryData);
                            mtQuery.addQuery(sfQuery);
                        }

                        RequestParameters rp = new RequestParameters();
                        // Only top-level relations are requested, in the same way as every other
                        // content query in this class.
                        rp.setTopRelationOnly(true);
                        o = QueryManager.execute((Query) mtQuery, (AsObjectRequestParameters) rp);
                    } else {
                        // Category was requested, so just get the sub categories
                        o = filterExcludedIds(taxOps.getSubCategories(parentCategory.getId().getId(),
                                queryData.ascending),
                                queryData.excludedIds, queryData.excludeMarked);
                    }
                } else {
                    // With no object types given, CONTAINER_ONLY lists only sub-categories, while
                    // ALL and CONTENT_ONLY run a managed-object query on the category path.
                    if (listType.equals(QueryData.ListType.CONTAINER_ONLY)) {
                        // we only want Category
                        o = filterExcludedIds(taxOps.getSubCategories(parentCategory.getId().getId(),
                                queryData.ascending),
                                queryData.excludedIds, queryData.excludeMarked);
                    } else {
                        ManagedObjectDBQuery moQuery = new ManagedObjectDBQuery();
                        addSortTerms(moQuery, queryData);
                        moQuery.addReturnsCreator();
                        moQuery.addReturnsCreationTime();
                        moQuery.addReturnsLastModifier();
                        moQuery.addReturnsLastModTime();
                        ManagedObjectWhereClause moClause = new ManagedObjectWhereClause();
                        moClause.checkTaxonomy(StringQueryOp.EQUAL, parentCategory.getPath());
                        moQuery.setWhereClause(moClause);

                        // add filter terms to the where clause
                        addFilterTerms(moClause, queryData);
                        // add excluded ids terms
                        addExcludedIdsTerms(moClause, queryData.excludedIds, queryData.excludeMarked);

                        RequestParameters rp = new RequestParameters();
                        rp.setTopRelationOnly(true);
                        o = QueryManager.execute((Query) moQuery, (AsObjectRequestParameters) rp);

                        // Only ALL reaches here with subCategories true. Categories and objects
                        // are then joined into one list so that a single pagination spans both.
                        if (subCategories) {
                            // we are going to combine the category list and the managed object list
                            IPagingList prjPagingList = filterExcludedIds(taxOps.getSubCategories(parentCategory.getId().getId(),
                                    queryData.ascending),
                                    queryData.excludedIds, queryData.excludeMarked);
                            // combine the lists creating a new spanning paging list
                            if (null != o) {
                                // Ascending order puts sub-categories before managed objects, and
                                // descending order puts objects first. If the object query
                                // returned null, the category list is used alone.
                                if (queryData.ascending) {
                                    o = new SpanningPagingList(new IPagingList[]{prjPagingList, (IPagingList) o});
                                } else {
                                    o = new SpanningPagingList(new IPagingList[]{(IPagingList) o, prjPagingList});
                                }
                            } else
                                o = prjPagingList;
                        }
                    }
                }
            }

            // Apply pagination.
            List<?> queryResultList = pagingData.paginateQueryResults((IPagingList) o);
            // iterate over the paged results attributing to content or category
            // based on what the object is.
            ManagedObjectLogic logic = (ManagedObjectLogic) LogicFactory.getLogic(ManagedObjectLogic.class, getRequest());
            // Items are told apart by their runtime class. Managed objects are reloaded in full
            // through ManagedObjectLogic with SYSTEM load type, and a null result is left out.
            // Categories are mapped here. Both kinds are cached by id for later find or load
            // calls.
            for (Object obj : queryResultList) {
                if (ManagedObject.class.isInstance(obj)) {
                    ManagedObject mo = (ManagedObject) obj;
                    Map<String, Object> attributes = logic.load(mo.getContentManagementId().getId(), QueryData.LoadType.SYSTEM);
                    if (null != attributes) {
                        content.add(attributes);
                    }
                    putCachedData(mo.getContentManagementId().getId(), mo);
                } else if (TaxonomyCategory.class.isInstance(obj)) {
                    TaxonomyCategory category = (TaxonomyCategory) obj;
                    Map<String, Object> attributes = getFullAttributes(category);
                    content.add(attributes);
                    putCachedData(((TaxonomyCategory) obj).getId().getId(), category);
                }
            }
        } catch (ASException e) {
            throw uiException("category.find.failure", id, e);
        }

        // Apply the filters of each object type.
        content = filter("Category", content, Filter.FilterFlag.NONE, pagingData);
        content = filter("ContentInstance", content, Filter.FilterFlag.NONE, pagingData);
        return filter("StaticFile", content, Filter.FilterFlag.NONE, pagingData);
    }

    public List<Map<String, Object>> associate(String[] categoryIds, String[] objectIds)
            throws UIException {

        if (log.isDebugEnabled()) {
            log.debug("Associating to category(s) '" + StringUtil.toString(categoryIds, ',')
                    + "' these items: " + StringUtil.toString(objectIds, ','));
        }
        TaxonomyOpsLogic taxOps = TaxonomyOpsLogic.getInstance();

        // Associations are computed per object, so each object only gets the requested categories
        // it does not already belong to. A failure on one object stops the loop after earlier
        // objects were already updated.
        for (String objId : objectIds) {
            ObjectId objectId = new ObjectId(objId);
            TaxonomyCategory[] categoryAssocIds = null;
            try {
                categoryAssocIds = taxOps.getAssociationCategoryList(objectId, true);
            } catch (ASException appEx) {
                throw uiException("category.associations.fetch.failure", objId, appEx);
            }
            // we will get a list of categoryIds as we may need to remove an id if it has been
            // previously associated with the category.
            List<String> catIdsList = new ArrayList<String>(Arrays.asList(categoryIds));

            // Existing associations are dropped from the request. remove takes out one occurrence,
            // so an id given twice and already associated still remains once.
            for (int k = 0; k < categoryAssocIds.length; k++) {
                if (catIdsList.contains(categoryAssocIds[k].getId().getId())) {
                    catIdsList.remove(categoryAssocIds[k].getId().getId());
                }
            }

            // The array is sized for every remaining id, but "/" entries are skipped and leave
            // trailing nulls. copyOf trims it to the filled length; for ["/", "abc"] the size is
            // 2, j ends at 1 and the array is cut to one element.
            ObjectId[] objCategoryIds = new ObjectId[catIdsList.size()];
            int j = 0;
            for (Iterator<?> iter = catIdsList.iterator(); iter.hasNext(); ) {
                String catObjId = (String) iter.next();
                if (!catObjId.equals("/")) {
                    objCategoryIds[j++] = new ObjectId(catObjId);
                }
            }
            objCategoryIds = Arrays.copyOf(objCategoryIds, j);
            try {
                taxOps.addTaxonomyAssociations(new ObjectId[]{objectId}, objCategoryIds, null);
            } catch (ASException appEx) {
                String[] msgParams = new String[]{StringUtil.toString(catIdsList.toArray(), ','), objId};
                throw uiException("category.associate.failure", msgParams, appEx);
            }
        }
        ManagedObjectLogic logic = (ManagedObjectLogic) LogicFactory.getLogic(ManagedObjectLogic.class, getRequest());
        // The associated objects are returned reloaded, in the order of objectIds, through
        // ManagedObjectLogic.
        return logic.load(Arrays.asList(objectIds), QueryData.LoadType.SYSTEM);
    }

    public List<Map<String, Object>> dissociate(String categoryId, String[] objectIds)
            throws UIException {

        if (log.isDebugEnabled()) {
            log.debug("Dissociating with category '" + categoryId
                    + "' these items: " + StringUtil.toString(objectIds, ','));
        }
        TaxonomyOpsLogic taxOps = TaxonomyOpsLogic.getInstance();

        // All ids are converted up front so that one call removes the single category from every
        // object at once.
        ObjectId[] objIds = new ObjectId[objectIds.length];
        int i = 0;
        for (String objectId : objectIds) {
            objIds[i++] = new ObjectId(objectId);
        }
        try {
            taxOps.removeTaxonomyAssociations(objIds,
                    new ObjectId[]{new ObjectId(categoryId)}, null);
        } catch (ASException appEx) {
            String[] msgParams = new String[]{categoryId,
                    StringUtil.toString(objectIds, ',')};
            throw uiException("category.dissociate.failure", msgParams, appEx);
        }
        ManagedObjectLogic logic = (ManagedObjectLogic) LogicFactory.getLogic(ManagedObjectLogic.class, getRequest());
        // The affected objects are reloaded so the caller sees their updated association state.
        return logic.load(Arrays.asList(objectIds), QueryData.LoadType.SYSTEM);
    }

    /**
     * Move categor(ies) under specified destination
     *
     * @param destinationId the destination category id
     * @param ids           id
     * @throws UIException if error occurred.
     */
    public List<Map<String, Object>> move(String destinationId, String[] ids)
            throws UIException {
        List<Map<String, Object>> ret = new ArrayList<Map<String, Object>>();

        if (log.isDebugEnabled()) {
            log.debug("Moving categories: " + StringUtil.toString(ids, ',') + " to: " + destinationId);
        }
        TaxonomyOpsLogic taxOps = TaxonomyOpsLogic.getInstance();

        // Each category is validated and moved on its own. A failure or rejected move ends the
        // loop, leaving earlier categories already moved.
        for (String catId : ids) {
            try {
                String fromPath = taxOps.getCategoryPath(new ObjectId(catId));
                String toPath = "/";

                // if the destinationID is null, then the category is going to the top.
                if ((null != destinationId) && !destinationId.equals("/")) {
                    toPath = taxOps.getCategoryPath(new ObjectId(destinationId));
                } else {
                    destinationId = null;  // we will send null down to let the taxOps perform the move to top.
                }

                // Moving a category onto itself is rejected by comparing the two paths for exact
                // equality.
                if ((null != toPath) && (fromPath.compareTo(toPath) == 0)) {
                    throw uiException("category.move.to.self.failure", null);
                }
                if (null != toPath) {
                    // This rejects moving a category into its own subtree: the destination path
                    // must not extend the source path by a '/'-separated segment. From "/a", the
                    // destination "/a/b" leaves "/b" and is refused, while "/ab" leaves "b" and is
                    // allowed.
                    if (toPath.indexOf(fromPath) == 0) {
                        String remainder = toPath.substring(fromPath.length());
                        if (remainder.startsWith("/")) {
                            throw uiException("category.move.within.path.failure", null);
                        }
                    }
                }

                // The raw id strings are passed, with a null destination meaning the top level.
                taxOps.moveCategory(catId, destinationId);
                Map<String, Object> categoryMap = load(catId);
                // The returned map records the new parent under "parentProjectId"; it is null for
                // a move to the top level.
                categoryMap.put("parentProjectId", destinationId);
                ret.add(categoryMap);
            } catch (ASException asEx) {
                throw uiException("category.move.failure", catId, asEx);
            }
        }

        return ret;
    }

    /**
     * Load and returns a category map.
     *
     * @param id id.
     * @return a category map.
     * @throws UIException if error occurred.
     */
    public Map<String, Object> load(String id) throws UIException {

        if (log.isDebugEnabled()) {
            log.debug("Loading category: " + id);
        }

        // A cached map is returned as is, without contacting the taxonomy service, so the caches
        // must be refreshed by any code that changes a category (see update).
        Map<String, Object> item = getCachedMap(id);
        if (null != item) {
            if (log.isDebugEnabled()) {
                log.debug("Using cached category map: " + id);
            }

            return item;
        }

        TaxonomyCategory category = find(id);

        if (null == category) {
            return null;
        }

        // DISALLOW_EXCLUDE is passed when filtering a single category. The filtered map is what
        // gets cached, so later calls reuse the filtered form.
        item = filter("Category", getFullAttributes(category), Filter.FilterFlag.DISALLOW_EXCLUDE);
        putCachedMap(id, item);

        return item;
    }

    /**
     * Check if category exists.
     *
     * @param id id.
     * @return true if category exists otherwise false.
     * @throws UIException if error occurred.
     */
    public boolean exists(String id) throws UIException {
        TaxonomyCategory item = null;

        // A null id reports false before any lookup.
        if (id == null) {
            return false;
        }

        TaxonomyOpsLogic taxOps = TaxonomyOpsLogic.getInstance();
        try {
            item = null;
            if (isPath(id)) {
                item = taxOps.getTaxonomyCategory(id);
            } else {
                item = taxOps.getTaxonomyCategory(new ObjectId(id));
            }
        } catch (ASException ex) {
            // Only a NOT_FOUND error code is read as "does not exist". Any other service failure
            // is raised as a UIException rather than hidden behind false.
            if (ex.getErrorCode().equals(CMSErrorCode.NOT_FOUND)) {
                return false;
            }
            throw uiException("category.find.failure", id, ex);
        }

        return null != item;
    }

    /**
     * Approve categories.
     *
     * @param ids List of ids.
     * @return List of Map.
     * @throws UIException if error occurred.
     */
    public List<Map<String, Object>> approve(String[] ids) throws UIException {
        List<Map<String, Object>> approvedItems = new ArrayList<Map<String, Object>>();

        TaxonomyCategory category = null;
        // Categories are approved one after another into one shared result list. A failure in a
        // later category leaves the earlier approvals in place.
        for (String id : ids) {
            category = find(id);
            recurseApprove(category, approvedItems);

        }

        return approvedItems;
    }

    /**
     * Recursively approves the items of the category and of its sub categories.
     *
     * @param category      the category to approve.
     * @param approvedItems collects the approved items.
     * @throws UIException if error occurred.
     */
    private void recurseApprove(TaxonomyCategory category, List<Map<String, Object>> approvedItems) throws UIException {

        // Works depth-first: the items directly classified under a category are approved before
        // its sub-categories are visited. A null category does nothing.
        try {
            List<String> contentManagementIds = new ArrayList<String>();
            ManagedObjectDBQuery moQuery = new ManagedObjectDBQuery();

            ManagedObjectWhereClause moClause = new ManagedObjectWhereClause();
            if (null != category) {

                moClause.checkTaxonomy(StringQueryOp.EQUAL, category.getPath());
                moQuery.setWhereClause(moClause);
                // This collects the managed objects tagged with exactly this category's path, top
                // relations only. Deeper levels are reached by the recursion below, not by this
                // query.
                IPagingList pagingList = QueryManager.execute(moQuery, RequestParameters.getImmutableInstanceTopRelationOnly());
                List<ManagedObject> categoryItemsList = CollectionsUtil.uncheckedConvert(
                        pagingList.asList());

                ManagedObjectLogic logic = (ManagedObjectLogic) LogicFactory.getLogic(ManagedObjectLogic.class,
                        getRequest());

                for (ManagedObject managedObj : categoryItemsList) {
                    contentManagementIds.add(managedObj.getContentManagementId().getId());
                }

                // All items of one category are approved in a single ManagedObjectLogic call, and
                // its result maps are appended to the caller's list.
                approvedItems.addAll(logic.approve(contentManagementIds));
                TaxonomyOpsLogic taxOps = TaxonomyOpsLogic.getInstance();
                // The sub-category list is read through asList and cast to TaxonomyCategory, and
                // each element is approved by a recursive call.
                IPagingList subCategoryList = taxOps.getSubCategories(category.getId().getId(), false);
                Iterator<?> subCatItr = subCategoryList.asList().iterator();
                TaxonomyCategory subcategory = null;
                while (subCatItr.hasNext()) {
                    subcategory = (TaxonomyCategory) subCatItr.next();
                    recurseApprove(subcategory, approvedItems);
                }
            }
        } catch (ASException e) {
            throw uiException("category.approve.failure", e);
        }
    }

    /**
     * Gets category basic attributes.
     *
     * @param category TaxonomyCategory instance.
     * @return a map containing category basic attributes.
     * @throws UIException if error occurred.
     */
    public Map<String, Object> getMinimumAttributes(TaxonomyCategory category) throws UIException {

        if (log.isDebugEnabled()) {
            log.debug("Category minimum attributes request ");
        }

        // contentManagementId and categoryId both come from the category, via getId and
        // getTaxonomyId, while parentId is stored as the object returned by getParentId, not as a
        // string.
        Map<String, Object> attributes = new HashMap<String, Object>();
        attributes.put("asObjectType", AsObjectType.CATEGORY);
        attributes.put("contentManagementId", category.getId().toString());
        attributes.put("categoryId", category.getTaxonomyId().toString());
        attributes.put("path", category.getPath());
        attributes.put("name", category.getName());
        attributes.put("description", category.getDescription());
        attributes.put("parentId", category.getParentId());
        attributes.put("contentTypeName", "Category");
        try {
            // Any of the three exceptions from the thumbnail lookup is reported under the same
            // find-failure key with the category id.
            attributes.put("thumbnailUri", category.getThumbnailUri(null, null));
        } catch (ApplicationException ae) {
            throw uiException("category.find.failure", category.getId().toString(), ae);
        } catch (AuthorizationException aue) {
            throw uiException("category.find.failure", category.getId().toString(), aue);
        } catch (ValidationException ve) {
            throw uiException("category.find.failure", category.getId().toString(), ve);
        }


        return attributes;
    }

    /**
     * Gets technical attributes of a category.
     *
     * @param category TaxonomyCategory instance.
     * @return technical attributes of category.
     * @throws UIException if error occurred.
     */
    public Map<String, Object> getFullAttributes(TaxonomyCategory category) throws UIException {

        if (log.isDebugEnabled()) {
            log.debug("Category full attributes request ");
        }

        Map<String, Object> attributes = getMinimumAttributes(category);

        String id = category.getId().toString();

        try {

            Map<String, Object> ctdAttributes = new HashMap<String, Object>();

            TaxonomyOpsLogic taxOps = TaxonomyOpsLogic.getInstance();
            // Only the number of direct sub-categories is counted. A null list counts as 0, so a
            // leaf category gets childCount 0.
            IPagingList iList = taxOps.getSubCategories(category.getId().toString(), false);

            ctdAttributes.put("childCount", iList != null ? iList.size() : 0);
            // The count is nested in its own "attributeData" map rather than stored at the top
            // level of the attributes.
            attributes.put("attributeData", ctdAttributes);

        } catch (ASException e) {
            throw uiException("category.find.failure", id, e);
        }


        return attributes;
    }

    /**
     * Return the count of the number of children found under the specified taxonomy
     *
     * @param parentId the id or path of the category wanting count on
     * @return integer count of immediate children
     * @throws UIException
     */
    @SuppressWarnings("unused")
    public int getChildCount(String parentId) throws UIException {
        if (log.isDebugEnabled()) {
            log.debug("Category count request: " + parentId);
        }

        try {
            TaxonomyOpsLogic taxOps = TaxonomyOpsLogic.getInstance();
            IPagingList pageList;

            // "/" counts root categories. A path is first resolved to an id through find, so
            // getSubCategories always receives an ObjectId string.
            if ("/".equals(parentId)) {
                // Specify true to returns an IPagingList containing TaxonomyCategory objects
                pageList = taxOps.getRootCategories(true);
            } else {
                if (isPath(parentId)) {
                    // actually, the parentId is a string of path.
                    TaxonomyCategory parentCategory = find(parentId);
                    parentId = parentCategory.getId().getId();
                }
                // Specify true to returns an IPagingList containing TaxonomyCategory objects
                pageList = taxOps.getSubCategories(parentId, true);
            }

            // Only immediate children are counted, as the size of the returned paging list.
            return pageList.size();
        } catch (ASException ex) {
            throw uiException("category.find.failure", parentId, ex);
        }
    }

    /**
     * Find a taxonomy category given a id.
     *
     * @param id id.
     * @return a category matching given id.
     * @throws UIException if error occurred.
     */
    public TaxonomyCategory find(String id) throws UIException {
        TaxonomyCategory category;
        if (log.isDebugEnabled()) {
            log.debug("Finding category: " + id);
        }

        // The cache key is the caller's exact string, so one category may be cached twice, once
        // under its path and once under its id.
        category = (TaxonomyCategory) getCachedData(id, TaxonomyCategory.class);
        if (null != category) {
            if (log.isDebugEnabled()) {
                log.debug("Using cached category: " + id);
            }

            return category;
        }
        TaxonomyOpsLogic taxOps = null;

        try {
            taxOps = TaxonomyOpsLogic.getInstance();
            // Paths and ids go to different getTaxonomyCategory overloads; an id that does not
            // parse as an ObjectId fails in the constructor instead.
            if (isPath(id)) {
                category = taxOps.getTaxonomyCategory(id);
            } else {
                category = taxOps.getTaxonomyCategory(new ObjectId(id));
            }

        } catch (ASException e) {
            if (log.isEnabledFor(Level.ERROR)) {
                log.error("Unable to find category" + id);
            }
            throw uiException(
                    "category.find.failure",
                    id, e);
        }
        // Whatever the service returned is cached under the caller's key, so the next find with
        // the same string skips the service.
        putCachedData(id, category);
        return category;
    }

    /**
     * Check for Path
     *
     * @param id Path
     */
    protected static boolean isPath(String id) {
        // Any '/' marks a path, so "/News/Local" and "/" are both paths. Callers check for "/"
        // separately before relying on this.
        return id.indexOf('/') > -1;
    }

    /**
     * getPath
     *
     * @param id id or path
     */
    public String getPath(String id) throws UIException {
        // The root has no category object, so "/" is returned directly; any other id or path goes
        // through find.
        return id.equals("/") ? id : find(id).getPath();
    }

    /**
     * filterExcludedIds
     *
     * @param pageList   the list to filter excluded ids from
     * @param exclIds    exclude ids ... may or may not a '+' on the tail
     * @param onlyMarked true - only include '+' excluded ids. else - include all
     */
    private IPagingList filterExcludedIds(IPagingList pageList, List<String> exclIds, boolean onlyMarked) throws ApplicationException {
        // With no exclusions the original list is returned unchanged, avoiding a copy.
        if ((exclIds == null) || (exclIds != null && exclIds.size() <= 0)) {
            return pageList;
        }
        HashSet<String> exclIdsSet = new HashSet<String>();
        // Each entry is cut to its first 40 characters before being compared with category ids.
        // When onlyMarked is set, only entries longer than 40 characters that end in '+' count. A
        // 40-character id followed by "+" is kept as the bare 40-character id. Without onlyMarked
        // every entry must be at least 40 characters long for the substring call.
        for (String exclId : exclIds) {
            if (onlyMarked) {
                if (exclId.length() > 40 && exclId.endsWith("+"))
                    exclIdsSet.add(exclId.substring(0, 40));
            } else {
                exclIdsSet.add(exclId.substring(0, 40));
            }

        }
        // we got no exclIds that are marked ... return original list
        if (exclIdsSet.size() == 0)
            return pageList;

        ArrayList<TaxonomyCategory> resultList = new ArrayList<TaxonomyCategory>();
        // The surviving categories keep their original order. They are copied into an
        // ArrayPagingList, so the result no longer depends on the service's paging list.
        for (TaxonomyCategory cat : CollectionsUtil.convert(pageList.asList(), TaxonomyCategory.class)) {
            if (!exclIdsSet.contains(cat.getId().getId())) {
                resultList.add(cat);
            }
        }

        return new ArrayPagingList((TaxonomyCategory[]) resultList.toArray(new TaxonomyCategory[resultList.size()]));
    }

    /**
     * Every category shares one type-wide thumbnail, so the id argument does not take part; size
     * and ext select the variant from ThumbnailManager.
     */
    public String getThumbnailUri(String id, String size, String ext) throws UIException {
        try {
            WrappedFile wf = FileWrapperManager.getInstance().getTypeScopedThumbnail(ThumbnailClass.CATEGORY);
            return ThumbnailManager.getInstance().getUri(wf, size, ext);
        } catch (ASException e) {
            throw uiException("thumbnail.uri.failure", e);
        }
    }
}

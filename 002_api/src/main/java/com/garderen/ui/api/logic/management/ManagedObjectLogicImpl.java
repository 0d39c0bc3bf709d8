/*
 * Loads, caches and changes managed content objects for the UI layer. Single and batch lookups go
 * through the inherited getCachedData/putCachedData cache, keyed by id plus a suffix when full
 * relations were fetched. Query results come back as property maps via a LoadType and then pass
 * through the inherited per-type filters. Mutating operations (status, locking, translation flags,
 * cloning) commit each object and then reload the affected ids, so callers always get fresh maps.
 * It also resolves wrapped files and thumbnails, builds tags and unstructured content through
 * transformers, and checks friendly-URL name usage, wrapping backend exceptions into UIException
 * with a message key.
 */
package com.garderen.ui.api.logic.management;

import com.garderen.as.client.common.AsObjectMappingConstants;
import com.garderen.as.client.common.ManagedObjectDBQuery;
import com.garderen.as.client.common.ManagedObjectStatus;
import com.garderen.as.client.common.ManagedObjectWhereClause;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.SystemRequest.PublishStatusFidelity;
import com.garderen.as.client.common.TranslationGroupMember;
import com.garderen.as.client.common.builder.BuilderFactory;
import com.garderen.as.client.common.builder.ChannelBuilder;
import com.garderen.as.client.common.builder.ContentInstanceBuilder;
import com.garderen.as.client.common.builder.ManagedObjectBuilder;
import com.garderen.as.client.common.builder.StaticFileBuilder;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ExtensibleApplicationObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.TranslationGroupRef;
import com.garderen.as.client.common.wrapper.FileWrapperManager;
import com.garderen.as.client.common.wrapper.ManagedObjectResolver;
import com.garderen.as.client.common.wrapper.ThumbnailManager;
import com.garderen.as.client.common.wrapper.WrappedFile;
import com.garderen.as.client.common.wrapper.WrappedFileMetadata;
import com.garderen.as.client.common.wrapper.WrappedFileResolver;
import com.garderen.as.client.common.wrapper.WrappedFileType;
import com.garderen.as.client.common.wrapper.WrapperSettingsManager;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentItem;
import com.garderen.as.client.javabean.ContentManagementOps;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.Project;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.client.javabean.TranslationGroup;
import com.garderen.as.server.logic.job.DeploymentUtil;
import com.garderen.as.ui.serviceprovider.managedobject.be.BEUtils;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.ext.link.tag.MediaTagRegistry;
import com.garderen.ext.link.transformer.ITransformer;
import com.garderen.ext.link.transformer.TagTransformer;
import com.garderen.ext.link.transformer.TransformerFactory;
import com.garderen.ext.link.transformer.UnstructuredContentTransformer;
import com.garderen.ext.templating.client.builder.VgnExtContentInstancePageBuilder;
import com.garderen.ext.templating.client.builder.VgnExtPageBuilder;
import com.garderen.ext.templating.client.javabean.ContentInstancePage;
import com.garderen.ext.templating.client.javabean.Page;
import com.garderen.ui.api.QueryData;
import com.garderen.ui.api.QueryData.ExecuteOptions;
import com.garderen.ui.api.QueryData.LoadType;
import com.garderen.ui.api.logic.ChannelLogic;
import com.garderen.ui.api.logic.ManagedObjectLogic;
import com.garderen.ui.api.logic.ObjectTypeLogic;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.logic.Filter.FilterFlag;
import com.garderen.ui.core.logic.LogicFactory;
import com.garderen.ui.core.request.Context;
import com.garderen.ui.util.JSONUtil;
import com.garderen.ui.util.StringUtil;
import com.garderen.util.GUID;
import com.garderen.util.ObjectQueryOp;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps no state of its own beyond what AbstractVcmLogic provides: caching, logging, filtering,
 * request access and the uiException helper all come from the superclass, so every failure leaves
 * this class as a UIException.
 */
public class ManagedObjectLogicImpl extends AbstractVcmLogic implements ManagedObjectLogic {

    /**
     * Appended to an id to form the cache key for objects fetched with full relations, so a
     * top-relation-only copy and a full copy of the same id live under separate keys; e.g. id
     * "abc" is cached as "abc" and as "abc-full". delete evicts both keys.
     */
    public static final String MANAGED_OBJECT_FULLRELATIONS_CACHE_SUFFIX = "-full";

    @Override
    public ManagedObject findByContentManagementId(String id) throws UIException {
        // Defaults to top-relation-only fetching, so the result is cached under the bare id
        // without the suffix.
        return findByContentManagementId(id, false);
    }

    @Override
    public ManagedObject findByContentManagementId(String id, boolean fullRelations)
            throws UIException {
        // Chooses one of the two shared immutable parameter presets; this boolean decides both how
        // deep the backend fetch goes and, in the overload below, which cache key is used.
        RequestParameters requestParams = fullRelations
                ? RequestParameters.getImmutableInstanceFullRelation()
                : RequestParameters.getImmutableInstanceTopRelationOnly();
        return findByContentManagementId(id, requestParams);
    }

    @Override
    public ManagedObject findByContentManagementId(String id, RequestParameters requestParams)
            throws UIException {
        // The cache-key variant is derived from the parameters themselves, so any
        // RequestParameters with top-relation-only turned off share the "-full" cache slot with
        // the full-relation preset.
        boolean fullRelations = !requestParams.getTopRelationOnly();
        if (log.isDebugEnabled()) {
            log.debug("Finding managed object by content management id: " + id + " with fullRelations? " + fullRelations);
        }

        // check the cache
        ManagedObject managedObject = (ManagedObject) getCachedData(id + (fullRelations ? MANAGED_OBJECT_FULLRELATIONS_CACHE_SUFFIX : ""), ManagedObject.class);

        // A cache hit returns immediately without contacting the backend.
        if (null != managedObject) {
            if (log.isDebugEnabled()) {
                log.debug("cache hit on ManagedObject " + id + " with fullRelations? " + fullRelations);
            }
            return managedObject;
        }

        try {
            // Backend lookup runs only on a cache miss; an ASException is rethrown as a
            // UIException that carries the requested id.
            managedObject = ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(id), requestParams);
        } catch (ASException e) {
            throw uiException("managed.object.find.failure", id, e);
        }

        // Stored under the same key that was probed above, so the next call with the same id and
        // depth is served from the cache.
        putCachedData(id + (fullRelations ? MANAGED_OBJECT_FULLRELATIONS_CACHE_SUFFIX : ""), managedObject);
        return managedObject;
    }

    @Override
    public Map<String, Object> load(String id, LoadType loadType) throws UIException {
        // Public entry point that always applies the type filters; the protected overload exists
        // so subclasses can skip them.
        return load(id, loadType, false);
    }

    protected Map<String, Object> load(String id, LoadType loadType, boolean skipFilters) throws UIException {
        // Builds a where clause with one EQUAL condition on the content-management id and returns
        // the first row, or null when the query or the filters leave nothing.
        ManagedObjectWhereClause whereClause = new ManagedObjectWhereClause();
        whereClause.checkContentManagementId(ObjectQueryOp.EQUAL,
                new ManagedObjectVCMRef(id));
        List<Map<String, Object>> list = load(whereClause, loadType, skipFilters);
        return list.size() > 0 ? list.get(0) : null;
    }

    @Override
    public Map<String, Object> load(ObjectId id, LoadType loadType) throws UIException {
        // Same lookup as the String overload but keyed by an ObjectId, and always filtered.
        ManagedObjectWhereClause whereClause = new ManagedObjectWhereClause();
        whereClause.checkContentManagementId(ObjectQueryOp.EQUAL,
                new ManagedObjectVCMRef(id));
        List<Map<String, Object>> list = load(whereClause, loadType);
        return list.size() > 0 ? list.get(0) : null;
    }

    @Override
    public List<Map<String, Object>> load(ObjectId[] ids, LoadType loadType) throws UIException {
        // Null or empty input returns a new empty list before any where clause or query is built.
        if (ids == null || ids.length == 0) {
            return new ArrayList<>();
        }
        ManagedObjectWhereClause whereClause = new ManagedObjectWhereClause();
        // With matchAny set, the per-id EQUAL conditions act as alternatives, so a single query
        // fetches every listed id; e.g. three ids give one query matching any of the three.
        whereClause.setMatchAny(true);
        for (ObjectId id : ids) {
            whereClause.checkContentManagementId(ObjectQueryOp.EQUAL,
                    new ManagedObjectVCMRef(id));
        }
        return load(whereClause, loadType);
    }

    @Override
    public List<Map<String, Object>> load(List<String> ids, LoadType loadType) throws UIException {
        // Null or empty input returns a new empty list before any query is built.
        if (ids == null || ids.size() == 0) {
            return new ArrayList<>();
        }
        ManagedObjectWhereClause whereClause = new ManagedObjectWhereClause();
        // Same one-query-for-all-ids approach as the ObjectId[] overload, using string ids.
        whereClause.setMatchAny(true);
        for (String id : ids) {
            whereClause.checkContentManagementId(ObjectQueryOp.EQUAL,
                    new ManagedObjectVCMRef(id));
        }
        return load(whereClause, loadType);
    }

    @Override
    public List<Map<String, Object>> load(ManagedObjectWhereClause whereClause, LoadType loadType) throws UIException {
        // All public list overloads converge here with filtering switched on.
        return load(whereClause, loadType, false);
    }

    protected List<Map<String, Object>> load(ManagedObjectWhereClause whereClause, LoadType loadType, boolean skipFilters) throws UIException {
        // Uses the default publish-status fidelity; only loadTranslations asks for a lower one.
        return load(whereClause, loadType, PublishStatusFidelity.DEFAULT, skipFilters);
    }

    protected List<Map<String, Object>> load(ManagedObjectWhereClause whereClause, LoadType loadType, PublishStatusFidelity publishStatusFidelity, boolean skipFilters) throws UIException {
        List<Map<String, Object>> result;
        // A fresh query object is built per call; project data is always requested and the actual
        // execution is delegated to the LoadType constant the caller passed.
        ManagedObjectDBQuery dbQuery = new ManagedObjectDBQuery();
        try {
            dbQuery.setWhereClause(whereClause);
            ExecuteOptions executeOptions = new ExecuteOptions();
            executeOptions.publishStatusFidelity = publishStatusFidelity;
            executeOptions.includeProjectData = true;
            result = loadType.execute(dbQuery, executeOptions);
            // Callers that skip filters get the raw rows exactly as the LoadType returned them.
            if (skipFilters) {
                return result;
            }
            // Each filter call takes the previous call's output, once per object type name in this
            // fixed order, all with DISALLOW_EXCLUDE; supporting another type means adding one
            // more call to this chain.
            result = filter("Channel", result, FilterFlag.DISALLOW_EXCLUDE);
            result = filter("ContentInstance", result, FilterFlag.DISALLOW_EXCLUDE);
            result = filter("ContentType", result, FilterFlag.DISALLOW_EXCLUDE);
            result = filter("Site", result, FilterFlag.DISALLOW_EXCLUDE);
            result = filter("StaticFile", result, FilterFlag.DISALLOW_EXCLUDE);
            return result;
        } catch (ASException e) {
            throw uiException("managed.object.find.failure", e);
        }
    }

    @Override
    public ManagedObject[] findByContentManagementIds(List<String> ids) throws UIException {
        // Defaults to top-relation-only fetching, cached under bare ids.
        return findByContentManagementIds(ids, false);
    }

    @Override
    public ManagedObject[] findByContentManagementIds(List<String> ids, boolean fullRelations) throws UIException {
        // Same preset choice as the single-id variant; the depth also selects the cache key for
        // every id in the batch.
        RequestParameters requestParams = fullRelations
                ? RequestParameters.getImmutableInstanceFullRelation()
                : RequestParameters.getImmutableInstanceTopRelationOnly();
        return findByContentManagementIds(ids, requestParams);
    }

    @Override
    public ManagedObject[] findByContentManagementIds(List<String> ids, RequestParameters requestParams) throws UIException {
        // Null or empty input returns a zero-length array without touching the cache or the
        // backend.
        if (ids == null || ids.size() == 0) {
            return new ManagedObject[0];
        }

        boolean fullRelations = !requestParams.getTopRelationOnly();
        if (log.isDebugEnabled()) {
            log.debug("Finding " + ids.size() + " managed objects by content management ids with full relations: " + fullRelations);
        }

        // initialize the collection to return
        ManagedObject[] managedObjects = new ManagedObject[ids.size()];

        // let's see which ones aren't in the cache
        List<ManagedObjectVCMRef> unfound = new ArrayList<>();

        // The returned array is index-aligned with ids: slot i holds the object for ids.get(i), or
        // stays null when it was neither cached nor returned by the backend.
        int size = ids.size();

        for (int i = 0; i < size; i++) {
            String id = ids.get(i);
            ManagedObject managedObject = (ManagedObject) getCachedData(id + (fullRelations ? MANAGED_OBJECT_FULLRELATIONS_CACHE_SUFFIX : ""), ManagedObject.class);
            // if not found in cache, add it to our find list
            if (null != managedObject) {
                // found, add to the return array at the appropriate index
                managedObjects[i] = managedObject;
            } else {
                // Misses are collected so the backend is queried once for all of them instead of
                // once per id; e.g. ids [a, b, c] with only b cached sends a batch for a and c.
                unfound.add(new ManagedObjectVCMRef(id));
            }
        }

        // are there any more objects to find?
        if (unfound.size() > 0) {
            try {
                // One batch lookup for every cache miss, using the caller's fetch depth.
                ManagedObjectVCMRef[] array = unfound.toArray(new ManagedObjectVCMRef[unfound.size()]);
                IPagingList pagingList = ManagedObject.findByContentManagementIds(array, requestParams);

                // stick all these results in the cache and replace the nulls in the return array with the actual ManagedObjects
                for (Object o : pagingList.asList()) {
                    ManagedObject managedObject = (ManagedObject) o;
                    // Each returned object is cached under its own id and placed at
                    // ids.indexOf(id), the first position holding that id; e.g. ids [a, b, c] with
                    // a and c fetched puts them back at indices 0 and 2.
                    String id = managedObject.getContentManagementId().getId();
                    putCachedData(id + (fullRelations ? MANAGED_OBJECT_FULLRELATIONS_CACHE_SUFFIX : ""), managedObject);

                    // This managed object should be in the list of ids passed in
                    // the input parameter, use that index to place in the return array
                    managedObjects[ids.indexOf(id)] = managedObject;
                }
            } catch (ASException e) {
                // The failure message carries an empty id because the batch covers several ids at
                // once.
                throw uiException("managed.object.find.failure", "", e);
            }
        }

        // Callers must expect null slots for ids that could not be found; delete, for instance,
        // skips them.
        return managedObjects;
    }

    @Override
    public ManagedObject findByObjectRef(ExtensibleApplicationObjectRef objectRef) throws UIException {
        if (log.isDebugEnabled()) {
            log.debug("Finding managed object by id: " + objectRef);
        }

        // check the cache
        ManagedObject managedObject = (ManagedObject) getCachedData(objectRef.getId(), ManagedObject.class);
        // The cache key here is the bare reference id with no depth suffix, and a miss always
        // fetches with top relations only.
        if (null != managedObject) {
            if (log.isDebugEnabled()) {
                log.debug("Using cached managed object: " + objectRef);
            }
            return managedObject;
        }
        try {
            managedObject = ManagedObject.findById(objectRef, RequestParameters.getImmutableInstanceTopRelationOnly());
        } catch (ASException e) {
            throw uiException("managed.object.find.failure", objectRef.getId(), e);
        }
        // A null backend result is logged and returned without being cached, so a later call tries
        // the backend again.
        if (null == managedObject) {
            if (log.isErrorEnabled()) {
                log.error("Unable to find managedObject: " + objectRef.getId());
            }
            return null;
        }
        putCachedData(objectRef.getId(), managedObject);
        return managedObject;
    }

    @Override
    public boolean exists(String vcmId) throws UIException {
        boolean ret = false;
        // Strings that fail GUID validation return false without building a reference, and an
        // ASException during the existence check is also reported as false rather than thrown.
        if (GUID.isValid(vcmId)) {
            ManagedObjectVCMRef vcmRef = new ManagedObjectVCMRef(vcmId);
            try {
                ret = vcmRef.exists();
            } catch (ASException e) {
                ret = false;
            }
        }
        return ret;
    }

    @Override
    public Map<String, Object> getAttributes(ManagedObject managedObject, FilterFlag filterFlag) throws UIException {
        try {
            // Converts the object into a property map and filters it under the type name held in
            // its own "asObjectType" entry, so the map must contain that key.
            Map<String, Object> result = AsObjectMappingConstants.convertToPropertyMap(managedObject);
            return filter(result.get("asObjectType").toString(), result, filterFlag);
        } catch (ASException e) {
            throw uiException("managed.object.data.failure", e);
        }
    }

    @Override
    public List<Map<String, Object>> approve(List<String> ids) throws UIException {
        try {
            // Each id is fetched with full relations and committed only when not already approved,
            // so already-approved ids cause no write and unknown ids are skipped; the first
            // ASException aborts the loop, leaving earlier commits in place.
            for (String id : ids) {
                ManagedObject obj = findByContentManagementId(id, true);
                if (obj != null) {
                    ManagedObjectStatus moStatus = obj.getManagedObjectStatus();
                    if (!moStatus.isApproved()) {
                        obj.setManagedObjectStatus(ManagedObjectStatus.APPROVED);
                        obj.commit();
                    }
                }
            }
        } catch (ASException ex) {
            throw uiException("managed.object.approve.failure", ex);
        }
        // Reloads every requested id with the SYSTEM load type so the caller sees the state after
        // commit, including ids that needed no change.
        return load(ids, QueryData.LoadType.SYSTEM);
    }

    @Override
    public List<Map<String, Object>> unapprove(List<String> ids) throws UIException {
        try {
            // Mirror of approve: only objects not already unapproved are changed and committed,
            // and unknown ids are skipped.
            for (String id : ids) {
                ManagedObject obj = findByContentManagementId(id, true);
                if (obj != null) {
                    ManagedObjectStatus moStatus = obj.getManagedObjectStatus();
                    if (!moStatus.isUnapproved()) {
                        obj.setManagedObjectStatus(ManagedObjectStatus.UNAPPROVED);
                        obj.commit();
                    }
                }
            }
        } catch (ASException ex) {
            throw uiException("managed.object.unapprove.failure", ex);
        }
        // Reloads all requested ids after the loop, whether or not each one was changed.
        return load(ids, QueryData.LoadType.SYSTEM);
    }

    @Override
    public List<Map<String, Object>> delete(List<String> ids) throws UIException {
        List<Map<String, Object>> delObjs = new ArrayList<>();
        String objName = null;
 
        try {
            // Batch fetch with full relations; null slots for unknown ids are skipped by the null
            // check below.
            ManagedObject[] objs = findByContentManagementIds(ids, true);
            for (ManagedObject obj : objs) {
                if (null != obj) {
                    String id = obj.getContentManagementId().getId();
                    objName = obj.getName();
                    // The property map is captured before remove so the returned list still
                    // describes the objects that were deleted.
                    delObjs.add(AsObjectMappingConstants.convertToPropertyMap(obj));
                    obj.remove();
                    // clean up cache
                    removeCachedData(id);
                    // Both cache keys are evicted because the object could have been cached at
                    // either fetch depth.
                    removeCachedData(id + MANAGED_OBJECT_FULLRELATIONS_CACHE_SUFFIX);
                }
            }
        } catch (ASException ex) {
            if (log.isErrorEnabled()) {
                // objName holds the name of the last object the loop reached, which identifies the
                // object being processed when the failure happened.
                log.error("ManagedObjectLogic.delete: error occured while deleting managed object " + objName, ex);
            }
            throw uiException("managed.object.delete.failure", ex);
        }
        return delObjs;
    }

    @Override
    public boolean associated(String vcmId) throws UIException {
        // Null ids or ids that are not exactly 40 characters long are reported as not associated
        // without any lookup.
        if (vcmId == null || vcmId.length() != 40) {
            return false;
        }
        try {
            int channelAssocsCount = 0;
            ManagedObject managedObject = findByContentManagementId(vcmId, true);
            if (managedObject == null) {
                return false;
            }
            // Only ContentItem instances contribute a channel-association count; other types
            // depend on the published check alone.
            if (managedObject instanceof ContentItem) {
                ContentItem contentItem = (ContentItem) managedObject;
                channelAssocsCount = contentItem.getChannelAssociations().length;
            }
            boolean isPublished = DeploymentUtil.isPublished(managedObject.getContentManagementId().getObjectId());
            // True when at least one channel association exists or DeploymentUtil reports the
            // object as published.
            return (channelAssocsCount>0 || isPublished);
        } catch (ASException ex) {
            throw uiException("managed.object.associations.failure", vcmId, ex);
        }
    }

    @Override
    public List<Map<String, Object>> loadReferred(String id, LoadType loadType) throws UIException {
        List<Map<String, Object>> ret = new ArrayList<>();
        // Ids that are null or not 40 characters long yield an empty list. The object's own type
        // is listed first, then every referred object with duplicates dropped, and the whole set
        // is loaded in one query; e.g. type T and referred refs [A, T, A] give ids [T, A].
        if (id != null && id.length() == 40) {
            try {
                List<String> ids = new ArrayList<>();
                // Top-relation fetch; when the object itself is missing the result stays empty
                // even if references exist.
                ManagedObject mo = findByContentManagementId(id);
                if (mo != null) {
                    ObjectType ot = mo.getObjectType();
                    if (ot != null) {
                        ids.add(ot.getContentManagementId().getId());
                    }

                    // Referred objects are resolved from the id directly, independent of the
                    // fetched object.
                    ManagedObjectVCMRef[] moVCMRefArray = ManagedObject.getReferredManagedObjects(new ManagedObjectVCMRef(id));
                    if (moVCMRefArray != null && moVCMRefArray.length > 0) {
                        for (ManagedObjectVCMRef moVCMRef : moVCMRefArray) {
                            String moId = moVCMRef.getId();
                            if (!ids.contains(moId)) {
                                ids.add(moId);
                            }
                        }
                    }
                    // ids is empty only when the object has no type and no referred objects, in
                    // which case nothing is loaded.
                    if (ids.size() > 0) {
                        ret = load(ids, loadType);
                    }
                }
            } catch (ASException e) {
                throw uiException("managed.object.find.failure", id, e);
            }
        }
        return ret;
    }

    @Override
    public List<Map<String, Object>> loadReferring(String id, LoadType loadType) throws UIException {
        List<Map<String, Object>> ret = new ArrayList<>();
        // Same id guard as loadReferred; here the object itself is not fetched, only the referring
        // refs.
        if (id != null && id.length() == 40) {
            try {
                ManagedObjectVCMRef[] moVCMRefArray = ManagedObject.getReferringManagedObjects(new ManagedObjectVCMRef(id));
                if (moVCMRefArray != null && moVCMRefArray.length > 0) {
                    // Duplicate referring refs are collapsed so each object is loaded once,
                    // keeping the order of first appearance.
                    List<String> ids = new ArrayList<>(moVCMRefArray.length);
                    for (ManagedObjectVCMRef moVCMRef : moVCMRefArray) {
                        String moId = moVCMRef.getId();
                        if (!ids.contains(moId)) {
                            ids.add(moId);
                        }
                    }
                    ret = load(ids, loadType);
                }
            } catch (ASException e) {
                throw uiException("managed.object.find.failure", id, e);
            }
        }
        return ret;
    }

    @Override
    public List<Map<String, Object>> loadReferences(String id, LoadType loadType) throws UIException {
        // Each side is loaded separately, so an object that both refers to and is referred by this
        // one appears twice, once tagged per side; referring entries come first in the merged
        // list.
        List<Map<String, Object>> referringList = loadReferring(id, loadType);
        List<Map<String, Object>> referredList = loadReferred(id, loadType);
        List<Map<String, Object>> ret = new ArrayList<>();
        for (Map<String, Object> map : referringList) {
            // The tag is written into each loaded map so a single list can carry both directions.
            map.put("referringOrReferred", "referring");
        }
        for (Map<String, Object> map : referredList) {
            map.put("referringOrReferred", "referred");
        }
        ret.addAll(referringList);
        ret.addAll(referredList);
        // The merged list is filtered once more under the "Reference" type with no flag.
        ret = filter("Reference", ret, FilterFlag.NONE);
        return ret;
    }

    @Override
    public Map<String, Object> lock(String id) throws UIException {
        try {
            ManagedObjectVCMRef vcmRef = new ManagedObjectVCMRef(id);
            // Locks the object by reference, then reloads it with the OBJECT load type; the reload
            // passes through the type filters, so a filtered-out object yields null.
            ContentManagementOps.lock(vcmRef, false);
        } catch (ASException ex) {
            throw uiException("managed.object.lock.failure", id, ex);
        }
        return load(id, LoadType.OBJECT);
    }

    @Override
    public Map<String, Object> unlock(String id) throws UIException {
        try {
            ManagedObjectVCMRef vcmRef = new ManagedObjectVCMRef(id);
            // Counterpart of lock: unlocks, then reloads with the OBJECT load type.
            ContentManagementOps.unlock(vcmRef, false);
        } catch (ASException ex) {
            throw uiException("managed.object.unlock.failure", id, ex);
        }
        return load(id, LoadType.OBJECT);
    }

    @Override
    public String getThumbnailUri(String id, String size, String ext) throws UIException {
        try {
            // The thumbnail wrapper is resolved from the id through the FileWrapperManager
            // singleton and turned into a URI for the requested size and extension; getWrappedFile
            // calls this with size "m" and no extension.
            WrappedFile wf = FileWrapperManager.getInstance().getThumbnail(id);
            return ThumbnailManager.getInstance().getUri(wf, size, ext);
        } catch (ASException e) {
            throw uiException("thumbnail.uri.failure", e);
        }
    }

    @Override
    public List<Map<String, String>> getLocalizedFormatOptions(String id, WrappedFileType wrappedFileType) throws UIException {
        List<Map<String, String>> ret = new ArrayList<>();
        // Invalid ids, missing objects and resolvers that are not a ManagedObjectResolver all
        // yield an empty list; only the resolver path uses the request locale.
        if (id != null && id.length() == 40) {
            ManagedObject mo = findByContentManagementId(id, true);
            if (mo != null) {
                try {
                    WrappedFileResolver wfr = WrappedFileResolver.getInstance(mo);
                    if (ManagedObjectResolver.class.isInstance(wfr)) {
                        ManagedObjectResolver mowr = (ManagedObjectResolver) wfr;
                        ret = mowr.getLocalizedFormatOptions(wrappedFileType, getLocale());
                    }
                } catch (ASException e) {
                    throw uiException("thumbnail.uri.failure", e);
                }
            }
        }
        return ret;
    }

    @Override
    public Map<String, String> getWrappedThumbnail(String id, boolean iterate) throws UIException {
        Map<String, String> ret = new HashMap<>();
        // Iterate mode or ids ending in that suffix go straight to the thumbnail lookup; any other
        // id gets one only when its object type is a ContentType with valid wrapper settings,
        // otherwise an empty map is returned.
        if (iterate || id.endsWith("STFL")) {
            ret = getWrappedFile(id, null, WrappedFileType.THUMBNAIL);
        } else {
            // Type lookup goes through another logic object obtained for the current request from
            // LogicFactory.
            ObjectTypeLogic otLogic = (ObjectTypeLogic) LogicFactory.getLogic(ObjectTypeLogic.class, getRequest());
            ObjectType ot = otLogic.getByManagedObjectId(id);
            try {
                if (ContentType.class.isInstance(ot) && WrapperSettingsManager.getInstance().hasValidWrapperSettings(ot)) {
                    ret = getWrappedFile(id, null, WrappedFileType.THUMBNAIL);
                }
            } catch (ApplicationException e) {
                throw uiException("thumbnail.uri.failure", e);
            }
        }
        return ret;
    }

    @Override
    public Map<String, String> getWrappedFile(String id, String formatId, WrappedFileType wrappedFileType) throws UIException {
        Map<String, String> ret = new HashMap<>();
        try {
            // With a non-empty format id the resolver picks the wrapped file for that format,
            // otherwise the default file for the type; a null resolver or a null file yields an
            // empty map.
            WrappedFileResolver wfr = WrappedFileResolver.getInstance(id);
            if (wfr != null) {
                WrappedFile wf;
                if (!StringUtil.isEmpty(formatId)) {
                    wf = wfr.getWrappedFileForFormat(wrappedFileType, formatId);
                } else {
                    wf = wfr.getWrappedFile(wrappedFileType);
                }
                if (wf != null) {
                    String thumbnailUri = "";
                    WrappedFileMetadata wfm = new WrappedFileMetadata(wf);
                    String metadata = wfm.getMetadata();
                    String mimetype = wfm.getMimetype();
                    // Empty metadata is replaced by a one-line mime type text, e.g. "MimeType:
                    // image/png".
                    if (StringUtil.isEmpty(metadata)) {
                        metadata = "MimeType: " + mimetype;
                    }
                    String width = wfm.getWidth();
                    String height = wfm.getHeight();
                    String alternate = wf.getName();
                    String externalUrl = wf.getExternalUrl();
                    String placementPath = wf.getPlacementPath();
                    String tagType = MediaTagRegistry.getInstance().getTagTypeByFilePath(wf.getSource());
                    String urlPathPrefix = null;
                    String sourceId = wf.getSourceId();

                    // When the file has a placement path, the static file at that path supplies
                    // the thumbnail and the URL prefix, which is its management-stage URL path
                    // with the placement path cut off the end; e.g. "/stage/img/a.png" (16 chars)
                    // minus "img/a.png" (9 chars) gives substring(0, 7) = "/stage/".
                    if (placementPath != null && !placementPath.isEmpty()) {
                        StaticFile sf = WrappedFileResolver
                                .findStaticFileByPlacementPath(placementPath, RequestParameters.getImmutableInstanceTopRelationOnly());
                        if (sf != null) {
                            thumbnailUri = getThumbnailUri(sf.getContentManagementId().getId(), "m", null);
                            String mgmtStageUrlPath = sf.getMgmtStageURLPath();
                            urlPathPrefix = mgmtStageUrlPath.substring(0, mgmtStageUrlPath.length() - placementPath.length());
                        }
                    }

                    // Without a matching static file the manager's default prefix is used instead.
                    if(urlPathPrefix == null) {
                        urlPathPrefix = FileWrapperManager.getInstance().getDefaultUrlPathPrefix();
                    }


                    // When the placement lookup produced no thumbnail, the thumbnail of the source
                    // object is used.
                    if (StringUtil.isEmpty(thumbnailUri)) {
                        thumbnailUri = getThumbnailUri(sourceId, "m", null);
                    }
                    // These eleven keys are what callers read; each one is put even when its value
                    // is null.
                    ret.put("mimetype", mimetype);
                    ret.put("metadata", metadata);
                    ret.put("width", width);
                    ret.put("height", height);
                    ret.put("name", alternate);
                    ret.put("url", externalUrl);
                    ret.put("placementPath", placementPath);
                    ret.put("urlPathPrefix", urlPathPrefix);
                    ret.put("sourceId", sourceId);
                    ret.put("thumbnail", thumbnailUri);
                    ret.put("tagType", tagType);
                }
            }
        } catch (ASException e) {
            throw uiException("thumbnail.uri.failure", e);
        }
        return ret;
    }

    @Override
    public String buildDefaultTag(String linkType, String selectedText, String target,
                                  String context, String ucForm, String ucTransformer)
            throws UIException {
        try {
            // The named transformer is cast to TagTransformer, so a transformer of any other kind
            // fails with a ClassCastException instead of a UIException.
            TagTransformer transformer = (TagTransformer) TransformerFactory
                    .getTransformerInstance(ucTransformer);
            return transformer.buildDefaultTag(ucForm, linkType, selectedText, target, context);
        } catch (ASException e) {
            throw uiException("thumbnail.uri.failure", e);
        }
    }

    @Override
    public String buildUnstructuredContent(String ucForm, String ucTransformer,
                                           String jsonContent) throws UIException {
        try {
            // Keys of the flattened JSON are expected as the prefix "." + form + "." followed by a
            // path, e.g. ".img.alt"; attributeMap is a TreeMap, so attributes are handed on sorted
            // by key.
            Map<String, Object> map = JSONUtil.getMap(new JSONObject(jsonContent));
            Map<String, Object> attributeMap = new TreeMap();
            String prefix = "." + ucForm + ".";
            String orderColumnSuffix = ".order.column";
            String orderValueSuffix = ".order.value";
            String parentRelationSuffix = ".parent.relation";
            // first loop to find if there's any top level relation
            String topRelationInstance = null;
            // This first pass only decides the mode: a parent-relation key with a single segment
            // between prefix and suffix switches on relation mode. With form "img",
            // ".img.link.parent.relation" strips to "link" (no dot) and counts, while
            // ".img.link.0.parent.relation" strips to "link.0" and is ignored.
            for (String key : map.keySet()) {

                if (!key.startsWith(prefix) || !key.endsWith(parentRelationSuffix)) {
                    continue;
                }

                String relationString = key.replaceFirst(prefix, "").replaceAll(parentRelationSuffix, "");
                String value = (String)(map.get(key));

                int dotIndex = relationString.indexOf(".");
                if (dotIndex == -1) {
                    // The first qualifying key ends the scan.
                    topRelationInstance = value;
                    break;
                }

            }

            // found top relation instance, so build attributeMap based using it as parent
            if (topRelationInstance != null) {

                // Relation mode: order and parent-relation bookkeeping keys are skipped,
                // attributes directly under the prefix go to the top level, and keys one relation
                // level deep become relation entries.
                for (String key : map.keySet()) {
                    Object value = map.get(key);

                    if (!key.startsWith(prefix) || key.endsWith(orderColumnSuffix)
                            || key.endsWith(orderValueSuffix)
                            || key.endsWith(parentRelationSuffix)) {
                        continue;
                    }

                    // Example: ".img.alt" gives attribute "alt" and relation string ".img", which
                    // plus a dot equals the prefix, so "alt" is stored as a top-level attribute.
                    int lastDotIndex = key.lastIndexOf(".");
                    String attributeName = key.substring(lastDotIndex + 1);
                    String relationString = key.substring(0, lastDotIndex);

                    if ((prefix).equals(relationString + ".")) {
                        // MO attribute
                        attributeMap.put(attributeName, value);
                        continue;
                    }
                    // relation
                    // cut off prefix
                    relationString = relationString.substring(prefix.length());

                    // only relation keys with exactly one dot are handled
                    int firstIndex = relationString.indexOf(".");
                    int lastIndex = relationString.lastIndexOf(".");

                    // Example: ".img.link.0.href" gives relation string "link.0" with exactly one
                    // dot, so relation "link", instance "0", attribute "href"; a deeper key such
                    // as ".img.link.0.sub.1.href" has several dots and is dropped.
                    if (firstIndex > -1 && firstIndex == lastIndex) {

                        String relationName = relationString.substring(0, relationString.indexOf("."));
                        String relationInstance = relationString.substring(relationString.indexOf(".") + 1);

                        // Under a relation name attributeMap holds a list of per-instance maps, so
                        // the cast assumes no top-level attribute was stored under the same name.
                        List<Map<String, Object>> relations = (List<Map<String, Object>>)attributeMap
                                .get(relationName);

                        if (relations == null) {
                            relations = new ArrayList<>();
                            attributeMap.put(relationName, relations);
                        }

                        Map<String, Object> relationFound = null;
                        // Each instance map's first entry maps the instance id to itself, and that
                        // is how an existing instance is found; LinkedHashMap keeps that entry
                        // first.
                        for (Map<String, Object> relation : relations) {
                            Map.Entry<String, Object> entry = relation.entrySet().iterator().next();
                            if (entry.getKey().equals(relationInstance)) {
                                relationFound = relation;
                                break;
                            }
                        }

                        // A new instance map is seeded with its id entry before any attribute, so
                        // the lookup above finds it on the next key.
                        if (relationFound == null) {
                            relationFound = new LinkedHashMap<>();
                            relationFound.put(relationInstance, relationInstance);
                            relations.add(relationFound);
                        }

                        // Attributes of one instance accumulate in the same map; e.g.
                        // ".img.link.0.href" and ".img.link.0.title" both end up in the map for
                        // instance "0".
                        relationFound.put(attributeName, map.get(key));
                    }
                }

            }
            else {
                // Flat mode copies every key, prefixed or not, with each occurrence of the prefix
                // text removed, e.g. ".img.alt" becomes "alt".
                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    String key = entry.getKey().replace(prefix, "");
                    attributeMap.put(key, entry.getValue());
                }
            }
            return buildUnstructuredContent(ucForm, ucTransformer, attributeMap);
        } catch (JSONException e) {
            throw uiException("thumbnail.uri.failure", e);
        }
    }

    public String buildUnstructuredContent(String ucForm, String ucTransformer, Map<String, Object> attributeMap) throws UIException {
        try {
            // The form turns the attribute map into the transformer's property map, and the named
            // transformer renders it to the content string.
            Map<String, Object> propertyMap = UnstructuredContentTransformer.getPropertyMap(ucForm, attributeMap);
            ITransformer transformer = TransformerFactory
                    .getTransformerInstance(ucTransformer);
            return transformer.toContentString(propertyMap);
        } catch (ASException e) {
            throw uiException("thumbnail.uri.failure", e);
        }
    }

    @Override
    public List<Map<String, Object>> loadTranslations(String id, String translationGroupId, LoadType loadType) throws UIException {
        List<Map<String, Object>> ret = new ArrayList<>();

        // An empty group id returns an empty list. Otherwise both conditions must hold (matchAny
        // false): every group member except the item itself is selected, at low publish-status
        // fidelity, with BASE as the default load type.
        if (!StringUtil.isEmpty(translationGroupId)) {
            ManagedObjectWhereClause whereClause = new ManagedObjectWhereClause();
            whereClause.checkContentManagementId(ObjectQueryOp.NOT_EQUAL, new ManagedObjectVCMRef(id));
            whereClause.checkTranslationGroupId(ObjectQueryOp.EQUAL, new TranslationGroupRef(translationGroupId));
            whereClause.setMatchAny(false);
            if (loadType == null){
                loadType = LoadType.BASE;
            }
            ret = load(whereClause, loadType, PublishStatusFidelity.LOW, false);
        }

        return ret;
    }

    @Override
    public List<Map<String, Object>> setAsMasterCopy(List<String> ids) throws UIException {
        try {
            for (String id : ids) {
                ManagedObject obj = findByContentManagementId(id, true);
                // Only objects not yet marked shareable are changed and committed; unknown ids are
                // skipped.
                if (obj != null && !obj.getSharableTranslation()) {
                    obj.setSharableTranslation(true);
                    obj.commit();
                }
            }
        } catch (ASException ex) {
            throw uiException("managed.object.set.master.copy.failure", ex);
        }
        // Reloads all requested ids so the caller sees the updated flags.
        return load(ids, QueryData.LoadType.SYSTEM);
    }

    @Override
    public List<Map<String, Object>> removeAsMasterCopy(List<String> ids) throws UIException {
        try {
            for (String id : ids) {
                ManagedObject obj = findByContentManagementId(id, true);
                // Only objects currently marked shareable are changed and committed.
                if (obj != null && obj.getSharableTranslation()) {
                    obj.setSharableTranslation(false);
                    obj.commit();
                }
            }
        } catch (ASException ex) {
            throw uiException("managed.object.remove.master.copy.failure", ex);
        }
        return load(ids, QueryData.LoadType.SYSTEM);
    }

    @Override
    public List<Map<String, Object>> removeFromTranslationGroup(List<String> ids) throws UIException {
        try {
            for (String id : ids) {
                ManagedObject obj = findByContentManagementId(id, true);
                // Unlike the flag methods, every found object is committed, even one that already
                // had no group.
                if (obj != null) {
                    obj.setTranslationGroupId(null);
                    obj.commit();
                }
            }
        } catch (ASException ex) {
            throw uiException("managed.object.remove.translation.group.failure", ex);
        }
        return load(ids, QueryData.LoadType.SYSTEM);
    }

    @Override
    public Map<String, Object> dissolveFamily(String id) throws UIException {
        try {
            // Finds the group the id belongs to; each member's object is marked not multilingual
            // and committed, and when no group exists nothing changes. Any exception type here,
            // not only ASException, is wrapped.
            TranslationGroup tg = TranslationGroup.findByMember(new ManagedObjectVCMRef(id));

            if(tg != null) {
                List<TranslationGroupMember> translationGroupMembers = tg.getMembers();
                for(TranslationGroupMember member: translationGroupMembers){
                    ManagedObject o = member.getContentManagementId().retrieveManagedObject();
                    if(o != null){
                        o.setMultilingual(false);
                        o.commit();
                    }
                }
            }
        } catch (Exception ex) {
            throw uiException("managed.object.dissolve.family.failure", ex);
        }
        // Only the starting id is reloaded, not the other former members.
        return load(id, QueryData.LoadType.SYSTEM);
    }

    @Override
    public Map<String, Object> startFamily(String id) throws UIException {
        try {
            ManagedObject obj = findByContentManagementId(id, true);
            // Only objects not already multilingual are changed; starting a family also marks the
            // object as a shareable master copy in the same commit.
            if (obj != null && !obj.getMultilingual()) {
                obj.setMultilingual(true);
                obj.setSharableTranslation(true);
                obj.commit();
            }
        } catch (ASException ex) {
            throw uiException("managed.object.start.family.failure", ex);
        }
        return load(id, QueryData.LoadType.SYSTEM);
    }

    @Override
    public Map<String, Object> createNewTranslation(String id, String languageId, String siteId) throws UIException {
        Map<String, Object> ret = new HashMap<>();
        try {
            // A missing source raises at once; it is a UIException, so the ASException handler
            // below does not catch it.
            ManagedObject mo = findByContentManagementId(id, true);
            if (mo == null) {
                throw uiException("managed.object.find.failure", id, null);
            }
            AsLocaleRef asLocaleRef = new AsLocaleRef(languageId);
            TranslationGroupRef translationGroupRef = mo.getTranslationGroupId();
            boolean isNew = true;
            Map<String, Object> translationItem = null;
            // When the source belongs to a group and a translation already exists for the locale,
            // the first such translation is returned with isNew false and nothing is created.
            if (translationGroupRef != null) {
                List<ManagedObjectVCMRef> translations = TranslationGroup
                        .getTranslationsByLocale(translationGroupRef, asLocaleRef);
                if (translations.size() > 0) {
                    isNew = false;
                    translationItem = load(translations.get(0).getId(), LoadType.SYSTEM);
                }
            }
            if (isNew) {
                // A new translation is prepared from the source, joined to the source's group when
                // there is one, committed, then reloaded with the SYSTEM load type.
                ContentItem ci = ContentItem.prepareTranslation(mo.getContentManagementId(), asLocaleRef);
                if (translationGroupRef != null) {
                    ci.setTranslationGroupId(translationGroupRef);
                }
                ci.commit();
                translationItem = load(ci.getContentManagementId().getId(), LoadType.SYSTEM);

                // With a site id, the source's content-instance page in that site is copied for
                // the translation: pointed at the new item and locale, dates cleared, status
                // unapproved, then committed. An id that does not resolve to a Site skips this
                // step.
                if (siteId != null) {
                    ManagedObject site = Site.findByContentManagementId(new ManagedObjectVCMRef(siteId));
                    if (site instanceof Site) {
                        ContentInstancePage ciPage = ContentInstancePage.findBySiteAndContentInstanceId(site.getManagedObjectRef().toString(), mo.getContentManagementId().getId());
                        if (ciPage != null) {
                             VgnExtContentInstancePageBuilder ciPageBuilder =
                                     (VgnExtContentInstancePageBuilder) BuilderFactory.getInstance(ciPage.getContentManagementId());
                             ciPageBuilder.setContentInstanceId(ci.getContentManagementId().getId());
                             ciPageBuilder.setComponentLocale(asLocaleRef);
                             ciPageBuilder.setPublishDate(null);
                             ciPageBuilder.setUnpublishDate(null);
                             ciPageBuilder.setManagedObjectStatus(ManagedObjectStatus.UNAPPROVED);
                             ContentInstancePage ciTranslatedPage = ciPageBuilder.build();
                             ciTranslatedPage.commit();
                        }
                    }
                }
            }
            // "item" holds the existing or new translation's map and "isNew" tells which case
            // applied.
            ret.put("item", translationItem);
            ret.put("isNew", isNew);
        } catch (ASException e) {
            throw uiException("managed.object.create.translation.failure", e);
        }
        return ret;
    }

    @Override
    public String encodeFurlName(String furlName) throws UIException {
        try {
            // Delegates to the static encoder and wraps its ApplicationException.
            return ManagedObject.encodeFurlName(furlName);
        } catch (ApplicationException e) {
            throw uiException("managed.object.furlname.encode.failure", e);
        }
    }

    @Override
    public String decodeFurlName(String encodedFurlName) throws UIException {
        try {
            // Delegates to the static decoder and wraps its ApplicationException.
            return ManagedObject.decodeFurlName(encodedFurlName);
        } catch (ApplicationException e) {
            throw uiException("managed.object.furlname.decode.failure", e);
        }
    }

    @Override
    public Map<String, Object> clone(String id, boolean forceCommit, Map<String, Object> cloneData) throws UIException {
        Map<String, Object> ret = new HashMap<>();
        // An invalid GUID or a source that does not exist returns an empty map without building
        // anything.
        if (!GUID.isValid(id)) {
            return ret;
        }

        ManagedObjectVCMRef sourceVCMRef = new ManagedObjectVCMRef(id);
        
        try {
            if (!sourceVCMRef.exists()) {
                return ret;
            }
            // The builder starts from the source object; mo is that source, read here for its
            // logical path used after commit.
            ManagedObjectBuilder builder = BuilderFactory.getInstance(sourceVCMRef);
            ManagedObject mo = builder.getSourceManagedObject();

            // apply the supplied property values through the builder's setters
            for (Map.Entry<String,Object> entry: cloneData.entrySet()) {
                try {
                    // Each cloneData key names a builder property; PropertyDescriptor needs a
                    // matching getter and setter on the builder class or throws
                    // IntrospectionException, which aborts the whole clone.
                    PropertyDescriptor pd = new PropertyDescriptor(entry.getKey(), builder.getClass());
                    Method setter = pd.getWriteMethod();
                    Class<?>[] parameterTypeClassArray = setter.getParameterTypes();
                    // Setters that do not take exactly one argument are skipped.
                    if (parameterTypeClassArray == null || parameterTypeClassArray.length != 1) {
                        continue;
                    }
                    Class<?> parameterTypeClass = parameterTypeClassArray[0];
                    Object value = entry.getValue();
                    // Values matching the parameter type, or any value for a primitive parameter,
                    // are passed as is; a non-matching non-null value is converted only when the
                    // parameter can hold a Boolean, e.g. "true" becomes TRUE and "yes" becomes
                    // FALSE; other mismatches are ignored and null is passed through.
                    if (parameterTypeClass.isPrimitive() || parameterTypeClass.isInstance(value)) {
                        setter.invoke(builder, value);
                    }else if (value != null) {
                        if (parameterTypeClass.isAssignableFrom(Boolean.class)) {
                            setter.invoke(builder, Boolean.valueOf(value.toString()));
                        }
                    }else {
                        setter.invoke(builder, value);
                    }
                } catch (IntrospectionException e) {
                    throw uiException("managed.object.clone.failure", e);
                } catch (InvocationTargetException e) {
                    throw uiException("managed.object.clone.failure", e);
                } catch (IllegalAccessException e) {
                    throw uiException("managed.object.clone.failure", e);
                }
            }

            boolean isStaticFile = false;
            boolean isChannel = false;
            String logicalPath = mo.getLogicalPath();
            // Type-specific preparation: content items update their default label and static files
            // their file name, both dropping channel associations unless the builder is set to
            // clone them; channels are built without auto-enlisting.
            if (ContentInstanceBuilder.class.isInstance(builder)) {
                ContentInstanceBuilder ciBuilder = (ContentInstanceBuilder) builder;
                ciBuilder.setUpdateDefaultLabel(true);
                if (!ciBuilder.isCloneChannelAssociations()) {
                    ciBuilder.setChannelAssociations(null);
                }
            } else if (StaticFileBuilder.class.isInstance(builder)) {
                StaticFileBuilder sfBuilder = (StaticFileBuilder) builder;
                isStaticFile = true;
                sfBuilder.setUpdateFileName(true, true);
                if (!sfBuilder.isCloneChannelAssociations()) {
                    sfBuilder.setChannelAssociations(null);
                }
            } else if (ChannelBuilder.class.isInstance(builder)) {
                isChannel = true;
                ((ChannelBuilder) builder).setAutoEnlist(false);
            }

            // Every clone starts unscheduled and unapproved, whatever the source's dates and
            // status were.
            builder.setPublishDate(null);
            builder.setUnpublishDate(null);
            builder.setManagedObjectStatus(ManagedObjectStatus.UNAPPROVED);

            ManagedObject targetManagedObject = builder.build();
            try {
                // A content item cloned while the request context names an active channel
                // container gets an association with that channel, added to any cloned
                // associations.
                if (targetManagedObject instanceof  ContentItem) {
	                Context context = getRequest().getContext();
	                if (context != null && "Channel".equals(context.get("activeContainerType"))) {
	                    ManagedObjectVCMRef channelVCMRef = new ManagedObjectVCMRef((String)context.get("activeContainerId"));
	                    ChannelRef channelRef = (ChannelRef) channelVCMRef.asManagedObjectRef();
	                    ((ContentItem) targetManagedObject).addChannelAssociation(channelRef);
	                }
                }
                boolean hasCommitted = false;
                // Commit always happens for channels and static files, when the caller forces it,
                // or when the builder already committed children; otherwise the returned map
                // describes an object that is built but not committed.
                if (forceCommit || builder.getHasCommittedChildren() || isChannel || isStaticFile) {
                    targetManagedObject.commit();
                    hasCommitted = true;
                    //if templating is enabled we need to create a mirror page for the duplicated Channel
                    if (isChannel && BEUtils.isTemplatingInstalled()) {
                        // The source channel's id is used to look up its page; a page that is
                        // found is copied to the new channel's id with dates cleared and status
                        // unapproved, then committed.
                        String sourcePageId = builder.getSourceManagedObject().getContentManagementId().getId();
                        Page page  = Page.findById(sourcePageId);
                        if (page != null) {

                             VgnExtPageBuilder pageBuilder =
                                     (VgnExtPageBuilder) BuilderFactory.getInstance(page.getContentManagementId());
                             pageBuilder.setPageId(targetManagedObject.getContentManagementId().getId());
                             pageBuilder.setPublishDate(null);
                             pageBuilder.setUnpublishDate(null);
                             pageBuilder.setManagedObjectStatus(ManagedObjectStatus.UNAPPROVED);

                             Page targetPage  = pageBuilder.build();
                             targetPage.commit();
                        }
                    }
                }
                ret = AsObjectMappingConstants.convertToPropertyMap(targetManagedObject);
                // parentProjectId is added only after a commit and only when the source's logical
                // path resolves to a project.
                if (hasCommitted && logicalPath != null) {
                    Project p = Project.findProjectByPath(logicalPath);
                    if (p != null) {
                        ret.put("parentProjectId", p.getProjectData().getId().getId());
                    }
                }
            } catch (ASException e) {
                throw uiException("managed.object.clone.failure", e);
            } catch (RemoteException e) {
                throw uiException("managed.object.clone.failure", e);
            }
        } catch (ASException e) {
            throw uiException("managed.object.clone.failure", e);
        }
        return ret;
    }

    @Override
    public boolean isFurlUsed(String furlName, String objectType, boolean isNew, String itemId, String localeId, String parentId) throws UIException {
        boolean isFurlUsed = false;
        ManagedObjectVCMRef itemRef = null;
        AsLocaleRef locale = null;
        ChannelRef parent = null;

        // Empty strings leave the reference null rather than creating one from an empty id.
        if (!StringUtil.isEmpty(itemId)) {
            itemRef = new ManagedObjectVCMRef(itemId);
        }

        if (!StringUtil.isEmpty(localeId)) {
            locale = new AsLocaleRef(localeId);
        }

        // A parent id is resolved to a ChannelRef through ChannelLogic for the current request.
        if (!StringUtil.isEmpty(parentId)) {
            ChannelLogic logic = (ChannelLogic)LogicFactory.getLogic(ChannelLogic.class, getRequest());
            parent = logic.getChannelRef(parentId);
        }

        try {
            // For each type, new items look up existing usage of the name, while existing items
            // pass their own reference to the availability check; a non-empty result list means
            // the name is used.
            if ("Site".equals(objectType)) {
                List<ManagedObjectVCMRef> l;

                if (isNew) {
                    l = Site.findFurlUsage(furlName, locale);
                } else {
                    l = Site.checkFurlAvailability(itemRef, furlName, locale);
                }

                isFurlUsed = l != null && !l.isEmpty();
            } else if ("Channel".equals(objectType)) {
                List<ManagedObjectVCMRef> l;

                if (isNew) {
                    // Only the new-channel lookup is scoped by the parent channel.
                    l = Channel.findFurlUsage(furlName, locale, parent);
                } else {
                    l = Channel.checkFurlAvailability(itemRef, furlName, locale);
                }

                isFurlUsed = l != null && !l.isEmpty();
            } else if ("ContentInstance".equals(objectType) || "StaticFile".equals(objectType)) {
                // Content instances and static files share the ContentItem checks, which take no
                // locale.
                if (isNew) {
                    List<ManagedObjectVCMRef> l = ContentItem.findFurlUsage(furlName, parent);

                    isFurlUsed = l != null && !l.isEmpty();
                } else {
                    Map<ChannelRef, List<ManagedObjectVCMRef>> m;

                    // Existing items get a map from channel to conflicting objects, checked
                    // against the parent alone when one was given; the name counts as used as soon
                    // as any channel's list is non-empty.
                    if (parent != null) {
                        List<ChannelRef> channels = new ArrayList<>();
                        channels.add(parent);
                        m = ContentItem.checkFurlAvailability(itemRef, furlName, channels);
                    } else {
                        m = ContentItem.checkFurlAvailability(itemRef, furlName);
                    }

                    if (m != null && !m.isEmpty()) {
                        for (Iterator iterator = m.keySet().iterator(); iterator.hasNext();) {
                            ChannelRef key = (ChannelRef)iterator.next();
                            List<ManagedObjectVCMRef>  list = m.get(key);

                            if (list != null && !list.isEmpty()) {
                                isFurlUsed = true;
                                break;
                            }
                        }
                    }
                }
            }
        } catch (ApplicationException ae) {
            throw uiException("managed.object.furlcheck.failure", ae);
        } catch (AuthorizationException authEx) {
            throw uiException("managed.object.furlcheck.failure", authEx);
        } catch (ValidationException ve) {
            throw uiException("managed.object.furlcheck.failure", ve);
        }
        // Object types other than the four handled ones leave the result false.
        return isFurlUsed;
    }
}

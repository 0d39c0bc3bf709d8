/*
 * Resolves object types for the UI by several keys (content management id, ObjectTypeRef, name or
 * type id) and turns them into property maps. Each lookup first checks getCachedData under its own
 * key and, on a hit, returns with no remote call. A found ObjectType is then stored with
 * putCachedData under that same key, so one type can be cached several times under different keys.
 * Lookups that find nothing, or find a managed object that is not an ObjectType, log an error,
 * return null and cache nothing. load and recent build maps on top of these lookups, while
 * findObjectCount resolves a type directly without the cache.
 */
package com.garderen.ui.api.logic.management;

import com.garderen.as.client.common.AsObjectMappingConstants;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.ui.api.logic.ManagedObjectLogic;
import com.garderen.ui.api.logic.ObjectTypeLogic;
import com.garderen.ui.core.UIException;
import com.garderen.ui.core.logic.Filter;
import com.garderen.ui.core.logic.LogicFactory;
import com.garderen.ui.util.CollectionsUtil;

import java.rmi.RemoteException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Level;

public class ObjectTypeLogicImpl extends AbstractVcmLogic implements ObjectTypeLogic {

    /* (non-Javadoc)
     * @see com.garderen.ui.api.logic.ObjectTypeLogic#get(java.lang.String)
     */
    public ObjectType get(String id) throws UIException {
        if (log.isDebugEnabled()) {
            log.debug("Finding object type: " + id);
        }
        ObjectType objectType = (ObjectType) getCachedData(id, ObjectType.class);
        if (null != objectType) {
            if (log.isDebugEnabled()) {
                log.debug("Using cached object type: " + id);
            }
            return objectType;
        }
        // On a cache miss the id is resolved as a content management id through
        // ManagedObjectLogic, which can return any kind of managed object.
        ManagedObjectLogic logic = (ManagedObjectLogic) LogicFactory.getLogic(ManagedObjectLogic.class, getRequest());
        ManagedObject managedObject = logic.findByContentManagementId(id);
        if (null == managedObject) {
            if (log.isEnabledFor(Level.ERROR)) {
                log.error("Unable to find object type: " + id);
            }
            return null;
        }
        // Only a real ObjectType is cached and returned; any other managed object found for the id
        // is logged as a mismatch and yields null.
        if (ObjectType.class.isInstance(managedObject)) {
            objectType = ObjectType.class.cast(managedObject);
            // Cache object type
            putCachedData(id, objectType);
            return objectType;
        }

        // Found wrong object
        if (log.isErrorEnabled()) {
            log.error("Found wrong object for id: " + id);
            log.error("--- Found: " + managedObject.getClass().getName());
            log.error("--- Wanted: " + ObjectType.class.getName());
        }
        return null;
    }

    /* (non-Javadoc)
     * @see com.garderen.ui.api.logic.ObjectTypeLogic#get(com.garderen.as.client.common.ref.ObjectTypeRef) 
     */
    public ObjectType get(ObjectTypeRef otRef) throws UIException {
        if (log.isDebugEnabled()) {
            log.debug("Finding object type: " + otRef);
        }
        // A null ref returns null before the cache is touched; for any other ref, its getId value
        // is the cache key.
        if (otRef == null) {
            return null;
        }
        ObjectType objectType = (ObjectType) getCachedData(otRef.getId(), ObjectType.class);
        if (null != objectType) {
            if (log.isDebugEnabled()) {
                log.debug("Using cached object type: " + otRef);
            }
            return objectType;
        }
        try {
            // An ApplicationException raised while resolving the ref is wrapped under
            // object.type.find.failure with the ref in the message.
            objectType = otRef.getObjectType();
        } catch (ApplicationException e) {
            throw uiException("object.type.find.failure", otRef, e);
        }
        if (null == objectType) {
            if (log.isEnabledFor(Level.ERROR)) {
                log.error("Unable to find object type: " + otRef);
            }
            return null;
        }

        // Cache object type
        putCachedData(otRef.getId(), objectType);
        return objectType;
    }

    /* (non-Javadoc)
     * @see com.garderen.ui.api.logic.ObjectTypeLogic#getByName(java.lang.String)
     */
    public ObjectType getByName(String name) throws UIException {
        if (log.isDebugEnabled()) {
            log.debug("Finding object type: " + name);
        }
        ObjectType objectType = (ObjectType) getCachedData(name, ObjectType.class);
        if (null != objectType) {
            if (log.isDebugEnabled()) {
                log.debug("Using cached object type: " + name);
            }
            return objectType;
        }
        try {
            // A name that finds no type is logged but not cached, so the next call for the same
            // name queries again.
            objectType = ObjectType.findByName(name);
            if (objectType != null) {
                // Cache object type
                putCachedData(name, objectType);
            } else {
                if (log.isEnabledFor(Level.ERROR)) {
                    log.error("Unable to find object type: " + name);
                }
            }
            return objectType;
        } catch (ASException e) {
            throw uiException("object.type.find.failure", name, e);
        }
    }

    /* (non-Javadoc)
     * @see com.garderen.ui.api.logic.ObjectTypeLogic#getByTypeId(java.lang.String)
     */
    public ObjectType getByTypeId(String typeId) throws UIException {
        if (log.isDebugEnabled()) {
            log.debug("Finding object type: " + typeId);
        }
        ObjectType objectType = (ObjectType) getCachedData(typeId, ObjectType.class);
        if (null != objectType) {
            if (log.isDebugEnabled()) {
                log.debug("Using cached object type: " + typeId);
            }
            return objectType;
        }
        try {
            ManagedObject managedObject = null;
            // Ids ending in RCRD are treated as content management ids and converted to a managed
            // object ref; any other id is read as an object type id. For example, "abcRCRD" goes
            // through ManagedObjectVCMRef and "abc" goes through ObjectTypeRef.
            if (typeId.endsWith("RCRD")) {
                //It's a content management id
                managedObject = ObjectType.findById(new ManagedObjectVCMRef(typeId).asManagedObjectRef());
            } else {
                //It's an object type id
                managedObject = ObjectType.findById(new ObjectTypeRef(typeId));
            }
            if (null == managedObject) {
                if (log.isEnabledFor(Level.ERROR)) {
                    log.error("Unable to find object type: " + typeId);
                }
                return null;
            }
            // findById returns a ManagedObject, so the type is checked before casting; a result
            // that is not an ObjectType is logged and gives null.
            if (ObjectType.class.isInstance(managedObject)) {
                objectType = ObjectType.class.cast(managedObject);
                // Cache object type
                putCachedData(typeId, objectType);
                return objectType;
            }

            // Found wrong object
            if (log.isErrorEnabled()) {
                log.error("Found wrong object for type id: " + typeId);
                log.error("--- Found: " + managedObject.getClass().getName());
                log.error("--- Wanted: " + ObjectType.class.getName());
            }
            return null;
        } catch (ASException e) {
            throw uiException("object.type.find.failure", typeId, e);
        } catch (RemoteException e) {
            throw uiException("object.type.find.failure", typeId, e);
        }
    }

    /* (non-Javadoc)
     * @see com.garderen.ui.api.logic.ObjectTypeLogic#getByManagedObjectId(java.lang.String)
     */
    public ObjectType getByManagedObjectId(String contentManagementId) throws UIException {
        ObjectType ret = null;
        // Only ids of exactly 40 characters are resolved; a null id or any other length returns
        // null with no lookup.
        if (contentManagementId != null && contentManagementId.length() == 40) {
            try {
                ObjectTypeRef otr = new ManagedObjectVCMRef(contentManagementId).getObjectTypeRef();
                // The type ref taken from the content management id goes through
                // get(ObjectTypeRef), so this path also uses the cache keyed by the ref's id.
                ret = otr == null ? null : get(otr);
            } catch (ASException e) {
                throw uiException("object.type.find.failure", contentManagementId, e);
            }
        }
        return ret;
    }

    /* (non-Javadoc)
     * @see com.garderen.ui.api.logic.ObjectTypeLogic#load(java.lang.String) 
     */
    public Map<String, Object> load(String id) throws UIException {
        // load keeps a separate map cache keyed by the id, and checks it before any object type
        // lookup.
        Map<String, Object> item = getCachedMap(id);
        if (null != item) {
            if (log.isDebugEnabled()) {
                log.debug("Using cached object type map");
            }
            return item;
        }
        // Because getByTypeId accepts either id form, so does load; an unknown type returns null
        // and nothing is cached.
        ObjectType objectType = getByTypeId(id);
        if (null == objectType) {
            return null;
        }
        try {
            // The property map is filtered with DISALLOW_EXCLUDE, and "type" is put in only after
            // filtering, so it is present in both the cached and the returned map.
            item = filter("ObjectType", AsObjectMappingConstants.convertToPropertyMap(objectType), Filter.FilterFlag.DISALLOW_EXCLUDE);
            item.put("type", "ObjectType");
            putCachedMap(id, item);
            return item;
        } catch (ASException e) {
            throw uiException("object.type.find.failure", id, e);
        }
    }

    /* (non-Javadoc)
     * @see com.garderen.ui.api.logic.ObjectTypeLogic#recent(java.util.List)
     */
    public List<Map<String, Object>> recent(List<?> ids) throws UIException {
        if (log.isDebugEnabled()) {
            log.debug("Getting list of recent object types " + ids);
        }
        List<Map<String, Object>> objTypes = new ArrayList<Map<String, Object>>();
        DateFormat format = getDateTimeFormat(getRequest());
        for (String combo: CollectionsUtil.convert(ids, String.class)) {
            // Each entry is expected as a name, the tab character (char code 9) and a millisecond
            // timestamp. For "Article\t1000", the name is Article and the date is 1000 ms after
            // the epoch. Entries without a tab are skipped, and a non-numeric stamp makes
            // Long.parseLong throw NumberFormatException.
            int i = combo.indexOf(9);
            if (i < 0) {
                continue;
            }
            String name = combo.substring(0, i);
            String stamp = combo.substring(i + 1);
            long timestamp = Long.parseLong(stamp);
            Date date = new Date(timestamp);

            // Names that no longer resolve to an object type are skipped, so the result can be
            // shorter than the input.
            ObjectType objType = getByName(name);
            if (null == objType) {
                continue;
            }
            try {
                Map<String, Object> attributes = AsObjectMappingConstants.convertToPropertyMap(objType);
                // The timestamp is formatted with the request's date-time format and stored under
                // "date". These maps do not use the load cache and are filtered under the
                // ContentType key.
                attributes.put("date", format.format(date));
                objTypes.add(attributes);
            } catch (ASException e) {
                throw uiException("object.type.list.failure", e);
            }
        }
        return filter("ContentType", objTypes, Filter.FilterFlag.NONE);
    }

    /* (non-Javadoc)
     * @see com.garderen.ui.api.logic.ObjectTypeLogic#findObjectCount(java.lang.String)
     */
    public int findObjectCount(String id) throws UIException {
        try {
            ObjectType ot;
            // Uses the same RCRD rule as getByTypeId but skips the cache; a content management id
            // that resolves to something other than an ObjectType counts as not found.
            if (id.endsWith("RCRD")) {
                Object found = ObjectType.findByContentManagementId(new ManagedObjectVCMRef(id));
                ot = found instanceof ObjectType ? (ObjectType) found : null;
            } else {
                ot = (ObjectType) ObjectType.findById(new ObjectTypeRef(id));
            }
            if (null == ot) {
                // A missing type raises UIException with no underlying cause, rather than
                // returning a count of zero.
                throw uiException("object.type.find.failure", id, null);
            }
            return ot.findObjectCount();
        } catch (ASException e) {
            throw uiException("object.type.find.failure", id, e);
        }
    }
}

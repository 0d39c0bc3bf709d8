/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.AsObjectMappingConstants): the host program can't be had here.
 * Turns the server's objects into the property maps the UI works with, read through the objects'
 * own getters. Every map has "asObjectType" (an AsObjectType), "type" (its name), "id" and
 * "contentManagementId"; then, by kind:
 * - managed objects: managedObjectId, name, objectTypeId/XmlName/DisplayName, managedObjectStatus,
 *   creator, creationTime, lastModifier, lastModTime, lastPublishDate, lastUnpublishDate,
 *   logicalPath, projectPath, locale, multilingual, translationGroupId, lockCount;
 * - channels: parentChannel (ChannelRef), parentSite (SiteRef), description, active,
 *   hideMissingFormats, hideMissingLocales;
 * - sites: appsvcsId (AppObjectId), description, siteURL, thumbnail, deploymentWorkflowDefinition
 *   (VCMGUID), template, templateSpec, underConstruction;
 * - content instances: objectType (the type's map) and userData (the top relation row: attribute
 *   name to value, relationIdentity, and each child relation's name to its list of rows);
 * - static files: fileName, filePlacementPath, description, mimetype;
 * - object/content types: xmlName, displayName, description, javaClassName, iconPath,
 *   smallIconPath, relations (name, displayName, parentRelation, topRelation,
 *   attributeDefinitions: name, xmlName, displayName, dataType, summary, required, key, autoGen,
 *   ordering, groupName, widgetName, widgetData);
 * - projects: name, description, projectPath, parentProjectPath, parentProjectId, lockCount.
 */
package com.garderen.as.client.common;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AttributedObject;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentManagementOps;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.IAttributedObject;
import com.garderen.as.client.javabean.IRelatedAttribute;
import com.garderen.as.client.javabean.LockStatus;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.Project;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.cms.client.common.ObjectId;

public class AsObjectMappingConstants {

    public static Map<String, Object> convertToPropertyMap(Project project) throws ASException {
        ProjectData data = project.getProjectData();
        Map<String, Object> map = kindMap(AsObjectType.PROJECT);
        String id = idText(data.getId());
        String path = data.getProjectPath();
        map.put("id", id);
        map.put("contentManagementId", id);
        map.put("name", data.getName());
        map.put("description", data.getDescription());
        map.put("projectPath", path);
        map.put("parentProjectPath", path == null ? "" : WhereTerm.parentPath(path));
        String parentId = idText(data.getParentProjectId());
        map.put("parentProjectId", parentId == null ? "" : parentId);
        map.put("lockCount", 0);
        return map;
    }

    public static Map<String, Object> convertToPropertyMap(ObjectType type) throws ASException {
        Map<String, Object> map = managedObjectMap(type);
        ObjectTypeData data = type.getData();
        map.put("name", map.get("name") != null ? map.get("name") : data.getName());
        map.put("objectTypeId", type.getId() == null ? null : type.getId().toString());
        map.put("objectTypeXmlName", data.getName());
        map.put("objectTypeDisplayName", data.getDisplayName());
        map.putAll(typeMap(data));
        return map;
    }

    public static Map<String, Object> convertToPropertyMap(Site site) throws ASException {
        Map<String, Object> map = managedObjectMap(site);
        SiteData data = site.getData();
        map.put("name", data.getName() != null ? data.getName() : map.get("name"));
        map.put("appsvcsId", site.getId());
        map.put("description", data.getDescription());
        map.put("siteURL", data.getSiteUrl());
        map.put("thumbnail", data.getThumbnail());
        map.put("deploymentWorkflowDefinition", data.getWfDeployId());
        map.put("template", data.isTemplate());
        map.put("templateSpec", data.getTemplateSpec());
        map.put("underConstruction", data.isUnderConstruction());
        return map;
    }

    public static Map<String, Object> convertToPropertyMap(ContentInstance ci)
            throws ApplicationException, AuthorizationException, ValidationException {
        return convertToPropertyMap((ManagedObject) ci);
    }

    public static Map<String, Object> convertToPropertyMap(StaticFile file) throws ASException {
        Map<String, Object> map = managedObjectMap(file);
        Object fileName = file.getFileName();
        map.put("fileName", fileName);
        map.put("filePlacementPath", file.getPlacementPath());
        map.put("description", file.getDescription());
        map.put("mimetype", fileName == null ? null : MimetypeRegistry.getInstance().getContentType(fileName.toString()));
        return map;
    }

    /** The map of the object's kind (site, channel, content instance, file, type, other). */
    public static Map<String, Object> convertToPropertyMap(ManagedObject mo)
            throws ApplicationException, AuthorizationException, ValidationException {
        try {
            if (mo instanceof ContentInstance) {
                return contentInstanceMap((ContentInstance) mo);
            } else if (mo instanceof Site) {
                return convertToPropertyMap((Site) mo);
            } else if (mo instanceof ObjectType) {
                return convertToPropertyMap((ObjectType) mo);
            } else if (mo instanceof StaticFile) {
                return convertToPropertyMap((StaticFile) mo);
            } else if (mo instanceof Channel) {
                return channelMap((Channel) mo);
            }
            return managedObjectMap(mo);
        } catch (ApplicationException e) {
            throw e;
        } catch (AuthorizationException e) {
            throw e;
        } catch (ValidationException e) {
            throw e;
        } catch (ASException e) {
            throw new ApplicationException(e.getMessage(), e);
        }
    }

    /** The map of a new, unsaved content instance of the type. */
    public static Map<String, Object> getEmptyPropertyMap(ContentType type) throws ASException {
        return getEmptyPropertyMap((ObjectType) type);
    }

    /** The map of a new, unsaved object of the type: its kind, the type's keys, empty values. */
    public static Map<String, Object> getEmptyPropertyMap(ObjectType type) throws ASException {
        ObjectTypeData data = type.getData();
        AsObjectType kind = AsObjectType.getAllTypesInstance(data.getName());
        Map<String, Object> map = getEmptyPropertyMap(kind);
        map.put("objectTypeId", type.getId() == null ? null : type.getId().toString());
        map.put("objectTypeXmlName", data.getName());
        map.put("objectTypeDisplayName", data.getDisplayName());
        if (kind == AsObjectType.CONTENTINSTANCE) {
            map.put("objectType", typeMap(data));
            map.put("userData", rowMap(null, data.getTopRelation(), null));
        }
        return map;
    }

    /** The map of a new, unsaved object of that kind (e.g. AsObjectType.PROJECT): no id, no name. */
    public static Map<String, Object> getEmptyPropertyMap(AsObjectType kind) throws ASException {
        Map<String, Object> map = kindMap(kind);
        map.put("id", null);
        map.put("contentManagementId", null);
        map.put("name", "");
        map.put("lockCount", 0);
        if (kind == AsObjectType.PROJECT) {
            map.put("parentProjectPath", "");
            map.put("parentProjectId", "");
        } else if (kind == AsObjectType.CHANNEL) {
            map.put("parentChannel", null);
            map.put("parentSite", null);
        }
        return map;
    }

    private static Map<String, Object> kindMap(AsObjectType kind) {
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        map.put("asObjectType", kind);
        map.put("type", kind == null ? null : kind.getName());
        return map;
    }

    private static Map<String, Object> managedObjectMap(ManagedObject mo) throws ASException {
        Map<String, Object> map = kindMap(AsObjectType.getInstance(mo));
        ManagedObjectVCMRef ref = mo.getContentManagementId();
        map.put("id", ref == null ? null : ref.getId());
        map.put("contentManagementId", ref);
        map.put("managedObjectId", mo.getManagedObjectRef());
        map.put("name", mo.getName());
        ObjectType type = mo.getObjectType();
        ObjectTypeRef typeRef = mo.getObjectTypeRef();
        map.put("objectTypeId", typeRef == null ? null : typeRef.getId());
        map.put("objectTypeXmlName", type == null || type.getData() == null ? null : type.getData().getName());
        map.put("objectTypeDisplayName", type == null || type.getData() == null ? null : type.getData().getDisplayName());
        map.put("managedObjectStatus", mo.getManagedObjectStatus());
        map.put("creator", mo.getCreator());
        map.put("creationTime", mo.getCreationTime());
        map.put("lastModifier", mo.getLastModifier());
        map.put("lastModTime", mo.getLastModTime());
        map.put("lastPublishDate", mo.getLastPublishDate());
        map.put("lastUnpublishDate", mo.getLastUnpublishDate());
        map.put("logicalPath", mo.getLogicalPath());
        try {
            map.put("projectPath", mo.getProjectPath());
        } catch (RemoteException e) {
            throw new ApplicationException(e.getMessage(), e);
        }
        map.put("locale", mo.getLocale());
        map.put("multilingual", mo.getMultilingual());
        map.put("translationGroupId", mo.getTranslationGroupId());
        // an object a finished job removed (e.g. a deleted site) holds no lock
        LockStatus lock = ref == null || !ref.exists() ? null : ContentManagementOps.getLockStatus(ref);
        map.put("lockCount", lock != null && lock.isLocked() ? 1 : 0);
        return map;
    }

    private static Map<String, Object> contentInstanceMap(ContentInstance ci) throws ASException {
        Map<String, Object> map = managedObjectMap(ci);
        ObjectType type = ci.getObjectType();
        ObjectTypeData data = type == null ? null : type.getData();
        if (data != null) {
            map.put("objectType", typeMap(data));
            ManagedObjectVCMRef ref = ci.getContentManagementId();
            map.put("userData", rowMap(ci, data.getTopRelation(), ref == null ? null : ref.getId()));
        }
        return map;
    }

    private static Map<String, Object> channelMap(Channel channel) throws ASException {
        Map<String, Object> map = managedObjectMap(channel);
        ChannelData data = channel.getData();
        try {
            map.put("parentChannel", data.getParentChannelRef());
        } catch (RemoteException e) {
            throw new ApplicationException(e.getMessage(), e);
        }
        map.put("name", data.getName() != null ? data.getName() : map.get("name"));
        map.put("parentSite", data.getSiteRef());
        map.put("description", data.getDescription());
        map.put("active", data.isActive());
        map.put("hideMissingFormats", data.isHideMissingFormats());
        map.put("hideMissingLocales", data.isHideMissingLocales());
        return map;
    }

    /** The keys describing a type: names, paths, icons and its relations with their attributes. */
    private static Map<String, Object> typeMap(ObjectTypeData data) throws ASException {
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        map.put("typeId", idText(data.getId()));
        map.put("xmlName", data.getName());
        map.put("displayName", data.getDisplayName());
        map.put("description", data.getDescription());
        map.put("javaClassName", data.getJavaClassName());
        map.put("iconPath", data.getIconPath());
        map.put("smallIconPath", data.getSmallIconPath());
        List<Map<String, Object>> relations = new ArrayList<Map<String, Object>>();
        for (RelationData relation : data.getRelation()) {
            Map<String, Object> rel = new LinkedHashMap<String, Object>();
            rel.put("name", relation.getName());
            rel.put("displayName", relation.getDisplayName());
            rel.put("parentRelation", relation.getParentRelation());
            rel.put("topRelation", relation.isTopRelation());
            List<Map<String, Object>> adds = new ArrayList<Map<String, Object>>();
            for (AttributeDefinitionData add : relation.getClientAttributeDefinitions()) {
                Map<String, Object> a = new LinkedHashMap<String, Object>();
                a.put("name", add.getName());
                a.put("xmlName", add.getName());
                a.put("displayName", add.getDisplayName());
                a.put("dataType", add.getDataType());
                a.put("summary", Boolean.valueOf(add.getSummary()));
                a.put("required", Boolean.valueOf(add.getRequired()));
                a.put("key", Boolean.valueOf(add.getKey()));
                a.put("autoGen", Boolean.valueOf(add.getAutoGen()));
                a.put("ordering", add.getOrdering());
                a.put("groupName", add.getGroupName());
                a.put("widgetName", add.getWidgetName());
                a.put("widgetData", add.getWidgetData());
                adds.add(a);
            }
            rel.put("attributeDefinitions", adds);
            relations.add(rel);
        }
        map.put("relations", relations);
        return map;
    }

    /**
     * A relation row: each attribute's name to its value (none for a new row), the row's identity,
     * and each child relation's name to the list of its rows.
     */
    private static Map<String, Object> rowMap(IAttributedObject row, RelationData relation, String identity)
            throws ASException {
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        if (relation == null) {
            return map;
        }
        for (AttributeDefinitionData add : relation.getClientAttributeDefinitions()) {
            map.put(add.getName(), row == null ? null : row.getAttributeValue(add.getName()));
        }
        map.put("relationIdentity", identity);
        for (RelationData child : relation.getChildren()) {
            List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
            AttributedObject[] childRows = row instanceof IRelatedAttribute
                    ? ((IRelatedAttribute) row).getRelations(child.getName()) : null;
            for (int i = 0; childRows != null && i < childRows.length; i++) {
                if (childRows[i] != null) {
                    rows.add(rowMap(childRows[i], child, childRows[i].getRelationIdentity()));
                }
            }
            map.put(child.getName(), rows);
        }
        return map;
    }

    private static String idText(ObjectId id) {
        return id == null ? null : id.getId();
    }
}

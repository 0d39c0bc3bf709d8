/*
 * Stand-in for the content server's client API (com.garderen.as.client.javabean.QueryManager): runs the
 * query objects over the stored objects (the host program can't be had here). execute gives the
 * objects a query selects as a paging list; executeListQuery gives them as rows (property maps) of
 * what the request parameters ask for. Both keep the window the request parameters name by
 * setBeginEndIndex (inclusive indexes, -1 leaving an end open).
 *
 * executeListQuery returns the rows as a List: its callers treat the result as a list of maps (the
 * reference listing's Map return types cannot be read that way).
 */
package com.garderen.as.client.javabean;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.garderen.as.client.common.AsObjectMappingConstants;
import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.AsObjectType;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.ContainerItemRequestParameters;
import com.garderen.as.client.common.JobDBQuery;
import com.garderen.as.client.common.JobItemDBQuery;
import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.ProjectData;
import com.garderen.as.client.common.ProjectItemDBQuery;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.StaticFileDBQuery;
import com.garderen.as.client.common.SystemRequest;
import com.garderen.as.client.common.VCMObjectDBQuery;
import com.garderen.as.client.common.VCMObjectRequestParameters;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.TranslationGroupRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.logic.taxonomy.TaxonomyOpsLogic;
import com.garderen.as.server.persist.Repository;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.TaxonomyCategory;

public class QueryManager {

    /** Set while a row is built, so that a property map made meanwhile doesn't build rows again. */
    private static final ThreadLocal<Boolean> buildingRow = new ThreadLocal<Boolean>();

    public static IPagingList execute(ProjectItemDBQuery p0, ContainerItemRequestParameters p1) {
        return page(p0.select(p1), p1);
    }

    public static IPagingList execute(Query p0, AsObjectRequestParameters p1) throws ASException {
        return page(p0.select(params(p1)), params(p1));
    }

    public static IPagingList execute(StaticFileDBQuery p0, ContainerItemRequestParameters p1) throws ApplicationException, ValidationException {
        return page(p0.select(p1), p1);
    }

    /** One row (property map) per object the query selects. */
    public static List<Map<String, Object>> executeListQuery(VCMObjectDBQuery p0, VCMObjectRequestParameters p1) throws ASException {
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for (Object o : window(p0.select(p1), p1)) {
            rows.add(row(o, p1));
        }
        return rows;
    }

    /** One row per recorded job the query selects (see JobDBQuery.select). */
    public static List<Map<String, Object>> executeListQuery(JobDBQuery p0, AsObjectRequestParameters p1) throws ASException, RemoteException {
        return window(p0.select(), params(p1));
    }

    /** One row per item of the recorded jobs the query selects (see JobItemDBQuery.select). */
    public static List<Map<String, Object>> executeListQuery(JobItemDBQuery p0, AsObjectRequestParameters p1) throws ASException {
        return window(p0.select(), params(p1));
    }

    /** The static files the query selects (the objects themselves). */
    public static List executeListQuery(StaticFileDBQuery p0, ContainerItemRequestParameters p1) throws ASException {
        return window(p0.select(p1), p1);
    }

    // ----- paging

    /** The request parameters proper (window, relations) the parameters carry; none for plain list parameters. */
    private static RequestParameters params(AsObjectRequestParameters p) {
        return p instanceof RequestParameters ? (RequestParameters) p : null;
    }

    /** The part of the results the request parameters' begin/end index name. */
    static <T> List<T> window(List<T> all, RequestParameters rp) {
        int begin = rp == null ? -1 : rp.getBeginIndex();
        int end = rp == null ? -1 : rp.getEndIndex();
        int from = Math.max(begin, 0);
        int to = end < 0 ? all.size() : Math.min(end + 1, all.size());
        return from >= to ? new ArrayList<T>() : new ArrayList<T>(all.subList(from, to));
    }

    /** A paging list over the window of the results (used by SearchQuery too). */
    static IPagingList page(List<?> all, RequestParameters rp) {
        return new PagingList(window(all, rp));
    }

    // ----- rows

    /**
     * The row of a stored object: its identity and system fields (under the keys of the UI's attribute
     * maps: name, creator, createdDate, modifier, modifiedDate, status, objectType, locale...), the user
     * data and translation group when the request asks for them, then the property map the object
     * mapping gives (which wins where both name a key), and the data return modes the row was made
     * with.
     */
    static Map<String, Object> row(Object o, VCMObjectRequestParameters rp) throws ASException {
        SystemRequest.SystemRequestConstruct construct = rp.construct();
        Map<String, Object> row = new LinkedHashMap<String, Object>();
        if (o instanceof Project) {
            projectRow((Project) o, row);
        } else if (o instanceof ManagedObject) {
            managedObjectRow((ManagedObject) o, row, construct, rp);
        }
        if (buildingRow.get() == null) {
            buildingRow.set(Boolean.TRUE);
            try {
                Map<String, Object> mapped = propertyMap(o);
                if (mapped != null) {
                    row.putAll(mapped);
                }
            } catch (ASException e) {
                // the object mapping can't describe the object: the row keeps the fields read above
            } finally {
                buildingRow.remove();
            }
        }
        row.put("systemDataReturnMode", rp.getSystemDataReturnMode());
        row.put("userDataReturnMode", rp.getUserDataReturnMode());
        return row;
    }

    private static void projectRow(Project project, Map<String, Object> row) throws ASException {
        ProjectData data = project.getProjectData();
        String id = data.getId() == null ? null : data.getId().getId();
        row.put("contentManagementId", id);
        row.put("id", id);
        row.put("asObjectType", AsObjectType.PROJECT);
        row.put("name", data.getName());
        row.put("projectPath", data.getProjectPath());
        String path = data.getProjectPath();
        int slash = path == null ? -1 : path.lastIndexOf('/');
        row.put("parentProjectPath", path == null ? null : slash <= 0 ? "" : path.substring(0, slash));
        row.put("parentProjectId", data.getParentProjectId() == null ? null : data.getParentProjectId().getId());
    }

    private static void managedObjectRow(final ManagedObject mo, Map<String, Object> row,
            SystemRequest.SystemRequestConstruct construct, RequestParameters rp) throws ASException {
        ManagedObjectVCMRef ref = mo.getContentManagementId();
        row.put("contentManagementId", ref);
        row.put("id", ref == null ? null : ref.getId());
        row.put("name", mo.getName());
        row.put("asObjectType", AsObjectType.getInstance(mo));
        ObjectType type = mo.getObjectType();
        ObjectTypeData typeData = type == null ? null : type.getData();
        row.put("objectTypeRef", mo.getObjectTypeRef());
        if (typeData != null && construct.isCarryObjectTypeDisplayName()) {
            row.put("objectTypeDisplayName", typeData.getDisplayName());
        }
        if (typeData != null && construct.isCarryObjectTypeXmlName()) {
            row.put("objectTypeXmlName", typeData.getName());
        }
        if (typeData != null) {
            row.put("objectType", typeData.getDisplayName());
        }
        row.put("creator", mo.getCreator());
        row.put("createdDate", mo.getCreationTime());
        row.put("modifier", mo.getLastModifier());
        row.put("modifiedDate", mo.getLastModTime());
        row.put("lastPublishDate", mo.getLastPublishDate());
        row.put("lastUnpublishDate", mo.getLastUnpublishDate());
        AsLocaleRef locale = mo.getLocale();
        row.put("locale", locale == null ? null : locale.getId());
        row.put("status", mo.getManagedObjectStatus() == null ? null : mo.getManagedObjectStatus().toString());
        row.put("logicalPath", mo.getLogicalPath());
        row.put("sharableTranslation", mo.getSharableTranslation());
        if (!construct.isProjectDataCleared()) {
            try {
                row.put("parentProjectPath", mo.getProjectPath());
            } catch (RemoteException e) {
                throw new ASException(e);
            }
        }
        if (mo instanceof Channel) {
            Channel channel = (Channel) mo;
            try {
                row.put("parentChannel", channel.getData().getParentChannelRef());
            } catch (RemoteException e) {
                throw new ASException(e);
            }
            row.put("parentSite", channel.getData().getSiteRef());
        } else if (mo instanceof Site) {
            row.put("appsvcsId", ((Site) mo).getId());
        } else if (mo instanceof StaticFile) {
            row.put("placementPath", ((StaticFile) mo).getPlacementPath());
            row.put("filePlacementPath", ((StaticFile) mo).getPlacementPath());
            row.put("description", ((StaticFile) mo).getDescription());
        }
        if (mo instanceof ObjectType && typeData != null) {
            ObjectTypeData data = ((ObjectType) mo).getData();
            row.put("xmlName", data.getName());
            row.put("displayName", data.getDisplayName());
            row.put("description", data.getDescription());
            row.put("javaClassName", data.getJavaClassName());
        }
        if (mo instanceof ContentItem) {
            List<Map<String, Object>> associations = new ArrayList<Map<String, Object>>();
            Object[] channels = ((ContentItem) mo).getChannelAssociations();
            for (Object channel : channels == null ? new Object[0] : channels) {
                Map<String, Object> association = new LinkedHashMap<String, Object>();
                association.put("channelRef", channel);
                associations.add(association);
            }
            row.put("channelAssociations", associations);
            // the categories the item is associated with, each by its path
            List<Map<String, Object>> categories = new ArrayList<Map<String, Object>>();
            for (TaxonomyCategory category : TaxonomyOpsLogic.getInstance()
                    .getAssociationCategoryList(new ObjectId(ref.getId()), true)) {
                Map<String, Object> association = new LinkedHashMap<String, Object>();
                association.put("category", category.getPath());
                categories.add(association);
            }
            row.put("taxonomyAssociations", categories);
        }
        if (construct.isCarryDataMaps() && rp.getUserDataReturnMode() != RequestParameters.DataReturnMode.IDENTITY
                && mo instanceof ContentInstance && type != null) {
            row.put("userData", userData(mo, type));
        }
        if (construct.isCarryTranslationGroups()) {
            TranslationGroupRef group = mo.getTranslationGroupId();
            row.put("translationGroupId", group == null ? null : group.getId());
            List<Map<String, Object>> members = new ArrayList<Map<String, Object>>();
            if (group != null) {
                for (ManagedObject member : Repository.all(ManagedObject.class)) {
                    TranslationGroupRef memberGroup = member.getTranslationGroupId();
                    if (memberGroup != null && group.getId() != null && group.getId().equals(memberGroup.getId())) {
                        Map<String, Object> entry = new LinkedHashMap<String, Object>();
                        entry.put("contentManagementId", member.getContentManagementId());
                        entry.put("name", member.getName());
                        AsLocaleRef memberLocale = member.getLocale();
                        entry.put("locale", memberLocale == null ? null : memberLocale.getId());
                        members.add(entry);
                    }
                }
            }
            row.put("translationGroupMembers", members);
        }
    }

    /** The attribute values of a content instance by attribute name. */
    private static Map<String, Object> userData(ManagedObject mo, ObjectType type) throws ASException {
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        AttributeDefinitionData[] definitions;
        try {
            definitions = type.getAllAttributeDefinitions(true);
        } catch (RemoteException e) {
            throw new ASException(e);
        }
        for (AttributeDefinitionData definition : definitions == null ? new AttributeDefinitionData[0] : definitions) {
            data.put(definition.getName(), mo.getAttributeValue(definition.getName()));
        }
        return data;
    }

    /** The property map the object mapping gives for the object, if it gives one. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> propertyMap(Object o) throws ASException {
        Object mapped;
        if (o instanceof Project) {
            mapped = AsObjectMappingConstants.convertToPropertyMap((Project) o);
        } else if (o instanceof Site) {
            mapped = AsObjectMappingConstants.convertToPropertyMap((Site) o);
        } else if (o instanceof ContentInstance) {
            mapped = AsObjectMappingConstants.convertToPropertyMap((ContentInstance) o);
        } else if (o instanceof StaticFile) {
            mapped = AsObjectMappingConstants.convertToPropertyMap((StaticFile) o);
        } else if (o instanceof ObjectType) {
            mapped = AsObjectMappingConstants.convertToPropertyMap((ObjectType) o);
        } else if (o instanceof ManagedObject) {
            mapped = AsObjectMappingConstants.convertToPropertyMap((ManagedObject) o);
        } else {
            return null;
        }
        if (mapped instanceof List) {
            List<?> maps = (List<?>) mapped;
            mapped = maps.size() == 1 ? maps.get(0) : null;
        }
        return mapped instanceof Map ? (Map<String, Object>) mapped : null;
    }
}

/*
 * Stand-in for the content server's client API (com.garderen.as.client.javabean.ObjectType): the host
 * program can't be had here. An object type: a system type (Channel, Site, StaticFile, ContentType...) or a
 * content type with its attribute definitions: its own attributes sit in the top relation named after the
 * type; a content type may also have child relations ("relations" in the data file: name, displayName,
 * parentRelation, attributes), repeating groups of attributes below the top relation or another child.
 * Types are loaded from the objectTypes and contentTypes sections of the server data file; every loaded
 * type is a ContentType instance, the system ones flagged as such.
 */
package com.garderen.as.client.javabean;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.ApplicationObjectData;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.ContainerItemRequestParameters;
import com.garderen.as.client.common.ContentTypeData;
import com.garderen.as.client.common.DataType;
import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ExtensibleApplicationObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.logic.taxonomy.TaxonomyOpsLogic;
import com.garderen.cms.client.common.ObjectId;

public class ObjectType extends ManagedObject {
    String displayName;
    String description;
    String javaClassName;
    String iconPath;
    String smallIconPath;
    String defaultLogicalPath;
    boolean system;
    boolean mlShareChannels;
    boolean mlShareCategories;
    boolean mlShareSchedules;
    final List<AttrDef> definitions = new ArrayList<AttrDef>();
    final List<Relation> children = new ArrayList<Relation>();
    private final TypeData data = new TypeData();
    Relation relation;

    public ObjectType() {
    }

    static void load(JSONArray types, boolean system) {
        for (int i = 0; types != null && i < types.length(); i++) {
            JSONObject o = types.getJSONObject(i);
            ContentType type = new ContentType();
            type.id = o.getString("id");
            type.name = o.getString("name");
            type.displayName = o.optString("displayName", type.name);
            type.relation = type.new Relation(0, type.name, type.displayName, null, type.definitions);
            type.description = o.optString("description", null);
            type.javaClassName = o.optString("javaClassName", null);
            type.iconPath = o.optString("iconPath", null);
            type.smallIconPath = o.optString("smallIconPath", type.iconPath);
            type.defaultLogicalPath = o.optString("defaultLogicalPath", null);
            type.logicalPath = o.optString("path", null);
            type.system = system;
            type.mlShareChannels = o.optBoolean("mlShareChannels", true);
            type.mlShareCategories = o.optBoolean("mlShareCategories", true);
            type.mlShareSchedules = o.optBoolean("mlShareSchedules", false);
            readDefinitions(type, null, o.optJSONArray("attributes"), type.definitions);
            JSONArray relations = o.optJSONArray("relations");
            for (int r = 0; relations != null && r < relations.length(); r++) {
                JSONObject rel = relations.getJSONObject(r);
                Relation child = type.new Relation(r + 1, rel.getString("name"), rel.optString("displayName",
                        rel.getString("name")), rel.optString("parentRelation", type.name), new ArrayList<AttrDef>());
                readDefinitions(type, child, rel.optJSONArray("attributes"), child.definitions);
                type.children.add(child);
            }
            type.status = "APPROVED";
            type.store();
        }
    }

    /** Reads the attribute definitions of a relation (null: the top relation) into the list. */
    private static void readDefinitions(ObjectType type, Relation relation, JSONArray attrs, List<AttrDef> list) {
        for (int a = 0; attrs != null && a < attrs.length(); a++) {
            JSONObject d = attrs.getJSONObject(a);
            int index = relation == null ? a : relation.number * 0x100 + a;
            AttrDef def = new AttrDef(type, index, d.getString("name"), d.optString("dataType", "STRING"));
            def.relation = relation;
            def.references = d.optString("references", null);
            def.displayName = d.optString("displayName", def.name);
            def.required = d.optBoolean("required", false);
            def.key = d.optBoolean("key", false);
            def.searchable = d.optBoolean("searchable", false);
            def.sharable = d.optBoolean("sharable", false);
            def.summary = d.optBoolean("summary", a == 0);
            def.widgetName = d.optString("widget", null);
            def.widgetData = d.optString("widgetData", null);
            def.helpText = d.optString("helpText", null);
            list.add(def);
        }
    }

    static ObjectType byName(String name) {
        for (ObjectType type : all(ObjectType.class)) {
            if (name != null && name.equals(type.name)) {
                return type;
            }
        }
        return null;
    }

    /** The type's definition of the attribute, or a plain string attribute definition when it has none. */
    static AttributeDefinitionData definition(String typeId, String name) {
        ObjectType type = find(typeId, ObjectType.class);
        AttrDef def = type == null ? null : type.anyDefinition(name);
        return def != null ? def : new AttrDef(type, -1, name, "STRING");
    }

    /** The definition of the attribute in the top relation, else in a child relation. */
    AttrDef anyDefinition(String attributeName) {
        AttrDef def = definition(attributeName);
        for (int i = 0; def == null && i < children.size(); i++) {
            def = children.get(i).definition(attributeName);
        }
        return def;
    }

    /** The child relations whose parent relation is the named one. */
    RelationData[] childrenOf(String relationName) {
        List<RelationData> list = new ArrayList<RelationData>();
        for (Relation child : children) {
            if (child.parentRelation.equals(relationName)) {
                list.add(child);
            }
        }
        return list.toArray(new RelationData[list.size()]);
    }

    AttrDef definition(String attributeName) {
        return definition(definitions, attributeName);
    }

    static AttrDef definition(List<AttrDef> definitions, String attributeName) {
        for (AttrDef def : definitions) {
            if (def.name.equals(attributeName)) {
                return def;
            }
        }
        return null;
    }

    String capabilityPrefix() {
        return name == null ? "" : name.toUpperCase(Locale.ENGLISH).replaceAll("[^A-Z0-9]", "_");
    }

    public static IPagingList findAll(ContainerItemRequestParameters params) throws ASException {
        return new PagingList(all(ObjectType.class));
    }

    public static IPagingList findByContentManagementIds(ManagedObjectVCMRef[] refs) throws ASException {
        return new PagingList(found(refs, ObjectType.class));
    }

    public static IPagingList findByContentManagementIds(ManagedObjectVCMRef[] refs,
            ContainerItemRequestParameters params) {
        return new PagingList(found(refs, ObjectType.class));
    }

    public static ManagedObject findById(ContentTypeRef ref) throws ASException {
        return ref == null ? null : find(ref.getId(), ObjectType.class);
    }

    public static ManagedObject findById(ObjectTypeRef ref) throws ASException {
        return ref == null ? null : find(ref.getId(), ObjectType.class);
    }

    public static ManagedObject findById(SiteRef ref) {
        return ref == null ? null : find(ref.getId());
    }

    /** Finds by a reference, an id or an id string. */
    public static ManagedObject findById(Object ref) throws ASException, RemoteException {
        if (ref instanceof ManagedObjectRef) {
            return find(((ManagedObjectRef) ref).getId());
        } else if (ref instanceof ManagedObjectVCMRef) {
            return find(((ManagedObjectVCMRef) ref).getId());
        } else if (ref instanceof ObjectId) {
            return find(((ObjectId) ref).getId());
        } else if (ref instanceof AppObjectId) {
            return find(((AppObjectId) ref).getId());
        }
        return ref == null ? null : find(ref.toString());
    }

    public static ManagedObject findById(ExtensibleApplicationObjectRef ref, ContainerItemRequestParameters params) {
        return ref == null ? null : find(ref.getId(), ObjectType.class);
    }

    public static ObjectType findByName(String name) throws ASException, ApplicationException, ValidationException {
        return byName(name);
    }

    /**
     * How many stored objects are of this type: folders and categories by their kind, others by their
     * type (the system object types are not content types).
     */
    public int findObjectCount() throws ASException {
        if ("Project".equals(getData().getName())) {
            return all(Project.class).size();
        } else if ("Category".equals(getData().getName())) {
            return TaxonomyOpsLogic.getInstance().getCategoryCount();
        }
        int count = 0;
        for (ManagedObject mo : all(ManagedObject.class)) {
            ObjectTypeRef type = mo.getObjectTypeRef();
            boolean systemType = mo instanceof ObjectType && ((ObjectType) mo).system;
            if (!systemType && id != null && type != null && id.equals(type.getId())) {
                count++;
            }
        }
        return count;
    }

    public AttributeDefinitionData[] getAllAttributeDefinitions(boolean includeSystem)
            throws ApplicationException, RemoteException {
        return definitions.toArray(new AttributeDefinitionData[definitions.size()]);
    }

    public ObjectTypeData getData() {
        return data;
    }

    public AppObjectId getId() {
        return appObjectId(id);
    }

    static AppObjectId appObjectId(String id) {
        try {
            return id == null ? null : new AppObjectId(id);
        } catch (ValidationException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    @Override
    public ManagedObjectRef getManagedObjectRef() throws ASException, ApplicationException, ValidationException {
        return id == null ? null : new ContentTypeRef(id);
    }

    public String getTypeCapabilityPrefix() throws ASException {
        return capabilityPrefix();
    }

    /** The type of a type is the ContentType system type. */
    @Override
    public ObjectType getObjectType() throws ApplicationException {
        ObjectType type = super.getObjectType();
        return type != null ? type : byName("ContentType");
    }

    /** A new, unsaved object of this type. */
    public ManagedObject newInstance() throws ASException {
        if (system) {
            if ("Channel".equals(name)) {
                return new Channel();
            } else if ("Site".equals(name)) {
                return new Site();
            } else if ("StaticFile".equals(name)) {
                return new StaticFile();
            } else if ("ContentType".equals(name)) {
                return new ContentType();
            }
            throw new ApplicationException("Objects of the type " + name + " are not managed objects");
        }
        ContentInstance ci = new ContentInstance();
        ci.objectTypeId = id;
        ci.logicalPath = defaultLogicalPath;
        return ci;
    }

    /** An attribute definition of a type (or a plain one for a name the type does not define). */
    static final class AttrDef extends AttributeDefinitionData {
        final ObjectType owner;
        final int index;
        final String name;
        final String dataType;
        Relation relation;
        String references;
        String displayName;
        boolean required;
        boolean key;
        boolean searchable;
        boolean summary;
        boolean sharable;
        String widgetName;
        String widgetData;
        String helpText;

        AttrDef(ObjectType owner, int index, String name, String dataType) {
            this.owner = owner;
            this.index = index;
            this.name = name;
            this.dataType = dataType;
            this.displayName = name;
        }

        @Override
        public ObjectId getId() {
            return owner == null || owner.id == null ? null
                    : new ObjectId(owner.id.substring(0, 32) + String.format("%04x", index + 1) + "ATTR");
        }

        @Override
        public ApplicationObjectData getParentData() {
            return relation != null ? relation : owner == null ? null : owner.relation;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getDisplayName() {
            return displayName;
        }

        @Override
        public DataType getDataType() {
            return DataType.getInstance(dataType);
        }

        @Override
        public int getDataTypeValue() {
            DataType type = getDataType();
            return type == null ? 0 : type.getValue();
        }

        @Override
        public boolean getRequired() {
            return required;
        }

        @Override
        public boolean getSharable() {
            return sharable;
        }

        @Override
        public boolean getKey() {
            return key;
        }

        @Override
        public boolean getFilterable() {
            return searchable;
        }

        @Override
        public boolean getSummary() {
            return summary;
        }

        @Override
        public Integer getOrdering() {
            return Integer.valueOf(index);
        }

        @Override
        public String getColumnSource() {
            return name;
        }

        @Override
        public String getWidgetName() {
            return widgetName;
        }

        @Override
        public String getWidgetData() {
            return widgetData;
        }

        @Override
        public String getWidgetData(Locale locale) {
            return widgetData;
        }

        @Override
        public String getHelpText(Locale locale) {
            return helpText;
        }

        @Override
        public String getToolTip(Locale locale) {
            return helpText;
        }

        /**
         * The attribute of its type this one references (a child relation's relator key references
         * the key of its parent relation); the parent relation's own key column, which clients are
         * not shown, when the type lists no attribute of that name. Null when it references none.
         */
        @Override
        public AttributeDefinitionData getReferencedAttributeDefinition() {
            if (references == null) {
                return null;
            }
            AttrDef target = owner == null ? null : owner.anyDefinition(references);
            return target != null ? target : new AttrDef(owner, -1, references, "STRING");
        }

        @Override
        public String getReferencedAttributeDefinitionName() {
            return references;
        }

        @Override
        public AttributeDefinitionData followReferencedAttributeDefinition() {
            return getReferencedAttributeDefinition();
        }

        @Override
        public boolean isLogicalTopRelationAttribute() {
            return relation == null;
        }
    }

    /**
     * A relation of the type: the top one (number 0, named after the type, no parent relation) holds the
     * type's own attribute definitions; a child one holds rows of its own attributes that belong to a row
     * of its parent relation.
     */
    final class Relation extends RelationData {
        final int number;
        final String name;
        final String displayName;
        final String parentRelation;
        final List<AttrDef> definitions;

        Relation(int number, String name, String displayName, String parentRelation, List<AttrDef> definitions) {
            this.number = number;
            this.name = name;
            this.displayName = displayName;
            this.parentRelation = parentRelation;
            this.definitions = definitions;
        }

        AttrDef definition(String attributeName) {
            return ObjectType.definition(definitions, attributeName);
        }

        @Override
        public ObjectId getId() {
            return id == null ? null : new ObjectId(id.substring(0, 32) + String.format("%04x", number) + "RELN");
        }

        @Override
        public ApplicationObjectData getParentData() {
            return data;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getDisplayName() {
            return displayName;
        }

        @Override
        public boolean isTopRelation() {
            return parentRelation == null;
        }

        @Override
        public String getParentRelation() {
            return parentRelation;
        }

        @Override
        public RelationData[] getChildren() {
            return childrenOf(name);
        }

        @Override
        public AttributeDefinitionData[] getClientAttributeDefinitions() {
            return definitions.toArray(new AttributeDefinitionData[definitions.size()]);
        }

        @Override
        public AttributeDefinitionData getAttributeDefinition(String attributeName) {
            return definition(attributeName);
        }

        @Override
        public List<AttributeDefinitionData> getAttributeDefinitionCollection() {
            return new ArrayList<AttributeDefinitionData>(definitions);
        }
    }

    /** The type's data as the client API hands it out. */
    private final class TypeData extends ContentTypeData {
        @Override
        public ObjectId getId() {
            return id == null ? null : new ObjectId(id);
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getDisplayName() {
            return displayName;
        }

        @Override
        public String getDescription() {
            return description;
        }

        @Override
        public AttributeDefinitionData getAttributeDefinition(String attributeName) {
            return definition(attributeName);
        }

        @Override
        public String getRelationName(AttributeDefinitionData def) {
            if (definitions.contains(def)) {
                return name;
            }
            for (Relation child : children) {
                if (child.definitions.contains(def)) {
                    return child.name;
                }
            }
            return null;
        }

        @Override
        public String getIconPath() {
            return iconPath;
        }

        @Override
        public String getSmallIconPath() {
            return smallIconPath;
        }

        @Override
        public String getJavaClassName() {
            return javaClassName;
        }

        @Override
        public String getDefaultLogicalPath() {
            return defaultLogicalPath;
        }

        @Override
        public RelationData[] getRelation() {
            List<RelationData> all = new ArrayList<RelationData>();
            all.add(relation);
            all.addAll(children);
            return all.toArray(new RelationData[all.size()]);
        }

        @Override
        public RelationData getRelation(String relationName) {
            for (RelationData r : getRelation()) {
                if (relationName != null && relationName.equals(r.getName())) {
                    return r;
                }
            }
            return null;
        }

        @Override
        public RelationData getTopRelation() {
            return relation;
        }

        @Override
        public boolean getMlShareCategories() {
            return mlShareCategories;
        }

        @Override
        public boolean getMlShareChannels() {
            return mlShareChannels;
        }

        @Override
        public boolean getMlShareSchedules() {
            return mlShareSchedules;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
